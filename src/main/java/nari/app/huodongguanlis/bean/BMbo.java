/*
 * Serializable subtype of Ggdm that adds no fields or methods.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class BMbo extends Ggdm implements Serializable
{
}

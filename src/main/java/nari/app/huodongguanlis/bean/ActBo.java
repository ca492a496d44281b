/*
 * Serializable subtype of ActivityBo with no members of its own.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class ActBo extends ActivityBo implements Serializable
{
}

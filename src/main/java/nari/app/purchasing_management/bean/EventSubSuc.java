/*
 * Declares an empty serializable type with no state, so instances differ only by class.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;

public class EventSubSuc implements Serializable {

}

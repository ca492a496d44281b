/*
 * Holds the placeholder text shown where a field value is empty.
 */
package nari.app.regulation.util;

public class Constant {
    public static final String DEFAULT_NULL = "-";
}

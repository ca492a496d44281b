/*
 * Holds the placeholder text shown where a server field is empty.
 */
package nari.app.opreatemonitor.util;

public class Constant {

        public static final String  DEFAULT_NULL= "-";




}

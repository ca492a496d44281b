/*
 * Declares an empty class with no fields or methods.
 */
package nari.app.shangjiguanli.util;

public class NetUtil {
}

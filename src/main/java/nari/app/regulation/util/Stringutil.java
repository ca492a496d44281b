/*
 * Small string helpers: an emptiness test that also counts the text "null" and the placeholder "-"
 * as empty, and two-decimal formatting.
 */
package nari.app.regulation.util;

public class Stringutil {
    public static boolean isEmpty(String str) {
        if (null == str || str.length() <= 0 || str.equals("null") || str.equals("-")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保留两位小数
     */
    public static String getNum(String rate) {
        double r = Double.parseDouble(rate);
        String result = String.format("%.2f", r);
        return result;
    }

}

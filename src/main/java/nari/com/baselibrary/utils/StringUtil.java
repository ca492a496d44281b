package nari.com.baselibrary.utils;

/** String checks. */
public class StringUtil {

    /** True for null, "" and the text "null". */
    public static boolean empty(Object o) {
        return o == null || "".equals(o.toString().trim()) || "null".equals(o.toString().trim());
    }
}

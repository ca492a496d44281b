/*
 * Holds text helpers; doEmpty lets callers trim or parse without a null check.
 */
package nari.mip.msg.util;

/**
 * 文本工具。
 */
public class StringUtil {

    /**
     * null 变为空串，其余去掉首尾空白。
     */
    public static String doEmpty(String p_text) {
        return p_text == null ? "" : p_text.trim();
    }
}

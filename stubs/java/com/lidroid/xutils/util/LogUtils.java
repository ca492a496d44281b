package com.lidroid.xutils.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for xUtils 2's LogUtils: debug lines go to android.util.Log when allowed, tagged with
 * the optional prefix and the calling class and method.
 */
public class LogUtils {

    public static String customTagPrefix = "";
    public static boolean allowD = true;

    public static void d(String content) {
        if (!allowD) {
            return;
        }
        Log.d(tag(), content);
    }

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                + "(L:" + caller.getLineNumber() + ")";
        return TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
    }
}

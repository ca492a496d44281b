package com.evmeren.shoppingmall.library.utils;

import android.util.Log;

/**
 * Debug log of the address library; writes only while GlobalParams.isDebug is set.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (GlobalParams.isDebug) {
            Log.d(tag, msg);
        }
    }
}

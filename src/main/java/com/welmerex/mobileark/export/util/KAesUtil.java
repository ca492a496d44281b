/*
 * Encrypts report text with a fixed key through the push library's AES routine and returns the
 * cipher bytes as single-line Base64.
 */
package com.welmerex.mobileark.export.util;

import android.util.Base64;

/**
 * 上报数据的加密：与推送通道相同的 AES 密钥，密文以 Base64 文本表示。
 */
public class KAesUtil {

    private static final String KEY = "YOUR_AES_KEY_16B";

    public static String encrypt(String p_text) throws Exception {
        byte[] data = com.welmerex.pushsdk.utils.KAesUtil.encrypt(KEY.getBytes("UTF-8"), p_text.getBytes("UTF-8"));
        // NO_WRAP keeps the output on one line, with no inserted newlines.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

/*
 * AES helpers that work on raw bytes, plus Base64 helpers that turn UTF-8 text into a single-line
 * string and back.
 */
package com.welmerex.pushsdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 推送通道的 AES（AES/ECB/PKCS5Padding，密钥 16 字节）与 Base64 文本编码。
 */
public class KAesUtil {

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must have an AES length or init throws. Padding always adds bytes, so 20 bytes
        // of data encrypt to 32.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        // Throws if the data is not made of whole 16-byte blocks or the padding does not check out
        // under this key.
        return cipher.doFinal(data);
    }

    public static String base64Encode(String text) {
        try {
            // NO_WRAP keeps the output on one line, and null input gives null.
            return text == null ? null : Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String base64Decode(String text) {
        try {
            // DEFAULT decoding accepts line breaks, and input that is not valid Base64 gives null.
            return text == null ? null : new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Each call builds and initialises a new Cipher, so no state carries over between calls.
 */
package nari.mobile.core.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录与支付密码的加密：AES/ECB/PKCS5Padding（16 字节密钥），密文以 Base64 文本表示。
 */
public class AESUtil {

    private static final String KEY = "YOUR_ISC_AES_KEY";

    /**
     * 加密文本；失败时返回 null。
     */
    public static String encrypt(String p_text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Init fails, and null is returned, if the key's UTF-8 bytes are not a valid AES key
            // length.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            // A null p_text also throws inside the try, so the method returns null.
            return Base64.encodeToString(cipher.doFinal(p_text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}

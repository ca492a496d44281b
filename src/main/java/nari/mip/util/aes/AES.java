/*
 * Encrypts text to Base64 and back with one fixed key; decrypt throws on bad input.
 */
package nari.mip.util.aes;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（AES/ECB/PKCS5Padding，密钥取 {@link EncryptUtil#KEY} 的 UTF-8 字节补零或截断到 16 字节），
 * 密文以 Base64 文本表示。
 */
public class AES {

    public static String encrypt(String p_text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return Base64.encodeToString(cipher.doFinal(p_text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String p_text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key());
        return new String(cipher.doFinal(Base64.decode(p_text, Base64.DEFAULT)), "UTF-8");
    }

    private static SecretKeySpec key() throws Exception {
        byte[] key = new byte[16];
        byte[] given = EncryptUtil.KEY.getBytes("UTF-8");
        // A key shorter than 16 bytes is padded with zeros and a longer one is truncated, so a
        // 10-byte key gains 6 zero bytes and a 20-byte key loses its last 4.
        System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
        return new SecretKeySpec(key, "AES");
    }
}

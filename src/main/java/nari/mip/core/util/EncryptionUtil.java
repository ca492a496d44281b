/*
 * Static hashing and encryption helpers over UTF-8 text. md5EncryptToString and aesEncrypt wrap
 * any failure, including a null value, in MobileRuntimeException. The MD5 helper also feeds
 * DeviceHost's device ID, and aesEncrypt derives its key with the same MD5 step.
 */
package nari.mip.core.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import nari.mip.core.exception.MobileRuntimeException;

/**
 * 加密工具：MD5 摘要与 AES 加密。
 */
public final class EncryptionUtil {

    private EncryptionUtil() {
    }

    /**
     * 计算字符串（UTF-8）的 MD5 摘要，返回 32 位小写十六进制串。
     */
    public static String md5EncryptToString(String p_value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(p_value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps a negative byte positive, so -1 prints as "ff" and every
                // byte gives exactly two digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception ex) {
            throw new MobileRuntimeException(ex);
        }
    }

    /**
     * 以密钥的 MD5 摘要作 128 位密钥，AES/ECB/PKCS5Padding 加密，返回 Base64 串。
     */
    public static String aesEncrypt(String p_value, String p_key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(p_key));
            return Base64.encodeToString(cipher.doFinal(p_value.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception ex) {
            throw new MobileRuntimeException(ex);
        }
    }

    /**
     * 平台内置的 PI 加密：其算法与密钥属于平台服务端，本机不可得。
     */
    public static String piEncrypt(String p_value) {
        throw new MobileRuntimeException("PI 加密不可用。");
    }

    /**
     * 平台内置的 PI 解密：其算法与密钥属于平台服务端，本机不可得。
     */
    public static String piDecrypt(String p_value) {
        throw new MobileRuntimeException("PI 解密不可用。");
    }

    private static SecretKeySpec aesKey(String p_key) throws Exception {
        // An MD5 digest is always 16 bytes, giving an AES-128 key for a key of any length.
        // String.valueOf turns a null key into the text "null" before hashing.
        byte[] key = MessageDigest.getInstance("MD5").digest(String.valueOf(p_key).getBytes("UTF-8"));
        return new SecretKeySpec(key, "AES");
    }
}

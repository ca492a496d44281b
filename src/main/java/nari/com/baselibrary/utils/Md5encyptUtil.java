package nari.com.baselibrary.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Salted MD5 of a password: 12 random salt bytes, then MD5(salt + password), all as hex
 * (56 digits). The salt in front lets the server check a password against it.
 */
public class Md5encyptUtil {
    private static final int SALT_LENGTH = 12;

    public static String getEncryptedPwd(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] salt = new byte[SALT_LENGTH];
        new SecureRandom().nextBytes(salt);
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(salt);
        md.update(password.getBytes("UTF-8"));
        byte[] digest = md.digest();
        byte[] pwd = new byte[SALT_LENGTH + digest.length];
        System.arraycopy(salt, 0, pwd, 0, SALT_LENGTH);
        System.arraycopy(digest, 0, pwd, SALT_LENGTH, digest.length);
        StringBuilder sb = new StringBuilder();
        for (byte b : pwd) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

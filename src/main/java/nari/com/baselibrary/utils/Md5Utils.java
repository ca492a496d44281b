/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the hex text.
 */
package nari.com.baselibrary.utils;

import java.security.MessageDigest;

/** MD5 as 32 lower-case hex digits. */
public class Md5Utils {

    public static String get32MD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0 to 255, so byte -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

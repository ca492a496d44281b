package nari.app.shangjiguanli.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the CRM protocol (PKCS#1 padding, Base64 text): requests are encrypted with the CRM's public key,
 * answers (encrypted with the CRM's private key) are decrypted with it; long texts go block by block.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] encoded = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static String encryptDataByPublicKey(byte[] data, PublicKey publicKey) throws Exception {
        int block = keyBytes(publicKey) - 11;
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, publicKey, data, block), Base64.NO_WRAP);
    }

    /** The answer's text, or null when it cannot be read with this key. */
    public static String decryptDataByPublicKey(String data, PublicKey publicKey, String charset) {
        try {
            byte[] plain = run(Cipher.DECRYPT_MODE, publicKey, Base64.decode(data, Base64.DEFAULT), keyBytes(publicKey));
            return new String(plain, charset);
        } catch (Exception e) {
            return null;
        }
    }

    private static int keyBytes(Key key) {
        return ((RSAKey) key).getModulus().bitLength() / 8;
    }

    private static byte[] run(int mode, Key key, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}

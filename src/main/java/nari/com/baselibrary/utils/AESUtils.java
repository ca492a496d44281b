/*
 * Encrypts and decrypts strings with AES under a key derived from a password, and passes the
 * ciphertext around as Base64 text. getSecretKey seeds a SHA1PRNG generator with the password, and
 * a KeyGenerator draws the key from that generator. Both encrypt and detrypt call it, so text only
 * decrypts with the password it was encrypted with. Every failure is logged through Log.e and
 * turned into a null return.
 */
package nari.com.baselibrary.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.IOException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class AESUtils {

	public static String KEY_ALGORITHM = "AES";
	public static String CIPHER_ALGORITHM= "AES";
	
	/**
	 * A null password is seeded as the empty string. If the provider or algorithm lookup fails,
	 * the exception is logged and null is returned.
	 */
	public static java.security.Key getSecretKey(String password) {
		SecretKey key = null;
		try {
			SecureRandom securerandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			securerandom.setSeed((password == null ? "" : password).getBytes());
			KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
			keyGen.init(securerandom);
			key = keyGen.generateKey();
			
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
		
		return key;
	}
	
	public static String encrypt(String message, String password) {
		String result = null;
		try {
			SecureRandom securerandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			java.security.Key key = getSecretKey(password);
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key, securerandom);
			// Message bytes use the platform default charset, and detrypt rebuilds the string with
			// that same default, so both sides must share it.
			byte[] encoded = cipher.doFinal(message.getBytes());
			result = new BASE64Encoder().encode(encoded);
		} catch (Exception e) {
			Log.e(e.getMessage());
		} 
		
		return result;
	}
	
	public static String detrypt(String message, String password) {
		String result = null;
		try {
			SecureRandom securerandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			java.security.Key key = getSecretKey(password);
			
			// A null key from getSecretKey makes init throw, so the call ends in the catch and
			// returns null. Malformed input fails the same way in decodeBuffer or doFinal.
			cipher.init(Cipher.DECRYPT_MODE, key, securerandom);
			byte[] res = new BASE64Decoder().decodeBuffer(message);
			res = cipher.doFinal(res);
			result = new String(res);
			
		} catch (Exception e) {
			Log.e(e.getMessage());
		} 
		
		return result;
	}
	
	
	/**
	 * Round-trips a sample string through Base64 only. It prints the encoding, the decoding of a
	 * fixed literal, and whether that decoding equals the sample.
	 */
	public static void main(String[] args) {
        String src="(iOS)Base64加密和DES加密、以及JAVA和iOS中DES加密统一$%##@$%$^$^$%";
        String result = new BASE64Encoder().encode(src.getBytes());
        System.out.println(result);
        try {
            String decoded = new String(new BASE64Decoder()
                    .decodeBuffer("KGlPUylCYXNlNjTliqDlr4blkoxERVPliqDlr4bjgIHku6Xlj4pKQVZB5ZKMaU9T5LitREVT5Yqg5a+G57uf5LiAJCUjI0AkJSReJF4kJQ=="));
            System.out.println(decoded);
            System.out.println(src.equals(decoded));
        }catch (IOException e){
            e.printStackTrace();
        }
    }
}

/*
 * Turns bytes into lowercase hex, and MD5-hashes byte arrays or UTF-8 strings into 32-character
 * hex.
 */
package nari.mip.util.filecompare;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Tool {
	public static String convertToHexString(byte[] args) {
		StringBuilder sb = new StringBuilder();
		int i;
		for (i = 0; i < args.length; i++) {
			// & binds before |, so each byte becomes ffffffXX and substring(6) keeps two digits
			// with any leading zero; for example 0x0A gives ffffff0a, then 0a.
			sb.append(Integer.toHexString(args[i] & 0XFF | 0XFFFFFF00).substring(6));
		}
		return sb.toString();
	}

	public static String encode(byte[] b) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] result = md5.digest(b);
		return convertToHexString(result);
	}

	public static String md5(String data) throws UnsupportedEncodingException,
			NoSuchAlgorithmException {
		String result = null;
		// Null or empty input returns null rather than the hash of nothing.
		if (data != null && data.length() != 0) {
			byte[] source = data.getBytes("UTF-8");
			result = encode(source);
		}
		return result;
	}

	public static void main(String[] args) {
		try {
			System.out.println(Md5Tool
					.md5("http://203.0.113.28:8080/file/doc/temp.docjpgdcs"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
}

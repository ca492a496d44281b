/*
 * Wraps the AES helper so that encrypt appends a fixed suffix to the plain text before encrypting,
 * and decrypt decrypts and then strips that suffix; text must go through both methods of this
 * class to round-trip.
 */
package nari.mip.util.aes;

public class EncryptUtil {
	public static final String EXTRA_TEXT = "YOUR_EXTRA_TEXT";
	public static final String KEY = "YOUR_AES_KEY";

	// 加密（明文后追加附加文本）
	public static String encrypt(String text) throws Exception {
		String encryptText = text + EXTRA_TEXT;
		return AES.encrypt(encryptText);
	}

	// 解密
	public static String decrypt(String text) throws Exception {
		String tempdecrypt = AES.decrypt(text);
		// Removes every occurrence of the suffix in the decrypted string, not only the trailing
		// one appended by encrypt.
		String normalText = tempdecrypt.replace(EXTRA_TEXT, "");
		return normalText;
	}

	// 测试
	public static void main(String[] args) throws Exception {

		String enStr = EncryptUtil.encrypt("cht12345");
		System.out.println("加密后的字串是：" + enStr);

		String DeStr = EncryptUtil.decrypt(enStr);
		System.out.println("加密后的字串是：" + DeStr);

	}
}

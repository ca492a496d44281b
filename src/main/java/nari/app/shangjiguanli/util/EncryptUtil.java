/*
 * Encrypts and decrypts request text with an RSA public key through RSAUtils. mix URL-encodes the
 * text in GBK and encrypts its bytes; backMix decrypts a string with the same key, passing the
 * charset name utf-8.
 */
package nari.app.shangjiguanli.util;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import java.net.URLEncoder;
import java.security.PublicKey;

public class EncryptUtil {
	public static final boolean OPEN=false;
	//单个参数
	public static final String MIX_RSA="001";
	public static final String MIX_SM3="003";
	public static final String MIX_MD5="002";
	public static final String MIX_SM4="004";
	//rsa普通，
	public static final String PKEY="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCY3/kWF9Xm9vBrlzIvVJkAfeWx37nV8uIhR6k03JEVUnDI1uOGqUAT/KLR5mk+jQIN45gb8Tkwk8fbC1i+UhKJNA92FbAzcPq0Wa4lwToRKLvCXyWYqw7TiCPtnfZ/kyP8jjrYAMXiXUzu4Ed7hoXWVAa+fcNlX75PxIClZXcPDwIDAQAB";
	public static final String KEY="YOUR_RSA_PRIVATE_KEY";
	public static String mix(String target_str) {
		// allowD is a static flag, so assigning OPEN here also applies to every later LogUtils.d
		// call in the app.
		LogUtils.allowD = OPEN;
		LogUtils.d("加密前："+target_str);
		String textstr = null;
	    String encodedData = null;
	    try {
	    	// Null or empty input leaves textstr null, so nothing is encrypted and null is
	    	// returned.
	    	if(!TextUtils.isEmpty(target_str)){
				textstr = URLEncoder.encode(target_str,"GBK");
			}
			PublicKey publicKey = RSAUtils.loadPublicKey(PKEY);
			if(textstr != null){
				encodedData = RSAUtils.encryptDataByPublicKey(textstr .getBytes(),publicKey);
			}
			// An empty ciphertext becomes null; any exception is logged and also leaves null.
			encodedData = TextUtils.isEmpty(encodedData) ? null : encodedData;
		} catch (Exception e) {
			LogUtils.d("mix"+e.toString());
		}
	    return encodedData;
	  }
	public static String backMix(String target_str) {
		LogUtils.allowD = OPEN;
		LogUtils.d("解密前："+target_str);
		PublicKey publicKey = null;
		try {
			// A failed key load is only logged, and decryption below still runs.
			publicKey = RSAUtils.loadPublicKey(PKEY);
		} catch (Exception e) {
			LogUtils.d("backMix"+e.toString());
		}
	    String result = RSAUtils.decryptDataByPublicKey(target_str,publicKey,"utf-8");
	    LogUtils.d("解密hou："+result);
	    return result;
	  }
}

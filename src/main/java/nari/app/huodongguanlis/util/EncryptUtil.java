/*
 * Encrypts strings with RSA using the embedded public key PKEY, and decrypts strings with the same
 * key; both go through RSAUtils. mix URL-encodes the text as GBK before encrypting, while backMix
 * reads its result as UTF-8. Both set the LogUtils debug switch from OPEN before logging.
 */
package nari.app.huodongguanlis.util;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import java.net.URLEncoder;
import java.security.PublicKey;

import nari.app.shangjiguanli.util.RSAUtils;

public class EncryptUtil {

    public static final String MIX_RSA = "001";
    public static final String MIX_MD5 = "002";
    public static final String MIX_SM3 = "003";
    public static final String MIX_SM4 = "004";

    /**
     * open log
     */
    public static final boolean OPEN = false;

    public static final String PKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCY3/kWF9Xm9vBrlzIvVJkAfeWx37nV8uIhR6k03JEVUnDI1uOGqUAT/KLR5mk+jQIN45gb8Tkwk8fbC1i+UhKJNA92FbAzcPq0Wa4lwToRKLvCXyWYqw7TiCPtnfZ/kyP8jjrYAMXiXUzu4Ed7hoXWVAa+fcNlX75PxIClZXcPDwIDAQAB";

    public static final String KEY = "PRIVATE_KEY_PLACEHOLDER";

    public static String mix(String target_str) {
        // Set on every call so the debug output follows OPEN.
        LogUtils.allowD = OPEN;
        LogUtils.d("加密前：" + target_str);
        String textstr = null;
        String encodedData = null;
        try {
            // Null or empty input leaves textstr null, so mix returns null.
            if (!TextUtils.isEmpty(target_str))
                textstr = URLEncoder.encode(target_str, "GBK");
            java.security.PublicKey publicKey = RSAUtils.loadPublicKey(PKEY);
            if (!TextUtils.isEmpty(textstr)) {
                // The URL-encoded text is plain ASCII, so the default charset used by getBytes
                // yields the same bytes.
                encodedData = textstr != null ? RSAUtils.encryptDataByPublicKey(textstr.getBytes(),
                        publicKey)
                        : null;
                encodedData = !TextUtils.isEmpty(encodedData) ? encodedData
                        : null;
            }
        } catch (Exception e) {
            LogUtils.d("mix" + e.toString());
        }
        return encodedData;
    }

    public static String backMix(String target_str) {
        LogUtils.allowD = OPEN;
        LogUtils.d("解密前：" + target_str);
        PublicKey publicKey = null;
        try {
            publicKey = RSAUtils.loadPublicKey(PKEY);
        } catch (Exception e) {
            LogUtils.d("backMix" + e.toString());
        }
        // Decrypts with the public key, then decodes the result as UTF-8.
        String decrypted = RSAUtils.decryptDataByPublicKey(target_str, publicKey, "utf-8");
        LogUtils.d("解密hou：" + decrypted);
        return decrypted;
    }

}

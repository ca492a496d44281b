/*
 * Holds a token flag and token string in static fields and names the preference file and key
 * pairs. getTokenValue reads the stored token through SharedPreferencesUtil, not the tokenValue
 * field that setTokenValue writes.
 */
package nari.app.shangjiguanli.util;

import android.content.Context;

public class TokenUtil {

    public static Boolean codeValue;
    public static String tokenValue;

    public static final String tokenname = "token";
    public static final String tokenKey = "t_key";
    public static final String countname = "token_count";
    public static final String countKey = "count_key";
    public static final String codename = "codetoken";
    public static final String codeKey = "code_key";

    public static void setCodeValue(Boolean codeValue) {
        TokenUtil.codeValue = codeValue;
    }

    public static String getTokenValue(Context context) {

        // Passes an empty string as the default value.
        String value = SharedPreferencesUtil.getString(context,
                TokenUtil.tokenname, TokenUtil.tokenKey, "");
        return value;
    }

    public static void setTokenValue(String tokenValue) {
        TokenUtil.tokenValue = tokenValue;
    }
}

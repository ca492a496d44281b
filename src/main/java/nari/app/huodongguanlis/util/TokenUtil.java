/*
 * Names and static state for a token and a code flag. The token is read from SharedPreferences,
 * but both setters change only static fields in memory.
 */
package nari.app.huodongguanlis.util;

import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import android.content.Context;

import java.io.Serializable;

public class TokenUtil implements Serializable {
	public static final String tokenname="token";
	public static final String codename="codetoken";
	public static  final String tokenKey="t_key";
	public static  final String codeKey="code_key";
	public static String tokenValue;
	public static Boolean codeValue;
	public static final String countKey="count_key";
	public static final String countname="token_count";

	public static void setCodeValue(Boolean codeValue) {
		TokenUtil.codeValue = codeValue;
	}

	/**
	 * Passes tokenname, tokenKey and an empty default to SharedPreferencesUtil; it never returns
	 * the tokenValue field.
	 */
	public static String getTokenValue(Context context) {
		return SharedPreferencesUtil.getString(context, tokenname,tokenKey, "");
	}

	public static void setTokenValue(String tokenValue) {
		TokenUtil.tokenValue = tokenValue;
	}
	
}

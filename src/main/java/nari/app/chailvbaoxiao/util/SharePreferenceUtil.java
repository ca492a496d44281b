/*
 * Returns the static BaseActivity.WorkID value as the user name; the context argument is not used.
 */
package nari.app.chailvbaoxiao.util;

import android.content.Context;

import nari.com.baselibrary.BaseActivity;

public class SharePreferenceUtil {

	public static String getUserName(Context context) {
		String userNa = BaseActivity.WorkID;
		return userNa;
	}

}

/*
 * Stores and reads three user settings (username, unit id and company name) in the private
 * SharedPreferences file "operate_monitor". Each setter writes one key with commit, which writes
 * synchronously, and each getter returns a fixed default when the key was never set.
 */
package nari.app.opreatemonitor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

	/**
	 * 存储在名为operate_monitor.xml的配置文件中
	 * 
	 * @param context
	 * @param username
	 */
	public static void setUseName(Context context, String username) {
		SharedPreferences settings = context.getSharedPreferences(
				"operate_monitor", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor
				.putString("username",
						username);

		editor.commit();
	}

	public static String getUserName(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"operate_monitor", Context.MODE_PRIVATE);
		// Returns "1234567890" when no username has been stored, the same default that getUnitId
		// uses.
		return sp.getString("username",
				"1234567890");
	}
	/**
	 * 存储在名为operate_monitor.xml的配置文件中
	 * 
	 * @param context
	 * @param unitId
	 */
	public static void setUnitId(Context context, String unitId) {
		SharedPreferences settings = context.getSharedPreferences(
				"operate_monitor", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The unit id is kept under the key "person_comid", not "unitId", so other readers must
		// use getUnitId or that key.
		editor.putString("person_comid",
				unitId);

		editor.commit();
	}

	public static String getUnitId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"operate_monitor", Context.MODE_PRIVATE);
		return sp.getString("person_comid",
				"1234567890");
	}
	
	public static void setComName(Context context, String comName) {
		SharedPreferences settings = context.getSharedPreferences(
				"operate_monitor", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ComName",
				comName);

		editor.commit();
	}

	public static String getComName(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"operate_monitor", Context.MODE_PRIVATE);
		// Defaults to "本部" when no company name has been stored.
		return sp.getString("ComName",
				"本部");
	}

}

/*
 * Writes APN entries into the telephony carriers provider and tags each one with operator codes
 * taken from the SIM's subscriber ID. addApninfo does this only on platform versions below Ice
 * Cream Sandwich, and it calls delExistApnByName before each insert so an entry replaces any
 * existing entry of the same name.
 */
package com.welmerex.mobiark.mdm.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welmerex.mobiark.mdm.model.ApnInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApnUtils {

	private static final Uri APN_URI = Uri
			.parse("content://telephony/carriers");

	/**
	 * Only the map's values are read; the keys are ignored. A null subscriber ID writes nothing.
	 * An ID with none of the four listed prefixes still inserts every entry, but with empty mcc,
	 * mnc and numeric.
	 */
	public static void addApninfo(Context context,
			HashMap<String, ApnInfo> apnMap) {
		try {
			Log.d("MobiDMAgent", "addApninfo 添加apn设置:");
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				String MCC_ = "";
				String MNC_ = "";
				String NUMERIC_ = "";
				TelephonyManager telManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String imsi = telManager.getSubscriberId();
				if (null != imsi) {
					// Example: an ID beginning 46001 gives mcc 460, mnc 01 and numeric 46001,
					// which is the five-digit prefix split into its first three and last two
					// digits.
					if (imsi.startsWith("46000")) {
						MCC_ = "460";
						MNC_ = "00";
						NUMERIC_ = "46000";
					} else if (imsi.startsWith("46001")) {
						MCC_ = "460";
						MNC_ = "01";
						NUMERIC_ = "46001";
					} else if (imsi.startsWith("46002")) {
						MCC_ = "460";
						MNC_ = "02";
						NUMERIC_ = "46002";
					} else if (imsi.startsWith("46003")) {
						MCC_ = "460";
						MNC_ = "03";
						NUMERIC_ = "46003";
					}

					Iterator<Map.Entry<String, ApnInfo>> iter = apnMap.entrySet()
							.iterator();
					while (iter.hasNext()) {
						Map.Entry<String, ApnInfo> entry = iter.next();
						ApnInfo apninfo = entry.getValue();

						final ContentValues values = new ContentValues();
						// Deleting first keeps repeated pushes of the same name from adding
						// duplicate rows.
						delExistApnByName(context, apninfo.name);
						values.put("name", apninfo.name);
						values.put("apn", apninfo.name);
						values.put("user", apninfo.account);
						values.put("password", apninfo.pwd);
						values.put("proxy", apninfo.proxyip);
						values.put("port", apninfo.proxyport);
						values.put("mcc", MCC_);
						values.put("mnc", MNC_);
						values.put("numeric", NUMERIC_);

						context.getContentResolver().insert(APN_URI, values);
					}

				}
			}
		} catch (Exception ex) {
			// A failure on any entry ends the loop, so the entries written before it stay and the
			// later ones are skipped.
			ex.printStackTrace();
		}

	}

	private static void delExistApnByName(Context context, String name) {
		// A missing context or a null or empty name deletes nothing.
		if (context == null || name == null || "".equals(name)) {
			return;
		}

		context.getContentResolver().delete(APN_URI, "name= ?",
				new String[] { name });
	}

}

/*
 * Static helpers that turn times into text. A Date or an epoch-millisecond value becomes
 * "yyyy-MM-dd HH:mm:ss", and a numeric string of milliseconds becomes "yyyy-MM-dd HH:mm". Each
 * call builds its own SimpleDateFormat in the device's default time zone.
 */
package nari.app.newclientservice.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class clientService_commonUtils {

	public static String dateToStrLong(java.util.Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(dateDate);
		return dateString;
	}

    public static String strToDateLong(String strDate) {
        String dateTime = "";
        // Null, empty or "0" input returns "". A non-numeric string makes new Long throw inside
        // the try, which also leaves the result "".
        if (!TextUtils.isEmpty(strDate)&&!"0".equalsIgnoreCase(strDate)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Long timeLong = new Long(strDate);
                dateTime = format.format(timeLong);
            } catch (Exception e) {
            }
        }
        return dateTime;
    }

    public static String longToString(long currentTime) {
        // Zero and negative times return "" instead of a 1970 date.
        if (currentTime <= 0) {
            return "";
        }
        String strTime = "";
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strTime = sd.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting fails, the raw number is returned as text, for example "1500".
            strTime = "" + currentTime;
        }
        return strTime;
    }

}

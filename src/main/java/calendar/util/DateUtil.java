package calendar.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the leader's calendar. Times are Unix seconds.
 */
public class DateUtil {

    /**
     * The month of the time, e.g. "2026年12月".
     */
    public static String formatMonth(long unix, Context context) {
        return new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(new Date(unix * 1000));
    }

    /**
     * The month and the week of the year of the time, e.g. "2026年12月 第50周".
     */
    public static String formatTimeandWeek(long unix, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(unix * 1000);
        return formatMonth(unix, context) + " 第" + calendar.get(Calendar.WEEK_OF_YEAR) + "周";
    }

    /**
     * The day of the time as the server writes dates, e.g. "2026-12-14".
     */
    public static String formatDate(long unix) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(unix * 1000));
    }
}

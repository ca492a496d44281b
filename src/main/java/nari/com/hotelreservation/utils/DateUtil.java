package nari.com.hotelreservation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts of the hotel screens.
 */
public class DateUtil {

    /**
     * The moment that lies the given number of days from now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getFullDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    /**
     * The weekday of a "yyyy-MM-dd" date as 周日 to 周六, or "" if the date does not parse.
     */
    public static String getWeek(String date) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }
}

package nari.app.chailvbaoxiao.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the expense lines, as the date picker gives them ("yyyy-MM-dd").
 */
public class CalendarUtil {

    /**
     * The day the text names, at midnight; null when the text is no such date.
     */
    public static Calendar getCalendarFromDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = null;
        try {
            Date date = sdf.parse(dateStr);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * True when realTime is not before label (the same day counts).
     */
    public static boolean isExceed(String label, String realTime) {
        Calendar calendar = getCalendarFromDate(label);
        Calendar chooseCalendar = getCalendarFromDate(realTime);
        return chooseCalendar.getTimeInMillis() >= calendar.getTimeInMillis();
    }
}

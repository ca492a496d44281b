/*
 * Formats a Date as month-day plus 24-hour time, for example 03-07 14:05, under a class-wide lock.
 */
package nari.app.realtimebus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;


public class FormatUtil {
    private static SimpleDateFormat dateFormat;

    public synchronized static String format(Date date) {
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return dateFormat.format(date);
    }
}

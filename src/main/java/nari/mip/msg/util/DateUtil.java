/*
 * Formats a time as text, empty for null. Milliseconds are dropped, and each call builds its own
 * formatter because SimpleDateFormat is not thread-safe.
 */
package nari.mip.msg.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 消息时间的文本形式（yyyy-MM-dd HH:mm:ss，可由 Timestamp.valueOf 读回）。
 */
public class DateUtil {

    public static String TimestampToString(Timestamp p_time) {
        if (p_time == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(p_time);
    }
}

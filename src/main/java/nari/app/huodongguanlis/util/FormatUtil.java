/*
 * Formats dates as padded month-day and 24-hour time; synchronized because calls share one static
 * formatter.
 */
package nari.app.huodongguanlis.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {
	private static SimpleDateFormat dateFormat;
	public static synchronized String format(Date date) {
		dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	    return dateFormat.format(date);
	}
}

/*
 * Formats a Date as zero-padded month-day and 24-hour time without a year, in the default time
 * zone and locale.
 */
package nari.app.chailvbaoxiao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {

	private static SimpleDateFormat dateFormat;
	
	public static synchronized String format(Date date){
		
		dateFormat=new SimpleDateFormat("MM-dd HH:mm");
	
	    return dateFormat.format(date);
	
	}

}

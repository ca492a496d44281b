/*
 * Converts between strings and dates: parsing uses one shared format with milliseconds, while
 * timestamp formatting builds its own format without milliseconds on each call.
 */
package nari.mip.core.util;

import nari.pi3000.mobile.core.util.StringUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import nari.mip.core.exception.MobileRuntimeException;

public final class DateUtil {
   
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");//设置日期格式

    /**
     * 将指定的字符串转换成日期。
     * @param strDate	字符串日期
     * @return			日期数据
     */
    public static Date formatDate(String strDate) {
    	Date date = null;
    	// A null or empty string returns null; a string lacking the milliseconds part or otherwise
    	// not matching the pattern throws MobileRuntimeException.
    	if (StringUtil.notNullOrEmpty(strDate)) {
	    	try {
				// SimpleDateFormat is not thread-safe, so the shared instance is locked while
				// parsing.
				synchronized (DATE_FORMAT) {
					date = DATE_FORMAT.parse(strDate);
				}
			} catch (ParseException e) {
				throw new MobileRuntimeException("无效的日期字符串。" + strDate);
			}
    	}
        return date;
    }
    
    public static String TimestampToString(Timestamp timestamp) {
    	// Uses no milliseconds, unlike DATE_FORMAT.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	return format.format(timestamp);

    } 
}

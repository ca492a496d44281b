/*
 * Converts between Date values, formatted strings and millisecond texts, and computes week, month
 * and day boundaries with java.util Calendar. The static methods keep no state between calls;
 * helpers that call setFirstDayOfWeek(MONDAY) treat weeks as Monday to Sunday, while the rest
 * follow the device's default locale. The instance getters read the shared field c, captured when
 * the object is created, so they report that moment rather than the call time, and getMaxDate
 * resets c to the current time.
 */
package nari.app.shangjiguanli.util;

import com.lidroid.xutils.util.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateForMat {
	
	protected final static String NY = "yyyy-MM";
	public final static String NYR = "yyyy-MM-dd";
	public final static String NYRSF = "yyyy-MM-dd HH:mm";
	public final static String NYRSFM = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Fixed to GMT+8 and the China locale; the instance getters below read c instead, which uses
	 * device defaults.
	 */
	public Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
	public int year;
	public int month;
	public int day;
	public int week;
	public int maxDate;
	public int max2Date;
	public GregorianCalendar d = new GregorianCalendar();
	public Calendar c = Calendar.getInstance();
	public int week_of_month;//第几周
	
	/**
	 * 将日期按format格式，转换成string字符串
	 * @param format 日期格式，如（yyyy-MM-dd,yyyy-MM）
	 * @param date 要装换的日期
	 * @return string 日期字符串
	 */
	public static String dateToString(String format,Date date){
		String s ; 
		// A null date gives null instead of an exception.
		if(date == null){
			s = null;
		}
		else{
			SimpleDateFormat sdf=new SimpleDateFormat(format);		
			s= sdf.format(date);
		}
		return s;
	}
	//获取上周第一天
	public static Date getFirstDayOfLastWeek(){
		Calendar cal = Calendar.getInstance();
		// Moves back one week, then picks Monday (DAY_OF_WEEK 2) of that week as the default
		// locale bounds it; the time of day is kept.
		cal.add(Calendar.DATE, -7);
		cal.set(Calendar.DAY_OF_WEEK, 2);
		return cal.getTime();
	}
	public static Date getFirstDayOfMonth(String wheel_Year,String wheel_Month){
		Calendar cal=Calendar.getInstance();
		// Calendar months are zero-based, so the 1-based month m lands on the month after it, and
		// day 1 minus one day is the last day of month m. Month 3 goes to day 1 of the fourth
		// month, back to the end of month 3, then to day 1 of month 3; month 12 rolls into January
		// of the next year and back.
		cal.set(Calendar.YEAR,Integer.parseInt(wheel_Year)); 
	    cal.set(Calendar.MONTH,Integer.parseInt(wheel_Month));
	    cal.set(Calendar.DATE, 1);
	    cal.add(Calendar.DATE, -1);
	    cal.set(Calendar.DATE, 1);
		// Formats with a time and parses with yyyy-MM-dd; parsing stops after the date part, so
		// the result is midnight of that day.
		return stringToDate(NYR, dateToString(Constant.NYRSFM,cal.getTime()));
	}
	/**
	 * Same steps as getFirstDayOfMonth without the final set, so month 3 yields the last day of
	 * month 3 at midnight.
	 */
	public static Date getEndDayOfMonth(String wheel_Year,String wheel_Month){
		Calendar cal=Calendar.getInstance();
		cal.set(Calendar.YEAR,Integer.parseInt(wheel_Year)); 
	    cal.set(Calendar.MONTH,Integer.parseInt(wheel_Month));
	    cal.set(Calendar.DATE, 1);
	    cal.add(Calendar.DATE, -1);
		return stringToDate(NYR, dateToString(Constant.NYRSFM,cal.getTime()));
	}
	//获取上周末一天
	public static Date getLastDayOfLastWeek(){
		Calendar cal = Calendar.getInstance();
		// Adding 0 days changes nothing; DAY_OF_WEEK 1 is Sunday within the current week as the
		// default locale defines it, so where weeks start on Sunday this is the Sunday on or
		// before today.
		cal.add(Calendar.DATE, 0);
		cal.set(Calendar.DAY_OF_WEEK, 1);
		return cal.getTime();
	}
	/**
	 * 获取日期所属周的第一天，从星期一开始
	 * @param date 日期
	 * @return
	 */
	public static Date getFirstDayOfWeek(Date date){
		Calendar c = new GregorianCalendar();
        // The first day must be set before DAY_OF_WEEK so the week runs Monday to Sunday; the time
        // of day from date is kept.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); 
        return c.getTime();
	}
	//根据日期求该年第几周
	public static int getWeekNum(Date date){
		Calendar c = new GregorianCalendar();
        c.setTime(date);
        // Uses the default locale's week rules, not the Monday start used by the neighbouring
        // helpers.
        return c.get(Calendar.WEEK_OF_YEAR);
	}
	//根据日期求第几周属于哪一年
	public static String getWeekNumYear(Date date){
	    // A week whose Monday already counts as week 1 takes its year from its Sunday, so a week
	    // starting in late December and numbered 1 is reported under the new year.
	    if (getWeekNum(getFirstDayOfWeek(date)) == 1){
	        return dateToString("yyyy",getLastDayOfWeek(date));
	    }
	    else{
	        return dateToString("yyyy",getFirstDayOfWeek(date));
	    }
	}
	/**
	 * 获取日期所属周的最后一天，从星期一开始
	 * @param date 日期
	 * @return
	 */
	public static Date getLastDayOfWeek(Date date){
		Calendar c = new GregorianCalendar();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        // MONDAY (2) + 6 is 8, past SATURDAY (7); the lenient calendar carries it over to the
        // Sunday after that Monday.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()+6); 
        return c.getTime();
	}
	/**
	 * 获取系统当前周的第一天，从星期一开始
	 * @return 本周第一天
	 */
	public static Date getWeekStart(){
		Calendar currentDate = new GregorianCalendar();   
        currentDate.setFirstDayOfWeek(Calendar.MONDAY);   
        // Hour, minute and second are cleared, but milliseconds keep their current value.
        currentDate.set(Calendar.HOUR_OF_DAY, 0);   
        currentDate.set(Calendar.MINUTE, 0);   
        currentDate.set(Calendar.SECOND, 0);   
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);   
        return (Date) currentDate.getTime().clone();   
	}
	/**
	 * 获取系统当前时间周的最后一天，从星期一开始
	 * @return 本周最后一天
	 */
	public static Date getWeekEnd(){
		Calendar currentDate = new GregorianCalendar();
        currentDate.setFirstDayOfWeek(Calendar.MONDAY);
        currentDate.set(Calendar.HOUR_OF_DAY, 23);
        currentDate.set(Calendar.MINUTE, 59);
        currentDate.set(Calendar.SECOND, 59);
        // With weeks starting Monday, SUNDAY selects the last day of this week, at 23:59:59 plus
        // the current milliseconds.
        currentDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return (Date) currentDate.getTime().clone();
	}
	/**
	 * 获取系统当前时间
	 * @return 今天开始时间
	 */
	public static Date getTodayStart(){
		Calendar currentDate = new GregorianCalendar();
		// Milliseconds are not cleared, so two calls can differ by under a second.
		currentDate.set(Calendar.HOUR_OF_DAY, 0);
		currentDate.set(Calendar.MINUTE, 0);
		currentDate.set(Calendar.SECOND, 0);
		return (Date) currentDate.getTime().clone();
	}
	
	/**
	 * 获取系统当前时间
	 * @return 今天结束时间
	 */
	public static Date getTodayEnd(){
		Calendar currentDate = new GregorianCalendar();
		currentDate.set(Calendar.HOUR_OF_DAY, 23);
		currentDate.set(Calendar.MINUTE, 59);
		currentDate.set(Calendar.SECOND, 59);
		return (Date) currentDate.getTime().clone();
	}
	/**
	 * 将String字符串转换为Date日期，按指定的格式
	 * @param format 日期格式，如（yyyy-MM-dd,yyyy-MM...）
	 * @param date 日期字符串
	 * @return Date 日期
	 */
	public static Date stringToDate(String format,String date){
		Date d ;
		// An empty string gives null; text that cannot be parsed is logged and also gives null, so
		// callers must check for null.
		if(date.equals("")){
			d = null;
		}
		else{
			DateFormat sdf=new SimpleDateFormat(format);
			d = null;
			try {
				d = sdf.parse(date);
			} catch (ParseException e) {
				LogUtils.d("stringToDate"+e.toString());
			}
		}
		return d;
	}
	/**
	 * 将string字符串转换为Date日期，按指定格式
	 * @param date 时间戳,必须是long类型
	 * @return Date 日期
	 */
	public static Date msToDate(String date){
		Date d = null;
		// The text must be a decimal millisecond count, e.g. "0" gives the epoch; anything else is
		// logged and returns null.
		if(date.equals("")){
			d = null;
		}
		else{
			d = null;
			try {
				Long milliseconds=Long.valueOf(date);
				d=new Date(milliseconds.longValue());
			} catch (Exception e) {
				LogUtils.d("msToDate"+e.toString());
			}
		}
		return d;
	}
	/**
	 * 得到年
	 *
	 * @return
	 */
	public int getYear(){
		// Reads c, set at construction, so repeated calls report that moment, not the current
		// time.
		year = c.get(Calendar.YEAR);
		System.out.println("年:"+year);
		return year;
	}
	/**
	 * 得到月
	 *
	 * @return
	 */
	public int getMonth(){
		// Calendar.MONTH is zero-based; adding 1 gives 1 for January through 12 for December.
		month = c.get(Calendar.MONTH)+1;
		System.out.println("月："+month);
		return month;
	}
	/**
	 * 得到天
	 *
	 * @return
	 */
	public int getDay(){
		day = c.get(Calendar.DATE);
		System.out.println("日："+day);
		return day;
	}
	/**
	 * 得到星期
	 *
	 * @return
	 */
	public int getWeek(){
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the result is 0 for Sunday through
		// 6 for Saturday.
		week = c.get(Calendar.DAY_OF_WEEK)-1;
		System.out.println("星期："+week);
		return week;
	}
	/**
	 * 得到本月最后一天
	 *
	 * @return
	 */
	public int getMaxDate(){
		// Setting day 1 and then rolling back one day wraps within the same month to its last day,
		// e.g. 30 for a 30-day month; roll leaves the month unchanged.
		c.set(Calendar.DATE, 1);
		c.roll(Calendar.DATE, -1);//得到最后一天
		maxDate = c.get(Calendar.DATE);
		System.out.println("最后一天："+maxDate);
		// c was changed above, so it is replaced by a fresh Calendar, which also moves the other
		// getters to the current time.
		c = Calendar.getInstance();
		return maxDate;
	}
	/**
	 * 得到第几周
	 *
	 * @return
	 */
	public int getWeekOfMonth(){
		// Follows the default locale's week rules.
		week_of_month = c.get(Calendar.WEEK_OF_MONTH);
		return week_of_month;
	}

	/**
	 * 判断date1是否早于date2
	 */
	public static boolean dateContrast(Date date1,Date date2){
		// Strictly earlier: equal dates give false.
		return date1.before(date2);
	}
	/**
	 * 得到年月日
	 */
	public Date getDate() {
		// Builds unpadded text such as year-3-5; yyyy-MM-dd parsing accepts single-digit fields
		// and gives midnight of c's day.
		return stringToDate(NYR, getYear()+"-"+getMonth()+"-"+getDay());
	}
}

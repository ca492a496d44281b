/*
 * Date helpers built on Calendar and SimpleDateFormat: static methods convert between Date,
 * formatted strings and epoch-millisecond strings, and find week, month and day boundaries.
 * Several boundary methods format a Date with NYRSFM and parse it back with NYR so the time of day
 * is dropped. The instance methods all read one shared Calendar c; getMaxDate changes and then
 * replaces it, so later calls see a fresh instant.
 */
package nari.app.huodongguanlis.util;

import android.annotation.SuppressLint;

import com.lidroid.xutils.util.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateForMat {
	/** 日期的格式 */
	public static final String NYR = "yyyy-MM-dd";
	public static final String NYRSF = "yyyy-MM-dd HH:mm";
	public static final String NYRSFM = "yyyy-MM-dd HH:mm:ss";
	protected static final String NY = "yyyy-MM";
	public int year;
	public int month;
	public int week_of_month;
	public int maxDate;
	public int max2Date;
	public int day;
	public int week;
	/**
	 * Fixed to GMT+8 with the China locale, unlike c, which uses the device's default zone.
	 */
	public Calendar calendar = Calendar.getInstance(
			TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
	public GregorianCalendar d = new GregorianCalendar();

	/** current calendar */
	public Calendar c = Calendar.getInstance();

	/**
	 * 把日期转为字符串
	 */
	public static String dateToString(String format, Date date) {
		String result;
		if (date == null) {
			return null;
		} else {
			// A new formatter per call, so concurrent callers never share one SimpleDateFormat.
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			result = sdf.format(date);
		}
		return result;
	}

	/**
	 * 得到上一个周的周一时间 如果需要上一个周的周日时间 加上六天即可
	 */
	public static Date getFirstDayOfLastWeek() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return cal.getTime();

	}

	/**
	 * 得到某个月的起始日期
	 */
	public static Date getFirstDayOfMonth(String wheel_Year, String wheel_Month) {

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(wheel_Year));
		// MONTH is 0-based, so a 1-based month m selects month m+1; with wheel_Month "3" this is
		// April, and stepping back one day from April 1 lands on March 31.
		cal.set(Calendar.MONTH, Integer.parseInt(wheel_Month));
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.DATE, -1);
		// Back to day 1 of the month just reached, so "3" yields March 1.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// Parsing with the shorter NYR pattern ignores the trailing time text, so the result is at
		// midnight.
		return DateForMat.stringToDate(NYR, dateToString(NYRSFM,
				cal.getTime()));
	}

	/**
	 * 得到某个月的最后一天
	 */
	public static Date getEndDayOfMonth(String wheel_Year, String wheel_Month) {

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(wheel_Year));
		cal.set(Calendar.MONTH, Integer.parseInt(wheel_Month));
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.DATE, -1);
		return DateForMat.stringToDate(NYR, dateToString(NYRSFM,
				cal.getTime()));
	}

	/**
	 * 得到上一个周的周日的时间
	 */
	public static Date getLastDayOfLastWeek() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 0);
		// Moves within the current week; which Sunday that is depends on the calendar's default
		// first day of week.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		return cal.getTime();

	}

	public static Date getFirstDayOfWeek(Date date) {
		Calendar c = new GregorianCalendar();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(date);
		// With Monday as first day, a Sunday input goes back six days to the Monday before it.
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		return c.getTime();
	}

	public static int getWeekNum(Date date) {
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		return c.get(Calendar.WEEK_OF_YEAR);
	}

	public static Date getFirstDayOfWeek(int year, int week) {
		Calendar c = new GregorianCalendar();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		c.set(Calendar.DATE, 1);

		Calendar cal = (GregorianCalendar) c.clone();
		// Adds whole weeks to January 1; for week 2 this reaches January 15, whose Monday is
		// returned.
		cal.add(Calendar.DATE, week * 7);

		return getFirstDayOfWeek(cal.getTime());
	}

	public static Date getLastDayOfWeek(int year, int week) {
		Calendar c = new GregorianCalendar();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		c.set(Calendar.DATE, 1);

		Calendar cal = (GregorianCalendar) c.clone();
		cal.add(Calendar.DATE, week * 7);

		return getLastDayOfWeek(cal.getTime());
	}

	public static String getWeekNumYear(Date date) {
		// A Monday in week 1 can still fall in the previous December, so the year is then taken
		// from that week's Sunday, keeping the year and week number paired.
		if (getWeekNum(getFirstDayOfWeek(date)) == 1) {
			return dateToString("yyyy", getLastDayOfWeek(date));
		}
		return dateToString("yyyy", getFirstDayOfWeek(date));
	}

	public static Date getLastDayOfWeek(Date date) {
		Calendar c = new GregorianCalendar();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(date);
		// Monday (2) plus 6 gives 8, beyond Calendar.SATURDAY; the lenient calendar counts it from
		// Monday, giving that week's Sunday.
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
		return c.getTime();
	}

	/**
	 * 获得本周星期一的日期
	 */
	public static String getWeekStart(){
		Calendar cal = Calendar.getInstance();
		// DAY_OF_WEEK 1 is Sunday, which belongs to the week that began six days earlier.
		if(cal.get(Calendar.DAY_OF_WEEK) == 1){
			cal.add(Calendar.DAY_OF_WEEK, -6);
		}else{
			// Otherwise moves back to Monday; Wednesday (4) gives 2 - 4 = -2.
			cal.add(Calendar.DAY_OF_WEEK, 2 - cal.get(Calendar.DAY_OF_WEEK));
		}


		return (new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00:00");
	}

	/**
	 * 获得本周星期日的日期
	 */
	public static String getWeekEnd(){
		Calendar cal = Calendar.getInstance();
		if(cal.get(Calendar.DAY_OF_WEEK) == 1){
			cal.add(Calendar.DAY_OF_WEEK, -6);
		}else{
			cal.add(Calendar.DAY_OF_WEEK, 2 - cal.get(Calendar.DAY_OF_WEEK));
		}
		// Same Monday as getWeekStart, plus six days, to reach Sunday.
		cal.add(Calendar.DAY_OF_WEEK, 6);
		return  (new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 23:59:59");
	}

    /**
     * 获得当天开始时间
     */
    public static Date getTodayStart() {
        Calendar currentDate = new GregorianCalendar(); 
        currentDate.set( Calendar.HOUR_OF_DAY, 0);
        currentDate.set( Calendar.MINUTE, 0);
        currentDate.set( Calendar.SECOND, 0);
        return (Date)currentDate.getTime().clone();
    }

    /**
     * 获得当天结束时间
     */
    public static Date getTodayEnd() {
        Calendar currentDate = new GregorianCalendar(); 
        currentDate.set( Calendar.HOUR_OF_DAY, 23);
        currentDate.set( Calendar.MINUTE, 59);
        currentDate.set( Calendar.SECOND, 59);

        return (Date)currentDate.getTime().clone();
    }

	/**
	 * 字符串转成日期
	 * 
	 * @param formatStr
	 * @param dateStr
	 * @return
	 */
	public static Date stringToDate(String formatStr, String dateStr) {
		// An empty string gives null; a null string throws NullPointerException.
		if (dateStr.equals("")) {
			return null;
		}
		Date date = null;
		DateFormat sdf = new SimpleDateFormat(formatStr);
		try {
			// On a ParseException the error is logged and null is returned.
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			LogUtils.d("stringToDate" + e.toString());
		}
		return date;
	}
	
	public static Date msToDate(String dateStr) {
		if (dateStr.equals("")) {
			return null;
		}
		Date date = null;
		try {
			
			// Reads the text as epoch milliseconds; non-numeric text throws NumberFormatException,
			// which is logged, and null is returned.
			date = new Date(Long.valueOf(dateStr));
		} catch (Exception e) {
			LogUtils.d("msToDate" + e.toString());
		}
		return date;
	}
	

	public int getYear() {
		year = c.get(Calendar.YEAR);
		System.out.println("年:" + year);
		return year;

	}

	public int getMonth() {
		// Shifts Calendar's 0-based month to 1–12.
		month = c.get(Calendar.MONTH) + 1;
		System.out.println("月：" + month);
		return month;

	}

	public int getDay() {
		day = c.get(Calendar.DAY_OF_MONTH);
		System.out.println("日：" + day);
		return day;

	}

	public int getWeek() {
		// Gives 0 for Sunday through 6 for Saturday.
		week = c.get(Calendar.DAY_OF_WEEK) - 1;
		System.out.println("星期：" + week);
		return week;

	}

	public int getMaxDate() {
		c.set(Calendar.DATE, 1);
		// roll wraps within the month without changing it, so day 1 minus one becomes the month's
		// last day, e.g. 30 for April.
		c.roll(Calendar.DATE, -1);
		maxDate = c.get(Calendar.DATE);
		System.out.println("最后一天：" + maxDate);
		// Resets the shared calendar to now, so later getters no longer report construction time.
		c = Calendar.getInstance();
		return maxDate;
	}

	public static int getCurrentYearEnd(int year) {
		int weekNumber = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// A year of 1 skips parsing and measures from today instead.
			if (year != 1)
				c.setTime(sdf.parse(year + "-12-31"));
		} catch (ParseException e) {
			LogUtils.d("getCurrentYearEnd" + e.toString());
		}
		weekNumber = c.get(Calendar.WEEK_OF_YEAR);
		c.add(Calendar.DAY_OF_MONTH, -7);
		// December 31 may count as week 1 of the next year; if seven days earlier has a larger
		// number, e.g. 52, the year ends in week 53.
		if (weekNumber < c.get(Calendar.WEEK_OF_YEAR))
			weekNumber = c.get(Calendar.WEEK_OF_YEAR) + 1;
		return weekNumber;
	}

	/**
	 * 获取某月第几周
	 * 
	 */
	public int getWeekOfMonth() {
		week_of_month = c.get(Calendar.WEEK_OF_MONTH);
		return week_of_month;
	}

	/**
	 * 判断date1是否早于date2
	 */
	public static boolean dateContrast(Date date1, Date date2) {

		// Equal dates give false; a null date1 throws NullPointerException.
		if (date1.before(date2) == true) {

			return true;
		} else {
			return false;
		}

	}
	
	public Date getDate(){
		int y,m,d;
		y = getYear();
		m = getMonth();
		d = getDay();
		// Parts are not zero-padded, e.g. "2-3" for month and day, which the NYR parser still
		// accepts.
		String inputTime = y + "-" + m + "-" + d;
		return DateForMat.stringToDate(NYR, inputTime);
	}
}

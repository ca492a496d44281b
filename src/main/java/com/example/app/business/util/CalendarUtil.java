/*
 * Parses "yyyy-MM-dd HH:mm" text into Calendar values and builds time comparisons and span sizes
 * on that one parser. Every method goes through getCalendarFromDateTime, so they all share its
 * pattern and its null result on unparsable text. The two difference methods turn an
 * end-minus-start span in hours into text. It comes out as overtime hours capped at eight per day,
 * as half-day counts, or as a mix of days and hours for leave.
 */
package com.example.app.business.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {

    /**
     * 将label中的时间转换为Calendar对象
     * @param dateTimeStr
     * @return
     */
    public static Calendar getCalendarFromDateTime(String dateTimeStr){
        // parse needs only the leading text to match the pattern, so a trailing " 00:00:00" is
        // accepted and ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");  //注意用HH不要用hh
        Calendar calendar = null;
        try {
            Date date = sdf.parse(dateTimeStr);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when parsing fails; the methods below use the result directly, so unparsable input
        // surfaces as a NullPointerException.
        return calendar;
    }
    
   
    
    /**
     * 判断当前时间（单位到分钟）是否超过时间段label（单位到分钟）
     * @param label
     * @return
     */
    public static boolean isExceed(String label,String realTime){
        Calendar calendar = getCalendarFromDateTime(label);
        Calendar chooseCalendar = getCalendarFromDateTime(realTime);
        System.out.print("start-time:"+calendar.getTimeInMillis());
        System.out.print("end-time:"+chooseCalendar.getTimeInMillis());
        long current = chooseCalendar.getTimeInMillis();
        // True when realTime is at or before label.
        return current<=calendar.getTimeInMillis();
        
    }
    /**
     * 判断当前时间（单位到分钟）是否超过时间段label（单位到分钟）
     * @param label
     * @return
     */
    public static boolean isExceed(String label){
        Calendar calendar = getCalendarFromDateTime(label);
        long current = System.currentTimeMillis();
        // True once the current instant is strictly after label.
        return current>calendar.getTimeInMillis();
        
    }
    
    /**
     * 判断label所代表的日期是否超过今日日期
     * @param label
     * @return
     */
    public static boolean isExceedDate(String label){
        Calendar calendar = getCalendarFromDateTime(label);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new Date())+" 00:00:00";
        Calendar todatecalendar = getCalendarFromDateTime(date);
        // The seconds on today's midnight string are ignored by the parser, so this is true when
        // label falls on or before the start of today.
        return todatecalendar.getTimeInMillis() >=calendar.getTimeInMillis();
        
    }
    /**
     * 返回两个时间段的时间间隔
     * @param startTime,endTime
     * @param type:补签3，加班2，  默认1天8
     * @return
     */
    public static String timeDifference(String startTime,String endTime,int type){
    	 Calendar calendar1 = getCalendarFromDateTime(endTime);
    	 Calendar calendar2 = getCalendarFromDateTime(startTime);
    	
    	 // End minus start.
    	 double difference = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();
    	 
    	 // Hours as a fraction; a 26-hour span gives 26.0, and d below becomes 1 by truncation.
    	 double totalHour = difference/(1000*60*60);
    	 
    	 int d = (int)(totalHour/24);
    	 String backSrting = "";
    	 // Overtime counts at most 8 hours per day. A 26-hour span gives d=1, ca=2, so "10.0"; 34
    	 // hours gives ca=10, so (1+1)*8 = "16". Double results print with a decimal point,
    	 // integer ones without.
    	 if (type == 2) {
    		 
    		 if (d == 0) { //不足1天
    			 if (totalHour <8) {
    				 backSrting = "" + totalHour;
				}else{
					backSrting = "" + 8;
				}
			}else { //超过1天
				double ca = totalHour - d * 24;
				if (ca < 8) {
					backSrting = "" + (d*8+ca);
				}else{
					backSrting = "" + (d+1)*8;
				}
				
			}
		}else{
    	 
	    	 // Other types count half days: under a day, below 8 hours is 0.5, else 1. Beyond a
	    	 // day, a remainder of at most 4 hours adds 0.5 and more adds a whole day, so 28 hours
	    	 // gives "1.5" and 30 hours "2".
	    	 if (d == 0) { //不足1天
				if (totalHour < 8) {
					backSrting = "" + 0.5;
				}else{
					backSrting = "" + 1;
				}
			}else { //超过1天
				double ca = totalHour - d*24;
				if (ca <4 || ca == 4) {
					backSrting = "" + (d + 0.5);
				}else{
					backSrting = "" +(d+1);
				}
			}
		}
    	return backSrting;
    	 
    }
    
    /**
     * 请假专用事件计算
     * @param type :补签3，加班2，  默认1天8
     * @return
     */
    public static String timeDifferenceForLeave(String startTime,String endTime,int type){
    	
    	 Calendar calendar1 = getCalendarFromDateTime(startTime);
    	 Calendar calendar2 = getCalendarFromDateTime(endTime);
    	
    	 double difference = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();
    	 
    	 double totalHour = difference/(1000*60*60);
    	 
    	 int d = (int)(totalHour/24);
    	 String backSrting = "";
    	 
    	 // A remainder of 8 or more hours rounds up to a whole day. A 9-hour span gives "1天", 3.5
    	 // gives "3.5小时", 27 gives "1天3.0小时" and 48 gives "2天"; a zero span gives "0".
    	 if (d == 0) {
			if (totalHour >= 8) {
				backSrting = "1天";
			}else {
				backSrting = totalHour + "小时";
				if(totalHour == 0) {
					backSrting = "0";
				}
			}
		}else{ //超过一天的
			double ca = totalHour - d*24;
			if (ca >= 8) {
				
				 backSrting = (d + 1) + "天";
			}else {
				
				backSrting = d + "天" + ca + "小时";
				if (ca == 0.0) {
					 backSrting = d + "天";
				}
			}
		}
    	return backSrting;
    }
    
}

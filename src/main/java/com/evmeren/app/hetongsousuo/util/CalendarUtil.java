package com.evmeren.app.hetongsousuo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Dates of the contract search as the date picker writes them (yyyy-MM-dd).
 */
public class CalendarUtil {

    /** The calendar at the start of that day; today when the text is no such date. */
    public static Calendar getCalendarFromDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}

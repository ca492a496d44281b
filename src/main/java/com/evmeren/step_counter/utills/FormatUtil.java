/*
 * Formats a Date as month-day hour:minute, so 14:07 on 5 March becomes "03-05 14:07", using the
 * default locale and time zone.
 */
package com.evmeren.step_counter.utills;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {

    private static SimpleDateFormat dateFormat;

    public synchronized static String format(Date date) {
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return dateFormat.format(date);
    }

}

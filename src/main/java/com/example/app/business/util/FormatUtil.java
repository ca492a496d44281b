/*
 * Formats a Date as zero-padded month-day and 24-hour hour:minute text, building a fresh formatter
 * per call under the class lock.
 */
package com.example.app.business.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {
	private static SimpleDateFormat dateFormat;

	public synchronized static String format(Date date) {
		dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return dateFormat.format(date);
	}
}

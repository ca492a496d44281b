package nari.app.opreatemonitor.util;

import java.util.Locale;

public class Stringutil {

	/************************************************************************************************/
	// Function: isEmpty
	// Description: if string is null, empty, "null" or "-" return true else return false.
	// Param String : params .
	// Return type boolean.
	/************************************************************************************************/
	public static boolean isEmpty(String params) {
		return (params == null) || (params.length() <= 0)
				|| (params.equals("null")) || (params.equals("-"));
	}

	/**
	 * Parses the string as a double and formats it with two decimals, e.g. "0.456" gives "0.46".
	 * Non-numeric text throws NumberFormatException.
	 */
	public static String getNum(String rate) {
		double r = Double.parseDouble(rate);

		String result = String.format(Locale.US, "%.2f", r);

		return result;

	}

	public static Float getFloatNum(String rate) {
		// Rounded to two decimals, then scaled to a percentage: "0.456" gives 46.0.
		Float result = Float.parseFloat(getNum(rate)) * 100;

		return result;

	}

	public static int getIntNum(String rate) {
		// The cast truncates toward zero, so "0.456" gives 46.
		int result = (int) (Float.parseFloat(getNum(rate)) * 100);

		return result;

	}
}

/*
 * Mirrors log entries to Android logcat, tagged with the application's package name, for levels at
 * or above the configured minimum.
 */
package nari.pi3000.mobile.util.log;

import android.util.Log;

import nari.pi3000.mobile.core.Platform;

public class DebugLogWriter implements ILogWriter {

	// 最小日志级别
	// 日志级别采用Android.Util.Log类中的常量值：
	// VERBOSE = 2,
	// DEBUG = 3,
	// INFO = 4,
	// WARN = 5,
	// ERROR = 6,
	// ASSERT = 7
	// DebugLog输出调试信息
	private int _minLevel = 0;

	@Override
	public void append(int p_level, String p_message, Throwable p_throwable) {
		// With the default minimum of 0 every level passes; VERBOSE, ASSERT and other values match
		// no case and print nothing.
		if (p_level >= _minLevel) {
			String tag = Platform.getCurrent().getAppContext().getPackageName();
			switch (p_level) {
			case Log.ERROR:
				Log.e(tag, p_message, p_throwable);
				break;

			case Log.WARN:
				Log.w(tag, p_message, p_throwable);
				break;

			case Log.INFO:
				Log.i(tag, p_message, p_throwable);
				break;

			case Log.DEBUG:
				Log.d(tag, p_message, p_throwable);
				break;
			}
		}
	}

	@Override
	public int getMinLevel() {
		return _minLevel;
	}

	@Override
	public void setMinLevel(int p_level) {
		_minLevel = p_level;
	}
}

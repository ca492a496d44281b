/*
 * Writes log entries to the Android system log, tagged with the app's package name, when their
 * level reaches the minimum, which starts at 0 so nothing is filtered.
 */
package nari.mip.util.log;

import android.util.Log;

import nari.mip.core.Platform;

public class DebugLogWriter implements ILogWriter {
	private int _minLevel = 0;

	@Override
	public void append(int p_level, String p_message, Throwable p_throwable) {
		if (p_level >= _minLevel) {
			String tag = Platform.getCurrent().getAppContext().getPackageName();
			// Only INFO, WARN, DEBUG and ERROR are printed; any other level is dropped silently.
			switch (p_level) {
			case Log.INFO:
				Log.i(tag, p_message, p_throwable);
				break;
			case Log.WARN:
				Log.w(tag, p_message, p_throwable);
				break;
			case Log.DEBUG:
				Log.d(tag, p_message, p_throwable);
				break;
			case Log.ERROR:
				Log.e(tag, p_message, p_throwable);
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

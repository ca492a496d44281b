/*
 * Static logging facade that fans each message out to a fixed list of writers built once when the
 * class loads. The i, w, d and e methods map to Android Log level constants and pass through
 * _append to every writer, while dispose releases the writers that hold resources.
 */
package nari.pi3000.mobile.util.log;

import java.util.ArrayList;

import android.util.Log;

import nari.pi3000.mobile.core.IDisposable;
import nari.pi3000.mobile.core.Platform;

public class LogManager {

	private static ArrayList<ILogWriter> _writers = null;

	static {
		// 初始化输出器，默认使用文本日志
		_writers = new ArrayList<ILogWriter>(2);
		_writers.add(new TextLogWriter());
		// Logcat output is added only in debug environments; the file writer is always present.
		if (Platform.getCurrent().getEnvironment().isDebug()) {
			// 在调试状态，同时输出到DebugLogWriter
			_writers.add(new DebugLogWriter());
		}
	}

	public static void i(String p_message) {
		i(p_message, null);
	}

	public static void i(String p_message, Throwable p_throwable) {
		_append(Log.INFO, p_message, p_throwable);
	}

	public static void w(String p_message) {
		w(p_message, null);
	}

	public static void w(String p_message, Throwable p_throwable) {
		_append(Log.WARN, p_message, p_throwable);
	}

	public static void d(String p_message) {
		d(p_message, null);
	}

	public static void d(String p_message, Throwable p_throwable) {
		_append(Log.DEBUG, p_message, p_throwable);
	}

	public static void e(String p_message) {
		e(p_message, null);
	}

	public static void e(String p_message, Throwable p_throwable) {
		_append(Log.ERROR, p_message, p_throwable);
	}

	public static void dispose() {
		for (ILogWriter writer : _writers) {
			try {
				if (writer instanceof IDisposable) {
					((IDisposable) writer).dispose();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A writer that throws is skipped silently, so one broken sink never stops the others or
	 * reaches the caller.
	 */
	private static void _append(int p_level, String p_message, Throwable p_throwable) {
		for (ILogWriter writer : _writers) {
			try {
				writer.append(p_level, p_message, p_throwable);
			} catch (Exception e) {
			}
		}
	}
}

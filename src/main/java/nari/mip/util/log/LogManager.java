/*
 * Static facade that sends every log call to a fixed list of writers: a text-file writer always,
 * plus a system-log writer in debug environments. Each level helper passes its Android Log
 * constant to _append, and dispose closes only the writers that are IDisposable.
 */
package nari.mip.util.log;

import java.util.ArrayList;

import android.util.Log;

import nari.pi3000.mobile.core.IDisposable;
import nari.mip.core.Platform;

public class LogManager {
	private static ArrayList<ILogWriter> _writers;

	static {
		// Runs when the class first loads, so the platform's current environment must already be
		// available then.
		_writers = new ArrayList<ILogWriter>(2);
		_writers.add(new TextLogWriter());
		if (Platform.getCurrent().getEnvironment().isDebug()) {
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
		// The list is kept after dispose, so a later log call still reaches the writers and the
		// text writer opens a new file.
		for (ILogWriter writer : _writers) {
			try {
				if (writer instanceof IDisposable) {
					((IDisposable) writer).dispose();
				}
			} catch (Exception e) {
			}
		}
	}

	// Private Members
	private static void _append(int p_level, String p_message,
			Throwable p_throwable) {
		for (ILogWriter writer : _writers) {
			// A failing writer's exception is swallowed so it cannot stop the others or reach the
			// caller.
			try {
				writer.append(p_level, p_message, p_throwable);
			} catch (Exception e) {
			}
		}
	}
}

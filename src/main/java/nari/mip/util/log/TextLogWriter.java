/*
 * Appends formatted log entries to a text file in the app's log directory, opening the file lazily
 * on the first entry that passes the level filter. _initialize creates the stream and print
 * writer, append formats and flushes each entry, and dispose closes both and resets them so the
 * next append starts a fresh file.
 */
package nari.mip.util.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.util.Log;

import nari.pi3000.mobile.core.IDisposable;
import nari.mip.core.Platform;
import nari.mip.core.util.ExceptionUtil;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;

public class TextLogWriter implements ILogWriter, IDisposable {
	private PrintWriter _printWriter = null;
	private FileOutputStream _outputStream = null;
	/**
	 * Names each file by the time it is opened, down to the second.
	 */
	private final Format fileNameDateFormat = new SimpleDateFormat(
			"yyyyMMdd_HHmmss");
	private final Format dataFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private int _minLevel = 0;

	@Override
	public void append(int p_level, String p_message, Throwable p_throwable) {
		if (p_level >= getMinLevel()) {
			_initialize();
			// An entry is a timestamp and a level label (info, warning, debug, error, or unknown
			// for any other level), then the message and stack trace on their own CRLF lines, each
			// only when non-empty.
			String message = dataFormat.format(new Date()) + " - ";
			switch (p_level) {
			case Log.INFO:
				message += "普通: ";
				break;
			case Log.WARN:
				message += "警告: ";
				break;
			case Log.DEBUG:
				message += "调试: ";
				break;
			case Log.ERROR:
				message += "错误: ";
				break;
			default:
				message += "未知: ";
				break;
			}
			if (StringUtil.notNullOrEmpty(p_message)) {
				message += "\r\n" + p_message;
			}
			String stackTraceMessage = ExceptionUtil
					.getStackTraceString(p_throwable);
			if (StringUtil.notNullOrEmpty(stackTraceMessage)) {
				message += "\r\n" + stackTraceMessage;
			}
			_printWriter.println(message);
			_printWriter.println("\r\n\r\n");
			// Flushing each entry keeps the file complete up to the last entry written.
			_printWriter.flush();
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

	@Override
	public void dispose() {
		if (_printWriter != null) {
			_printWriter.close();
			try {
				_outputStream.close();
			} catch (IOException e) {
			}
			// Clearing both fields makes the next append open a new file.
			_printWriter = null;
			_outputStream = null;
		}
	}

	// Private Members
	private void _initialize() {
		// While the stream is null, opening is retried on every append; a failure to create the
		// file is swallowed.
		if (_outputStream == null) {
			String filePath = PathUtil.combine(Platform.getCurrent()
					.getEnvironment().getCurrentAppLogDirectory(),
					fileNameDateFormat.format(new Date()) + ".log");
			try {
				_outputStream = new FileOutputStream(
						FileUtil.createFile(filePath));
			} catch (Exception e) {
			}
		}
		if (_outputStream != null) {
			if (_printWriter == null) {
				_printWriter = new PrintWriter(_outputStream);
			}
		}
	}
}

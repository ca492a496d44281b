/*
 * Appends formatted log entries to a text file in the app's log directory, opened lazily on the
 * first accepted entry and named after the time it was opened. append builds each entry from a
 * timestamp, a level label, the message and any stack trace, then flushes it; dispose closes the
 * file, so a later append opens a new one.
 */
package nari.pi3000.mobile.util.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.util.Log;

import nari.pi3000.mobile.core.IDisposable;
import nari.pi3000.mobile.core.Platform;
import nari.mip.core.util.ExceptionUtil;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;

// 记录日志到文件
public class TextLogWriter implements ILogWriter, IDisposable {

	private PrintWriter _printWriter = null;
	private FileOutputStream _outputStream = null;
	private final Format fileNameDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
	private final Format dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// 最小日志级别
	// 日志级别采用Android.Util.Log类中的常量值：
	// VERBOSE = 2,
	// DEBUG = 3,
	// INFO = 4,
	// WARN = 5,
	// ERROR = 6,
	// ASSERT = 7
	private int _minLevel = 0;

	@Override
	public void append(int p_level, String p_message, Throwable p_throwable) {
		if (p_level >= getMinLevel()) {
			_initialize();
			// The header takes the form "yyyy-MM-dd HH:mm:ss - " followed by a level label;
			// VERBOSE, ASSERT and unrecognised levels get the unknown label.
			String message = this.dataFormat.format(new Date()) + " - ";
			switch (p_level) {
			case Log.ERROR:
				message += "错误: ";
				break;

			case Log.WARN:
				message += "警告: ";
				break;

			case Log.INFO:
				message += "普通: ";
				break;

			case Log.DEBUG:
				message += "调试: ";
				break;

			default:
				message += "未知: ";
				break;
			}
			// The message and the stack trace each go on their own line, and each is added only
			// when non-empty.
			if (StringUtil.notNullOrEmpty(p_message)) {
				message += "\r\n" + p_message;
			}
			String stackTraceMessage = ExceptionUtil.getStackTraceString(p_throwable);
			if (StringUtil.notNullOrEmpty(stackTraceMessage)) {
				message += "\r\n" + stackTraceMessage;
			}
			// Flushing after every entry keeps the file current even if dispose is never called.
			this._printWriter.println(message);
			this._printWriter.println("\r\n\r\n");
			this._printWriter.flush();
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
		if (this._printWriter != null) {
			this._printWriter.close();
			try {
				this._outputStream.close();
			} catch (IOException e) {
			}
			this._printWriter = null;
			this._outputStream = null;
		}
	}

	/**
	 * The exception from creating the file is swallowed, which leaves both fields null; the
	 * PrintWriter is only ever wrapped around a stream that exists.
	 */
	private void _initialize() {
		if (this._outputStream == null) {
			String filePath = PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentAppLogDirectory(), fileNameDateFormat.format(new Date()) + ".log");
			try {
				this._outputStream = new FileOutputStream(FileUtil.createFile(filePath));
			} catch (Exception e) {
			}
		}
		if (this._outputStream != null && this._printWriter == null) {
			this._printWriter = new PrintWriter(this._outputStream);
		}
	}
}

/*
 * A logging facade in which each level method passes its message to debugMessagePush only while
 * printLog is true. printLog starts as TCPPushConfig.DEBUG and can be changed with setPrintLog.
 * debugMessagePush writes to logcat at info level under one tag, then appends to pushLog.txt on
 * external storage. It renames the file past 2 MB and prunes the oldest file from a background
 * thread.
 */
package com.welmerex.pushsdk.utils;

import android.text.TextUtils;

import com.welmerex.pushsdk.TCPPushConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class Log {
    public static final String LOGTAG = TCPPushConfig.Tag;
    public static final String LOGPUSHTAG = TCPPushConfig.Tag;
    
    public static boolean printLog = TCPPushConfig.DEBUG;

    public static void setPrintLog(boolean printer) {
        printLog = printer;
    }

   
    public static void v(String logMe) {
    	if(printLog){
    		debugMessagePush(logMe);
    	}
    }

    public static void e(String logMe) {
    	if(printLog){
    		debugMessagePush(logMe);
    	}
       
    }

    /**
     * A null exception logs only the message. Otherwise its getMessage() follows on a new line.
     */
    public static void e(String logMe, Exception ex) {
    	if(printLog){
    		debugMessagePush(ex == null ? logMe : (logMe + "\n" + ex.getMessage()));
    	}
       
    }

    public static void i(String logMe) {
    	if(printLog){
    		debugMessagePush(logMe);
    	}
    }

    public static void w(String logMe) {
    	if(printLog){
    		debugMessagePush(logMe);
    	}
       
    }

    public static void d(String logMe) {
    	if(printLog){
    		debugMessagePush(logMe);
    	}
	}
    
	/**
	 * Synchronized so that one message's size check, rename and append finish before the next
	 * message starts. A direct call still logs to logcat when printLog is false, but files are
	 * written only when printLog is true and a storage path exists.
	 */
	public synchronized static void debugMessagePush(final String logMessage) {

		android.util.Log.i(LOGPUSHTAG, logMessage);

		if (TextUtils.isEmpty(Utils.getmSdCardPath())) {
			return;
		}

		String logPath = "";
		// 日志目录
		logPath = Utils.getmSdCardPath() + "/" + TCPPushConfig.Tag + "/";
		// Tag may already be a full path on the sd card
		if (TCPPushConfig.Tag.startsWith(Utils.getmSdCardPath())) {
			logPath = TCPPushConfig.Tag + "/";
		}

		if (printLog) {
			File fi = new File(logPath + ("pushLog.txt"));
			// 如果文件不存在则创建
			if (fi != null) {
				try {
					if (!fi.exists()) {
						if (!fi.getParentFile().exists()) {
							// mkdir creates one directory level only. If a level above it is
							// missing, createNewFile throws and the catch skips the file setup.
							fi.getParentFile().mkdir();
						}
						fi.createNewFile();
					}
					// Above 2 * 1024 * 1024 = 2097152 bytes, the file gets the current millisecond
					// time as a name prefix. The second try below then creates a fresh pushLog.txt
					// for this message.
					if (fi.length() > (2 * 1024 * 1024)) {
						File nfi = new File(logPath + Calendar.getInstance().getTimeInMillis() + "pushLog.txt");
						fi.renameTo(nfi);
						fi = new File(logPath + ("pushLog.txt"));
						fi.delete();
					}
				} catch (Exception e) {
				}
				try {
					if (!fi.exists()) {
						fi.createNewFile();
					}
				} catch (Exception e) {
				}
			}

			// Keep at most a few files in the log directory by deleting the oldest
			new Thread() {
				public void run() {
					// Always scans sd card path/Tag, even when logPath came from a Tag that is
					// already a full path. With more than five entries it deletes the one with the
					// oldest lastModified, so at most one file goes per message.
					File nfi = new File(Utils.getmSdCardPath() + "/" + TCPPushConfig.Tag);
					boolean directory = nfi.isDirectory();
					try {
						if (directory && nfi.listFiles() != null
								&& nfi.listFiles().length > 5) {
							int index = 0;
							for (int i = 0; nfi.listFiles() != null && i < nfi.listFiles().length; i++) {
								if (i < nfi.listFiles().length 
										&& index < nfi.listFiles().length && nfi.listFiles()[i].lastModified() < nfi.listFiles()[index].lastModified()) {
									index = i;
								}
							}
							nfi.listFiles()[index].delete();

						}
					} catch (Exception e) {
						android.util.Log.i(LOGPUSHTAG, "debugMessagePush file delete---" + e.getMessage());
					}

				};
			}.start();

			try {
				FileOutputStream os = new FileOutputStream(fi, true);
				StringBuffer sb = new StringBuffer();
				// Each line is four spaces, the time from Utils.getCurrentDateAndTime(0), three
				// spaces, the message, four spaces and then CRLF.
				String strTime = Utils.getCurrentDateAndTime(0);
				sb.append("    " + strTime);
				sb.append("   " + logMessage).append("    ");
				sb.append("\r\n");
				try {
					os.write(sb.toString().getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// Falls back to the platform default charset if UTF-8 is reported as
					// unsupported.
					os.write(sb.toString().getBytes());
				}

				os.close();
			} catch (Exception e) {
			}
		}

	}

}

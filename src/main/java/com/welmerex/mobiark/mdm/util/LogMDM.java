/*
 * Sends every Android log call through the shared printLog flag, and through debugMessage also
 * appends timestamped lines to a file in storage. The flag starts from Global.printLog and can be
 * switched at run time with setPrintLog. When it is false, both the logcat output and the file
 * write are skipped. debugMessage is synchronized so that concurrent callers do not interleave its
 * directory, rotate, create and append steps.
 */
package com.welmerex.mobiark.mdm.util;

import android.util.Log;

import com.welmerex.mobiark.mdm.os.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Small utility class to wrap Android's Log class.
 */
public class LogMDM {

    public static final String LOGTAG = "MDMService";
    /**
     * Copied from Global.printLog once, when the class loads. Later changes to Global.printLog do
     * not reach it; only setPrintLog does.
     */
    public static boolean printLog = Global.printLog;

    public static void setPrintLog(boolean b) {
        printLog = b;
    }

    public static void v(String logMe) {
        if (printLog) {
            Log.v(LOGTAG, logMe);
        }
    }

    public static void e(String logMe) {
        if (printLog) {
            Log.e(LOGTAG, logMe);
        }
    }

    public static void e(String logMe, Exception ex) {
        if (printLog) {
            Log.e(LOGTAG, logMe, ex);
        }
    }

    public static void i(String logMe) {
        if (printLog) {
            Log.i(LOGTAG, logMe);
        }
    }

    public static void w(String logMe) {
        if (printLog) {
            Log.w(LOGTAG, logMe);
        }
    }

    public static void d(String logMe) {
        if (printLog) {
            Log.d(LOGTAG, logMe);
        }
    }

    /**
     * Logs the message at info level, then makes sure the root directory exists, rotates and
     * creates the log file, and appends one line. Each stage catches its own exception and reports
     * it through e, so a failure in one stage does not stop the next.
     */
    public static synchronized void debugMessage(String logMessage) {
        LogMDM.i(logMessage);
        if (printLog) {
            String rootPath = Global.getFileRootPath();
            File fi = new File(rootPath);
            if (!fi.exists()) {
                fi.mkdirs();
            } else if (fi.isFile()) {
                fi.delete();
                fi.mkdirs();
            }

            File fi1 = new File(Global.getMdmLogFilePath());
            if (null != fi1) {
                try {
                    // rotate the log once it exceeds 5 MB
                    if (fi1.length() > 5242880L) {
                        // The backup and fresh-file paths are built by plain string concatenation,
                        // so rootPath must end with a separator for them to land inside the
                        // directory.
                        File nfi = new File(rootPath + "mdmLog.txt.1");
                        fi1.renameTo(nfi);
                        fi1 = new File(rootPath + "mdmLog.txt");
                        // Clears whatever is still at that path, so the next step creates an empty
                        // file.
                        fi1.delete();
                    }
                } catch (Exception e) {
                    LogMDM.e("LogMDM.debugMessage_Exception1=" + e.getMessage());
                }

                try {

                    if (!fi1.exists()) {
                        boolean isSuc = fi1.createNewFile();
                        if (!isSuc) {
                            LogMDM.v("LogMDM.debugMessage_isSuc=" + isSuc);
                        }
                    }
                } catch (Exception e) {
                    LogMDM.e("LogMDM.debugMessage_Exception2=" + e.getMessage());
                }
            }
            try {
                // Opened in append mode. Each call adds one line: four spaces, the time, three
                // spaces, the message, four spaces, then CRLF.
                FileOutputStream os = new FileOutputStream(fi1, true);
                StringBuffer sb = new StringBuffer();
                String strTime = Utils.getCurrentDateAndTime(0L);
                sb.append("    " + strTime);
                sb.append("   " + logMessage).append("    ");
                sb.append("\r\n");
                try {
                    os.write(sb.toString().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this fallback to the default
                    // charset is not expected to run.
                    os.write(sb.toString().getBytes());
                }
                os.close();
            } catch (Exception e) {
                LogMDM.e("LogMDM.debugMessage_Exception3=" + e.getMessage());
            }
        }
    }

}

/*
 * Wraps android.util.Log so that each level prints to logcat and also appends a line to a per-day
 * text file under FileUtil.FILE_LOG. Three flags switch the levels on or off: debug gates v and
 * the two-argument d, error gates every e and the three-argument d, and info gates i and both
 * forms of w. Every public logger catches its own exceptions, so a logging call never throws to
 * its caller. deleteFile clears that folder of everything except the files of the last five days.
 */
package nari.com.baselibrary.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import nari.com.baselibrary.BaseApplication;

/**
 * 整个工程只许只用此Log类，log工具类
 * @ClassName: Log
 */
public class Log {
    private static final String TAG = "NaiRuiYiDong";
    /**
     * These are read once when the class initialises, so later changes to the BaseApplication
     * values have no effect here.
     */
    private static boolean debug = BaseApplication.DEBUG;
    private static boolean error = BaseApplication.ERROR;
    private static boolean info = BaseApplication.INFO;
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 1;// sd卡中日志文件的最多保存天数
    private static String MYLOGFILEName = "Log.txt";// 本类输出的日志文件名称
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");// 日志的输出格式
    /**
     * Gives the file-name prefix. Joined with MYLOGFILEName, it makes each day write to its own
     * file, named in yyyy-MM-dd form followed by Log.txt.
     */
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式

    public static void v(String tag, String msg) {
        if (debug) {
            try {
                android.util.Log.v(tag, msg);
                writeLogtoFile("v", tag, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void e(String tag, String msg) {
        if (error) {
            // Swaps in placeholder text, so both the logcat entry and the file line show readable
            // text instead of null.
            if (msg == null) {
                msg = "msg==null";
            }
            try {
                android.util.Log.e(tag, msg);
                writeLogtoFile("ERROR", tag, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void e(String msg) {
        if (error) {
            try {
                android.util.Log.e(TAG, msg);
                writeLogtoFile("ERROR", TAG, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            try {
                // Null or empty messages are dropped silently: they are neither printed nor
                // written to the file.
                if (msg != null && !msg.equals("")) {
                    android.util.Log.d(tag, msg);
                    writeLogtoFile("DEBUG", tag, msg);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void i(String tag, String msg) {
        if (info) {
            try {
                android.util.Log.i(tag, msg);
                writeLogtoFile("INFO", tag, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void w(String tag, String msg) {
        if (info) {
            try {
                android.util.Log.w(tag, msg);
                writeLogtoFile("WARNING", tag, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        if (info) {
            try {
                // The Throwable reaches logcat only; the file line records just the message.
                android.util.Log.w(tag, msg, e);
                writeLogtoFile("WARNING", tag, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (error) {
            try {
                // As with w, the stack trace goes to logcat but not to the file.
                android.util.Log.e(tag, msg, e);
                writeLogtoFile("ERROR", tag, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void d(String tag, String msg, Throwable e) {
        if (error) {
            try {
                android.util.Log.d(tag, msg, e);
                writeLogtoFile("debug", tag, msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 打开日志文件并写入日志
     */
    private static void writeLogtoFile(String mylogtype, String tag, String text) {
        // One Date feeds both formats, so the file chosen and the timestamp in the line always
        // agree on the day.
        Date nowtime = new Date();
        String needWriteFiel = logfile.format(nowtime);
        // The line holds timestamp, level label, tag and text, separated by four spaces.
        String needWriteMessage = myLogSdf.format(nowtime) + "    "
                + mylogtype + "    " + tag + "    " + text;

        File file = new File(FileUtil.FILE_LOG, needWriteFiel
                + MYLOGFILEName);
        try {
            // Append mode keeps earlier lines, and a missing file is created. A missing FILE_LOG
            // folder makes the constructor throw, and that is caught below and only printed.
            FileWriter filerWriter = new FileWriter(file, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            // Closing the BufferedWriter flushes the line and closes the FileWriter beneath it, so
            // the second close does nothing more.
            bufWriter.close();
            filerWriter.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 删除制定的日志文件
     */
    public static void deleteFile() {
        // Builds the names for one to four days back. Together with today's name, these five are
        // the only files kept.
        String yestdayFiel = logfile.format(getDateBefore(1));
        String threedayFiel = logfile.format(getDateBefore(2));
        String fourdayFiel = logfile.format(getDateBefore(3));
        String fivedayFiel = logfile.format(getDateBefore(4));
        Date nowtime = new Date();
        String todayFiel = logfile.format(nowtime);
        File fileFolder = new File(FileUtil.FILE_LOG);
        if (fileFolder != null) {
            File[] files = fileFolder.listFiles();
            // listFiles returns null when the folder is missing or unreadable, and the null check
            // then ends the loop at once.
            for (int i = 0; (files != null && i < files.length); i++) {
                // Names are compared ignoring case. Any entry that matches none of the five names
                // is deleted, including files this class never wrote.
                if ((fivedayFiel + MYLOGFILEName).equalsIgnoreCase(files[i]
                        .getName())
                        || (fourdayFiel + MYLOGFILEName)
                        .equalsIgnoreCase(files[i].getName())
                        || (threedayFiel + MYLOGFILEName)
                        .equalsIgnoreCase(files[i].getName())
                        || (todayFiel + MYLOGFILEName)
                        .equalsIgnoreCase(files[i].getName())
                        || files[i].getName().equalsIgnoreCase(
                        yestdayFiel + MYLOGFILEName)) {
                    continue;
                }
                files[i].delete();
            }
        }
    }

    /**
     * 得到现在时间前的几天日期，用来得到需要删除的日志文件名
     */
    private static Date getDateBefore(int time) {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient, so subtracting past the start of the month rolls back. On the 2nd,
        // minus 3 gives day -1, which becomes the second-to-last day of the previous month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - time);
        return now.getTime();
    }

}

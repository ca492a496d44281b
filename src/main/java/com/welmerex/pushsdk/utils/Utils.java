/*
 * Static helpers for the push component. The preference pair keeps all settings in one private
 * file named after the app's package. It saves by the value's runtime type and reads by the
 * default's type, so a key must be read with a default of the same type it was saved with.
 */
package com.welmerex.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 推送组件的工具：按类型读写设置（以应用包名为设置文件）、网络、存储路径与格式化。
 */
public class Utils {

    /**
     * The preferences are fetched anew on each call, and the file name is the package name, so
     * every caller of these helpers shares one file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getApplicationInfo().packageName, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型（String、Boolean、Integer、Long）保存设置。
     */
    public static boolean savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types other than the three above are stored through toString, so a Float of 1.5f is
            // saved as the string "1.5" and must be read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously and reports whether the write succeeded.
        return editor.commit();
    }

    /**
     * 按默认值的类型读取设置。
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences settings = prefs(context);
        if (defaultValue instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return settings.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return settings.getLong(key, (Long) defaultValue);
        }
        // A null default reads a string with null as the fallback. A key saved as an int but read
        // with a String default makes SharedPreferences throw ClassCastException.
        return settings.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a lack of any active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 外部存储的根目录，未挂载时为空串。
     */
    public static String getmSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    /**
     * 两位数字，不足补 0，例如 5 为 "05"。
     */
    public static String pad(int c) {
        return c >= 10 ? String.valueOf(c) : "0" + c;
    }

    public static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops sign extension, so byte -1 becomes "ff" and byte 5
                // becomes "05". A successful digest gives 32 hex digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // A null str fails inside the try, so it also gives the empty string.
            return "";
        }
    }

    /**
     * 格式化时间（yyyy-MM-dd HH:mm:ss）；curTime 为 0 时取当前时间。
     */
    public static String getCurrentDateAndTime(long curTime) {
        // A new formatter is built on each call because a SimpleDateFormat must not be shared
        // across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(curTime == 0 ? System.currentTimeMillis() : curTime));
    }
}

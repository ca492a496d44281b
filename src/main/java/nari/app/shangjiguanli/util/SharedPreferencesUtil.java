/*
 * Wraps Android SharedPreferences: each call opens the named file in private mode and reads or
 * writes one key, returning the given default when the key is absent.
 */
package nari.app.shangjiguanli.util;

import android.content.Context;

/**
 * The CRM modules' saved values: each in its own preferences file under its key, and whether the CRM
 * sign-in has been done.
 */
public class SharedPreferencesUtil {

    /**
     * Names both the file and the key of the sign-in flag, which reads false until putIsCrmLogin
     * stores a value.
     */
    private static final String CRM_LOGIN = "crm_login";

    public static void putString(Context context, String file, String key, String value) {
        // apply() commits to memory at once and writes to disk in the background, so a getString
        // right after sees the new value even if the disk write has not finished.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putIsCrmLogin(Context context, boolean login) {
        putBoolean(context, CRM_LOGIN, CRM_LOGIN, login);
    }

    public static boolean getIsCrmLogin(Context context) {
        return getBoolean(context, CRM_LOGIN, CRM_LOGIN, false);
    }
}

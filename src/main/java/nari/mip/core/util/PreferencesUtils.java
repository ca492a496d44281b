/*
 * Static helpers that open a named SharedPreferences file on each call and read or write one key.
 * Each write commits synchronously and returns whether the change reached storage.
 */
package nari.mip.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写 SharedPreferences 的工具。
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    private static SharedPreferences get(Context p_context, String p_name) {
        // MODE_PRIVATE keeps the file readable only by the calling app.
        return p_context.getSharedPreferences(p_name, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context p_context, String p_name, String p_key, String p_value) {
        return get(p_context, p_name).edit().putString(p_key, p_value).commit();
    }

    public static String getString(Context p_context, String p_name, String p_key, String p_defaultValue) {
        return get(p_context, p_name).getString(p_key, p_defaultValue);
    }

    public static boolean putLong(Context p_context, String p_name, String p_key, long p_value) {
        return get(p_context, p_name).edit().putLong(p_key, p_value).commit();
    }

    public static long getLong(Context p_context, String p_name, String p_key) {
        // Without a given default, a missing key reads as -1.
        return getLong(p_context, p_name, p_key, -1);
    }

    public static long getLong(Context p_context, String p_name, String p_key, long p_defaultValue) {
        return get(p_context, p_name).getLong(p_key, p_defaultValue);
    }

    /**
     * Removing drops one key, while clearPreferences below empties the whole named file.
     */
    public static boolean removePreferences(Context p_context, String p_name, String p_key) {
        return get(p_context, p_name).edit().remove(p_key).commit();
    }

    public static boolean clearPreferences(Context p_context, String p_name) {
        return get(p_context, p_name).edit().clear().commit();
    }
}

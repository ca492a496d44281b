/*
 * Reads and writes string, boolean and int values in one private SharedPreferences file named by
 * Constant.PREFS_NAME. Every accessor first calls initPreference. That call fetches the
 * application context once, then on every call fetches sp again and a fresh editor, so no separate
 * setup call is needed.
 */
package nari.com.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.Constant;

/**
 * sharedPreferences 工具类
 *
 */
public class PreferenceUtil {


    public static Context context = null;
    public static SharedPreferences sp;
    public static SharedPreferences.Editor editor;


    public static void initPreference() {
        if (context == null)
            context = BaseApplication.getInstance();
        // Private mode keeps the file readable only by this app.
        sp = context.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 保存String数据
     */
    public static void setSharedPreference(String name, String value) {
        initPreference();
        editor.putString(name, value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    /**
     * 保存Boolean数据
     */
    public static void setSharedPreference(String name, boolean value) {
        initPreference();
        editor.putBoolean(name, value);
        editor.commit();
    }

    /**
     * 保存Int数据
     */
    public static void setSharedPreference(String name, int value) {
        initPreference();
        editor.putInt(name, value);
        editor.commit();
    }


    /**
     * 获取String数据
     */
    public static String getSharedPreference(String name, String delfultValue) {
        initPreference();
        // The default comes back when the key is absent. A key stored under another type makes the
        // getter throw ClassCastException.
        return sp.getString(name, delfultValue);
    }

    //Boolean
    public static boolean getSharedPreference(String name, boolean delfultValue) {
        initPreference();
        return sp.getBoolean(name, delfultValue);
    }

    //Int
    public static int getSharedPreference(String name, int delfultValue) {
        initPreference();
        return sp.getInt(name, delfultValue);
    }

}

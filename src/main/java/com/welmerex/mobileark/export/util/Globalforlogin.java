/*
 * Gathers what a login needs: the static server address, port and organization that BaseRequest
 * reads, and a singleton that reads device details from Android services. Lookups that can throw
 * return an empty string instead. getDisplayInfo must be called before the screen fields or
 * getDeviceDPI are read, since those start at 0.
 */
package com.welmerex.mobileark.export.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welmerex.mobiark.mdm.util.Utils;

import java.io.File;

/**
 * 登录设备管理服务器所需的全局信息：服务器地址、端口、组织，以及本机的设备信息。
 */
public class Globalforlogin {

    /**
     * Static and mutable; BaseRequest.getHttpReqUrl reads mArkIp and mArkPort on each call, so a
     * change applies to the next request.
     */
    public static String mArkIp = "";
    public static String mArkPort = "";
    public static String mArkOrgan = "";

    private static final Globalforlogin INSTANCE = new Globalforlogin();

    public final String empVersion = "1.0.0";
    public int screenAllWidth_ = 0;
    public int screenAllHeight_ = 0;
    private int densityDpi = 0;

    private Globalforlogin() {
    }

    public static Globalforlogin getInstance() {
        return INSTANCE;
    }

    /**
     * 设备串号（IMEI/MEID），取不到时为空串。
     */
    public String getESN(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission this throws SecurityException, which the catch turns
            // into an empty string.
            String esn = tm.getDeviceId();
            return esn == null ? "" : esn;
        } catch (Exception e) {
            return "";
        }
    }

    public String getimsi(Context context) {
        try {
            // Any exception from the helper becomes an empty string.
            return Utils.getImsi(context);
        } catch (Exception e) {
            return "";
        }
    }

    public String getosVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getphoneModel() {
        return Build.MODEL;
    }

    /**
     * 读取屏幕的宽、高与密度，存入 screenAllWidth_、screenAllHeight_。
     */
    public void getDisplayInfo(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics may leave out system decorations such as the navigation bar, so the height
        // can be less than the full panel's.
        wm.getDefaultDisplay().getMetrics(metrics);
        screenAllWidth_ = metrics.widthPixels;
        screenAllHeight_ = metrics.heightPixels;
        // A dots-per-inch value such as 160 or 480; it stays 0 until this method runs.
        densityDpi = metrics.densityDpi;
    }

    public int getDeviceDPI() {
        return densityDpi;
    }

    /**
     * 当前网络类型：wifi、mobile，无网络时为 none。
     */
    public String getCurrentNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected, e.g. one still connecting, counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, e.g. Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public String getDeviceMac(Context context) {
        try {
            String mac = Utils.getWifiMac(context);
            // A null MAC, or an exception, gives an empty string.
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isPad(Context context) {
        return Utils.isPad(context);
    }

    /**
     * 系统是否已取得 root：任一常见位置存在 su 即视为已 root。
     */
    public static boolean isSystemRoot() {
        // Only these five fixed paths are checked, so an su anywhere else gives false.
        String[] paths = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su" };
        for (String path : paths) {
            // Returns at the first path that exists; an unreadable location simply tests as
            // absent.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Holds a process-wide device profile. getGlobal lazily creates one shared instance, and init
 * fills it once with the model, OS version, screen metrics, device ID, phone number and IMSI,
 * guarded by the static is_ready_ flag. exit clears both the instance and the flag, so the next
 * getGlobal and init start over. The screen size becomes a diagonal estimate that drives the
 * phone/pad queries, and getFileRootPath caches a storage directory in a static field.
 */
package com.welmerex.pushsdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;

public class Global {

    public static final String tag = "Global";
    public String serviceId_;// 应用名称;
    public String os_; // 操作系统: "android";
    /**
     * Cached by getFileRootPath. Once it is non-blank it is returned without checking the
     * directory again.
     */
    public static String fileRootPath_ = "";
    public static String mSdCardPath_ = "";
    public static String apnname = ""; // APN Name
    public static String softVersion_ = "";
    public static String empsubappid_ = "";
    public String imsi_; // IMSI
    public String imei_;
    public String phoneModel_; // 机型
    public String osVersion_; // OS版本
    public static Context context_;
    public static boolean is_ready_ = false;
    private static Global gInstance_ = null;
    public float screenDensity_; // 屏幕像素密度浮点数值
    public float density = 1; // 当前分辨率下 densityDpi / 160的值
    public String phoneNum_; // Phone Number
    public int screenAllWidth_; // 屏幕宽度
    public int screenAllHeight_; // 屏幕高度
    public int taskBarHeight_ = 30; // 状态栏高度
    public double screenHeightNumber_;
    public double screenWidthNumber_;

    public String key = "PLACEHOLDER_KEY_";
    private int screenRealHeight; // 真实屏幕的高度

    final String STORAGE_SERVICE = "storage";

    public int densityDpi;
    public float densityXdpi;
    public float densityYdpi;

    /**
     * Approximate diagonal in inches, set by getDisplayInfo. It stays 0 until then, so both device
     * type checks report "phone" before init.
     */
    public double deviceInc;

    public static String getFileRootPath() {
        // The path is built only when blank: the sd card path plus the platform separator, with
        // backslashes turned into slashes. A failed mkdirs is only logged, and the path is still
        // cached and returned.
        if (Global.fileRootPath_ == null || Global.fileRootPath_.trim().length() == 0) {
            android.util.Log.e(Global.tag, "getfileRootPath(): ." + Global.fileRootPath_);
            Global.fileRootPath_ = Utils.getmSdCardPath();
            Global.fileRootPath_ += System.getProperty("file.separator");
            Global.fileRootPath_ = Global.fileRootPath_.replace("\\", "/");
            File dc = new File(Global.fileRootPath_);
            if (!dc.exists()) {
                if (!dc.mkdirs()) {
                    android.util.Log.e(Global.tag, "getfileRootPath(): Can NOT make dirtory.");
                }
            }
            android.util.Log.e(Global.tag, "getfileRootPath(): ." + Global.fileRootPath_);
        }
        return Global.fileRootPath_;
    }

    public void init(Context context) {

        Global.context_ = context;
        // Only the first init loads device data; later calls just replace context_. is_ready_ is
        // static and exit() resets it, so a new instance made after exit() is loaded by init.
        if (Global.is_ready_ == false) {
            this.serviceId_ = "";
            this.os_ = "android";
            this.imsi_ = "";
            Global.fileRootPath_ = Global.getFileRootPath();
            loadMobileInfo(context);
            Global.is_ready_ = true;
        }
    }

    /**
     * getDeviceInfo, loadESN and loadIMSI all write imei_ and imsi_ from the same telephony calls,
     * so each later call writes the same value again. The result of loadPlatformOS is not stored,
     * because init sets os_.
     */
    private void loadMobileInfo(Context context) {

        loadPlatformOS(); // "android";
        this.phoneModel_ = loadPhoneModel();
        this.osVersion_ = getSdkVersion();

        getDisplayInfo(context);
        getDeviceInfo(context);
        loadESN(context);
        loadIMSI(context);
    }

    private String loadPlatformOS() {
        return "android";
    }

    private String loadPhoneModel() {
        return android.os.Build.MODEL.toLowerCase();
    }

    public void getDisplayInfo(Context context) {

        DisplayMetrics displayMetric = context.getResources().getDisplayMetrics();

        this.screenAllWidth_ = displayMetric.widthPixels;
        this.screenAllHeight_ = displayMetric.heightPixels;
        this.screenRealHeight = displayMetric.heightPixels;
        this.density = displayMetric.density;
        this.densityDpi = displayMetric.densityDpi;
        this.densityXdpi = displayMetric.xdpi;
        this.densityYdpi = displayMetric.ydpi;
        // Divides the pixel diagonal by the dpi. For example, 1080x1920 at 480 dpi gives
        // sqrt(1166400 + 3686400) ≈ 2202.9, and 2202.9 / 480 ≈ 4.59.
        deviceInc = (screenAllWidth_ * screenAllWidth_) + (screenRealHeight * screenRealHeight);
        deviceInc = Math.sqrt(deviceInc) / densityDpi;

    }

    public int getDPI() {
        return densityDpi;
    }

    public String getDeviceDPI() {
        String deviceDPI = "";
        // The ranges cover every non-negative value without gaps, so 240 gives "hdpi". Only a
        // negative density returns an empty string.
        if (densityDpi >= 0 && densityDpi <= 120) {
            deviceDPI = "ldpi";
        } else if (densityDpi >= 121 && densityDpi <= 187) {
            deviceDPI = "mdpi";
        } else if (densityDpi >= 188 && densityDpi <= 299) {
            deviceDPI = "hdpi";
        } else if (densityDpi >= 300) {
            deviceDPI = "xhdpi";
        }
        return deviceDPI;
    }

    public String getDeviceType() {
        String deviceType = "";
        // Rounds to the nearest inch first, so 5.5 counts as 6 and gives "pad", while 4.59 rounds
        // to 5 and gives "phone".
        if ((int) (deviceInc + 0.5) >= 6) {
            // pad
            deviceType = "pad";

        } else {
            // phone
            deviceType = "phone";

        }
        return deviceType;
    }

    public String getSoftInputDeviceType() {
        String deviceType = "";
        // There is no rounding here and the threshold is higher, so a 6.5-inch screen is "pad" in
        // getDeviceType but "phone" here.
        if (deviceInc >= 7.0) {
            // pad
            deviceType = "pad";
        } else {
            // phone
            deviceType = "phone";
        }
        return deviceType;
    }

    private void getDeviceInfo(Context context) {
        TelephonyManager tmManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei_ = tmManager.getDeviceId();
        // With no device ID, the first 15 characters of Utils.md5 of the MAC address are used
        // instead. phoneNum_ may still end up null.
        if (imei_ == null || imei_.length() == 0) {
            String mac = Global.getDeviceMac(context);
            imei_ = Utils.md5(mac).substring(0, 15);
        }

        phoneNum_ = tmManager.getLine1Number();

        imsi_ = tmManager.getSubscriberId();
        if (imsi_ == null)
            imsi_ = "";

    }

    /**
     * getDeviceMac
     *
     * @param context
     * @return deviceMac_
     */
    public static String getDeviceMac(Context context) {

        // Returns null for a null context, and an empty string when the device reports no MAC.
        String deviceMac_ = null;

        if (context != null) {

            WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

            WifiInfo info = wifi.getConnectionInfo();

            deviceMac_ = info.getMacAddress();

            if (null == deviceMac_) {
                deviceMac_ = "";
            }
        }

        return deviceMac_;
    }

    public static Global getGlobal() {

        // After exit(), the next call creates a new instance whose instance fields stay at their
        // defaults until init runs on it.
        if (null == Global.gInstance_) {

            Global.gInstance_ = new Global();
        }

        return Global.gInstance_;

    }

    public static void exit() {

        // Both resets are needed. Clearing only the instance would leave is_ready_ true, and init
        // would then skip loading the new instance.
        Global.gInstance_ = null;
        Global.is_ready_ = false;
    }

    public int getScreenWidth() {
        return screenAllWidth_;
    }

    public int getScreenHeight() {
        return screenAllHeight_;
    }

    public int getRealScreenHeight() {
        return screenRealHeight;
    }

    /**
     * Uses the same lookup and MAC fallback as getDeviceInfo, and also updates imei_.
     */
    public String loadESN(Context context) {
        TelephonyManager tmManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei_ = tmManager.getDeviceId();
        if (imei_ == null || imei_.length() == 0) {
            String mac = Global.getDeviceMac(context);
            imei_ = Utils.md5(mac).substring(0, 15);
        }
        return imei_;
    }

    public String loadIMSI(Context context) {
        TelephonyManager tmManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imsi_ = tmManager.getSubscriberId();
        if (imsi_ == null)
            imsi_ = "";
        return imsi_;
    }

    public String getSdkVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getClientModel() {
        return "0";
    }

    public String getPhoneModel() {
        return this.phoneModel_;
    }

}

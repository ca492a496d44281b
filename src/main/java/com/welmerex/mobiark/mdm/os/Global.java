/*
 * Static state for the MDM component, shared by the whole process: the storage root, a device
 * identifier, two preference values and the parsed policy. init fills them in a fixed order, but
 * each loader can also be called alone. getFileRootPath and loadConfig cache their results in
 * static fields, while the other loaders re-read their source and overwrite the field on every
 * call.
 */
package com.welmerex.mobiark.mdm.os;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.welmerex.mobiark.mdm.model.ConfigInfo;
import com.welmerex.mobiark.mdm.util.Utils;

public class Global {
	/**
	 * Set lazily by getFileRootPath; the config, certificate and log paths are all built from it.
	 */
	public static String fileRootPath_;//特殊路径,用于保存一些MDM和安全组件的配置信息
	public static String esn_;
	public static String ecid_;
	public static String backurl_;
	public static ConfigInfo config_;
	public static boolean printLog = true;//是否打印日志
	public static String projectName = "MobileArk";//项目名称
	public static String configname = "config";//配置文件名称
	public static String outnetIPandPort = "";//外网IP和端口
	public static boolean isNeedOutNet = false;//默认不需要外网安全网关转发

	/**
	 * getFileRootPath runs first so the root is cached before loadConfig builds the config path
	 * from it.
	 */
	public static void init(Context context) {
		getFileRootPath();
		loadESN(context);
		loadEcid(context);
		loadUrl(context);
		loadConfig(context);
	}

	public static String getFileRootPath() {
		// A null or blank value triggers recomputation; for example, external storage /sdcard
		// gives /sdcard/MobileArk/MdmSDK/, with the platform file separator after the storage
		// path.
		if (fileRootPath_ == null || fileRootPath_.trim().length() == 0) {
			String mSdCardPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			fileRootPath_ = mSdCardPath + System.getProperty("file.separator")
					+ projectName + "/"+"MdmSDK/";
		}
		return fileRootPath_;
	}
	
	/** 获取证书存储路径 */
	public static String getFilecertificationPath() {
		return getFileRootPath() + "certificate/";
	}
	
	/** 获取MDM日志存本地存储路径 */
	public static String getMdmLogFilePath() {
		String rootPath = getFileRootPath();
		return rootPath + "mdmLog.txt";
	}
	
	public static String loadESN(Context context) {
		TelephonyManager tmManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei_ = tmManager.getDeviceId();		
		// When telephony reports no device id, the identifier falls back to a hash of the WLAN MAC
		// address.
		if(imei_ == null || imei_.length()==0){
			String mac = getDeviceMac(context);
			// Keeps the first 15 characters of the digest, so the digest string must have at least
			// 15 characters; an empty MAC is still hashed.
			imei_ = Utils.md5(mac).substring(0, 15);
		}		
		esn_ = imei_;
		return imei_;
	}
	
	public static String getDeviceMac(Context context) {
		String deviceMac_ = null;
		// With a null context this returns null rather than the empty string.
		if(context != null){
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			deviceMac_ = info.getMacAddress();
			if(deviceMac_ == null){
				deviceMac_ = "";
			}
		}
		return deviceMac_;
	}
	
	public static String loadEcid(Context context){
		ecid_ = Utils.getPreference(context, "ecid", "");
		return ecid_;
	}
	
	public static String loadUrl(Context context){	
		String url ="";
		// The empty string is the default when the url preference is absent.
		backurl_ = Utils.getPreference(context, "url", url);
		return backurl_;
	}
	
	public static ConfigInfo loadConfig(Context context){	
		// Only a successful load is cached; if loadSetting returns null, config_ stays null and
		// the next call reads the file again.
		if (config_ == null){
			config_ = ConfigInfo.loadSetting(context);
		}
		return config_;
	}	

}

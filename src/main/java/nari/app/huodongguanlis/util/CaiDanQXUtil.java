/*
 * Reads menu permission flags. Each feature has two constants: a store name and a key within that
 * store. Each static getter passes its pair and a final false to SharedPreferencesUtil.getBoolean,
 * so a flag that was never stored reads as not granted. The class holds no state and only reads.
 * Whatever saves these flags must use exactly these name and key strings for the getters to find
 * them.
 */
package nari.app.huodongguanlis.util;

import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import android.content.Context;

/**
 * 应用于权限菜单
 */
public class CaiDanQXUtil {

	/**
	 * Store name and key for the flag that getXzhd reads. Every flag below has the same shape: the
	 * name selects the preferences store and the key selects the entry inside it.
	 */
	public static final String xzhdInfo = "xzhdinfo";
	public static final String xzhdInfo_Key = "xzhdinfo_key";
	
	
	
	public static final String hdcxInfo = "hdcxinfo";
	public static final String hdcxInfo_Key = "hdcxinfo_key";
	
	
	
	public static final String hdglInfo = "hdglinfo";
	public static final String hdglInfo_Key = "hdglinfo_key";
	
	
	public static final String fwqqInfo = "fwqqinfo";
	public static final String fwqqInfo_Key = "fwqqinfo_key";
	
	
	public static final String fwqqcxInfo = "fwqqcxinfo";
	public static final String fwqqcxInfo_Key = "fwqqcxinfo_key";
	
	
	public static final String flqqlrInfo = "flqqlrinfo";
	public static final String flqqlrInfo_Key = "flqqlrinfo_key";
	
	
	public static final String dbrwInfo = "dbrwinfo";
	public static final String dbrwInfo_Key = "dbrwinfo_key";
	
	
	public static final String ybrwInfo = "ybrwinfo";
	public static final String ybrwInfo_Key = "ybrwinfo_key";
	
	
	public static final String sjglInfo = "sjglinfo";
	public static final String sjglInfo_Key = "sjglinfo_key";
	
	
	public static final String zhcxInfo = "zhcxinfo";
	public static final String zhcxInfo_Key = "zhcxinfo_key";
	
	
	public static final String xzsjInfo = "xzsjinfo";
	public static final String xzsjInfo_Key = "xzsjinfo_key";
	
	

	public static final String wdsjInfo = "wdsjinfo";
	public static final String wdsjInfo_Key = "wdsjinfo_key";
	
	
	public static final String htcxInfo = "htcxinfo";
	public static final String htcxInfo_Key = "htcxinfo_key";
	
	
	public static final String hdtjInfo = "hdtjinfo";
	public static final String hdtjInfo_Key = "hdtjinfo_key";
	
	
	public static final String fwtjInfo = "fwtjinfo";
	public static final String fwtjInfo_Key = "fwtjinfo_key";
	
	
	
	/**
	 * 活动新增
	 */
	public static boolean getXzhd(Context context) {
		// The false argument is the value returned when nothing is stored under this name and key,
		// so the menu entry is hidden by default.
		return 	  SharedPreferencesUtil.getBoolean(context, xzhdInfo, xzhdInfo_Key, false);
	}
	
	/**
	 * 活动查询
	 */
	public static boolean getHdcx(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, hdcxInfo, hdcxInfo_Key, false);
	}
	
	/**
	 * 活动管理
	 */
	public static boolean getHdgl(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, hdglInfo, hdglInfo_Key, false);
	}
	
	
	
	/**
	 * Reads the fwqqInfo and fwqqInfo_Key pair and yields false when it is unset.
	 */
	public static boolean getFwqq(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, fwqqInfo, fwqqInfo_Key, false);
	}
	
	public static boolean getFwqqcx(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, fwqqcxInfo, fwqqcxInfo_Key, false);
	}
	
	public static boolean getFlqqlr(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, flqqlrInfo, flqqlrInfo_Key, false);
	}
	
	
	/**
	 * 待办任务
	 */
	public static boolean getDbrw(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, dbrwInfo, dbrwInfo_Key, false);
	}
	
	/**
	 * 已办任务
	 */
	public static boolean getYbrw(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, ybrwInfo, ybrwInfo_Key, false);
	}
	
	
	/**
	 * 数据管理
	 */
	public static boolean getSjgl(Context context) {
		// Like every getter here, it reads the stored value on each call and keeps no cached copy
		// in this class.
		return 	  SharedPreferencesUtil.getBoolean(context, sjglInfo, sjglInfo_Key, false);
	}
	
	public static boolean getZhcx(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, zhcxInfo, zhcxInfo_Key, false);
	}
	
	
	public static boolean getXzsj(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, xzsjInfo, xzsjInfo_Key, false);
	}
	
	
	/**
	 * 我的数据
	 */
	public static boolean getWdsj(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, wdsjInfo, wdsjInfo_Key, false);
	}
	
	
	
	public static boolean getHtcx(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, htcxInfo, htcxInfo_Key, false);
	}
	
	
	/**
	 * 活动统计
	 */
	public static boolean getHdtj(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, hdtjInfo, hdtjInfo_Key, false);
	}
	
	/**
	 * The method name says fwqqtj, but it reads the fwtjInfo pair. The code that stores this flag
	 * must write under fwtjInfo and fwtjInfo_Key, whatever the method is called.
	 */
	public static boolean getFwqqtj(Context context) {
		return 	  SharedPreferencesUtil.getBoolean(context, fwtjInfo, fwtjInfo_Key, false);
	}
	
	
	
	
}

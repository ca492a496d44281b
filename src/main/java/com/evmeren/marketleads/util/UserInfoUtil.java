/*
 * Keeps the current user's id, name, employee, department and job values behind static accessors,
 * so callers use the class directly and never create an instance. Each getter reads a string
 * through SharedPreferencesUtil, using its own pair of constants as the preference name and the
 * key, and gets "" when nothing is stored there. Each setter assigns the matching private static
 * field of this class.
 */
package com.evmeren.marketleads.util;

import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import android.content.Context;

import java.io.Serializable;

/**
 * 全局变量,用于保存当前用户的信息
 *
 */
public class UserInfoUtil implements Serializable {

	/**
	 * Each value has three members: a private static holding field, a "...Info" constant and a
	 * "...Info_Key" constant. The getter and setter of the same name pair with them.
	 */
	private static String userId;
	/**
	 * The "...Info" constant is passed as the preference name and the "..._Key" constant as the
	 * key inside it. Renaming either one leaves values stored under the old strings unreadable.
	 */
	public static final String userIdInfo = "userIdinfo";
	public static final String userIdInfo_Key = "userIdinfo_key";

	private static String userName;
	public static final String userNameInfo = "userNameinfo";
	public static final String userNameInfo_Key = "userNameinfo_key";


	private static String empId;
	public static final String userempIdInfo = "userempIdinfo";
	public static final String userempIdInfo_Key = "userempIdinfo_key";

	private static String empName;
	public static final String userempNameInfo = "userempNameinfo";
	public static final String userempNameInfo_Key = "userempNameinfo_key";


	private static String depId;
	public static final String userdepIdInfo = "userdepIdinfo";
	public static final String userdepIdInfo_Key = "userdepIdinfo_key";

	private static String depName;
	public static final String userdepNameInfo = "userdepNameinfo";
	public static final String userdepNameInfo_Key = "userdepNameinfo_key";

	private static String jobid;      //岗位id
	public static final String jobidInfo = "jobidinfo";
	public static final String jobidInfo_Key = "jobidinfo_key";

	private static String jobname;     //岗位名称
	public static final String jobnameInfo = "jobnameinfo";
	public static final String jobnameInfo_Key = "jobnameinfo_key";
	
	
	/**
	 * Needs a Context because the read goes through SharedPreferencesUtil. Returns "" when no
	 * value is stored under this name and key.
	 */
	public static String getUserId(Context context) {
		return SharedPreferencesUtil.getString(context,
				userIdInfo, userIdInfo_Key, "");
	}

	/**
	 * Stores the value only in the static field of this class.
	 */
	public static void setUserId(String userId) {
		UserInfoUtil.userId = userId;
	}

	
	public static String getUserName(Context context) {
		return SharedPreferencesUtil.getString(context,
				userNameInfo, userNameInfo_Key, "");
	}

	public static void setUserName(String userName) {
		UserInfoUtil.userName = userName;
	}
	

	/**
	 * The employee, department and job getters below follow the same read pattern, each with its
	 * own name/key pair.
	 */
	public static String getEmpId(Context context) {
		return SharedPreferencesUtil.getString(context,
				userempIdInfo, userempIdInfo_Key, "");
	}

	public static void setEmpId(String empId) {
		UserInfoUtil.empId = empId;
	}

	public static String getEmpName(Context context) {
		return SharedPreferencesUtil.getString(context,
				userempNameInfo, userempNameInfo_Key, "");
	}

	public static void setEmpName(String empName) {
		UserInfoUtil.empName = empName;
	}
	
	
	public static String getDepId(Context context) {
		return SharedPreferencesUtil.getString(context,
				userdepIdInfo, userdepIdInfo_Key, "");
	}

	public static void setDepId(String depId) {
		UserInfoUtil.depId = depId;
	}

	public static String getDepName(Context context) {
		return SharedPreferencesUtil.getString(context,
				userdepNameInfo, userdepNameInfo_Key, "");
	}

	public static void setDepName(String depName) {
		UserInfoUtil.depName = depName;
	}


	/**
	 * The job constants use the lowercase spellings "jobidinfo" and "jobnameinfo", so any other
	 * code that stores these values must use the same strings.
	 */
	public static String getJobid(Context context) {
		return SharedPreferencesUtil.getString(context,
				jobidInfo, jobidInfo_Key, "");
	}

	public static void setJobid(String jobid) {
		UserInfoUtil.jobid = jobid;
	}


	public static String getJobname(Context context) {
		return SharedPreferencesUtil.getString(context,
				jobnameInfo, jobnameInfo_Key, "");
	}

	/**
	 * Like every setter here, this only assigns the static field.
	 */
	public static void setJobname(String jobname) {
		UserInfoUtil.jobname = jobname;
	}
}

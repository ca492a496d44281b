/*
 * Reads the user's id, name, employee, department and job values from SharedPreferences, each
 * under its own pair of name and key constants. Each getter passes its pair with an empty-string
 * default to SharedPreferencesUtil.getString. Each setter only stores a private static field that
 * no method here reads, so a set value is not persisted and the matching getter does not return
 * it.
 */
package nari.app.huodongguanlis.util;

import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import android.content.Context;

import java.io.Serializable;

public class UserInfoUtil implements Serializable {
	/**
	 * Constants come in pairs: the plain one goes to SharedPreferencesUtil.getString as the second
	 * argument and the _Key one as the third.
	 */
	public static final String userIdInfo = "userIdinfo";
	public static final String userIdInfo_Key = "userIdinfo_key";
	public static final String userNameInfo = "userNameinfo";
	public static final String userNameInfo_Key = "userNameinfo_key";
	public static final String userempIdInfo = "userempIdinfo";
	public static final String userempIdInfo_Key = "userempIdinfo_key";
	public static final String userempNameInfo = "userempNameinfo";
	public static final String userempNameInfo_Key = "userempNameinfo_key";
	public static final String userdepIdInfo = "userdepIdinfo";
	public static final String userdepIdInfo_Key = "userdepIdinfo_key";
	public static final String userdepNameInfo = "userdepNameinfo";
	public static final String userdepNameInfo_Key = "userdepNameinfo_key";
	public static final String jobidInfo = "jobidinfo";
	public static final String jobidInfo_Key = "jobidinfo_key";
	public static final String jobnameInfo = "jobnameinfo";
	public static final String jobnameInfo_Key = "jobnameinfo_key";
	/**
	 * In-memory copies written by the setters; nothing in this class reads them back.
	 */
	private static String userId;
	private static String userName;
	private static String empId;
	private static String empName;
	private static String depId;
	private static String depName;
	private static String jobid;
	private static String jobname;

	public static String getUserId(Context context) {
		return SharedPreferencesUtil.getString(context, userIdInfo,
				userIdInfo_Key, "");
	}

	/**
	 * Only sets the field; a later getUserId(context) still reads SharedPreferences.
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

	public static String getEmpId(Context context) {
		return SharedPreferencesUtil.getString(context, userempIdInfo,
				userempIdInfo_Key, "");
	}

	public static void setEmpId(String empId) {
		UserInfoUtil.empId = empId;
	}

	/**
	 * Uses the userempName pair rather than userNameInfo, so the employee name and the user name
	 * are read from separate entries.
	 */
	public static String getEmpName(Context context) {
		return SharedPreferencesUtil.getString(context,
				userempNameInfo, userempNameInfo_Key, "");
	}

	public static void setEmpName(String empName) {
		UserInfoUtil.empName = empName;
	}

	/**
	 * Department values use the userdep constant pairs, and the job values below use the jobid and
	 * jobname pairs.
	 */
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

	public static String getJobid(Context context) {
		return SharedPreferencesUtil.getString(context, jobidInfo,
				jobidInfo_Key, "");
	}

	public static void setJobid(String jobid) {
		UserInfoUtil.jobid = jobid;
	}

	public static String getJobname(Context context) {
		return SharedPreferencesUtil.getString(context,
				jobnameInfo, jobnameInfo_Key, "");
	}

	public static void setJobname(String jobname) {
		UserInfoUtil.jobname = jobname;
	}

}

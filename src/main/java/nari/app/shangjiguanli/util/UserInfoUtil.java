/*
 * Exposes user, employee, department and job values as static getter and setter pairs. Each getter
 * reads a preference through SharedPreferencesUtil using a name constant and its _Key partner with
 * an empty default; each setter only stores into a private static field that nothing here reads,
 * so a set value does not come back through the getter. Serializable is declared, but all state is
 * static and so is not part of a serialized instance.
 */
package nari.app.shangjiguanli.util;

import android.content.Context;

import java.io.Serializable;

public class UserInfoUtil implements Serializable {

    /**
     * Written by the setters only; the getters ignore these fields and read preferences instead.
     */
    private static String userId;
    private static String userName;
    private static String empId;
    private static String empName;
    private static String depId;
    private static String depName;
    private static String jobid;
    private static String jobname;

    /**
     * Each name and key pair is passed as the second and third arguments of
     * SharedPreferencesUtil.getString by the matching getter, e.g. userIdInfo with userIdInfo_Key
     * for getUserId.
     */
    public final static String userIdInfo = "userIdinfo";
    public final static String userIdInfo_Key = "userIdinfo_key";
    public final static String userNameInfo = "userNameinfo";
    public final static String userNameInfo_Key = "userNameinfo_key";
    public final static String userempIdInfo = "userempIdinfo";
    public final static String userempIdInfo_Key = "userempIdinfo_key";
    public final static String userempNameInfo = "userempNameinfo";
    public final static String userempNameInfo_Key = "userempNameinfo_key";
    public final static String userdepIdInfo = "userdepIdinfo";
    public final static String userdepIdInfo_Key = "userdepIdinfo_key";
    public final static String userdepNameInfo = "userdepNameinfo";
    public final static String userdepNameInfo_Key = "userdepNameinfo_key";
    public final static String jobidInfo = "jobidinfo";
    public final static String jobidInfo_Key = "jobidinfo_key";
    public final static String jobnameInfo = "jobnameinfo";
    public final static String jobnameInfo_Key = "jobnameinfo_key";

    /**
     * Needs a Context to reach preferences and passes an empty string as the default.
     */
    public static String getUserId(Context context) {

        String id = SharedPreferencesUtil.getString(context,UserInfoUtil.userIdInfo,UserInfoUtil.userIdInfo_Key,"");
        return id;
    }

    /**
     * Sets the static field only, not the stored preference that getUserId reads.
     */
    public static void setUserId(String userId) {
        UserInfoUtil.userId = userId;
    }

    public static String getUserName(Context context) {

        String name = SharedPreferencesUtil.getString(context,UserInfoUtil.userNameInfo,UserInfoUtil.userNameInfo_Key,"");
        return name;
    }

    public static void setUserName(String userName) {
        UserInfoUtil.userName = userName;
    }

    /**
     * The employee getters use the userempIdInfo and userempNameInfo constants.
     */
    public static String getEmpId(Context context) {

        String id = SharedPreferencesUtil.getString(context,UserInfoUtil.userempIdInfo,UserInfoUtil.userempIdInfo_Key,"");
        return id;
    }

    public static void setEmpId(String empId) {
        UserInfoUtil.empId = empId;
    }

    public static String getEmpName(Context context) {

        String name = SharedPreferencesUtil.getString(context,UserInfoUtil.userempNameInfo,UserInfoUtil.userempNameInfo_Key,"");
        return name;
    }

    public static void setEmpName(String empName) {
        UserInfoUtil.empName = empName;
    }

    /**
     * Department values use the userdep-prefixed constants.
     */
    public static String getDepId(Context context) {

        String id = SharedPreferencesUtil.getString(context,UserInfoUtil.userdepIdInfo,UserInfoUtil.userdepIdInfo_Key,"");
        return id;
    }

    public static void setDepId(String depId) {
        UserInfoUtil.depId = depId;
    }

    public static String getDepName(Context context) {

        String name = SharedPreferencesUtil.getString(context,UserInfoUtil.userdepNameInfo,UserInfoUtil.userdepNameInfo_Key,"");
        return name;
    }

    public static void setDepName(String depName) {
        UserInfoUtil.depName = depName;
    }

    /**
     * Job values use jobidInfo and jobnameInfo with their _Key partners.
     */
    public static String getJobid(Context context) {

        String id = SharedPreferencesUtil.getString(context,UserInfoUtil.jobidInfo,UserInfoUtil.jobidInfo_Key,"");
        return id;
    }

    public static void setJobid(String jobid) {
        UserInfoUtil.jobid = jobid;
    }

    public static String getJobname(Context context) {

        String name = SharedPreferencesUtil.getString(context,UserInfoUtil.jobnameInfo,UserInfoUtil.jobnameInfo_Key,"");
        return name;
    }

    public static void setJobname(String jobname) {
        UserInfoUtil.jobname = jobname;
    }
}

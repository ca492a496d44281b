/*
 * Process-wide static settings. BaseRequest reads sessionid for every request's Cookie header. All
 * values except the fixed version start as empty strings until they are set.
 */
package com.welmerex.mobileark.export.util;

/**
 * 登录设备管理服务器后得到的会话与推送设置。
 */
public class GlobalSet {

    public static final String sdkVersion = "2.7.0";

    public static String sessionid = "";
    public static String immediatelylocation = "";
    public static String mobileconfigurl = "";
    public static String loaddownConfigUrl = "";
    public static String PNS_URL = "";
    public static String PNSSSL_URL = "";
    public static String PNSTCP_URL = "";
}

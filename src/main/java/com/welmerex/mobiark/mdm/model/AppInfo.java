/*
 * Holds one installed app's id, name, version and vendor as public strings.
 */
package com.welmerex.mobiark.mdm.model;

/**
 * 本机已安装应用的信息。
 */
public class AppInfo {

    public String appid;

    public String appname;

    public String appversion;

    public String appvendor;
}

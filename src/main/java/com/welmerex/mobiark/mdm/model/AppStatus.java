/*
 * Holds one install or uninstall alert, with operator and time kept as raw strings.
 */
package com.welmerex.mobiark.mdm.model;

/**
 * 应用安装、卸载告警（operator 1 安装，2 卸载）。
 */
public class AppStatus {

    public String appid;

    public String operator;

    public String time;
}

/*
 * Holds one APN setting from a profile as public string fields.
 */
package com.welmerex.mobiark.mdm.model;

/**
 * 配置文件下发的 APN 设置。
 */
public class ApnInfo {

    public String name;

    public String account;

    public String pwd;

    public String proxyip;

    public String proxyport;
}

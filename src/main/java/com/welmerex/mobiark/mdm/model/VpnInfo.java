/*
 * Holds one profile VPN setting, with flags such as isencrypt kept as strings.
 */
package com.welmerex.mobiark.mdm.model;

/**
 * 配置文件下发的 VPN 设置。
 */
public class VpnInfo {

    public String name;

    public String conntype;

    public String serveraddr;

    public String account;

    public String sharepwd;

    public String isencrypt;
}

/*
 * Holds one profile WLAN setting as raw strings: the SSID, the join and hidden flags, the security
 * and EAP options, and the key and certificate references.
 */
package com.welmerex.mobiark.mdm.model;

/**
 * 配置文件下发的 WLAN 设置。
 */
public class WifiInfo {

    public String ssid;

    public String autojoin;

    public String hideflag;

    public String astricttype;

    public String eapauth;

    public String secondauth;

    public String wifikey;

    public String cacredential;

    public String cacredentialname;

    public String usercredential;

    public String usercredentialname;

    public String authentication;

    public String anonymousauthentication;
}

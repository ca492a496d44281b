/*
 * Holds the server address, port and organization as strings, with plain getters and setters.
 * Nothing here checks or converts the values, so a port such as "8080" stays text.
 */
package com.welmerex.mobileark.export;

/**
 * 设备管理服务器的设置：地址、端口与组织。
 */
public class SettingInfo {

    private String ip;
    private String port;
    private String organization;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }
}

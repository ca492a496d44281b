/*
 * Holds the account fields used to log in to or register with the server, plus the device and
 * client ids, as a plain bean. name, mobile, mail and memo have getters only, so on a new object
 * they read as null. The other fields are set through their setters, and none of them is checked
 * here.
 */
package com.welmerex.mobileark.export;

/**
 * 登录或注册到设备管理服务器的用户信息。
 */
public class UserInfo {

    private String userName;
    private String password;
    private String name;
    private String mobile;
    private String mail;
    private String memo;
    private String validateCode;
    /**
     * Starts as false, read through getUseValidateCode.
     */
    private boolean useValidateCode;
    private String deviceId;
    /**
     * The device id and client id are set independently; nothing here links one to the other.
     */
    private String clientId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMail() {
        return mail;
    }

    public String getMemo() {
        return memo;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    /**
     * The getter uses a get prefix, not is, for this boolean.
     */
    public boolean getUseValidateCode() {
        return useValidateCode;
    }

    public void setUseValidateCode(boolean useValidateCode) {
        this.useValidateCode = useValidateCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

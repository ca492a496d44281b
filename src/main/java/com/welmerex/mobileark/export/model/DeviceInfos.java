/*
 * Bundles the device, network and security policy parts of a device-info reply so
 * GetDeviceInfoListener can pass them in one argument. Each part is null until its setter is
 * called.
 */
package com.welmerex.mobileark.export.model;

/**
 * 设备信息、网络信息与安全策略信息的汇总。
 */
public class DeviceInfos {

    private DeviceInfo deviceInfo;
    private NetWorkInfo netWorkInfo;
    private PolicyInfo policyInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public NetWorkInfo getNetWorkInfo() {
        return netWorkInfo;
    }

    public void setNetWorkInfo(NetWorkInfo netWorkInfo) {
        this.netWorkInfo = netWorkInfo;
    }

    public PolicyInfo getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(PolicyInfo policyInfo) {
        this.policyInfo = policyInfo;
    }
}

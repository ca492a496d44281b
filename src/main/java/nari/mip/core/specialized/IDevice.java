/*
 * Device identity and service status, as implemented by DeviceHost.
 */
package nari.mip.core.specialized;

/**
 * 表示一个设备接口。
 */
public interface IDevice {

    String getDeviceID();

    IServiceStatus getServiceStatus();
}

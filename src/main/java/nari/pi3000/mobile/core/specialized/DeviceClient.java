/*
 * Single device whose ID is read from the platform bridge service and whose service status is the
 * shared ServiceStatusClient instance.
 */
package nari.pi3000.mobile.core.specialized;

import android.os.RemoteException;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.service.BridgeServiceProperties;

/**
 * 表示一个客户机设备。
 *
 */
class DeviceClient extends DeviceAbstract {

    /**
     * 私有构造方法。
     */
    private DeviceClient() {
    }

    /**
     * 获取 <code>DeviceClient</code> 实例。
     *
     * @return 返回当前设备 <code>DeviceClient</code> 实例。
     */
    public static IDevice getCurrent() {
        // The nested holder creates the instance once, on the first call.
        return Holder.instance;
    }

    @Override
    public String getDeviceID() {
        String deviceID = null;
        // Only RemoteException is caught and turned into null; other exceptions from the lookup
        // reach the caller.
        try {
            deviceID = Platform.getCurrent().getBridgeService().get(BridgeServiceProperties.DEVICE_ID);
        } catch (RemoteException e) {

        }
        return deviceID;
    }

    @Override
    public IServiceStatus getServiceStatus() {
        return ServiceStatusClient.getCurrent();
    }

    /**
     * 表示一个内部持有者。
     *
     */
    private static class Holder {
        public static final DeviceClient instance = new DeviceClient();
    }
}

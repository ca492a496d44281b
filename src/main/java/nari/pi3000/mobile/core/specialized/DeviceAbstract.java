/*
 * Base device that reports no particular type and checks the network through the platform's
 * application context; subclasses supply the device ID and service status.
 */
package nari.pi3000.mobile.core.specialized;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.NetUtil;

/**
 * 表示一个设备抽象。
 *
 */
public abstract class DeviceAbstract implements IDevice {

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.NONE;
    }

    /**
     * 判断当前设备是否有可用的网络。
     *
     * @return 可以获取到可用网络时返回 true，否则返回 false。
     */
    @Override
    public boolean isNetworkConnected() {
        return NetUtil.isNetworkConnected(Platform.getCurrent().getAppContext());
    }
}

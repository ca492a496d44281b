package nari.pi3000.mobile.core.specialized;

/**
 * 表示一个客户机设备工厂。
 *
 */
public final class DeviceClientFactory {

    /**
     * 获取 {@link IDevice} 实例。
     *
     * @return 返回 {@link IDevice} 实例。
     */
    public static IDevice getInstance() {
        // Always the same DeviceClient instance, because DeviceClient itself is package-private.
        return DeviceClient.getCurrent();
    }
}

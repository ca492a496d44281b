package nari.pi3000.mobile.core.specialized;

/**
 * 表示一个设备接口。
 *
 */
public interface IDevice {

	/**
	 * 获取唯一设备号。
	 *
	 * @return 返回唯一设备号。
	 */
	String getDeviceID();

	/**
	 * 获取设备类型。
	 *
	 * @return 返回设备类型。
	 */
	DeviceType getDeviceType();
	
	/**
	 * 获取当前连接的服务状态。
	 * 
	 * @return 返回一个 {@link IServiceStatus} 实例。
	 */
	IServiceStatus getServiceStatus();
	
	/**
	 * 判断当前设备是否有可用的网络。
	 *
	 * @return 可以获取到可用网络时返回 true，否则返回 false。
	 */
	boolean isNetworkConnected();
}

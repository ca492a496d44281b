package nari.pi3000.mobile.core.configuration;

/**
 * 配置管理器接口
 */
public interface IConfigurationManager {
	/**
	 * 获取当前应用配置
	 * 
	 * @return 配置对象
	 */
	IWritableSettings getAppSettings();

	/**
	 * 获取平台配置
	 * 
	 * @return 配置对象
	 */
	IReadableSettings getPlatformSettings();

	/**
	 * 获取设备配置
	 * 
	 * @return 配置对象
	 */
	IWritableSettings getDeviceSettings();
}

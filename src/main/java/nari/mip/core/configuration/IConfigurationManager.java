/*
 * Contract for obtaining application, device and platform settings; only the platform settings are
 * exposed without write methods.
 */
package nari.mip.core.configuration;

import nari.pi3000.mobile.core.configuration.IReadableSettings;

/**
 * @name IConfigurationManager
 * @description 配置管理者类接口
 */
public interface IConfigurationManager {

	public abstract IWritableSettings getAppSettings();
	
	public abstract IWritableSettings getDeviceSettings();
	
	public abstract IReadableSettings getPlatformSettings();
}

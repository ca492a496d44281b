/*
 * Builds and caches the three settings objects: the current app's, the platform's and the
 * device's. Each pairs a default XML file in the shared default user tree with a same-named file
 * in the signed-in user's tree, and reads go through the merged object. An object is created on
 * its first getter call and returned on every later call, so the user path fixed at that moment
 * stays in use.
 */
package nari.pi3000.mobile.core.configuration;

import nari.pi3000.mobile.core.IPlatformEnvironment;
import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;

/**
 * 配置管理器
 */
class ConfigurationManager implements IConfigurationManager {

	/**
	 * 当前应用配置对象
	 */
	private IWritableSettings _appSettings = null;

	/**
	 * 平台配置对象
	 */
	private IReadableSettings _platformSettings = null;

	/**
	 * 设备配置对象
	 */
	private IWritableSettings _deviceSettings = null;

	@Override
	public IWritableSettings getAppSettings() {
		// The default file must already exist; getDefaultUserSpecialDirectory creates the
		// directory but not the file inside it.
		if (null == _appSettings) {
			String defaultAppSettingsPath = PathUtil.combine(Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.CURRENT_APP),
					"app.xml");
			if (!FileUtil.exists(defaultAppSettingsPath)) {
				throw new ConfigurationException("未能找到平台默认应用配置文件。");
			}
			// getCurrentUserSpecialDirectory throws MobileRuntimeException when no user is signed
			// in, so this getter fails before login and nothing is cached in that case.
			String userAppSettingsPath = PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.CURRENT_APP),
					"app.xml");
			_appSettings = new WritableMergedSettings(defaultAppSettingsPath, userAppSettingsPath);
		}
		return _appSettings;
	}

	@Override
	public IReadableSettings getPlatformSettings() {
		if (null == _platformSettings) {
			String defaultPlatformSettingsPath = PathUtil.combine(Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(
					IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "app.xml");
			if (!FileUtil.exists(defaultPlatformSettingsPath)) {
				throw new ConfigurationException("未能找到平台默认应用配置文件。");
			}
			String userPlatformSettingsPath = PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(
					IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "app.xml");
			// Platform settings are handed out through the read-only interface, so callers cannot
			// change them.
			_platformSettings = new ReadableMergedSettings(defaultPlatformSettingsPath, userPlatformSettingsPath);
		}
		return _platformSettings;
	}

	@Override
	public IWritableSettings getDeviceSettings() {
		if (null == _deviceSettings) {
			// Device settings are read from device.xml in the platform app's directory, not the
			// current app's, so they follow the platform package.
			String defaultDeviceSettingsPath = PathUtil.combine(Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(
					IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "device.xml");
			if (!FileUtil.exists(defaultDeviceSettingsPath)) {
				throw new ConfigurationException("未能找到平台默认应用配置文件。");
			}
			String userDeviceSettingsPath = PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(
					IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "device.xml");
			_deviceSettings = new WritableMergedSettings(defaultDeviceSettingsPath, userDeviceSettingsPath);
		}
		return _deviceSettings;
	}
}

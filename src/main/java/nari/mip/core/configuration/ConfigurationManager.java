/*
 * Lazily builds and caches three merged settings objects: app settings from the current app's
 * directories, and platform and device settings from the platform app's directories. Each pairs a
 * default file under the default user directory with a same-named per-user file under the current
 * user directory. Per-user values override defaults. The default file must exist or a
 * ConfigurationException is thrown, while the per-user file may be absent. Once built, an object
 * is returned unchanged on every later call.
 */
package nari.mip.core.configuration;

import nari.pi3000.mobile.core.configuration.IReadableSettings;

import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;

/**
 * @name ConfigurationManager
 * @description 配置管理者类
 */
class ConfigurationManager implements IConfigurationManager{
	
	private IWritableSettings		_appSettings				= null;
	private IReadableSettings		_platformSettings			= null;
	private IWritableSettings		_deviceSettings				= null;
	
	@Override
	public IWritableSettings getAppSettings() {
		// Created on first use only; if the default file is missing, the field stays null and the
		// next call checks again.
		if(_appSettings == null){
			String defaultAppSettingsPath=PathUtil.combine(Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.CURRENT_APP), "app.xml");
			if(!FileUtil.exists(defaultAppSettingsPath)){
				throw new ConfigurationException("未能找到平台默认应用配置文件。");
			}
			// The per-user file is not checked: a missing one loads as empty, and accepting
			// changes writes it.
			String userAppSettingsPath=PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.CURRENT_APP), "app.xml");
			_appSettings = new WritableMergedSettings(defaultAppSettingsPath,userAppSettingsPath);
		}
		return _appSettings;
	}

	@Override
	public IReadableSettings getPlatformSettings() {
		if(_platformSettings == null){
			// Platform settings use the same app.xml file name as app settings, but under the
			// platform app's directories, and are exposed read-only.
			String defaultPlatformSettingsPath=PathUtil.combine(Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "app.xml");
			if(!FileUtil.exists(defaultPlatformSettingsPath)){
				throw new ConfigurationException("未能找到平台默认应用配置文件。");
			}
			String userPlatformSettingsPath=PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "app.xml");
			_platformSettings = new ReadableMergedSettings(defaultPlatformSettingsPath,userPlatformSettingsPath);
		}
		return _platformSettings;
	}

	@Override
	public IWritableSettings getDeviceSettings() {
		if(_deviceSettings == null){
			// Device settings live beside the platform settings in the platform app's directories,
			// not the current app's.
			String defaultDeviceSettingsPath=PathUtil.combine(Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "device.xml");
			if(!FileUtil.exists(defaultDeviceSettingsPath)){
				throw new ConfigurationException("未能找到平台默认应用配置文件。");
			}
			String userDeviceSettingsPath=PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "device.xml");
			_deviceSettings = new WritableMergedSettings(defaultDeviceSettingsPath,userDeviceSettingsPath);
		}
		return _deviceSettings;
	}
}

/*
 * Keeps one process-wide store of default platform settings, backed by a settings.xml file in a
 * "default" folder under the app's data directory, and records the REST base service URL in it.
 * Other code reaches the instance through getCurrent(). The settings object is built on first use
 * and then cached. initBaseServiceUrl writes the URL under a key made from the package name, and
 * getBaseServiceUrl reads it back.
 */
package nari.pi3000.mobile.core.login.configuration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.net.URI;
import java.net.URISyntaxException;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.configuration.ConfigurationException;
import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;

/**
 * 系统默认平台配置管理器
 */
public class DefaultSettingsManager {
	
	private WritableDefaultPlatformSettings _defaultPlatformSettings = null;
	private String _baseServiceUrlKey = null;

	private DefaultSettingsManager() {
		
	}

	/**
	 * 获取系统默认平台配置管理器实例。
	 * 
	 * @return 系统默认平台配置管理器。
	 */
	public static DefaultSettingsManager getCurrent() {
		// The instance is built when Holder is first initialized, so getCurrent() always returns
		// that same object.
		return Holder.instance;
	}
	
	/**
	 * 获取当前平台配置服务。
	 * 
	 * @return 当前平台配置对象。
	 */
	public WritableDefaultPlatformSettings getDefaultPlatformSettings() {		
		if(_defaultPlatformSettings == null) {
			// The path comes out as <dataDir>/default/setting.xml; the directory lookup below runs
			// only on this first call.
			String filePath = PathUtil.combine(getDefaultUserSpecialDirectory(), "setting.xml");			
			// FileUtil.createFile is called on the path before the settings object is built on it.
			FileUtil.createFile(filePath);
			
			_defaultPlatformSettings = new WritableDefaultPlatformSettings(filePath);			
		}
		
		return _defaultPlatformSettings;
	}
	
	/**
	 * 获取默认用户的专属目录。
	 * 
	 * @return 默认用户的专属目录。
	 */
	public String getDefaultUserSpecialDirectory() {
		Context context = Platform.getCurrent().getAppContext();
		
		try {
			// Looks up this app's own package. NameNotFoundException is checked, so it is rethrown
			// below as the unchecked MobileRuntimeException.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);			
			String path = PathUtil.combine(info.dataDir, "default");
			// Runs on every call, not only the first.
			FileUtil.createDirectory(path);
			
			return path;
		}
		catch(PackageManager.NameNotFoundException exception) {
			throw new MobileRuntimeException(exception);
		}
	}
	
	/**
	 * 获取平台 REST 服务基地址的键值。
	 * 
	 * @return 平台 REST 服务基地址的键值。
	 */
	public String getBaseServiceUrlKey() {
		if(_baseServiceUrlKey == null) {
			// Computed once per process, for example "com.example.app" becomes
			// "com.example.app.baseServiceUrl".
			_baseServiceUrlKey = Platform.getCurrent().getAppContext().getPackageName() + ".baseServiceUrl";
		}
		
		return _baseServiceUrlKey;
	}
	
	/**
	 * 获取平台 REST 服务基地址。
	 * 
	 *  @return 平台 REST 服务基地址。
	 */
	public String getBaseServiceUrl() {
		return getDefaultPlatformSettings().getValue(getBaseServiceUrlKey());
	}	
	
	/**
	 * 初始化平台 REST 服务基地址。
	 * 
	 * @param p_host REST 服务主机名。
	 * @param p_port REST 主机端口号。
	 * @param p_path REST 服务路径。
	 */
	public void initBaseServiceUrl(String p_host, int p_port, String p_path) {
		try {
			URI baseServiceUrl = new URI("http", null, p_host, p_port, p_path, null, null);
			
			getDefaultPlatformSettings().setValue(getBaseServiceUrlKey(), baseServiceUrl.toString());
			// acceptChanges is called straight after setValue, in the same call.
			getDefaultPlatformSettings().acceptChanges();
		}
		catch(URISyntaxException exception) {
			throw new ConfigurationException("错误的平台 REST 服务地址。", exception);
		}
	}
	
	private static class Holder {
		public static final DefaultSettingsManager instance = new DefaultSettingsManager();

		private Holder() {
		}
	}
}

/*
 * Builds per-application setting keys and writes base-service host, port and SSL values into the
 * current application's writable default settings. Each key is the current app ID followed by a
 * fixed suffix. It is computed on first request and then cached in a static field for the life of
 * the class, so a later change of app ID does not alter it. The setters look up the settings for
 * the current app ID, write under the matching key and call acceptChanges. When no settings object
 * is returned, they do nothing.
 */
package nari.mip.util.app.configuration;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.configuration.base.WritableDefaultSettings;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.exception.BaseException;

/**
 * 应用程序配置管理器。
 */
public class AppConfigurationManager {
	private static String _appBaseServiceIPKey = null;
	private static String _appBaseServicePortKey = null;
	private static String _appBaseServiceSSLKey = null;
	private static String _appBaseServiceUrlKey = null;

	/**
	 * 获取当前应用基础服务 URL 的配置键名。
	 * 
	 * @return 配置键名。
	 */
	public String getAppBaseServiceUrlKey() {
		// Built lazily: for app ID "demo" the key becomes "demo.baseServiceUrl". Unlike the
		// sibling getters, this one is an instance method.
		if (_appBaseServiceUrlKey == null) {
			_appBaseServiceUrlKey = new StringBuilder().append(Platform.getCurrent().getEnvironment().getCurrentAppID()).append(".baseServiceUrl").toString();
		}
		return _appBaseServiceUrlKey;
	}

	/**
	 * 获取当前应用基础服务 IP 的配置键名。
	 * 
	 * @return 配置键名。
	 */
	public static String getAppBaseServiceIPKey() {
		if (_appBaseServiceIPKey == null) {
			_appBaseServiceIPKey = new StringBuilder().append(Platform.getCurrent().getEnvironment().getCurrentAppID()).append(".baseServiceIP").toString();
		}
		return _appBaseServiceIPKey;
	}

	/**
	 * 获取当前应用基础服务 SSL 的配置键名。
	 * 
	 * @return 配置键名。
	 */
	public static String getAppBaseServiceSSLKey() {
		if (_appBaseServiceSSLKey == null) {
			_appBaseServiceSSLKey = new StringBuilder().append(Platform.getCurrent().getEnvironment().getCurrentAppID()).append(".baseServiceSSL").toString();
		}
		return _appBaseServiceSSLKey;
	}

	/**
	 * 获取当前应用基础服务端口的配置键名。
	 * 
	 * @return 配置键名。
	 */
	public static String getAppBaseServicePortKey() {
		if (_appBaseServicePortKey == null) {
			_appBaseServicePortKey = new StringBuilder().append(Platform.getCurrent().getEnvironment().getCurrentAppID()).append(".baseServicePort").toString();
		}
		return _appBaseServicePortKey;
	}

	/**
	 * 设置当前应用基础服务的端口。
	 * 
	 * @param p_port
	 *            端口。
	 */
	public static void setAppBaseServicePort(String p_port) {
		// Null or empty ports are rejected before any setting is touched. The value is stored as
		// given, with no numeric check.
		if (StringUtil.isNullOrEmpty(p_port)) {
			throw new BaseException("port 不能为空。");
		}
		WritableDefaultSettings wds = DefaultSettingsManager.getCurrent().getDefaultAppSettings(Platform.getCurrent().getEnvironment().getCurrentAppID());
		if (wds != null) {
			wds.setValue(getAppBaseServicePortKey(), p_port);
			wds.acceptChanges();
		}
	}

	/**
	 * 设置当前应用基础服务是否使用 SSL。
	 * 
	 * @param p_isSSL
	 *            是否使用 SSL。
	 */
	public static void setAppBaseServiceSSL(boolean p_isSSL) {
		WritableDefaultSettings wds = DefaultSettingsManager.getCurrent().getDefaultAppSettings(Platform.getCurrent().getEnvironment().getCurrentAppID());
		if (wds != null) {
			// The flag is stored as the text "true" or "false".
			wds.setValue(getAppBaseServiceSSLKey(), String.valueOf(p_isSSL));
			wds.acceptChanges();
		}
	}

	/**
	 * 设置当前应用基础服务的 IP。
	 * 
	 * @param p_host
	 *            主机地址。
	 */
	public static void setAppBaseServiceIP(String p_host) {
		if (StringUtil.isNullOrEmpty(p_host)) {
			throw new BaseException("host 不能为空。");
		}
		WritableDefaultSettings wds = DefaultSettingsManager.getCurrent().getDefaultAppSettings(Platform.getCurrent().getEnvironment().getCurrentAppID());
		if (wds != null) {
			wds.setValue(getAppBaseServiceIPKey(), p_host);
			wds.acceptChanges();
		}
	}

	/**
	 * 设置当前应用的基础服务配置信息。
	 * 
	 * @param p_host
	 *            主机地址。
	 * @param p_port
	 *            端口。
	 */
	public static void setAppBaseService(String p_host, String p_port) {
		// The IP is written and committed before the port is validated. An empty port therefore
		// still leaves the new host saved before the exception is thrown.
		AppConfigurationManager.setAppBaseServiceIP(p_host);
		AppConfigurationManager.setAppBaseServicePort(p_port);
	}
}

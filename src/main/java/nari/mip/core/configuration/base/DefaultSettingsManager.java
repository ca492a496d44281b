/*
 * Keeps one process-wide holder of XML-backed default settings: a platform store (app.xml) and a
 * device store (device.xml) in the platform app's user directory, plus one store per application
 * under the apps directory, each created lazily together with its file on first request. Most
 * public methods are thin accessors over fixed keys in the platform store, and each set method
 * calls acceptChanges right after setValue so every change is committed on its own. initServer and
 * the init*Settings methods write several values and then commit once, with _writeSettings
 * rebuilding a store from a JSON array of key/value/locked entries and stamping the version code.
 */
package nari.mip.core.configuration.base;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.PlatformConfig;
import nari.mip.core.configuration.ConfigurationException;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultSettingsManager {

	/**
	 * Created on first call to getCurrent, under a lock on the class.
	 */
	private static DefaultSettingsManager instance=null;
	private WritableDefaultPlatformSettings _defaultPlatformSettings;
	private WritableDefaultSettings _defaultDeviceSettings;
	/**
	 * Per-application stores keyed by the trimmed, lower-cased app ID, so each app ID maps to a
	 * single store object and file.
	 */
	private HashMap<String, WritableDefaultSettings> _defaultAppSettings;
	/**
	 * Both key names are built on first use from the platform app ID and cached for the life of
	 * the instance.
	 */
	private String _baseServiceUrlKey;
	private String _consoleServiceUrlKey;

	private DefaultSettingsManager() {
		_defaultPlatformSettings = null;
		_defaultDeviceSettings = null;
		_defaultAppSettings = new HashMap<String, WritableDefaultSettings>();
		_baseServiceUrlKey = null;
		_consoleServiceUrlKey = null;
	}

	public static DefaultSettingsManager getCurrent() {
		if (instance == null) {
			synchronized (DefaultSettingsManager.class) {
				if (instance == null) {
					instance = new DefaultSettingsManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取默认的平台设置
	 * 
	 */
	public synchronized WritableDefaultPlatformSettings getDefaultPlatformSettings() {
		// The file is created before the store is constructed, so the store is always opened on an
		// existing path.
		if (_defaultPlatformSettings == null) {
			String configPath = PathUtil.combine(Platform.getCurrent().getEnvironment()
					.getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "app.xml");
			FileUtil.createFile(configPath);
			_defaultPlatformSettings = new WritableDefaultPlatformSettings(configPath);
		}

		return _defaultPlatformSettings;
	}

	/**
	 * 获取默认的设备设置
	 */
	public synchronized WritableDefaultSettings getDefaultDeviceSettings() {
		// Same directory as the platform store, but in a separate device.xml file.
		if (_defaultDeviceSettings == null) {
			String configPath = PathUtil.combine(Platform.getCurrent().getEnvironment()
					.getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.PLATFORM_APP), "device.xml");
			FileUtil.createFile(configPath);
			_defaultDeviceSettings = new WritableDefaultSettings(configPath);
		}
		return _defaultDeviceSettings;
	}

	/**
	 * 获取指定应用的默认设置
	 */
	public WritableDefaultSettings getDefaultAppSettings(String p_appID) {
		WritableDefaultSettings result;
		// A null or empty ID gives null and creates nothing.
		if (StringUtil.isNullOrEmpty(p_appID)) {
			result = null;
		} else {
			// Normalizing makes " MyApp " and "myapp" share the store at APPS/myapp/app.xml.
			String appID = p_appID.trim().toLowerCase();

			if (!_defaultAppSettings.containsKey(appID)) {
				String configPath = PathUtil.combine(Platform.getCurrent().getEnvironment()
						.getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.APPS), appID, "app.xml");
				FileUtil.createFile(configPath);
				_defaultAppSettings.put(appID, new WritableDefaultSettings(configPath));
			}

			result = _defaultAppSettings.get(appID);
		}

		return result;
	}

	public String getBaseServiceUrlKey() {
		if (_baseServiceUrlKey == null) {
			// For a platform app ID of "p" the key is "p.baseServiceUrl".
			_baseServiceUrlKey = Platform.getCurrent().getEnvironment().getPlatformAppID() + ".baseServiceUrl";
		}

		return _baseServiceUrlKey;
	}

	public String getConsoleServiceUrlKey() {
		if (_consoleServiceUrlKey == null) {
			_consoleServiceUrlKey = Platform.getCurrent().getEnvironment().getPlatformAppID() + ".consoleServiceUrl";
		}

		return _consoleServiceUrlKey;
	}

	public String getBaseServiceUrl() {
		// Returns whatever setBaseServiceUrl or a platform JSON entry under this key last
		// committed.
		return getDefaultPlatformSettings().getValue(getBaseServiceUrlKey());
	}

	/**
	 * 设置平台服务地址
	 * 
	 */
	public void setBaseServiceUrl(String p_baseServiceUrl) {
		getDefaultPlatformSettings().setValue(getBaseServiceUrlKey(), p_baseServiceUrl);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 设置是否采用验证码
	 */
	public void setUseValidateCode(String useValidateCode) {
		getDefaultPlatformSettings().setValue("useValidateCode", useValidateCode);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到是否采用验证码
	 */
	public String getUseValidateCode() {
		return getDefaultPlatformSettings().getValue("useValidateCode");
	}

	/**
	 * 设置是否采用安全网关
	 */
	public void setUseSecureGate(String useSecureGate) {
		getDefaultPlatformSettings().setValue("useSecureGate", useSecureGate);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到是否采用安全网关
	 */
	public String getUseSecureGate() {
		return getDefaultPlatformSettings().getValue("useSecureGate");
	}

	/**
	 * 设置是否采用移动网关
	 */
	public void setUseMobileGate(String mobileGate) {
		getDefaultPlatformSettings().setValue("mobileGate", mobileGate);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到是否采用移动网关
	 */
	public String getUseMobileGate() {
		return getDefaultPlatformSettings().getValue("mobileGate");
	}

	/**
	 * 设置是否采用SSL
	 */
	public void setUseSsl(String useSsl) {
		getDefaultPlatformSettings().setValue("useSsl", useSsl);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到是否采用SSL
	 */
	public String getUseSsl() {
		return getDefaultPlatformSettings().getValue("useSsl");
	}

	/**
	 * 设置安全网关类型
	 */
	public void setSecureGateType(String secureGateType) {
		getDefaultPlatformSettings().setValue("secureGateType", secureGateType);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到安全网关类型
	 */
	public String getSecureGateType() {
		return getDefaultPlatformSettings().getValue("secureGateType");
	}

	/**
	 * 设置最后一个登录用户
	 */
	public void setLastLoginUser(String user) {
		getDefaultPlatformSettings().setValue("login_user", user);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到最后一次登录用户
	 */
	public String getLastLoginUser() {
		return getDefaultPlatformSettings().getValue("login_user");
	}

	/**
	 * 获取消息服务器地址
	 */
	public String getMsgServiceHost() {
		return getDefaultPlatformSettings().getValue("msg_service_host");
	}

	/**
	 * 设置消息服务器地址
	 */
	public void setMsgServiceHost(String host) {
		getDefaultPlatformSettings().setValue("msg_service_host", host);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 获取消息服务器端口
	 */
	public String getMsgServicePort() {
		return getDefaultPlatformSettings().getValue("msg_service_port");
	}

	/**
	 * 设置消息服务器端口
	 */
	public void setMsgServicePort(String port) {
		getDefaultPlatformSettings().setValue("msg_service_port", port);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 设置流程服务器地址
	 */
	public void setWorkflowServerHost(String host) {
		getDefaultPlatformSettings().setValue("workflow_server_host", host);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到流程服务器地址
	 */
	public String getWorkflowServerHost() {
		return getDefaultPlatformSettings().getValue("workflow_server_host");
	}

	/**
	 * 自定义参数
	 */
	public void setCustomParams(String customParams) {
		getDefaultPlatformSettings().setValue("customParams", customParams);
		getDefaultPlatformSettings().acceptChanges();
	}

	public String getCustomParams() {
		return getDefaultPlatformSettings().getValue("customParams");
	}

	/**
	 * 设置流程服务器端口
	 */
	public void setWorkflowServerPort(String port) {
		getDefaultPlatformSettings().setValue("workflow_server_port", port);
		getDefaultPlatformSettings().acceptChanges();
	}

	public String getNotifaction_Sound_Path() {
		return getDefaultPlatformSettings().getValue("NOTIFICATION_SOUND_PATH");
	}

	public void setNotifaction_Sound_Path(String notifaction_sound_path) {
		getDefaultPlatformSettings().setValue("NOTIFICATION_SOUND_PATH", notifaction_sound_path);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 获取流程服务器端口
	 */
	public String getWorkflowServerPort() {
		return getDefaultPlatformSettings().getValue("workflow_server_port");
	}

	/**
	 * 获取服务器IP地址
	 */
	public String getServerHost() {
		// Reads the same "host" key as getServiceIP.
		return getDefaultPlatformSettings().getValue("host");
	}

	/**
	 * 获取服务器端口号
	 */
	public String getServerPort() {
		// Reads the same "port" key as getServicePort.
		return getDefaultPlatformSettings().getValue("port");
	}

	/**
	 * 得到组织ID
	 */
	public String getServerOrgId() {
		return getDefaultPlatformSettings().getValue("orgId");
	}

	public String getConsoleServiceUrl() {
		return getDefaultPlatformSettings().getValue(getConsoleServiceUrlKey());
	}

	/**
	 * 获取功能开关状态
	 */
	public String getFunctionState(String p_functionKey) {
		// Any key is read from the same platform store, so a function key equal to a named key
		// such as "host" reads that value.
		return getDefaultPlatformSettings().getValue(p_functionKey);
	}

	/**
	 * 设置功能开关状态
	 */
	public void setFunctionState(String p_functionKey, String p_state) {
		getDefaultPlatformSettings().setValue(p_functionKey, p_state);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 初始化服务器
	 */
	public void initServer(String p_host, int p_port, String p_consolePath, String orgId) {
		try {
			// The previous host and port are read before they are overwritten below, so the
			// comparison sees the old values.
			String host = getServiceIP();
			String httpPort = getServerPort();
			// The change flag is set only when both old values exist, so a first call with nothing
			// stored never raises it; the flag is committed at once, ahead of the new values.
			if (host != null && httpPort != null) {
				// The port is compared as text, e.g. stored "8080" against String.valueOf(8080);
				// only the stored side is trimmed.
				if ((!host.trim().equals(p_host)) || (!httpPort.trim().equals(String.valueOf(p_port)))) {
					setServerConfigChanged(true);
				}
			}
			URI consoleServiceUrl;
			// The scheme comes from PlatformConfig, not from the "useSsl" value kept in this
			// store.
			if (PlatformConfig.getSingleton().getUseSsl()) {
				consoleServiceUrl = new URI("https", null, p_host, p_port, p_consolePath, null, null);
			} else {
				consoleServiceUrl = new URI("http", null, p_host, p_port, p_consolePath, null, null);
			}
			// All five values are staged first and committed together by the single acceptChanges
			// below.
			getDefaultPlatformSettings().setValue(getConsoleServiceUrlKey(), consoleServiceUrl.toString());
			getDefaultPlatformSettings().setValue("host", p_host);
			getDefaultPlatformSettings().setValue("port", p_port + "");
			getDefaultPlatformSettings().setValue("consolePath", p_consolePath);
			getDefaultPlatformSettings().setValue("orgId", orgId);
			getDefaultPlatformSettings().acceptChanges();
		} catch (URISyntaxException e) {
			// The URI error is wrapped in the unchecked ConfigurationException, so callers need
			// not declare it.
			throw new ConfigurationException("错误的平台 REST 服务地址。", e);
		}
	}

	/**
	 * 初始化安全网关
	 */
	public void initSecureGate(String host, String port) {
		getDefaultPlatformSettings().setValue("secureGateHost", host);
		getDefaultPlatformSettings().setValue("secureGatePort", port);
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 得到安全网关IP
	 */
	public String getSecureGateHost() {
		return getDefaultPlatformSettings().getValue("secureGateHost");
	}

	/**
	 * 得到安全网关端口号
	 */
	public String getSecureGatePort() {
		return getDefaultPlatformSettings().getValue("secureGatePort");
	}

	/**
	 * 得到服务器地址配置是否改变
	 */

	public boolean getServerConfigChange() {
		// "false" is passed as the fallback for a missing key.
		String change = getDefaultPlatformSettings().getValue("serverConfigChange", "false");
		// Only the exact text "true" counts; "TRUE" or "1" gives false.
		if (change != null && !"".equals(change) && "true".equals(change)) {
			return true;
		}
		return false;
	}

	/**
	 * 设置服务器地址配置是否改变
	 */
	public void setServerConfigChanged(boolean serverconfigchange) {
		getDefaultPlatformSettings().setValue("serverConfigChange", serverconfigchange + "");
		getDefaultPlatformSettings().acceptChanges();
	}

	/**
	 * 读取服务端HOST
	 * 
	 */
	public String getServiceIP() {
		return getDefaultPlatformSettings().getValue("host");
	}

	/**
	 * 读取服务端端口号
	 * 
	 */
	public String getServicePort() {
		return getDefaultPlatformSettings().getValue("port");
	}

	/**
	 * 读取基础服务路径
	 * 
	 */
	public String getBaseServicePath() {
		return getDefaultPlatformSettings().getValue("basePath");
	}

	/**
	 * 读取控制台服务路径
	 * 
	 */
	public String getConsoleServicePath() {
		return getDefaultPlatformSettings().getValue("consolePath");
	}

	public void initDeviceSettings(JSONArray p_jsonArray, int p_versionCode) {
		_writeSettings(getDefaultDeviceSettings(), p_jsonArray, p_versionCode);
	}

	public void initPlatformSettings(JSONArray p_jsonArray, int p_versionCode) {
		_writeSettings(getDefaultPlatformSettings(), p_jsonArray, p_versionCode);
	}

	public void initAppSettings(JSONArray p_jsonArray, String p_appID, int p_versionCode) {
		// An empty app ID is skipped silently, which keeps getDefaultAppSettings from returning
		// null here.
		if (!StringUtil.isNullOrEmpty(p_appID)) {
			_writeSettings(getDefaultAppSettings(p_appID), p_jsonArray, p_versionCode);
		}
	}

	private void _writeSettings(WritableDefaultSettings p_settings, JSONArray p_jsonArray, int p_versionCode) {
		// A null array leaves the store untouched, without even a reset.
		if (p_jsonArray != null) {
			// Existing values are cleared before the entries are applied, so keys absent from the
			// array do not carry over.
			p_settings.resetToDefault();

			try {
				int length = p_jsonArray.length();

				for (int i = 0; i < length; i++) {
					// Elements that are not JSON objects, or objects with no "key", are skipped.
					JSONObject jsonObject = p_jsonArray.optJSONObject(i);

					if (jsonObject != null) {
						String key = jsonObject.optString("key", null);

						if (key != null) {
							// A missing "value" is stored as null.
							p_settings.setValue(key, jsonObject.optString("value", null));

							// For [{"key":"a","value":"1","locked":true}] with version 3, "a" is
							// set to "1" and locked, then versionCode becomes "3".
							if (jsonObject.optBoolean("locked")) {
								p_settings.lock(key);
							}
						}
					}
				}

				p_settings.setValue("versionCode", String.valueOf(p_versionCode));
				p_settings.acceptChanges();
			} catch (Exception e) {
				p_settings.rejectChanges();
			}
		}
	}

}

/*
 * Singleton service status whose base service URL is kept by DefaultSettingsManager:
 * initBaseServiceUrl hands the host, port and path over to it, and getBaseServiceUrl reads the
 * stored text back as a URI.
 */
package nari.pi3000.mobile.core.login;

import java.net.URI;

import nari.pi3000.mobile.core.login.configuration.DefaultSettingsManager;
import nari.pi3000.mobile.core.specialized.ServiceStatusAbstract;

/**
 * 应用系统服务状态
 */
public class ServiceStatusHost extends ServiceStatusAbstract {

	/**
	 * 创建默认实例。
	 */
	private ServiceStatusHost() {
	}

	/**
	 * 获取当前实例
	 */
	public static ServiceStatusHost getCurrent() {
		return ServiceStatusHostHolder.instance;
	}

	@Override
	public URI getBaseServiceUrl() {
		URI result = null;
		// The text is parsed again on every call; a missing or malformed value yields null, which
		// callers such as BridgeService check for.
		try {
			result = new URI(DefaultSettingsManager.getCurrent().getBaseServiceUrl());
		} catch (Exception ex) {
			result = null;
		}

		return result;
	}

	public void initBaseServiceUrl(String p_host, int p_port, String p_path) {
		DefaultSettingsManager.getCurrent().initBaseServiceUrl(p_host, p_port, p_path);
	}

	/**
	 * 为实现组件装载机Initialization-on-demand Holder idiom提供持有者类
	 */
	private static class ServiceStatusHostHolder {
		public static final ServiceStatusHost instance = new ServiceStatusHost();
	}
}

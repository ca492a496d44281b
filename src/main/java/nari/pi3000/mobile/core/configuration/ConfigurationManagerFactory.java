/*
 * Hands out one shared ConfigurationManager, created lazily on the first getInstance call through
 * a holder class.
 */
package nari.pi3000.mobile.core.configuration;

/**
 * 配置管理器工厂
 */
public final class ConfigurationManagerFactory {

	private static class Holder {
		public static final ConfigurationManager instance = new ConfigurationManager();
	}

	/**
	 * 获取单例实例
	 * 
	 * @return 单例实例
	 */
	public static IConfigurationManager getInstance() {
		return Holder.instance;
	}
}

/*
 * Hands out one shared ConfigurationManager, created when the nested holder class is first
 * initialised, so all callers share its cached settings.
 */
package nari.mip.core.configuration;

/**
 * @name ConfigurationManagerFactory
 * @description 配置工厂类
 */
public final class ConfigurationManagerFactory {

	public static IConfigurationManager getInstance(){
		return Holder.instance;
	}
	
	/**
	 * @name ConfigurationManagerFactory.Holder
 	 * @description ConfigurationManagerFactory的内部持有类
	 */
	private static class Holder{
		
		public static final ConfigurationManager instance = new ConfigurationManager();
	}
}

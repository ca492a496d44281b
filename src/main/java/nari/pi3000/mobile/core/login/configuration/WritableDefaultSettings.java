package nari.pi3000.mobile.core.login.configuration;

import nari.pi3000.mobile.core.configuration.WritableXmlSettings;

/**
 * 系统默认可写配置类。
 */
public class WritableDefaultSettings extends WritableXmlSettings {

	/**
	 * 初始化一个 WritableDefaultSettings 类的新实例。
	 * 
	 * @param p_filePath 配置文件的路径。
	 */
	public WritableDefaultSettings(String p_filePath) {
		super(p_filePath);
	}
	
	/**
	 * 初始化一个 WritableDefaultSettings 类的新实例。
	 * 
	 * @param p_filePath 配置文件的路径。
	 * @param p_encoding 字符编码。
	 */
	public WritableDefaultSettings(String p_filePath, String p_encoding) {
		super(p_filePath, p_encoding);
	}
}

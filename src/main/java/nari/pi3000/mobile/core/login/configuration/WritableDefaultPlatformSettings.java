package nari.pi3000.mobile.core.login.configuration;

/**
 * 默认平台可写配置类。
 */
public class WritableDefaultPlatformSettings extends WritableDefaultSettings {

	/**
	 * 初始化一个 WritableDefaultPlatformSettings 类的新实例。
	 * 
	 * @param p_filePath 配置文件的路径。
	 */
	public WritableDefaultPlatformSettings(String p_filePath) {
		super(p_filePath);
	}
	
	/**
	 * 初始化一个 WritableDefaultPlatformSettings 类的新实例。
	 * 
	 * @param p_filePath 配置文件的路径。
	 * @param p_encoding 字符编码。
	 */
	public WritableDefaultPlatformSettings(String p_filePath, String p_encoding) {
		super(p_filePath, p_encoding);
	}
	
	/**
	 * 默认平台配置恢复出厂设置，保留平台 REST 服务基地址。
	 */
	@Override
	public void resetToDefault() {		
		String baseServiceUrlKey = DefaultSettingsManager.getCurrent().getBaseServiceUrlKey();
		String baseServiceUrl = DefaultSettingsManager.getCurrent().getBaseServiceUrl();
		
		super.resetToDefault();
		
		this.setValue(baseServiceUrlKey, baseServiceUrl);
		this.acceptChanges();
	}
}

/*
 * Platform store whose reset keeps the base service URL.
 */
package nari.mip.core.configuration.base;

public class WritableDefaultPlatformSettings extends WritableDefaultSettings {
	
	public WritableDefaultPlatformSettings(String p_filePath) {
		super(p_filePath);
	}

	public WritableDefaultPlatformSettings(String p_filePath, String p_encoding) {
		super(p_filePath, p_encoding);
	}

	@Override
	public void resetToDefault() {
		// Both values are read before the reset clears the store, then written back and committed.
		String baseServiceUrlKey          = DefaultSettingsManager.getCurrent().getBaseServiceUrlKey();
		String baseServiceUrl             = DefaultSettingsManager.getCurrent().getBaseServiceUrl();
		
		super.resetToDefault();
		
		setValue(baseServiceUrlKey, baseServiceUrl);
		acceptChanges();
	}
	
}

/*
 * XML-backed settings store opened from a file path, optionally with an encoding.
 */
package nari.mip.core.configuration.base;

import nari.mip.core.configuration.WritableXmlSettings;

public class WritableDefaultSettings extends WritableXmlSettings {
	
	public WritableDefaultSettings(String p_filePath) {
		super(p_filePath);
	}

	public WritableDefaultSettings(String p_filePath, String p_encoding) {
		super(p_filePath, p_encoding);
	}
	
}

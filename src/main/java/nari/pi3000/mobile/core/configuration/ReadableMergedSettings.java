/*
 * Combines a read-only default XML file with a special XML file whose values override it; the
 * default file alone decides which keys exist and which are locked.
 */
package nari.pi3000.mobile.core.configuration;

/**
 * 可读合并配置
 */
public class ReadableMergedSettings extends ReadableSettingsAbstract implements IReadableSettings {

	/**
	 * 默认配置
	 */
	protected ReadableXmlSettings _defaultSettings = null;

	/**
	 * 特殊配置
	 */
	protected WritableXmlSettings _specialSettings = null;

	/**
	 * @param p_defaultFilePath
	 *            默认配置配置文件路径
	 * @param p_specialFilePath
	 *            特殊配置配置文件路径
	 */
	public ReadableMergedSettings(String p_defaultFilePath, String p_specialFilePath) {
		this(p_defaultFilePath, p_specialFilePath, "UTF-8");
	}

	/**
	 * @param p_defaultFilePath
	 *            默认配置配置文件路径
	 * @param p_specialFilePath
	 *            特殊配置配置文件路径
	 * @param p_encoding
	 *            配置文件编码
	 */
	public ReadableMergedSettings(String p_defaultFilePath, String p_specialFilePath, String p_encoding) {
		this._defaultSettings = new ReadableXmlSettings(p_defaultFilePath, p_encoding);
		// ReadableXmlSettings parses its file in its constructor, so a malformed default file
		// makes this constructor throw ConfigurationException.
		this._specialSettings = new WritableXmlSettings(p_specialFilePath, p_encoding);
	}

	@Override
	public String getValue(String p_key) {
		// Keys missing from the defaults return null even if the special file holds them, e.g.
		// defaults a=1 and special a=2, b=3 give "2" for a and null for b.
		if (!this._defaultSettings.hasKey(p_key)) {
			return null;
		} else {
			String value = _specialSettings.getValue(p_key);
			return (value == null ? _defaultSettings.getValue(p_key) : value);
		}
	}

	@Override
	public boolean hasKey(String p_key) {
		return this._defaultSettings.hasKey(p_key);
	}

	@Override
	public boolean isLocked(String p_key) {
		return this._defaultSettings.isLocked(p_key);
	}
}

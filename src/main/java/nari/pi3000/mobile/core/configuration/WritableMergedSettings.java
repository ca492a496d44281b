/*
 * Adds write operations to the merged settings. Each write, removal and change-tracking call goes
 * to the special settings only, so this class never changes the default file. A value can be set
 * only for a key that the default file defines and does not lock.
 */
package nari.pi3000.mobile.core.configuration;

/**
 * 可写合并配置
 */
public class WritableMergedSettings extends ReadableMergedSettings implements IWritableSettings {

	/**
	 * @param p_readableFilePath
	 *            默认配置（可读）配置文件路径
	 * @param p_writableFilePath
	 *            特殊配置（可写）配置文件路径
	 */
	public WritableMergedSettings(String p_readableFilePath, String p_writableFilePath) {
		super(p_readableFilePath, p_writableFilePath);
	}

	/**
	 * @param p_readableFilePath
	 *            默认配置（可读）配置文件路径
	 * @param p_writableFilePath
	 *            特殊配置（可写）配置文件路径
	 * @param p_encoding
	 *            配置文件编码
	 */
	public WritableMergedSettings(String p_readableFilePath, String p_writableFilePath, String p_encoding) {
		super(p_readableFilePath, p_writableFilePath, p_encoding);
	}

	@Override
	public void setValue(String p_key, String p_value) {
		// Example: with defaults a (locked) and b, setValue("a", …) and setValue("c", …) are
		// silently dropped, while setValue("b", "2") is passed on to the special settings.
		if (this._defaultSettings.hasKey(p_key) && !this._defaultSettings.isLocked(p_key)) {
			this._specialSettings.setValue(p_key, p_value);
		}
	}

	@Override
	@Deprecated
	public void lock(String p_key) {
	}

	@Override
	@Deprecated
	public void unlock(String p_key) {
	}

	@Override
	public void remove(String p_key) {
		// Only the special settings are touched; the default entry stays, so hasKey still reports
		// the key afterwards.
		this._specialSettings.remove(p_key);
	}

	@Override
	public boolean hasChanged() {
		// Change tracking, accept, reject and reset all act on the special settings object alone.
		return this._specialSettings.hasChanged();
	}

	@Override
	public void acceptChanges() {
		this._specialSettings.acceptChanges();
	}

	@Override
	public void rejectChanges() {
		this._specialSettings.rejectChanges();
	}

	@Override
	public void resetToDefault() {
		this._specialSettings.resetToDefault();
	}
}

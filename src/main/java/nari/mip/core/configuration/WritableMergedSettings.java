/*
 * Adds editing to the merged view. Every change goes to the per-user file only. setValue accepts
 * only keys the default file defines and does not lock. Lock state is fixed by the default file.
 */
package nari.mip.core.configuration;

/**
 * @name WritableMergedSettings
 * @description 可写合并配置类(合并默认配置/特定配置)
 */
public class WritableMergedSettings extends ReadableMergedSettings implements IWritableSettings{

	public WritableMergedSettings(String p_readableFilePath, String p_writableFilePath) {
		super(p_readableFilePath, p_writableFilePath);
	}
	
	public WritableMergedSettings(String p_readableFilePath, String p_writableFilePath, String p_encoding){
		super(p_readableFilePath, p_writableFilePath,p_encoding);
	}

	@Override
	public void setValue(String p_key, String p_value) {
		// Writes for unknown or locked keys are silently dropped; for example, a key marked
		// locked="true" in the default file keeps its value.
		if (_defaultSettings.hasKey(p_key) && !_defaultSettings.isLocked(p_key)) {
			_specialSettings.setValue(p_key, p_value);
		}		
	}
	
	@Override
	public void remove(String p_key){
		// Has no default-file checks; once removed from the per-user file, the key reads back its
		// default value.
		_specialSettings.remove(p_key);
	}

	/*
	 * @see WritableXmlSettings#hasChanged
	 */
	@Override
	public boolean hasChanged() {
		return _specialSettings.hasChanged();
	}

	/**
	 * @see WritableXmlSettings#acceptChanges
	 */
	@Override
	public void acceptChanges() {
		_specialSettings.acceptChanges();
	}

	/**
	 * @see WritableXmlSettings#rejectChanges
	 */
	@Override
	public void rejectChanges() {
		_specialSettings.rejectChanges();
	}

	/**
	 * @see WritableXmlSettings#resetToDefault
	 */
	@Override
	public void resetToDefault() {
		// Deletes only the per-user file, so every key reverts to its default value.
		_specialSettings.resetToDefault();
	}
	
	/**
	 * 预留方法
	 * @see WritableXmlSettings#lock
	 */
	@Deprecated
	@Override
	public void lock(String p_key){
		// Does nothing, because locks are read from the default file, which this class never
		// writes.
		return;
	}
	
	/**
	 * 预留方法
	 * @see WritableXmlSettings#unlock
	 */
	@Deprecated
	@Override
	public void unlock(String p_key){
		return;
	}
}

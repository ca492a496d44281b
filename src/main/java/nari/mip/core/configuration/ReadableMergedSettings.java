/*
 * Layers a writable per-user XML file over a read-only default XML file. The default file alone
 * decides which keys exist and which are locked. A per-user value wins when present; otherwise the
 * default value is returned.
 */
package nari.mip.core.configuration;

import nari.pi3000.mobile.core.configuration.IReadableSettings;

/**
 * @name ReadableMergedSettings
 * @description 只读合并配置类(合并默认配置/特定配置)
 */
public class ReadableMergedSettings extends ReadableSettingsAbstract implements IReadableSettings{

	protected ReadableXmlSettings	_defaultSettings			= null;
	protected WritableXmlSettings	_specialSettings			= null;
	
	public ReadableMergedSettings(String p_defaultFilePath, String p_specialFilePath){
		this(p_defaultFilePath, p_specialFilePath, "UTF-8");
	}
	
	public ReadableMergedSettings(String p_defaultFilePath, String p_specialFilePath, String p_encoding){
		_defaultSettings = new ReadableXmlSettings(p_defaultFilePath, p_encoding);
		_specialSettings = new WritableXmlSettings(p_specialFilePath, p_encoding);
	}

	@Override
	public String getValue(String p_key) {
		String value =null;
		// A key missing from the defaults yields null even if the per-user file holds a value for
		// it.
		if(!_defaultSettings.hasKey(p_key)){
			value=null;
		}else{
			// The per-user lookup includes unsaved edits, so a pending change is visible here
			// before acceptChanges.
			value = _specialSettings.getValue(p_key);
			if(value == null){
				value = _defaultSettings.getValue(p_key);
			}
		}
		return value;
	}

	/**
	 * @see IReadableSettings#hasKey
	 */
	@Override
	public boolean hasKey(String p_key) {
		return _defaultSettings.hasKey(p_key);
	}

	/**
	 * @see IReadableSettings#isLocked
	 */
	@Override
	public boolean isLocked(String p_key) {
		// Lock flags in the per-user file are ignored here.
		return _defaultSettings.isLocked(p_key);
	}

}

/*
 * Base for settings readers: subclasses supply lookup, key and lock checks, and this class derives
 * the lookup with a fallback from the plain lookup.
 */
package nari.mip.core.configuration;

import nari.pi3000.mobile.core.configuration.IReadableSettings;

/**
 * @name ReadableSettingsAbstract
 * @description 只读配置抽象类
 */
public abstract class ReadableSettingsAbstract implements IReadableSettings{

	/**
	 * @see IReadableSettings#getValue(String p_key)
	 */
	@Override
	abstract public String getValue(String p_key);

	/**
	 * @see IReadableSettings#getValue
	 */
	@Override
	public String getValue(String p_key, String p_defaultValue){
		String value=getValue(p_key);
		// Only null triggers the fallback, for a missing key or a pending removal; any non-null
		// value, even an empty one, is returned.
		if(value!=null){
			return value;
		}
		return p_defaultValue;
	}
	
	/**
	 * @see IReadableSettings#hasKey
	 */
	@Override
	abstract public boolean hasKey(String p_key);
	
	/**
	 * @see IReadableSettings#isLocked
	 */
	@Override
	abstract public boolean isLocked(String p_key);
}

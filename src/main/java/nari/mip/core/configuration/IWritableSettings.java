/*
 * Adds staged editing to readable settings: setValue, remove, lock and unlock record changes that
 * hasChanged reports, acceptChanges persists and rejectChanges discards; resetToDefault drops
 * stored overrides.
 */
package nari.mip.core.configuration;

import nari.pi3000.mobile.core.configuration.IReadableSettings;

/**
 * @name IWritableSettings
 * @description 可写配置类接口
 */
public interface IWritableSettings extends IReadableSettings {

	public abstract void setValue(String p_key, String p_value);
	
	public abstract boolean hasChanged();
	
	public abstract void acceptChanges();

	public abstract void rejectChanges();

	public abstract void resetToDefault();

	public abstract void remove(String p_key);
	
	public abstract void lock(String p_key);
	
	public abstract void unlock(String p_key);
}

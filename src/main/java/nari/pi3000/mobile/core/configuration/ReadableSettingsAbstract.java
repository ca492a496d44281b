/*
 * Base for settings readers; it derives the defaulted getValue from the abstract single-argument
 * lookup.
 */
package nari.pi3000.mobile.core.configuration;

/**
 * 可读配置抽象类
 */
public abstract class ReadableSettingsAbstract implements IReadableSettings {

	@Override
	public abstract String getValue(String p_key);

	@Override
	public abstract boolean hasKey(String p_key);

	@Override
	public abstract boolean isLocked(String p_key);

	@Override
	public String getValue(String p_key, String p_defaultValue) {
		// A null lookup result, such as for an absent key, yields p_defaultValue; an empty string
		// is returned as it is.
		String value = this.getValue(p_key);
		return (null != value ? value : p_defaultValue);
	}
}

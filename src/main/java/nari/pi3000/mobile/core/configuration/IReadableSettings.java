package nari.pi3000.mobile.core.configuration;

/**
 * 可读配置器接口
 */
public interface IReadableSettings {
	/**
	 * 判断是否包含指定键
	 * 
	 * @param p_key
	 *            键名
	 * @return 布尔值，表示是否包含指定键
	 */
	boolean hasKey(String p_key);

	/**
	 * 判断指定键值是否被锁定
	 * 
	 * @param p_key
	 *            键名
	 * @return 布尔值，表示是否锁定
	 */
	boolean isLocked(String p_key);

	/**
	 * 获取键值
	 * 
	 * @param p_key
	 *            键名
	 * @return 键值
	 */
	String getValue(String p_key);

	/**
	 * 获取键值
	 * 
	 * @param p_key
	 *            键名
	 * @param p_defaultValue
	 *            键不存在时获取的默认值
	 * @return 键值
	 */
	String getValue(String p_key, String p_defaultValue);
}

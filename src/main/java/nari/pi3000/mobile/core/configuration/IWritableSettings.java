package nari.pi3000.mobile.core.configuration;

/**
 * 可写配置器接口
 */
public interface IWritableSettings extends IReadableSettings {
	/**
	 * 设置键值
	 * 
	 * @param p_key
	 *            键名
	 * @param p_value
	 *            键值
	 */
	void setValue(String p_key, String p_value);

	/**
	 * 移除指定键
	 * 
	 * @param p_key
	 *            键名
	 */
	void remove(String p_key);

	/**
	 * 锁定指定键
	 * 
	 * @param p_key
	 *            键名
	 */
	void lock(String p_key);

	/**
	 * 解锁指定键
	 * 
	 * @param p_key
	 *            键名
	 */
	void unlock(String p_key);

	/**
	 * 获取对象是否改变
	 * 
	 * @return 布尔值，表示对象是否发生改变
	 */
	boolean hasChanged();

	/**
	 * 接受对配置的修改
	 */
	void acceptChanges();

	/**
	 * 拒绝对配置的修改
	 */
	void rejectChanges();

	/**
	 * 重置为默认配置
	 */
	void resetToDefault();
}

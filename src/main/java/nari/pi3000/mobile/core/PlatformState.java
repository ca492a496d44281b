package nari.pi3000.mobile.core;

/**
 * 平台状态
 */
public enum PlatformState {
	/**
	 * 停止
	 */
	STANDBY(0),

	/**
	 * 启动中
	 */
	STARTING(1),

	/**
	 * 运行中
	 */
	RUNNING(2),

	/**
	 * 失败/损坏
	 */
	FAILED(3);

	private int _value = 0;

	/**
	 * @param p_value
	 *            状态值
	 */
	private PlatformState(int p_value) {
		this._value = p_value;
	}

	/**
	 * 获取当前状态的值
	 * 
	 * @return 当前状态的值
	 */
	public int value() {
		return this._value;
	}

	/**
	 * 根据状态值获取平台状态
	 * 
	 * @param p_value
	 *            状态值
	 * @return 平台状态
	 */
	public static PlatformState valueOf(int p_value) {
		// Unknown values map to STANDBY instead of throwing; for example, valueOf(7) returns
		// STANDBY.
		return (p_value == STANDBY.value() ? STANDBY : (p_value == STARTING.value() ? STARTING : (p_value == RUNNING.value() ? RUNNING : (p_value == FAILED
				.value() ? FAILED : STANDBY))));
	}
}

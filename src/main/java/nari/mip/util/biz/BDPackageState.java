package nari.mip.util.biz;

/**
 * 业务包状态。
 */
public enum BDPackageState {
	/**
	 * BDPackage stores these numbers in its "state" field, so renumbering a member changes how
	 * stored packages read back.
	 */
	NONE(0), // 无
	UNDOWNLOADED(1), // 未下载
	DOWNLOADING(2), // 下载中
	DOWNLOADED(3), // 已下载
	HANDLING(4), // 处理中
	HANDLED(5), // 已处理
	UPLOADED(6), // 已上传
	CANCELED(7); // 已取消

	/**
	 * 私有字段：状态的值。
	 */
	private int _value = 0;

	/**
	 * 初始化状态的新实例。
	 * 
	 * @param p_value
	 *            状态的值。
	 */
	private BDPackageState(int p_value) {
		_value = p_value;
	}

	/**
	 * 获取成员的值。
	 * 
	 * @return 成员的值。
	 */
	public int value() {
		return _value;
	}

	/**
	 * 根据指定的值获取匹配的 BDPackageState 的对象。
	 * 
	 * @param p_value
	 *            值。
	 * @return 匹配的 BDPackageState 的对象。
	 */
	public static BDPackageState valueOf(int p_value) {
		// Unmatched values, such as 8 or -1, fall back to NONE instead of throwing.
		return p_value == UNDOWNLOADED.value() ? UNDOWNLOADED : p_value == DOWNLOADING.value() ? DOWNLOADING : p_value == DOWNLOADED.value() ? DOWNLOADED : p_value == HANDLING.value() ? HANDLING
				: p_value == HANDLED.value() ? HANDLED : p_value == UPLOADED.value() ? UPLOADED : p_value == CANCELED.value() ? CANCELED : NONE;
	}
}

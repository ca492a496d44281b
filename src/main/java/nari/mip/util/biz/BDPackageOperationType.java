package nari.mip.util.biz;

/**
 * 业务包操作类型。
 */
public enum BDPackageOperationType {
	/**
	 * Each number is what value() returns and what valueOf matches, so the numbers must stay
	 * unique.
	 */
	NONE(0), // 无
	CANCEL(1), // 取消
	DELETE(2), // 删除
	EXECUTE(3), // 执行
	REUSE(4), // 重复使用
	UPLOAD(5), // 上传
	VIEW(6); // 查看

	/**
	 * 私有字段：操作类型的值。
	 */
	private int _value = 0;

	/**
	 * 初始化操作类型的新实例。
	 * 
	 * @param p_value
	 *            操作类型的值。
	 */
	private BDPackageOperationType(int p_value) {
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
	 * 根据指定的值获取匹配的 BDPackageOperationType 的对象。
	 * 
	 * @param p_value
	 *            值。
	 * @return 匹配的 BDPackageOperationType 的对象。
	 */
	public static BDPackageOperationType valueOf(int p_value) {
		// Any value without a matching member, such as a negative number or one above 6, maps to
		// NONE instead of throwing.
		return p_value == CANCEL.value() ? CANCEL : p_value == DELETE.value() ? DELETE : p_value == EXECUTE.value() ? EXECUTE : p_value == REUSE.value() ? REUSE : p_value == UPLOAD.value() ? UPLOAD
				: p_value == VIEW.value() ? VIEW : NONE;
	}
}

package nari.mip.util.biz;

/**
 * 表示业务数据操作的类型。
 * 
 */
public enum BusinessDataOperationType {

	/** 枚举对象默认值。 */
	NONE(0),
	/** 向指定的业务数据集合或数据表插入新的业务数据。 */
	INSERT(1),
	/** 修改指定的业务数据集合或数据表中特定的业务数据。 */
	UPDATE(2),
	/** 删除指定的业务数据集合或数据表中特定的业务数据。 */
	DELETE(3),
	/** 将指定的附件文件数据插入到指定的业务数据字段中。 */
	INSERT_FILE(4),
	/** 修改指定的业务数据字段中特定的某个附件的二进制数据。 */
	UPDATE_FILE(5),
	/** 删除指定的业务数据字段中特定的某个附件的二进制数据。 */
	DELETE_FILE(6);

	/** 枚举项的值。 */
	private int _value = 0;

	/**
	 * 初始化 BusinessDataOperationType 类的新实例。
	 * 
	 * @param p_value
	 *            枚举项的值。
	 */
	private BusinessDataOperationType(int p_value) {
		// The stored number is the value written and read in log entries. Do not reorder or
		// renumber the constants.
		_value = p_value;
	}

	/**
	 * 获取枚举项的值。
	 * 
	 * @return 枚举项的值。
	 */
	public int value() {
		return _value;
	}

	/**
	 * 将指定的整型值转换为对应的枚举对象。
	 * 
	 * @param p_value
	 *            需要转换的整型值。
	 * @return 转换后的枚举对象。
	 */
	public static BusinessDataOperationType valueOf(int p_value) {
		// Any value without a matching constant, including 0, maps to NONE instead of throwing.
		// This overload takes an int, so it does not hide Enum.valueOf(String).
		return p_value == INSERT.value() ? INSERT : p_value == UPDATE.value() ? UPDATE : p_value == DELETE.value() ? DELETE
				: p_value == INSERT_FILE.value() ? INSERT_FILE : p_value == UPDATE_FILE.value() ? UPDATE_FILE
						: p_value == DELETE_FILE.value() ? DELETE_FILE : NONE;

	}
}

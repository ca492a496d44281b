/*
 * Carries a target object and a lazily created name-to-value map through a message call. Callers
 * fill the map with setValue, and handlers read values back as strings or as typed values.
 * getShared returns the same map with the target added under "target".
 */
package nari.mip.util.bus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：消息调用
 * 
 */
public class Invocation {
	/** 实际目标 */
	private Serializable target;
	/** 共享空间 */
	private Map<String, Object> input;

	/**
	 * 说明：构造函数
	 * 
	 * @param p_target
	 *            目标实体
	 */
	public Invocation(Serializable p_target) {
		target = p_target;
	}

	/**
	 * 说明：设置指定数据
	 * 
	 * @param p_name
	 *            名称
	 * @param p_value
	 *            值
	 */
	public void setValue(String p_name, Object p_value) {
		if (p_name == null)
			throw new IllegalArgumentException("Name 不能为空!");
		// Null values are stored as an empty string, so getValue(String) later reports them as
		// null.
		getInput().put(p_name, p_value == null ? "" : p_value);
	}

	/**
	 * 说明：获取指定名称数据
	 * 
	 * @param p_name
	 *            名称
	 * @return 指定数据的值
	 */
	public String getValue(String p_name) {
		// Values read here must have been stored as String; blank ones come back as null.
		String s = (String) getInput().get(p_name);
		if (s != null && s.trim().length() == 0)
			s = null;
		return s;
	}

	public <T> T getValue(String p_name, Class<T> p_class) {
		@SuppressWarnings("unchecked")
		T o = (T) getInput().get(p_name);
		return o;
	}

	/** 获取继承当前消息的实体 */
	public Serializable getTarget() {
		return target;
	}

	/** 获取共享数据 */
	public Map<String, Object> getShared() {
		Map<String, Object> shared = getInput();
		input.put("target", target);
		return shared;
	}

	/** 获取输入数据 */
	private Map<String, Object> getInput() {
		if (input == null)
			input = new HashMap<String, Object>();
		return input;
	}
}

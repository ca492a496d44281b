/*
 * Thread-safe key/value store shared by tasks. Keys are case-insensitive because they are
 * upper-cased. Null or empty keys read as null and are never stored.
 */
package nari.mip.util.task;

import java.util.concurrent.ConcurrentHashMap;

import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 任务上下文
 */
public class TaskContext {
	private ConcurrentHashMap<String, Object> _map = new ConcurrentHashMap<String, Object>();
	
	public TaskContext() {
		
	}
	
	public Object get(String p_key) {
		return StringUtil.isNullOrEmpty(p_key) ? null : _map.get(p_key.toUpperCase());
	}
	
	public Object set(String p_key, Object p_value) {
		// Returns the previous value. ConcurrentHashMap rejects a null value with an exception.
		return StringUtil.isNullOrEmpty(p_key) ? null : _map.put(p_key.toUpperCase(), p_value);
	}
}

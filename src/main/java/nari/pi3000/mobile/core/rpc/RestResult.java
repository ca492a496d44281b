package nari.pi3000.mobile.core.rpc;

import java.io.InputStream;

import nari.mip.core.HttpStatusCodeInterpreter;
import nari.pi3000.mobile.core.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * REST 调用执行结果。
 */
public class RestResult {

	private Object _raw = null;
	private int _statusCode = -1;
	private String _contentType = null;
	private long _contentLength = -1;
	private boolean _isSuccessful = false;
	private String _message = null;

	/**
	 * 初始化一个 RestResult 类的新实例。
	 * 
	 * @param p_raw 原始数据。
	 * @param p_statusCode HTTP 状态码。
	 * @param p_contentType 内容类型。
	 */
	public RestResult(Object p_raw, int p_statusCode, String p_contentType) {
		this(p_raw, p_statusCode, p_contentType, p_raw == null ? -1 : p_raw.toString().length());
	}
	
	public RestResult(Object p_raw, int p_statusCode, String p_contentType, long p_contentLength) {
		_raw = p_raw;
		_statusCode = p_statusCode;		
		_contentType = p_contentType;
		_contentLength = p_contentLength;
		_message = HttpStatusCodeInterpreter.getMessage(_statusCode);
		// 2xx 状态码视为成功
		_isSuccessful = _statusCode >= 200
				&& _statusCode < 300;
	}
	
	/**
	 * 获取原始数据的整数类型值。
	 * 
	 * @return 原始数据的整数类型值。
	 */
	public int getInt() {
		return Integer.parseInt(_raw == null ? "-1" : _raw.toString());
	}

	/**
	 * 获取原始数据的长整数类型值。
	 * 
	 * @return 原始数据的长整数类型值。
	 */
	public long getLong() {
		return Long.parseLong(_raw == null ? "-1" : _raw.toString());
	}

	/**
	 * 获取原始数据的布尔类型值。
	 * 
	 * @return 原始数据的布尔类型值。
	 */
	public boolean getBoolean() {
		return Boolean.parseBoolean(_raw == null ? null : _raw.toString());
	}

	/**
	 * 获取原始数据的双精度浮点数类型值。
	 * 
	 * @return 原始数据的双精度浮点数类型值。
	 */
	public double getDouble() {
		return Double.parseDouble(_raw == null ? "-1" : _raw.toString());
	}

	/**
	 * 获取原始数据的单精度浮点数类型值。
	 * 
	 * @return 原始数据的单精度浮点数类型值。
	 */
	public float getFloat() {
		return Float.parseFloat(_raw == null ? "-1" : _raw.toString());
	}

	/**
	 * 获取原始数据的文本值。
	 * 
	 * @return 原始数据的文本值。
	 */
	public String getText() {
		return _raw == null ? null : _raw.toString();
	}

	/**
	 * 获取原始数据的 JSONObject 类型值。
	 * 
	 * @return 原始数据的 JSONObject 类型值。
	 * @throws JSONException
	 */
	public JSONObject getJSONObject() throws JSONException {
		return new JSONObject(_raw == null ? null : _raw.toString());
	}

	/**
	 * 获取原始数据的 JSONArray 类型值。
	 * 
	 * @return 原始数据的 JSONArray 类型值。
	 * @throws JSONException
	 */
	public JSONArray getJSONArray() throws JSONException {
		return new JSONArray(_raw == null ? null : _raw.toString());
	}
	
	/**
	 * 获取原始数据的 InputStream 类型值。
	 * 
	 * @return 原始数据的 InputStream 类型值。
	 */
	public InputStream getInputStream() {
		return (InputStream)_raw;
	}

	/**
	 * 获取由原始数据转成 Java 对象。
	 * 
	 * @return 原始数据的指定类型值。
	 */
	@SuppressWarnings("unchecked")
	public <T> T getObject(Class<T> p_class) {
		Object result = null;
		String dataSource = null;

		if (_raw != null) {
			if (p_class == null) {
				result = _raw;
			} else if (p_class.isAssignableFrom(String.class)) {
				result = _raw.toString();
			} else {
				if (_raw != null) {
					dataSource = _raw.toString();
				}

				result = JsonUtil.parseObject(dataSource, p_class);				
			}
		}

		return (T)result;
	}	

	/**
	 * 获取状态码。
	 * 
	 * @return 状态码。
	 */
	public int getStatusCode() {
		return _statusCode;
	}

	/**
	 * 获取内容类型。
	 * 
	 * @return 内容类型。
	 */
	public String getContentType() {
		return _contentType;
	}

	/**
	 * 获取内容长度。
	 * 
	 * @return 内容长度。
	 */
	public long getContentLength() {
		return _contentLength;
	}

	/**
	 * 获取调用执行结果是否成功。
	 * 
	 * @return 调用执行结果是否成功。
	 */
	public boolean isSuccessful() {
		return _isSuccessful;
	}

	/**
	 * 获取消息。
	 * 
	 * @return 消息。
	 */
	public String getMessage() {
		return _message;
	}

	/**
	 * 设置消息。
	 * 
	 * @param p_message
	 *            消息。
	 */
	public void setMessage(String p_message) {
		_message = p_message;
	}
}

/*
 * Holds one HTTP response as its raw body (a string, a stream, or null), its status code, content
 * type and length, plus a success flag and a message derived from the status when it is built.
 * Callers read the body in the form they need through the typed getters, which parse the string
 * form on each call, or through getObject, which picks between raw, text and JSON deserialization
 * by the requested class. Only the message can change after construction.
 */
package nari.mip.core.rpc;

import java.io.InputStream;

import nari.mip.core.HttpStatusCodeInterpreter;
import nari.mip.core.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  @类说明：	Rest API协议返回结果类
 */
public class RestResult
{
    /* 字段定义 */
    private Object _raw = null; //原始结果，输入流或者字符串
    private int _statusCode = -1; //状态码
    private String _contentType = null; //内容类型
    /**
     * -1 means no body or unknown length.
     */
    private long _contentLength = -1; //内容长度
    private boolean _isSuccessful = false; //是否为成功
    private String _message = null; //消息

    /* 构造函数 */

    /**
     * 构造函数
     * @param p_raw 内容，可以为空
     * @param p_statusCode 状态码
     * @param p_contentType 内容类型
     */
    public RestResult(Object p_raw, int p_statusCode, String p_contentType)
    {

    	// Length is derived from the string form in characters, not bytes: "abc" gives 3, "中文"
    	// gives 2, and a null body gives -1.
    	this(p_raw, p_statusCode, p_contentType, p_raw == null ? -1 : p_raw.toString().length());
    }

    /**
     * 构造函数
     * @param p_raw 原始结果，输入流或者字符串
     * @param p_statusCode 状态码
     * @param p_contentType 内容类型
     * @param p_contentLength 内容长度
     */
    public RestResult(Object p_raw, int p_statusCode, String p_contentType, long p_contentLength)
    {
        _raw = p_raw;
        _statusCode = p_statusCode;
        _contentType = p_contentType;
        _contentLength = p_contentLength;
        // The message starts as the interpreter's text for the status code and can later be
        // replaced by setMessage.
        _message = HttpStatusCodeInterpreter.getMessage(_statusCode);
        // 状态码为2xx时视为成功
        if (_statusCode >= 200 && _statusCode < 300)
        {
            // Only codes 200 to 299 count as success; 408 and 605 results from failed transports
            // are never successful.
            _isSuccessful = true;
        }
    }

    /* 方法定义 */
    /**
     * 获取Integer值
     */
    public int getInt()
    {
        // A null body reads as -1; a non-numeric body throws NumberFormatException, and so do the
        // long, double and float getters.
        return Integer.parseInt(_raw == null ? "-1" : _raw.toString());
    }

    /**
     * 获取Long值
     */
    public long getLong()
    {
        return Long.parseLong(_raw == null ? "-1" : _raw.toString());
    }

    /**
     * 获取Boolean值
     */
    public boolean getBoolean()
    {
        // A null body gives false, and only "true" in any letter case gives true.
        return Boolean.parseBoolean(_raw == null ? null : _raw.toString());
    }

    /**
     * 获取Double值
     */
    public double getDouble()
    {
        return Double.parseDouble(_raw == null ? "-1" : _raw.toString());
    }

    /**
     * 获取Float值
     */
    public float getFloat()
    {
        return Float.parseFloat(_raw == null ? "-1" : _raw.toString());
    }

    /**
     * 获取字符串（原始数据）
     */
    public String getText()
    {
        return _raw == null ? null : _raw.toString();
    }

    /**
     * 获取JSON对象
     */
    public JSONObject getJSONObject() throws JSONException
    {
        return new JSONObject(_raw == null ? null : _raw.toString());
    }

    /**
     * 获取JSON列表
     */
    public JSONArray getJSONArray() throws JSONException
    {
        return new JSONArray(_raw == null ? null : _raw.toString());
    }

    /**
     * 获取输入流
     */
    public InputStream getInputStream()
    {
        // A plain cast, so a string body throws ClassCastException; it is meant for octet-stream
        // results.
        return (InputStream)_raw;
    }

    /**
     * 获取泛型对象
     */
    public <T> T getObject(Class<T> p_class)
    {
        Object obj = null;
	    // A null body gives null for any requested class.
	    if (_raw != null)
	    {
	    	if (p_class == null)
	        {
                obj = _raw;
	        }
	        else if (p_class.isAssignableFrom(String.class))
	        {
                obj = _raw.toString();
	        }
	        else
	        {
        	    String data = null;
        	    if (_raw != null)
        	    {
        	    	data = _raw.toString();
        	    }
                // Any class that String cannot be assigned to is parsed from the body's text as
                // JSON; Object.class and CharSequence.class take the branch above and get the
                // plain string instead.
                obj = JsonUtil.parseObject(data, p_class);
	        }
        }
	    return (T)obj;
    }

    /**
     * 获取状态码
     */
    public int getStatusCode()
    {
    	return _statusCode;
    }

    /**
     * 获取内容类型
     */
    public String getContentType()
    {
    	return _contentType;
    }

    /**
     * 获取内容长度
     */
    public long getContentLength()
    {
    	return _contentLength;
    }

    /**
     * 是否为成功
     */
    public boolean isSuccessful()
    {
        return _isSuccessful;
    }

    /**
     * 获取消息
     */
    public String getMessage()
    {
        return _message;
    }

    /**
     * 设置消息
     */
    public void setMessage(String p_message)
    {
        _message = p_message;
    }
}

/*
 * A JSON object that also declares Serializable, adding a set method that rethrows JSON errors as
 * unchecked exceptions.
 */
package nari.pi3000.mobile.core;

import java.io.Serializable;
import java.util.Map;

import nari.mip.core.exception.MobileRuntimeException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 简单对象
 */
public class SimpleObject extends JSONObject implements Serializable {
	private static final long serialVersionUID = 221930472622596428L;


	public SimpleObject(){
		super();
	}
	
	public SimpleObject(String p_jsonString) throws JSONException {
        super(p_jsonString);
    }

	public SimpleObject(JSONObject copyFrom, String[] names) throws JSONException {
        super(copyFrom, names);
    }

	public SimpleObject(JSONTokener readFrom) throws JSONException {
        super(readFrom);
    }

	public SimpleObject(Map<?, ?> copyFrom) {
		super(copyFrom);
	}
	
	
	/**
	 * 设置键值
	 * 
	 * @param p_name
	 *            键名
	 * @param p_value
	 *            键值
	 */
	public void set(String p_name, Object p_value) {
		// put throws JSONException, e.g. for a null name or a NaN or infinite number, so set turns
		// it into MobileRuntimeException and callers need no try block.
		try {
			this.put(p_name, p_value);
		} catch (JSONException ex) {
			throw new MobileRuntimeException(ex);
		}

	}
}

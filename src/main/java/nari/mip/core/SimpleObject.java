/*
 * Wraps org.json's JSONObject so that it is also Serializable. The constructors hand their
 * arguments straight to the JSONObject ones, and set turns the checked JSONException thrown by put
 * into the unchecked MobileRuntimeException.
 */
package nari.mip.core;

import java.io.Serializable;
import java.util.Map;

import nari.mip.core.exception.MobileRuntimeException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SimpleObject extends JSONObject implements Serializable {

    private static final long serialVersionUID = 221930472622596428L;

    public SimpleObject() {
	    super();
	}

	public SimpleObject(String p_jsonString) throws JSONException {
		super(p_jsonString);
	}

	public SimpleObject(JSONObject p_from, String[] p_names)
			throws JSONException {
		super(p_from, p_names);
	}

	public SimpleObject(JSONTokener p_from) throws JSONException {
		super(p_from);
	}

	public SimpleObject(Map<?, ?> p_from) {
		super(p_from);
	}

	/**
	 * Follows JSONObject.put, where a null value removes the name and a non-finite number raises
	 * JSONException, which is then thrown again as MobileRuntimeException.
	 */
	public void set(String p_name, Object p_value) {

		try {
			this.put(p_name, p_value);
		} catch (JSONException e) {
			throw new MobileRuntimeException(e);
		}
	}
}

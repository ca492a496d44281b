/*
 * Thin helpers for serializing and parsing JSON, nearly all passing straight to fastjson, plus
 * parseMap, which uses org.json to turn an object string into a map whose array members become
 * lists of maps. Errors and null handling come from the underlying library, except that parseMap
 * wraps org.json failures in MobileRuntimeException.
 */
package nari.mip.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nari.mip.core.exception.MobileRuntimeException;

import org.json.JSONException;

public class JsonUtil {
	public final static String toJSONString(Object obj) {
		return JSON.toJSONString(obj, new SerializerFeature[0]);
	}

	/**
	 * Builds a single-property object, e.g. name "a" and value "b" give {"a":"b"}.
	 */
	public final static String toJSONString(String name, String value) {
		JSONObject obj = new JSONObject();
		obj.put(name, value);
		return obj.toString();
	}

	public final static byte[] toJSONBytes(Object obj,
			SerializerFeature... features) {
		return JSON.toJSONBytes(obj, features);
	}

	/**
	 * Top-level values are stored as org.json returns them, except arrays, whose elements are each
	 * re-parsed into maps; nested objects stay as org.json JSONObject. Example:
	 * {"n":1,"xs":[{"k":2}]} gives n→1 and xs→[{k→2}].
	 */
	public static Map<String, Object> parseMap(String text) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			org.json.JSONObject object = new org.json.JSONObject(text);
			Iterator<?> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next().toString();
				Object v = object.get(key);
				if (v instanceof org.json.JSONArray) {
					org.json.JSONArray array = (org.json.JSONArray) v;
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(
							array.length());
					for (int i = 0; i < array.length(); i++) {
						// Every element's string form must itself be a JSON object; an array of
						// numbers or strings makes the whole call throw.
						list.add(parseMap(array.opt(i).toString()));
					}
					map.put(key, list);
				} else {
					map.put(key, v);
				}
			}
		} catch (JSONException e) {
			// org.json's checked JSONException is wrapped so callers need no catch block.
			throw new MobileRuntimeException(e);
		}
		return map;
	}

	public final static JSONObject parseObject(String text) {
		return JSON.parseObject(text);
	}

	public final static JSONArray parseArray(String text) {
		return JSON.parseArray(text);
	}

	public final static <T> List<T> parseArray(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}

	public final static List<Object> parseArray(String text, Type[] types) {
		return JSON.parseArray(text, types);
	}

	public final static Object parse(String text) {
		return JSON.parse(text);
	}

	public final static <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz, new Feature[0]);
	}

	/**
	 * Parses str and returns the value under key as a string, or null when the key is absent.
	 */
	public static final String parseString(String str, String key) {
		JSONObject json = JSONObject.parseObject(str);
		return json.getString(key);
	}
}

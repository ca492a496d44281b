/*
 * Wraps two JSON libraries behind static helpers. Most methods pass straight through to fastjson's
 * JSON class and follow its parsing and serialization rules. parseMap alone uses org.json, builds
 * plain Java maps, and reports any org.json failure as MobileRuntimeException instead of a checked
 * exception. No state is kept, so the methods can be called in any order.
 */
package nari.pi3000.mobile.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nari.mip.core.exception.MobileRuntimeException;

import org.json.JSONException;

/**
 * Json 操作类
 */
public class JsonUtil
{
  /**
   * 
   * 使用 FastJson 实现
   */
  public static final String toJSONString(Object p_object)
  {
    return JSON.toJSONString(p_object);
  }
  
  /**
   * 组装 JSON 字符串
   * @param p_key 键。不可为空。
   * @param p_value 值。
   * @return
   */
  public static final String toJSONString(String p_key, String p_value)
  {
    JSONObject jsonObject = new JSONObject();
    // The value is always stored as a string, so toJSONString("n", "1") gives {"n":"1"} and not
    // {"n":1}.
    jsonObject.put(p_key, p_value);
    return jsonObject.toString();
  }
  
  /**
   * 
   * 使用 FastJson 实现
   */
  public static final byte[] toJSONBytes(
      Object p_object,
      SerializerFeature... features
  )
  {
    return JSON.toJSONBytes(p_object, features);
  }
  
  /**
   * 解析 Json，将其转换为 Map。仅一层。
   * @param p_text
   * @return
   */
  public static Map<String, Object> parseMap(String p_text)
  {
    Map<String, Object> map = new HashMap<String, Object>();
    try
    {
      org.json.JSONObject obj= new org.json.JSONObject(p_text);
      Iterator<?> keys = obj.keys();
      while (keys.hasNext())
      {
        String key = keys.next().toString();
        Object v = obj.get(key);
        // Only arrays are expanded. A nested object stays as the org.json JSONObject itself, which
        // keeps the result to one level. For {"a":1,"b":[{"c":2}]} the map gets a→1 and b→a list
        // holding one map c→2.
        if (v instanceof org.json.JSONArray)
        {
          org.json.JSONArray array = (org.json.JSONArray)v;
          List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(array.length());
          for (int i = 0; i < array.length(); i++)
          {
            // Each element is turned back into text and parsed again as an object, so every
            // element must itself be a JSON object. A number or string element fails to parse and
            // ends in MobileRuntimeException.
            list.add(JsonUtil.parseMap(array.opt(i).toString()));
          }
          map.put(key, list);
        }
        else
        {
          map.put(key, v);
        }
      }
    }
    catch (JSONException ex)
    {
      throw new MobileRuntimeException(ex);
    }
    return map;
  }
  
  /**
   * 
   * 使用 FastJson 实现
   */
  @SuppressWarnings("deprecation")
  public static final JSONObject parseObject(String p_text)
  {
    return JSON.parseObject(p_text);
  }
  
  /**
   * 
   * 使用 FastJson 实现
   */
  public static final JSONArray parseArray(String p_text)
  {
    return JSON.parseArray(p_text);
  }
  
  /**
   * 
   * 使用 FastJson 实现
   */
  public static final <T> java.util.List<T> parseArray(
      String p_text,
      Class<T> p_clazz
  )
  {
    return JSON.parseArray(p_text, p_clazz);
  }
  
  /**
   * 
   * 使用 FastJson 实现
   */
  public static final java.util.List<Object> parseArray(
      String p_text,
      Type[] p_types
  )
  {
    return JSON.parseArray(p_text, p_types);
  }
  
  /**
   * 
   * 使用 FastJson 实现
   */
  public static final Object parse(String p_text)
  {
    return JSON.parse(p_text);
  }

  /**
   * 
   * 使用 FastJson 实现
   */
  @SuppressWarnings("deprecation")
  public static final <T> T parseObject(String p_text, Class<T> p_clazz)
  {
    return JSON.parseObject(p_text, p_clazz);
  }

  /**
   * 根据键值对的key提取对应的value，只提取一级
   * @param p_json string
   * @param p_key string
   * @return  string
   */
  public static final String  parseString(String p_json, String p_key){
	  // getString gives the text form of a non-string value, JSON text for a nested object, and
	  // null when the key is absent.
	  JSONObject jsonObject = JSONObject.parseObject(p_json);
	  return   jsonObject.getString(p_key);
  }
}

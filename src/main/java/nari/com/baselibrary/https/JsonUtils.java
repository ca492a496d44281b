package nari.com.baselibrary.https;

import com.alibaba.fastjson.JSON;

/** JSON helpers for request bodies. */
public class JsonUtils {

    /** The JSON text of a JSON object (or any bean). */
    public static String jsonObjToString(Object jsonObj) {
        return jsonObj == null ? null : (jsonObj instanceof String ? (String) jsonObj : JSON.toJSONString(jsonObj));
    }
}

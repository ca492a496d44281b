/*
 * A JSONObject that keeps the server's network fields exactly as given; the constructor copies
 * through text.
 */
package com.welmerex.mobileark.export.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的设备网络信息（按服务器给出的键值保存）。
 */
public class NetWorkInfo extends JSONObject {

    public NetWorkInfo() {
    }

    public NetWorkInfo(JSONObject p_json) throws JSONException {
        super(p_json.toString());
    }
}

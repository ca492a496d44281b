/*
 * A JSONObject that keeps the server's policy fields exactly as given; the constructor copies
 * through text.
 */
package com.welmerex.mobileark.export.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的设备安全策略信息（按服务器给出的键值保存）。
 */
public class PolicyInfo extends JSONObject {

    public PolicyInfo() {
    }

    public PolicyInfo(JSONObject p_json) throws JSONException {
        super(p_json.toString());
    }
}

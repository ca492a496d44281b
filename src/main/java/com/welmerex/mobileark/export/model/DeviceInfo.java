/*
 * A JSONObject that keeps the server's device fields exactly as given.
 */
package com.welmerex.mobileark.export.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的设备信息（按服务器给出的键值保存）。
 */
public class DeviceInfo extends JSONObject {

    public DeviceInfo() {
    }

    /**
     * Rebuilding from the text of toString makes an independent copy, so later changes to p_json
     * do not show here.
     */
    public DeviceInfo(JSONObject p_json) throws JSONException {
        super(p_json.toString());
    }
}

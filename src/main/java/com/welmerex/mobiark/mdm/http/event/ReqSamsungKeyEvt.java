package com.welmerex.mobiark.mdm.http.event;

import com.welmerex.mobiark.mdm.os.Global;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器获取三星设备管理许可的密钥（cmd GETKEYFORSAMSUNG）。
 */
public class ReqSamsungKeyEvt extends MDMEvent {

    public ReqSamsungKeyEvt() {
        super(4);
    }

    @Override
    public String getEventXML() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", "1.0.0");
            json.put("esn", Global.esn_);
            json.put("ecid", Global.ecid_);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}

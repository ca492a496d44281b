package com.welmerex.mobiark.mdm.http.event;

import com.welmerex.mobiark.mdm.os.Global;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载配置文件（cmd DOWNLOADCONFIG），请求发往配置文件的下载地址。
 */
public class ReqDownConfigEvt extends MDMEvent {

    public String commandId;
    public String downUrl;

    public ReqDownConfigEvt(String commandid, String downurl) {
        super(1);
        this.commandId = commandid;
        this.downUrl = downurl;
    }

    @Override
    public String getEventXML() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", "1.0.0");
            json.put("esn", Global.esn_);
            json.put("ecid", Global.ecid_);
            json.put("commandid", commandId);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}

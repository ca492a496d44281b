package com.welmerex.mobiark.mdm.http.event;

import org.json.JSONObject;

/**
 * 三星设备管理许可密钥的应答：结果码为 0 时带回 samsungkey。
 */
public class RspSamsungKeyEvt extends RspMDMEvent {

    private String samsungKey;

    public RspSamsungKeyEvt() {
        super(204);
    }

    @Override
    public boolean parserResponse(JSONObject p_json) {
        boolean parsed = super.parserResponse(p_json);
        samsungKey = "0".equals(resultcode) ? p_json.optString("samsungkey", null) : null;
        return parsed;
    }

    public String getSamsungKey() {
        return samsungKey;
    }
}

package com.welmerex.mobiark.mdm.http.event;

import org.json.JSONObject;

/**
 * 服务器对设备管理代理请求的应答。JSON 应答读取 resultcode 与 resultmessage；文本应答由子类解析。
 */
public abstract class RspMDMEvent {

    private final int rspType;
    protected boolean isValid = false;
    public String detail = "";
    protected String resultcode = "";

    protected RspMDMEvent(int p_rspType) {
        this.rspType = p_rspType;
    }

    public int getRspType() {
        return rspType;
    }

    public boolean parserResponse(JSONObject p_json) {
        try {
            resultcode = p_json.getString("resultcode");
            detail = p_json.getString("resultmessage");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean parserResponse(String p_response) {
        try {
            return parserResponse(new JSONObject(p_response));
        } catch (Exception e) {
            return false;
        }
    }

    public String getResultCode() {
        return resultcode;
    }

    public void setisValid(boolean p_isValid) {
        this.isValid = p_isValid;
    }

    public boolean isValidResult() {
        return isValid;
    }

    public void setDetailMsg(String p_detail) {
        this.detail = p_detail;
    }
}

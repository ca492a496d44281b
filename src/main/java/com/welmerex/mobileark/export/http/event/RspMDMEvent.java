/*
 * Base reply from the server: parserResponse fills resultcode and detail. Validity is a separate
 * flag set from outside through setisValid, and HttpThread checks only that flag.
 */
package com.welmerex.mobileark.export.http.event;

import org.json.JSONObject;

/**
 * 设备管理服务器的应答：解析结果码与结果说明。
 */
public abstract class RspMDMEvent {

    private final int rspType;
    /**
     * False until setisValid is called; parsing never changes it.
     */
    private boolean isValid = false;
    protected String detail = "";
    protected String resultcode = "";

    protected RspMDMEvent(int p_rspType) {
        this.rspType = p_rspType;
    }

    public int getRspType() {
        return rspType;
    }

    /**
     * 默认解析：读取 resultcode 与 resultmessage，二者都在时返回 true。
     */
    public boolean parserResponse(JSONObject p_json) {
        try {
            // If resultcode parses but resultmessage is missing, resultcode keeps the new value,
            // detail keeps its old one, and false is returned.
            resultcode = p_json.getString("resultcode");
            detail = p_json.getString("resultmessage");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getResultCode() {
        return resultcode;
    }

    public String getResultMessage() {
        return detail;
    }

    public void setisValid(boolean p_isValid) {
        this.isValid = p_isValid;
    }

    public boolean isValidResult() {
        return isValid;
    }

    /**
     * Overwrites the message stored by parsing.
     */
    public void setDetailMsg(String p_detail) {
        this.detail = p_detail;
    }
}

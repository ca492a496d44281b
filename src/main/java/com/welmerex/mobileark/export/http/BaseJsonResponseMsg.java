/*
 * Reads a JSON HTTP reply for subclasses. init stores the body text, the parsed object and its
 * resultcode, and leaves each at its empty default when the status is not 200 or there is no body.
 */
package com.welmerex.mobileark.export.http;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * JSON 形式的应答：应答文本、解析出的 JSON 对象与结果码（resultcode）。
 */
public abstract class BaseJsonResponseMsg extends BaseResponse {

    protected String strResult = "";
    protected JSONObject jso = new JSONObject();
    protected String resultcode = "";

    @Override
    public void init(HttpResponse p_httpResponse) {
        try {
            // Any other status, e.g. 404, skips parsing, so strResult, jso and resultcode keep
            // their defaults.
            if (p_httpResponse.getStatusLine().getStatusCode() == 200 && p_httpResponse.getEntity() != null) {
                strResult = EntityUtils.toString(p_httpResponse.getEntity(), "UTF-8");
                jso = new JSONObject(strResult);
                resultcode = jso.optString("resultcode");
            }
        } catch (Exception e) {
            // Only resultcode is cleared here; if the JSON fails to parse, strResult already holds
            // the body text.
            resultcode = "";
        }
    }
}

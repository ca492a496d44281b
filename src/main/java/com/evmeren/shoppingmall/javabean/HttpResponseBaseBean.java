package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

/**
 * Generic result holder that keeps the payload as an untyped fastjson JSONObject, so callers read
 * keys from it or convert it to a typed bean themselves.
 */
public class HttpResponseBaseBean implements Serializable {
    private boolean successful;
    private String resultHint;
    /**
     * Null when the payload is absent.
     */
    private com.alibaba.fastjson.JSONObject resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public com.alibaba.fastjson.JSONObject getResultValue() {
        return resultValue;
    }

    public void setResultValue(com.alibaba.fastjson.JSONObject resultValue) {
        this.resultValue = resultValue;
    }
}

/*
 * Wraps a success flag, hint text and a fastjson JSONArray payload with plain accessors. The array
 * stays untyped JSON, so each element must be read or converted by the caller; it is null until
 * set.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

public class PickUpAddressBean implements Serializable {
    private boolean successful;
    private String resultHint;
    private com.alibaba.fastjson.JSONArray resultValue;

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

    public com.alibaba.fastjson.JSONArray getResultValue() {
        return resultValue;
    }

    public void setResultValue(com.alibaba.fastjson.JSONArray resultValue) {
        this.resultValue = resultValue;
    }
}

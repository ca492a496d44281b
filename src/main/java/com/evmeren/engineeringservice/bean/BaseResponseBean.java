/*
 * Holds a success flag that defaults to false, a single String resultValue and a hint text. It
 * only stores what is set and computes nothing.
 */
package com.evmeren.engineeringservice.bean;

public class BaseResponseBean {
    private boolean successful;
    private String resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }
}

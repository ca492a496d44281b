package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Result holder whose payload is a list of strings, kept in the order received.
 */
public class CreatOrderBean implements Serializable {
    private boolean successful;
    private String resultHint;
    /**
     * Null when absent; a null list and an empty list are separate cases for the caller.
     */
    private List<String> resultValue;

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

    public List<String> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<String> resultValue) {
        this.resultValue = resultValue;
    }
}

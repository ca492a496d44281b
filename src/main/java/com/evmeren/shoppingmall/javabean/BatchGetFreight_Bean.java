package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Result holder whose payload is a list of numbers, one Float per element, in the order the list
 * was filled.
 */
public class BatchGetFreight_Bean implements Serializable {
    private boolean successful;
    private String resultHint;
    /**
     * Elements are boxed Float, so one can be null, and unboxing a null element throws
     * NullPointerException.
     */
    private List<Float> resultValue;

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

    public List<Float> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<Float> resultValue) {
        this.resultValue = resultValue;
    }
}

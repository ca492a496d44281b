/*
 * Carries a success flag, a hint string and a boolean result as three independent fields with
 * plain accessors; both booleans default to false, so an unset bean reads as unsuccessful with a
 * false result.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {
    private boolean successful;
    private String resultHint;
    private boolean resultValue;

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

    public boolean isResultValue() {
        return resultValue;
    }

    public void setResultValue(boolean resultValue) {
        this.resultValue = resultValue;
    }
}

/*
 * Holds a success flag, hint text and a nested payload with a single returnPage string. returnPage
 * has a getter but no setter, so on a bean filled only through these classes it reads null;
 * resultValue is null until set.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

public class UserStatusBean implements Serializable {
    private boolean successful;
    private String resultHint;
    private ResultValueBean resultValue;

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

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public static class ResultValueBean implements Serializable {
        private String returnPage;

        public String getReturnPage() {
            return returnPage;
        }
    }
}

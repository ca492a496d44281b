package com.evmeren.app.honesty_risk_prevention.javabean;

/**
 * Answer of a submit (risk handling, report, batch submit): the flag, a value and the server's hint.
 */
public class YWFK_Submit_Bean {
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

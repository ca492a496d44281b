package com.example.app.business.javabean;

/**
 * Reply of the approval calls: a success flag with a message.
 */
public class BaseBean {

    private boolean successful;
    private String resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultValue() {
        return resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }
}

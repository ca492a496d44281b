package com.example.app.business.javabean;

import java.util.List;

/**
 * Reply of the attendance type dictionary (Attend_TYPE).
 */
public class DataDictBean {

    private boolean successful;
    private String resultHint;
    private List<ResultValueBean> resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {
    }
}

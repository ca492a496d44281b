/*
 * Holds a reply's success flag, hint text and, directly as its payload, a list of RwdListBean row
 * entries rather than an object wrapping them.
 */
package com.evmeren.engineeringservice.bean;

import java.util.ArrayList;

public class CommonRwdListBean {
    private boolean successful;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that class; null until
     * set.
     */
    private ArrayList<RwdListBean.ResultValueBean.RowsBean> resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ArrayList<RwdListBean.ResultValueBean.RowsBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(ArrayList<RwdListBean.ResultValueBean.RowsBean> resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }
}

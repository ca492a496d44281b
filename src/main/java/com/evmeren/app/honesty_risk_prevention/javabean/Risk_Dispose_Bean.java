/*
 * Holds a Gson-parsed response of risk handling data: a success flag, a hint text, and resultValue
 * as a list of entries. Each entry holds a status code, its display name and content text. It has
 * the same fields as YWFK_Info_Item_Bean, but the two are distinct types and cannot be assigned to
 * each other.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 风险处置数据
 */
public class Risk_Dispose_Bean implements Serializable {

    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null when the key is absent, so check successful before iterating over it.
     */
    private List<ResultValueBean> resultValue;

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

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Status and its name arrive as separate strings; no mapping between them is done here.
     */
    public static class ResultValueBean implements Serializable {

        private String detailStatus;
        private String detailContent;
        private String detailStatusName;

        public String getDetailStatus() {
            return detailStatus;
        }

        public void setDetailStatus(String detailStatus) {
            this.detailStatus = detailStatus;
        }

        public String getDetailContent() {
            return detailContent;
        }

        public void setDetailContent(String detailContent) {
            this.detailContent = detailContent;
        }

        public String getDetailStatusName() {
            return detailStatusName;
        }

        public void setDetailStatusName(String detailStatusName) {
            this.detailStatusName = detailStatusName;
        }
    }
}

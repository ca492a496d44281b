/*
 * Holds a Gson-parsed response that lists risk-prevention labels: a success flag, a hint text, and
 * resultValue as a list of label entries. Each entry carries a number, name, picture URL, remark
 * and module type, all as strings. Gson fills fields by name, so names such as lableNo must stay
 * identical to the JSON keys. Unlike the other response beans here, neither class implements
 * Serializable.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.util.List;

/**
 * 风险防控标签列表
 */
public class RiskPreventionLabelBean {

    /**
     * False when the key is absent, which also means resultValue may be null.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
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
     * One label entry; no field is required, and a missing key leaves it null.
     */
    public static class ResultValueBean {

        private String lableNo;
        private String lableName;
        private String lablePicUrl;
        private String lableRemark;
        private String moduleType;

        public String getLableNo() {
            return lableNo;
        }

        public void setLableNo(String lableNo) {
            this.lableNo = lableNo;
        }

        public String getLableName() {
            return lableName;
        }

        public void setLableName(String lableName) {
            this.lableName = lableName;
        }

        public String getLablePicUrl() {
            return lablePicUrl;
        }

        public void setLablePicUrl(String lablePicUrl) {
            this.lablePicUrl = lablePicUrl;
        }

        public String getLableRemark() {
            return lableRemark;
        }

        public void setLableRemark(String lableRemark) {
            this.lableRemark = lableRemark;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }
    }
}

/*
 * Holds a success flag, a hint and a list of business entries. Each entry is an id, a name and a
 * picture URL, all strings, with no checks or conversions.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.util.List;

/**
 * Answer of getBussinessList: the business types of a risk label.
 */
public class YWFK_List_Two_Bean {
    private boolean successful;
    /**
     * Null until set, not an empty list.
     */
    private List<ResultValueBean> resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    /**
     * Each entry stands alone, and nothing here enforces unique ids.
     */
    public static class ResultValueBean {
        private String businessId;
        private String businessName;
        /**
         * Kept as text; nothing here checks, resolves or loads it.
         */
        private String businessPicUrl;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessPicUrl() {
            return businessPicUrl;
        }

        public void setBusinessPicUrl(String businessPicUrl) {
            this.businessPicUrl = businessPicUrl;
        }
    }
}

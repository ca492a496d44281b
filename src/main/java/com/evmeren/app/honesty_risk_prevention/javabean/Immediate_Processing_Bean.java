/*
 * Holds a success flag, a hint and a two-level list: risk entries, each holding business detail
 * entries. Both levels carry a settable boolean, checked on the entry and selected on the detail.
 * Both default to false, and nothing here keeps one in step with the other.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.util.List;

/**
 * Answer of getFastList: risk items waiting for immediate processing, each with its business details.
 */
public class Immediate_Processing_Bean {
    /**
     * False unless set, so a missing flag means failure.
     */
    private boolean successful;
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

    public static class ResultValueBean {
        private String riskDetailName;
        /**
         * Independent of the details' selected flags; setting it does not change them.
         */
        private boolean checked;
        /**
         * Null for an entry until set, so code that iterates it must check for null first.
         */
        private List<BussinessDetailListBean> bussinessDetailList;

        public String getRiskDetailName() {
            return riskDetailName;
        }

        public void setRiskDetailName(String riskDetailName) {
            this.riskDetailName = riskDetailName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<BussinessDetailListBean> getBussinessDetailList() {
            return bussinessDetailList;
        }

        public void setBussinessDetailList(List<BussinessDetailListBean> bussinessDetailList) {
            this.bussinessDetailList = bussinessDetailList;
        }

        /**
         * detailId is the only identifying field here; detailDesc is free text.
         */
        public static class BussinessDetailListBean {
            private String detailId;
            private String detailDesc;
            /**
             * Starts false for each new detail object.
             */
            private boolean selected;

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getDetailDesc() {
                return detailDesc;
            }

            public void setDetailDesc(String detailDesc) {
                this.detailDesc = detailDesc;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

/*
 * Holds a success flag, a hint and a list of risk detail entries, each with an id, a number, a
 * description and an operate type, all strings. The entry is Serializable but the outer answer is
 * not, so only single entries can be put in an Intent.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getBussinessDetailList: the risk items of a business type.
 */
public class YWFK_List_Three_Bean {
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

    public static class ResultValueBean implements Serializable {
        private String detailId;
        /**
         * detailNo is kept separate from detailId, and both are text, so a numeric-looking number
         * still compares as a string.
         */
        private String detailNo;
        private String detailDesc;
        /**
         * Unchecked free text; no set of allowed values is defined here.
         */
        private String operateType;

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getDetailNo() {
            return detailNo;
        }

        public void setDetailNo(String detailNo) {
            this.detailNo = detailNo;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }
    }
}

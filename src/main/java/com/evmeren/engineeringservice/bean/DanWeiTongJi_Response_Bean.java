/*
 * Holds a response made of a success flag, three strings and a list of ResultValueBean rows, each
 * with five strings. Every member only stores or returns its field, so null and unset values pass
 * through unchanged, and a missing list stays null rather than empty.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class DanWeiTongJi_Response_Bean implements Serializable {
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * getResultValue returns this same list object, so edits made through the getter change the
     * bean.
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
     * Every field here is a String, ROWNO and KQTS included, so a caller must parse them before
     * arithmetic or numeric sorting. Compared as text, "10" sorts before "9".
     */
    public static class ResultValueBean implements Serializable {
        private String ROWNO;
        private String DKR_ID;
        private String DKR_NAME;
        private String ZB;
        private String KQTS;

        public String getKQTS() {
            return KQTS;
        }

        public void setKQTS(String KQTS) {
            this.KQTS = KQTS;
        }

        public String getDKR_ID() {
            return DKR_ID;
        }

        public void setDKR_ID(String DKR_ID) {
            this.DKR_ID = DKR_ID;
        }

        public String getDKR_NAME() {
            return DKR_NAME;
        }

        public void setDKR_NAME(String DKR_NAME) {
            this.DKR_NAME = DKR_NAME;
        }

        public String getZB() {
            return ZB;
        }

        public void setZB(String ZB) {
            this.ZB = ZB;
        }

        public String getROWNO() {
            return ROWNO;
        }

        public void setROWNO(String ROWNO) {
            this.ROWNO = ROWNO;
        }
    }
}

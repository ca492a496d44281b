/*
 * Holds a result as plain mutable data: a success flag, hint, error page and type strings, and a
 * list of ResultValueBean records, each with string fields and an int row number. Each accessor
 * reads or replaces one field without checks, and every class here is Serializable.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class ChuQinXiangQingBean implements Serializable {

    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Unlike a single payload, this is a list. setResultValue keeps the caller's list itself, so
     * later changes to it show through here. The list implementation must also be Serializable.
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

    public static class ResultValueBean implements Serializable {

        private String DKR_ID;
        private String DKR_NAME;
        /**
         * Primitive int, so an unset row number reads as 0.
         */
        private int ROWNO;
        private String ID;
        private String RQMX;
        private String SFBQ;

        public String getSFBQ() {
            return SFBQ;
        }

        public void setSFBQ(String SFBQ) {
            this.SFBQ = SFBQ;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRQMX() {
            return RQMX;
        }

        public void setRQMX(String RQMX) {
            this.RQMX = RQMX;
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

        public int getROWNO() {
            return ROWNO;
        }

        public void setROWNO(int ROWNO) {
            this.ROWNO = ROWNO;
        }
    }
}

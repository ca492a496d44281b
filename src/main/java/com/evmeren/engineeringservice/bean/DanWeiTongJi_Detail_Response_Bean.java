/*
 * Holds a response made of a success flag, three strings and a list of ResultValueBean rows, each
 * with four strings and an int ROWNO. Every member only stores or returns its field, with no
 * checks or defaults. An unset resultValue therefore reads back as null, and a caller needs to
 * check both the flag and the list.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class DanWeiTongJi_Detail_Response_Bean implements Serializable {
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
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
     * Separate from the ResultValueBean in DanWeiTongJi_Response_Bean. Here ROWNO is an int that
     * reads 0 when never set, while that class keeps ROWNO as a String, so rows of the two types
     * cannot be used in place of each other.
     */
    public static class ResultValueBean implements Serializable {
        private String ID;
        private String RQMX;
        private String DKR_ID;
        private String DKR_NAME;
        private int ROWNO;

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

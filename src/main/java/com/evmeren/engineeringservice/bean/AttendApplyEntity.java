/*
 * Holds an outcome flag, three text fields and a list of ResultValueBean rows, which are set and
 * read through plain accessors with no checks or conversions. Each row is a flat record of
 * thirteen string fields plus an int ROWNO. Nothing ties the fields together, so a caller can fill
 * them in any order and read them back unchanged. The outer class and its row class both implement
 * Serializable, so an instance and its rows can pass through Java serialization together.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class AttendApplyEntity implements Serializable {

    /**
     * Defaults to false, so an instance whose setter was never called reads as unsuccessful.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until setResultValue is called, so code that iterates it must check for null first.
     * Java serialization of this field needs the stored List implementation itself to be
     * serializable, not just its elements.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this object.
     */
    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Static nested, so rows can be created without an outer instance. It implements Serializable
     * on its own so that rows serialize inside the outer list.
     */
    public static class ResultValueBean implements Serializable {

        private String TJSJ;
        private String BQDD;
        private String DKSJ;
        private String DKR_ID;
        private String BQBZ;
        private String BQRQ;
        /**
         * A primitive int, so it reads 0 when never set, while every other field in this row reads
         * null.
         */
        private int ROWNO;
        private String DKR_NAME;
        private String BQYY;
        private String BQYYNAME;
        private String DKID;
        private String SPZT;
        private String SPSJ;
        private String SPZTNAME;

        /**
         * These accessors store and return values unchanged, so null or an empty string passed to
         * a setter comes back as-is from the matching getter.
         */
        public String getSPZT() {
            return SPZT;
        }

        public void setSPZT(String SPZT) {
            this.SPZT = SPZT;
        }

        public String getTJSJ() {
            return TJSJ;
        }

        public void setTJSJ(String TJSJ) {
            this.TJSJ = TJSJ;
        }

        public String getBQDD() {
            return BQDD;
        }

        public void setBQDD(String BQDD) {
            this.BQDD = BQDD;
        }

        public String getDKSJ() {
            return DKSJ;
        }

        public void setDKSJ(String DKSJ) {
            this.DKSJ = DKSJ;
        }

        public String getDKR_ID() {
            return DKR_ID;
        }

        public void setDKR_ID(String DKR_ID) {
            this.DKR_ID = DKR_ID;
        }

        public String getBQBZ() {
            return BQBZ;
        }

        public void setBQBZ(String BQBZ) {
            this.BQBZ = BQBZ;
        }

        public String getBQRQ() {
            return BQRQ;
        }

        public void setBQRQ(String BQRQ) {
            this.BQRQ = BQRQ;
        }

        public int getROWNO() {
            return ROWNO;
        }

        public void setROWNO(int ROWNO) {
            this.ROWNO = ROWNO;
        }

        public String getDKR_NAME() {
            return DKR_NAME;
        }

        public void setDKR_NAME(String DKR_NAME) {
            this.DKR_NAME = DKR_NAME;
        }

        public String getBQYY() {
            return BQYY;
        }

        public void setBQYY(String BQYY) {
            this.BQYY = BQYY;
        }

        public String getBQYYNAME() {
            return BQYYNAME;
        }

        public void setBQYYNAME(String BQYYNAME) {
            this.BQYYNAME = BQYYNAME;
        }

        public String getDKID() {
            return DKID;
        }

        public void setDKID(String DKID) {
            this.DKID = DKID;
        }

        public String getSPSJ() {
            return SPSJ;
        }

        public void setSPSJ(String SPSJ) {
            this.SPSJ = SPSJ;
        }

        public String getSPZTNAME() {
            return SPZTNAME;
        }

        /**
         * Like every setter here, it overwrites the previous value without checks, and passing
         * null clears it.
         */
        public void setSPZTNAME(String SPZTNAME) {
            this.SPZTNAME = SPZTNAME;
        }
    }
}

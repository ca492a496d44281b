/*
 * Holds one result record as plain mutable data: an outer object with a success flag, hint, error
 * page and type strings wraps a single ResultValueBean of string fields. Each accessor reads or
 * replaces one field without checks. Both classes are Serializable, so the pair can be serialized
 * together.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

public class BqDetailBean implements Serializable {

    /**
     * False by default, so an instance that was never filled in reads as unsuccessful.
     */
    private boolean successful;
    /**
     * Null until set; check it before reading its fields.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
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
     * Static nested and Serializable, so it can be created alone and serialized with or without
     * its outer object.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * All values, including those that look like times or dates, are kept as String, so no
         * parsing or validation happens here.
         */
        private String BQBZ;
        private String DKID;
        private String BQYYNAME;
        private String BQYY;
        private String DKR_NAME;
        private String SPZT;
        private String SPZTNAME;
        private String BQRQ;
        private String DKR_ID;
        private String DKSJ;
        private String BQDD;
        private String SPSJ;
        private String TJSJ;

        /**
         * Getters and setters keep the upper-case names, so the JavaBeans property names match the
         * fields exactly, for example DKR_ID for getDKR_ID.
         */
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

        public String getSPZT() {
            return SPZT;
        }

        public void setSPZT(String SPZT) {
            this.SPZT = SPZT;
        }

        public String getBQRQ() {
            return BQRQ;
        }

        public void setBQRQ(String BQRQ) {
            this.BQRQ = BQRQ;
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

        public void setSPZTNAME(String SPZTNAME) {
            this.SPZTNAME = SPZTNAME;
        }
    }
}

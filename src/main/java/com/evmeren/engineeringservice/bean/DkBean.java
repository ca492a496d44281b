/*
 * Holds a response made of a success flag, three strings and a list of ResultValueBean rows, each
 * with twelve strings and an int ROWNO. Each member only stores or returns a field, with no
 * conversion or null handling. An absent list or string field therefore reads back as null, and an
 * unset ROWNO reads back as 0.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class DkBean implements Serializable {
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
     * PIC1, PIC2 and PIC3 are three separate fields rather than a list. Code that handles them
     * together must read each getter in turn and skip nulls one by one.
     */
    public static class ResultValueBean implements Serializable {
        private String DKID;
        private String DKR_ID;
        private String PIC1;
        private String PIC2;
        private String PIC3;
        private String DKR_NAME;
        private String DKSJ;
        /**
         * DKZB_X and DKZB_Y are Strings, so numeric use needs parsing. Double.parseDouble throws
         * on a null or non-numeric value.
         */
        private String DKZB_X;
        private String DKZB_Y;
        private String DKDDJC;
        /**
         * Primitive int, so a row built without setROWNO reports 0, which cannot be told apart
         * from a real row number of 0.
         */
        private int ROWNO;
        private String DKDDXX;
        private String BZ;

        public String getPIC1() {
            return PIC1;
        }

        public void setPIC1(String PIC1) {
            this.PIC1 = PIC1;
        }

        public String getDKSJ() {
            return DKSJ;
        }

        public void setDKSJ(String DKSJ) {
            this.DKSJ = DKSJ;
        }

        public String getDKZB_Y() {
            return DKZB_Y;
        }

        public void setDKZB_Y(String DKZB_Y) {
            this.DKZB_Y = DKZB_Y;
        }

        public String getDKDDJC() {
            return DKDDJC;
        }

        public void setDKDDJC(String DKDDJC) {
            this.DKDDJC = DKDDJC;
        }

        public String getDKR_ID() {
            return DKR_ID;
        }

        public void setDKR_ID(String DKR_ID) {
            this.DKR_ID = DKR_ID;
        }

        public String getDKZB_X() {
            return DKZB_X;
        }

        public void setDKZB_X(String DKZB_X) {
            this.DKZB_X = DKZB_X;
        }

        public String getDKDDXX() {
            return DKDDXX;
        }

        public void setDKDDXX(String DKDDXX) {
            this.DKDDXX = DKDDXX;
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

        public String getPIC2() {
            return PIC2;
        }

        public void setPIC2(String PIC2) {
            this.PIC2 = PIC2;
        }

        public String getPIC3() {
            return PIC3;
        }

        public void setPIC3(String PIC3) {
            this.PIC3 = PIC3;
        }

        public String getBZ() {
            return BZ;
        }

        public void setBZ(String BZ) {
            this.BZ = BZ;
        }

        public String getDKID() {
            return DKID;
        }

        public void setDKID(String DKID) {
            this.DKID = DKID;
        }
    }
}

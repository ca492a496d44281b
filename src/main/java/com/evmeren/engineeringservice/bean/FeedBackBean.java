/*
 * Groups a success flag, three text fields and a list of ResultValueBean rows; each row is a flat
 * set of String properties plus an int ROWNO. No method checks or derives anything, so every
 * getter returns exactly what the matching setter last stored, or the type default if the setter
 * was never called.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the runtime class of the resultValue list and
 * each element in it are serializable; ArrayList and the nested ResultValueBean both are.
 */
public class FeedBackBean implements Serializable{

    /**
     * Stays false until setSuccessful(true) is called, so a new or partly filled instance reads as
     * unsuccessful.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until set; the setter keeps the caller's list reference, not a copy, so later edits to
     * that list show through getResultValue.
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
     * Static nested, so an instance holds no reference to an enclosing FeedBackBean and can be
     * built or serialized on its own.
     */
    public static class ResultValueBean implements Serializable {
        private String CLR;
        private String FC_ID;
        private String XMMS;
        private String FCZT;
        private String BT;
        /**
         * An int, so it reads 0 when never set and an unset value can't be told apart from a real
         * 0; the String fields read null instead.
         */
        private int ROWNO;
        private String FCZTCODE;
        private String CLRQ;
        private String RWDH;
        private String CLYJ;
        private String ID;
        private String BGDH;
        private String XMDYH;
        private String PDRQ;
        private String FCLX;
        private String FCBH;

        /**
         * Accessor names set the bean property names: under JavaBeans rules getCLR gives property
         * CLR and getFC_ID gives FC_ID, because a name whose first two letters are upper case is
         * kept as is, so renaming an accessor renames the property.
         */
        public String getCLR() {
            return CLR;
        }

        public void setCLR(String CLR) {
            this.CLR = CLR;
        }

        public String getFC_ID() {
            return FC_ID;
        }

        public void setFC_ID(String FC_ID) {
            this.FC_ID = FC_ID;
        }

        public String getXMMS() {
            return XMMS;
        }

        public void setXMMS(String XMMS) {
            this.XMMS = XMMS;
        }

        public String getFCZT() {
            return FCZT;
        }

        public void setFCZT(String FCZT) {
            this.FCZT = FCZT;
        }

        public String getBT() {
            return BT;
        }

        public void setBT(String BT) {
            this.BT = BT;
        }

        public int getROWNO() {
            return ROWNO;
        }

        public void setROWNO(int ROWNO) {
            this.ROWNO = ROWNO;
        }

        public String getFCZTCODE() {
            return FCZTCODE;
        }

        public void setFCZTCODE(String FCZTCODE) {
            this.FCZTCODE = FCZTCODE;
        }

        public String getCLRQ() {
            return CLRQ;
        }

        public void setCLRQ(String CLRQ) {
            this.CLRQ = CLRQ;
        }

        public String getRWDH() {
            return RWDH;
        }

        public void setRWDH(String RWDH) {
            this.RWDH = RWDH;
        }

        public String getCLYJ() {
            return CLYJ;
        }

        public void setCLYJ(String CLYJ) {
            this.CLYJ = CLYJ;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getBGDH() {
            return BGDH;
        }

        public void setBGDH(String BGDH) {
            this.BGDH = BGDH;
        }

        public String getXMDYH() {
            return XMDYH;
        }

        public void setXMDYH(String XMDYH) {
            this.XMDYH = XMDYH;
        }

        public String getPDRQ() {
            return PDRQ;
        }

        public void setPDRQ(String PDRQ) {
            this.PDRQ = PDRQ;
        }

        public String getFCLX() {
            return FCLX;
        }

        public void setFCLX(String FCLX) {
            this.FCLX = FCLX;
        }

        public String getFCBH() {
            return FCBH;
        }

        public void setFCBH(String FCBH) {
            this.FCBH = FCBH;
        }
    }
}

/*
 * Holds an outcome flag, three text fields and a list of ResultValueBean rows, where each row
 * carries nineteen string fields and an int ROWNO. Accessors copy values in and out without
 * validation, so whatever a setter receives, including null, is what the getter returns. The outer
 * class and the row class both implement Serializable, so the object and its rows can be written
 * together by Java serialization, provided the list stored in resultValue is itself serializable.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

/** 关注主实体 */
public class AttentionBean implements Serializable {

    /**
     * Starts false, so a freshly built instance reads as unsuccessful until setSuccessful(true) is
     * called.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until set, so callers must check it before iterating or calling size().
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
     * Hands out the stored list, not a copy, so changes made through the returned list are seen by
     * every holder of this object.
     */
    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * A static nested class, so rows can be built on their own. It is Serializable so that rows
     * inside resultValue serialize with the outer object.
     */
    public static class ResultValueBean implements Serializable {

        private String CZR;
        private String BDZBH;
        private String RWDH;
        private String XZR;
        private String XZSJ;
        private String BDZMC;
        private String ID;
        private String XMDYH;
        private String BGDH;
        private String PDRQ;
        private String CZSJ;
        /**
         * ZT and ZTCODE are separate strings with separate setters, and nothing here keeps them
         * consistent. Setting one leaves the other as it was.
         */
        private String ZT;
        private String ZYSXNR;
        private String ZXMMS;
        private String ZYSXXH;
        private String XMMS;
        /**
         * RWD_ID and ID are independent fields, so a row can carry one without the other.
         */
        private String RWD_ID;
        private String ZTCODE;
        /**
         * The only primitive in the row, so it reads 0 rather than null when never set. A row
         * whose ROWNO was never filled cannot be told apart from one set to 0.
         */
        private int ROWNO;
        private String ZXM_WBS;

        /**
         * Getters return the stored String reference. Because String is immutable, a caller cannot
         * change the row through the returned value.
         */
        public String getZYSXNR() {
            return ZYSXNR;
        }

        public void setZYSXNR(String ZYSXNR) {
            this.ZYSXNR = ZYSXNR;
        }

        public String getXMMS() {
            return XMMS;
        }

        public void setXMMS(String XMMS) {
            this.XMMS = XMMS;
        }

        public String getRWD_ID() {
            return RWD_ID;
        }

        public void setRWD_ID(String RWD_ID) {
            this.RWD_ID = RWD_ID;
        }

        public String getZTCODE() {
            return ZTCODE;
        }

        public void setZTCODE(String ZTCODE) {
            this.ZTCODE = ZTCODE;
        }

        public int getROWNO() {
            return ROWNO;
        }

        public void setROWNO(int ROWNO) {
            this.ROWNO = ROWNO;
        }

        public String getZYSXXH() {
            return ZYSXXH;
        }

        public void setZYSXXH(String ZYSXXH) {
            this.ZYSXXH = ZYSXXH;
        }

        public String getCZR() {
            return CZR;
        }

        public void setCZR(String CZR) {
            this.CZR = CZR;
        }

        public String getZXM_WBS() {
            return ZXM_WBS;
        }

        public void setZXM_WBS(String ZXM_WBS) {
            this.ZXM_WBS = ZXM_WBS;
        }

        public String getBDZBH() {
            return BDZBH;
        }

        public void setBDZBH(String BDZBH) {
            this.BDZBH = BDZBH;
        }

        public String getRWDH() {
            return RWDH;
        }

        public void setRWDH(String RWDH) {
            this.RWDH = RWDH;
        }

        public String getXZR() {
            return XZR;
        }

        public void setXZR(String XZR) {
            this.XZR = XZR;
        }

        public String getXZSJ() {
            return XZSJ;
        }

        public void setXZSJ(String XZSJ) {
            this.XZSJ = XZSJ;
        }

        public String getBDZMC() {
            return BDZMC;
        }

        public void setBDZMC(String BDZMC) {
            this.BDZMC = BDZMC;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getXMDYH() {
            return XMDYH;
        }

        public void setXMDYH(String XMDYH) {
            this.XMDYH = XMDYH;
        }

        public String getBGDH() {
            return BGDH;
        }

        public void setBGDH(String BGDH) {
            this.BGDH = BGDH;
        }

        public String getPDRQ() {
            return PDRQ;
        }

        public void setPDRQ(String PDRQ) {
            this.PDRQ = PDRQ;
        }

        public String getCZSJ() {
            return CZSJ;
        }

        public void setCZSJ(String CZSJ) {
            this.CZSJ = CZSJ;
        }

        public String getZT() {
            return ZT;
        }

        public void setZT(String ZT) {
            this.ZT = ZT;
        }

        public String getZXMMS() {
            return ZXMMS;
        }

        /**
         * As with every setter in this row, the old value is replaced without checks, and null is
         * accepted.
         */
        public void setZXMMS(String ZXMMS) {
            this.ZXMMS = ZXMMS;
        }
    }
}

/*
 * Holds a response envelope as plain data: a success flag, a hint string, an error page string, a
 * type string, and a list of nested row records that each carry twenty string fields and one
 * integer row number. Every member is a field with a getter and setter, with no checks, defaults
 * or derived values, so fields can be set and read in any order and stay null, false or 0 until
 * set. Both the outer class and the nested row class implement Serializable.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    /**
     * Starts as false, so a bean that was never filled in reads as unsuccessful instead of
     * failing.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Stored and returned by reference: setResultValue keeps the caller's list itself and
     * getResultValue hands back that same list, so adding to it through either side changes what
     * the bean holds; it is null until set, so callers must check before iterating.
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
     * Declared static, so rows can be built without an outer QuestionBean; it implements
     * Serializable itself because the outer bean's list carries these rows, and Java serialization
     * of the outer object reaches each element.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Field and accessor names keep the same upper-case spelling, underscores included as in
         * RWD_ID and ZXM_WBS; JavaBean property names come from the accessors, so renaming a
         * getter or setter changes the property name any bean-based mapping sees.
         */
        private String ID;
        private String RWD_ID;
        private String RWDH;
        private String BGDH;
        private String YLWTXH;
        private String LX;
        private String ZTCODE;
        private String ZT;
        private String TJR;
        private String TJSJ;
        private String JJR;
        private String ZXM_WBS;
        private String ZXMMS;
        private String XMDYH;
        private String XMMS;
        private String BDZBH;
        private String BDZMC;
        private String JJSJ;
        private String YLWTNR;
        private String PDRQ;
        /**
         * Unlike every other row field this one is a primitive int, so a row whose number was
         * never set reads as 0, not null, and cannot be told apart from an explicit row number 0.
         */
        private int ROWNO;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRWD_ID() {
            return RWD_ID;
        }

        public void setRWD_ID(String RWD_ID) {
            this.RWD_ID = RWD_ID;
        }

        public String getRWDH() {
            return RWDH;
        }

        public void setRWDH(String RWDH) {
            this.RWDH = RWDH;
        }

        public String getBGDH() {
            return BGDH;
        }

        public void setBGDH(String BGDH) {
            this.BGDH = BGDH;
        }

        public String getYLWTXH() {
            return YLWTXH;
        }

        public void setYLWTXH(String YLWTXH) {
            this.YLWTXH = YLWTXH;
        }

        public String getLX() {
            return LX;
        }

        public void setLX(String LX) {
            this.LX = LX;
        }

        public String getZTCODE() {
            return ZTCODE;
        }

        public void setZTCODE(String ZTCODE) {
            this.ZTCODE = ZTCODE;
        }

        public String getZT() {
            return ZT;
        }

        public void setZT(String ZT) {
            this.ZT = ZT;
        }

        public String getTJR() {
            return TJR;
        }

        public void setTJR(String TJR) {
            this.TJR = TJR;
        }

        public String getTJSJ() {
            return TJSJ;
        }

        public void setTJSJ(String TJSJ) {
            this.TJSJ = TJSJ;
        }

        public String getJJR() {
            return JJR;
        }

        public void setJJR(String JJR) {
            this.JJR = JJR;
        }

        public String getZXM_WBS() {
            return ZXM_WBS;
        }

        public void setZXM_WBS(String ZXM_WBS) {
            this.ZXM_WBS = ZXM_WBS;
        }

        public String getZXMMS() {
            return ZXMMS;
        }

        public void setZXMMS(String ZXMMS) {
            this.ZXMMS = ZXMMS;
        }

        public String getXMDYH() {
            return XMDYH;
        }

        public void setXMDYH(String XMDYH) {
            this.XMDYH = XMDYH;
        }

        public String getXMMS() {
            return XMMS;
        }

        public void setXMMS(String XMMS) {
            this.XMMS = XMMS;
        }

        public String getBDZBH() {
            return BDZBH;
        }

        public void setBDZBH(String BDZBH) {
            this.BDZBH = BDZBH;
        }

        public String getBDZMC() {
            return BDZMC;
        }

        public void setBDZMC(String BDZMC) {
            this.BDZMC = BDZMC;
        }

        public String getJJSJ() {
            return JJSJ;
        }

        public void setJJSJ(String JJSJ) {
            this.JJSJ = JJSJ;
        }

        public String getYLWTNR() {
            return YLWTNR;
        }

        public void setYLWTNR(String YLWTNR) {
            this.YLWTNR = YLWTNR;
        }

        public String getPDRQ() {
            return PDRQ;
        }

        public void setPDRQ(String PDRQ) {
            this.PDRQ = PDRQ;
        }

        public int getROWNO() {
            return ROWNO;
        }

        public void setROWNO(int ROWNO) {
            this.ROWNO = ROWNO;
        }
    }
}

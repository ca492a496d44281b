/*
 * Has the same outer shape as FeedBackBean: a success flag, three text fields and a list of
 * ResultValueBean records. Each record here holds a wider set of properties: mostly Strings, plus
 * an int ROWNO, a float TS and five Object-typed values. Nothing validates or converts anything,
 * so each getter returns what the matching setter last stored, or the type default.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class GetLogBean implements Serializable{

    /**
     * Defaults to false, so an instance that was never filled in reads as unsuccessful.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until set; the stored reference is the caller's own list, so later edits to that list
     * show through the getter.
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
     * Has the same simple name as FeedBackBean.ResultValueBean but is an unrelated class, and
     * importing both by simple name in one file does not compile, so refer to them through their
     * outer classes.
     */
    public static class ResultValueBean implements Serializable{
        /**
         * PIC1, RWD_ID, PIC2, BZ and PIC3 are typed Object, so any value fits; readers must check
         * the runtime type before casting, and Java serialization needs each held value to be
         * Serializable.
         */
        private Object PIC1;
        private Object RWD_ID;
        private String DKR_ID;
        private String DKDDJC;
        private String LX;
        private String RZXH;
        private String RQ;
        /**
         * Reads 0 when unset, so a missing value can't be told apart from a real 0.
         */
        private int ROWNO;
        private String NR;
        /**
         * A float keeps about seven significant digits, so 12345.678 is stored as 12345.677734375;
         * it reads 0.0 when unset.
         */
        private float TS;
        private Object PIC2;
        private Object BZ;
        private Object PIC3;
        private String ID;
        /**
         * A String here, while GRTJCX_Bean's RowsBean keeps a field of the same name as Object.
         */
        private String DKDDXX;
        private String SFBJ;
        private String BGD_ID;
        private String CJR;
        private String RWDH;
        private String CJRMC;
        private String DKSJ;
        private String DKZB_Y;
        /**
         * DKZB_Y and DKZB_X are Strings, so numeric use needs a parse such as Double.parseDouble,
         * which throws for null or non-numeric text.
         */
        private String DKZB_X;
        private String BGDH;
        private String DKR_NAME;
        private String CJSJ;
        private String LXCODE;

        public Object getPIC1() {
            return PIC1;
        }

        public void setPIC1(Object PIC1) {
            this.PIC1 = PIC1;
        }

        public Object getRWD_ID() {
            return RWD_ID;
        }

        public void setRWD_ID(Object RWD_ID) {
            this.RWD_ID = RWD_ID;
        }

        public String getDKR_ID() {
            return DKR_ID;
        }

        public void setDKR_ID(String DKR_ID) {
            this.DKR_ID = DKR_ID;
        }

        public String getDKDDJC() {
            return DKDDJC;
        }

        public void setDKDDJC(String DKDDJC) {
            this.DKDDJC = DKDDJC;
        }

        public String getLX() {
            return LX;
        }

        public void setLX(String LX) {
            this.LX = LX;
        }

        public String getRZXH() {
            return RZXH;
        }

        public void setRZXH(String RZXH) {
            this.RZXH = RZXH;
        }

        public String getRQ() {
            return RQ;
        }

        public void setRQ(String RQ) {
            this.RQ = RQ;
        }

        public int getROWNO() {
            return ROWNO;
        }

        public void setROWNO(int ROWNO) {
            this.ROWNO = ROWNO;
        }

        public String getNR() {
            return NR;
        }

        public void setNR(String NR) {
            this.NR = NR;
        }

        public float getTS() {
            return TS;
        }

        public void setTS(float TS) {
            this.TS = TS;
        }

        public Object getPIC2() {
            return PIC2;
        }

        public void setPIC2(Object PIC2) {
            this.PIC2 = PIC2;
        }

        public Object getBZ() {
            return BZ;
        }

        public void setBZ(Object BZ) {
            this.BZ = BZ;
        }

        public Object getPIC3() {
            return PIC3;
        }

        public void setPIC3(Object PIC3) {
            this.PIC3 = PIC3;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDKDDXX() {
            return DKDDXX;
        }

        public void setDKDDXX(String DKDDXX) {
            this.DKDDXX = DKDDXX;
        }

        public String getSFBJ() {
            return SFBJ;
        }

        public void setSFBJ(String SFBJ) {
            this.SFBJ = SFBJ;
        }

        public String getBGD_ID() {
            return BGD_ID;
        }

        public void setBGD_ID(String BGD_ID) {
            this.BGD_ID = BGD_ID;
        }

        public String getCJR() {
            return CJR;
        }

        public void setCJR(String CJR) {
            this.CJR = CJR;
        }

        public String getRWDH() {
            return RWDH;
        }

        public void setRWDH(String RWDH) {
            this.RWDH = RWDH;
        }

        public String getCJRMC() {
            return CJRMC;
        }

        public void setCJRMC(String CJRMC) {
            this.CJRMC = CJRMC;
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

        public String getDKZB_X() {
            return DKZB_X;
        }

        public void setDKZB_X(String DKZB_X) {
            this.DKZB_X = DKZB_X;
        }

        public String getBGDH() {
            return BGDH;
        }

        public void setBGDH(String BGDH) {
            this.BGDH = BGDH;
        }

        public String getDKR_NAME() {
            return DKR_NAME;
        }

        public void setDKR_NAME(String DKR_NAME) {
            this.DKR_NAME = DKR_NAME;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getLXCODE() {
            return LXCODE;
        }

        public void setLXCODE(String LXCODE) {
            this.LXCODE = LXCODE;
        }
    }
}

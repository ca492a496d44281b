/*
 * Models a response envelope whose result is one nested object holding a success flag, an untyped
 * message and footer, an integer total and a list of row records made only of string fields. The
 * outer class adds a success flag, hint, error page and type around that object. All members are
 * plain fields with getters and setters, so nothing ties the outer flag to the inner one or the
 * total to the row count. Only the two nested classes implement Serializable; the outer class does
 * not.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Does not implement Serializable, so an instance of this class cannot be written with Java object
 * serialization even though its result value alone can; the Serializable import serves the nested
 * classes.
 */
public class RwdInfoJobContentBean {

    private boolean successful;
    /**
     * A single object rather than a list; it stays null until set, so a chain such as
     * getResultValue().getRows() needs a null check at each level.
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

    public static class ResultValueBean implements Serializable{

        /**
         * Independent of the outer successful flag; the bean keeps no rule linking them, so one
         * can be true while the other is false, and callers must decide which to trust.
         */
        private boolean success;
        /**
         * Typed as Object, so any value can be stored here; readers must check its type with
         * instanceof before casting.
         */
        private Object message;
        /**
         * Set separately from rows, so it need not equal rows.size(): a total of 120 with 20 rows
         * stored is kept exactly as given.
         */
        private int total;
        /**
         * Also typed as Object, with the same need for a type check before a cast.
         */
        private Object footer;
        /**
         * Declared as ArrayList rather than List, so setRows accepts only an ArrayList or a
         * subclass; the list is kept by reference, not copied.
         */
        private ArrayList<RowsBean> rows;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getFooter() {
            return footer;
        }

        public void setFooter(Object footer) {
            this.footer = footer;
        }

        public ArrayList<RowsBean> getRows() {
            return rows;
        }

        public void setRows(ArrayList<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static and Serializable, so rows can be created and serialized on their own; each row
         * reaches its parent's serialized form only through the rows list.
         */
        public static class RowsBean implements Serializable{

            private String ID;
            private String RWD_ID;
            private String XMDY_BM;
            private String XMDY_MS;
            private String XM_BM;
            private String ZXM_MS;
            private String FWLX;
            private String FWNR;
            private String SL;
            private String BGSL;
            private String SFXZ;
            private String CZR;
            private String CZLX;
            private String CZSJ;
            private String SFWC;
            private String ZXM_BM;
            private String CZR_ID;
            private String BGD_ID;
            private String GXNUM;

            private String OLD_RWD_JH_ID;

            /**
             * Held as a String here, so ordering by it compares text: "10" sorts before "9", and
             * numeric ordering requires parsing first, which throws NumberFormatException on
             * non-digit text.
             */
            private String ROWNO;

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

            public String getXMDY_BM() {
                return XMDY_BM;
            }

            public void setXMDY_BM(String XMDY_BM) {
                this.XMDY_BM = XMDY_BM;
            }

            public String getXMDY_MS() {
                return XMDY_MS;
            }

            public void setXMDY_MS(String XMDY_MS) {
                this.XMDY_MS = XMDY_MS;
            }

            public String getXM_BM() {
                return XM_BM;
            }

            public void setXM_BM(String XM_BM) {
                this.XM_BM = XM_BM;
            }

            public String getZXM_MS() {
                return ZXM_MS;
            }

            public void setZXM_MS(String ZXM_MS) {
                this.ZXM_MS = ZXM_MS;
            }

            public String getFWLX() {
                return FWLX;
            }

            public void setFWLX(String FWLX) {
                this.FWLX = FWLX;
            }

            public String getFWNR() {
                return FWNR;
            }

            public void setFWNR(String FWNR) {
                this.FWNR = FWNR;
            }

            public String getSL() {
                return SL;
            }

            public void setSL(String SL) {
                this.SL = SL;
            }

            public String getBGSL() {
                return BGSL;
            }

            public void setBGSL(String BGSL) {
                this.BGSL = BGSL;
            }

            public String getSFXZ() {
                return SFXZ;
            }

            public void setSFXZ(String SFXZ) {
                this.SFXZ = SFXZ;
            }

            public String getCZR() {
                return CZR;
            }

            public void setCZR(String CZR) {
                this.CZR = CZR;
            }

            public String getCZLX() {
                return CZLX;
            }

            public void setCZLX(String CZLX) {
                this.CZLX = CZLX;
            }

            public String getCZSJ() {
                return CZSJ;
            }

            public void setCZSJ(String CZSJ) {
                this.CZSJ = CZSJ;
            }

            public String getSFWC() {
                return SFWC;
            }

            public void setSFWC(String SFWC) {
                this.SFWC = SFWC;
            }

            public String getZXM_BM() {
                return ZXM_BM;
            }

            public void setZXM_BM(String ZXM_BM) {
                this.ZXM_BM = ZXM_BM;
            }

            public String getCZR_ID() {
                return CZR_ID;
            }

            public void setCZR_ID(String CZR_ID) {
                this.CZR_ID = CZR_ID;
            }

            public String getBGD_ID() {
                return BGD_ID;
            }

            public void setBGD_ID(String BGD_ID) {
                this.BGD_ID = BGD_ID;
            }

            public String getOLD_RWD_JH_ID() {
                return OLD_RWD_JH_ID;
            }

            public void setOLD_RWD_JH_ID(String OLD_RWD_JH_ID) {
                this.OLD_RWD_JH_ID = OLD_RWD_JH_ID;
            }

            public String getROWNO() {
                return ROWNO;
            }

            public void setROWNO(String ROWNO) {
                this.ROWNO = ROWNO;
            }

            public String getGXNUM() {
                return GXNUM;
            }

            public void setGXNUM(String GXNUM) {
                this.GXNUM = GXNUM;
            }
        }
    }
}

/*
 * Carries a result as plain mutable data with no logic. An outer object holds a success flag,
 * hint, error page and type strings, and wraps one ResultValueBean. That ResultValueBean holds its
 * own success flag, a total count, loosely typed message and footer values, and a list of RowsBean
 * records. Each getter or setter reads or replaces one field without checks, so any value, null
 * included, is accepted. All three classes implement Serializable, so the whole tree can be
 * written with Java serialization as long as every object it reaches is serializable too.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before such a change then fail to read
 * back.
 */
public class Bgd_GZNR_Bean implements Serializable{

    /**
     * A primitive that starts false, so a fresh instance reports failure until setSuccessful(true)
     * is called.
     */
    private boolean successful;
    /**
     * Null until set; code that walks getResultValue().getRows() must check both levels for null.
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
     * Static nested class, so it keeps no hidden reference to an outer instance and can be created
     * and serialized on its own.
     */
    public static class ResultValueBean implements Serializable{

        private boolean success;
        /**
         * Typed Object, so any value fits; for serialization to succeed, whatever is stored here
         * and in footer must itself be Serializable.
         */
        private Object message;
        /**
         * Independent of rows: nothing here keeps it equal to rows.size(), and its default of 0
         * cannot be told apart from an explicit zero.
         */
        private int total;
        private Object footer;
        /**
         * The list reference is stored and returned as is, so later changes to the list passed to
         * setRows, or to the one returned by getRows, are seen by this bean; the list
         * implementation must be Serializable as well.
         */
        private List<RowsBean> rows;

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

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One record in rows. Accessors keep the fields' upper-case spelling, and under JavaBeans
         * rules a name whose first two letters are capitals is not lower-cased, so getRWD_ID maps
         * to the property RWD_ID rather than rWD_ID; renaming a getter changes the property name
         * reflection-based tools see.
         */
        public static class RowsBean implements Serializable{

            /**
             * The int fields GXNUM, SL and ROWNO default to 0, so an unset value reads the same as
             * a real 0.
             */
            private int GXNUM;
            /**
             * Like the other Object-typed fields here, any value is accepted, and it must be
             * Serializable for the record to serialize.
             */
            private Object SFWC;
            private String CZR;
            private String ID;
            private String CZLX;
            private String CZR_ID;
            private String XMDY_MS;
            private Object BGD_ID;
            private String ZXM_BM;
            private String ZXM_MS;
            private String CZSJ;
            private String FWNR;
            private Object OLD_RWD_JH_ID;
            private Object SFXZ;
            private Object BGSL;
            private int SL;
            private String FWLX;
            private int ROWNO;
            private String RWD_ID;
            private String XMDY_BM;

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

            public String getZXM_BM() {
                return ZXM_BM;
            }

            public void setZXM_BM(String ZXM_BM) {
                this.ZXM_BM = ZXM_BM;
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

            public int getSL() {
                return SL;
            }

            public void setSL(int SL) {
                this.SL = SL;
            }

            public Object getBGSL() {
                return BGSL;
            }

            public void setBGSL(Object BGSL) {
                this.BGSL = BGSL;
            }

            public Object getSFXZ() {
                return SFXZ;
            }

            public void setSFXZ(Object SFXZ) {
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

            public String getCZR_ID() {
                return CZR_ID;
            }

            public void setCZR_ID(String CZR_ID) {
                this.CZR_ID = CZR_ID;
            }

            public Object getBGD_ID() {
                return BGD_ID;
            }

            public void setBGD_ID(Object BGD_ID) {
                this.BGD_ID = BGD_ID;
            }

            public String getCZSJ() {
                return CZSJ;
            }

            public void setCZSJ(String CZSJ) {
                this.CZSJ = CZSJ;
            }


            public Object getOLD_RWD_JH_ID() {
                return OLD_RWD_JH_ID;
            }

            public void setOLD_RWD_JH_ID(Object OLD_RWD_JH_ID) {
                this.OLD_RWD_JH_ID = OLD_RWD_JH_ID;
            }

            public Object getSFWC() {
                return SFWC;
            }

            public void setSFWC(Object SFWC) {
                this.SFWC = SFWC;
            }

            public int getGXNUM() {
                return GXNUM;
            }

            public void setGXNUM(int GXNUM) {
                this.GXNUM = GXNUM;
            }

            public int getROWNO() {
                return ROWNO;
            }

            public void setROWNO(int ROWNO) {
                this.ROWNO = ROWNO;
            }
        }
    }
}

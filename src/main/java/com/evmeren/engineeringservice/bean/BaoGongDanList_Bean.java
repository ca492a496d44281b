/*
 * Holds an outcome flag, three text fields and a single ResultValueBean, which in turn wraps a
 * second flag, an int total, two untyped Object fields and a list of RowsBean rows. A caller
 * reaches a row through getResultValue().getRows(), so a null at either level has to be checked
 * before indexing. Rows are records of strings, two Object fields and an int ROWNO. The only
 * accessor with logic is getBGDZT, which turns a null value into an empty string and stores it.
 * Every level implements Serializable, so the graph serializes as one unit as long as its Object
 * fields and list hold serializable values.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class BaoGongDanList_Bean implements Serializable {

    /**
     * Defaults to false until set.
     */
    private boolean successful;
    /**
     * A single nested object, not a list. It is null until set, so chaining
     * getResultValue().getRows() on a fresh instance throws NullPointerException.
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

    public static class ResultValueBean implements Serializable {

        /**
         * This flag is separate from the outer successful. Setting one never changes the other, so
         * the two can disagree.
         */
        private boolean success;
        /**
         * Typed Object, so any value fits. Under Java serialization, a non-null value that is not
         * Serializable makes writing the whole object fail with NotSerializableException, and the
         * same holds for footer.
         */
        private Object message;
        /**
         * Set independently of rows, and nothing checks that it matches rows.size(). For example,
         * it can hold 42 while rows holds 10 entries.
         */
        private int total;
        private Object footer;
        /**
         * Null until setRows is called, so code must check it before iterating.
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

        /**
         * Returns the stored list itself, so removing or adding rows through it changes this
         * object.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * A static nested class that can be instantiated alone. It implements Serializable so rows
         * inside the list serialize with their parent.
         */
        public static class RowsBean implements Serializable {

            /**
             * BDZ_MC and BDZ_BH are typed Object, while BDZMC and BDZBH below are String. The two
             * pairs are separate fields with their own accessors, and neither is copied into the
             * other.
             */
            private Object BDZ_MC;
            private Object BDZ_BH;
            private String PDR;
            private String ZXR_ID;
            private String XMMS;
            private String XMDYH;
            private String BDZMC;
            private String BDZBH;
            private String FWSQ;
            private String RWDZT;
            private String RWMS;
            private String RWLX;
            private String XCLXR;
            private String XCDZ;
            private String XCLXDH;
            private String PD_DEPT_ID;
            private String RWD_ID;
            private String BGDZT;
            private String ZXR;
            private String BGDH;
            private String ID;
            private String RWLXMC;
            private String KSSJ;
            private String JSSJ;
            private String BCFWYY;
            private String FWDQ;
            private String YJCJ;
            private String PDR_ID;
            private String PDRQ;
            private String YQDDSJ;
            private String RWDH;
            /**
             * A primitive int, so it reads 0 rather than null when never set.
             */
            private int ROWNO;
            private String RWDZTMC;
            private String BGDZTMC;

            public String getYJCJ() {
                return YJCJ;
            }

            public void setYJCJ(String YJCJ) {
                this.YJCJ = YJCJ;
            }

            public String getRWDZTMC() {
                return RWDZTMC;
            }

            public void setRWDZTMC(String RWDZTMC) {
                this.RWDZTMC = RWDZTMC;
            }

            public String getBGDZTMC() {
                return BGDZTMC;
            }

            public void setBGDZTMC(String BGDZTMC) {
                this.BGDZTMC = BGDZTMC;
            }

            /**
             * Lazily replaces null with "" and writes it back, so this getter changes state. After
             * setBGDZT(null) then getBGDZT(), the method returns "" and the field now holds ""
             * instead of null. Callers can call equals on the result without a null check, but
             * every other getter in this row can still return null.
             */
            public String getBGDZT() {
                if(BGDZT==null){
                    BGDZT="";
                }
                // A non-null value set earlier, including a blank string, is returned unchanged.
                return BGDZT;
            }

            /**
             * Still accepts null, and the next getBGDZT call turns it back into "".
             */
            public void setBGDZT(String BGDZT) {
                this.BGDZT = BGDZT;
            }

            public String getRWD_ID() {
                return RWD_ID;
            }

            public void setRWD_ID(String RWD_ID) {
                this.RWD_ID = RWD_ID;
            }

            public String getKSSJ() {
                return KSSJ;
            }

            public void setKSSJ(String KSSJ) {
                this.KSSJ = KSSJ;
            }

            public String getJSSJ() {
                return JSSJ;
            }

            public void setJSSJ(String JSSJ) {
                this.JSSJ = JSSJ;
            }

            public String getBGDH() {
                return BGDH;
            }

            public void setBGDH(String BGDH) {
                this.BGDH = BGDH;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getRWDH() {
                return RWDH;
            }

            public void setRWDH(String RWDH) {
                this.RWDH = RWDH;
            }

            public String getRWMS() {
                return RWMS;
            }

            public void setRWMS(String RWMS) {
                this.RWMS = RWMS;
            }

            public String getRWLX() {
                return RWLX;
            }

            public void setRWLX(String RWLX) {
                this.RWLX = RWLX;
            }

            public String getRWLXMC() {
                return RWLXMC;
            }

            public void setRWLXMC(String RWLXMC) {
                this.RWLXMC = RWLXMC;
            }

            public String getRWDZT() {
                return RWDZT;
            }

            public void setRWDZT(String RWDZT) {
                this.RWDZT = RWDZT;
            }

            public String getZXR() {
                return ZXR;
            }

            public void setZXR(String ZXR) {
                this.ZXR = ZXR;
            }

            public String getZXR_ID() {
                return ZXR_ID;
            }

            public void setZXR_ID(String ZXR_ID) {
                this.ZXR_ID = ZXR_ID;
            }

            /**
             * Returns whatever runtime type was stored, so callers have to check for null and cast
             * or call toString before use. The same applies to getBDZ_MC.
             */
            public Object getBDZ_BH() {
                return BDZ_BH;
            }

            public void setBDZ_BH(Object BDZ_BH) {
                this.BDZ_BH = BDZ_BH;
            }

            public Object getBDZ_MC() {
                return BDZ_MC;
            }

            public void setBDZ_MC(Object BDZ_MC) {
                this.BDZ_MC = BDZ_MC;
            }

            public String getPDR() {
                return PDR;
            }

            public void setPDR(String PDR) {
                this.PDR = PDR;
            }

            public String getPDR_ID() {
                return PDR_ID;
            }

            public void setPDR_ID(String PDR_ID) {
                this.PDR_ID = PDR_ID;
            }

            public String getPDRQ() {
                return PDRQ;
            }

            public void setPDRQ(String PDRQ) {
                this.PDRQ = PDRQ;
            }

            public String getYQDDSJ() {
                return YQDDSJ;
            }

            public void setYQDDSJ(String YQDDSJ) {
                this.YQDDSJ = YQDDSJ;
            }

            public String getXCLXR() {
                return XCLXR;
            }

            public void setXCLXR(String XCLXR) {
                this.XCLXR = XCLXR;
            }

            public String getXCDZ() {
                return XCDZ;
            }

            public void setXCDZ(String XCDZ) {
                this.XCDZ = XCDZ;
            }

            public String getXCLXDH() {
                return XCLXDH;
            }

            public void setXCLXDH(String XCLXDH) {
                this.XCLXDH = XCLXDH;
            }

            public String getPD_DEPT_ID() {
                return PD_DEPT_ID;
            }

            public void setPD_DEPT_ID(String PD_DEPT_ID) {
                this.PD_DEPT_ID = PD_DEPT_ID;
            }

            public String getFWDQ() {
                return FWDQ;
            }

            public void setFWDQ(String FWDQ) {
                this.FWDQ = FWDQ;
            }

            public String getFWSQ() {
                return FWSQ;
            }

            public void setFWSQ(String FWSQ) {
                this.FWSQ = FWSQ;
            }

            public String getBCFWYY() {
                return BCFWYY;
            }

            public void setBCFWYY(String BCFWYY) {
                this.BCFWYY = BCFWYY;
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

            public int getROWNO() {
                return ROWNO;
            }

            /**
             * As with the other setters, the value is stored without checks.
             */
            public void setROWNO(int ROWNO) {
                this.ROWNO = ROWNO;
            }
        }
    }
}

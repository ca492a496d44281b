/*
 * Holds an outcome flag, three text fields and a two-level list: each ResultValueBean row carries
 * seventeen string fields and its own ZXMLIST of ZXMLISTBean entries, each with six string fields.
 * A caller walks getResultValue(), then each row's getZXMLIST(), and either list may be null if it
 * was never set. Accessors do no checks and no copies, so the lists handed out are the stored
 * ones, and edits through them change this object. All three classes implement Serializable, so
 * the nested graph serializes together when the lists themselves are serializable.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class BgOrderListBean implements Serializable {

    /**
     * Defaults to false, so an unfilled instance reads as unsuccessful.
     */
    private boolean successful;
    private String errorPage;
    private String resultHint;
    private String type;
    /**
     * Null until set, so check it before iterating.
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
     * Returns the stored list, not a copy, so changes through it affect this object.
     */
    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * A static nested class, so it can be built without an outer instance. It is Serializable so
     * the rows serialize inside resultValue.
     */
    public static class ResultValueBean implements Serializable {

        private String BGDZT;
        private String PDR_ID;
        private String PDR;
        private String KSSJ;
        private String PROCINSTID;
        private String BGDH;
        private String JSSJ;
        private String ID;
        private String PDRQ;
        private String RWDH;
        private String RWLX;
        private String RWLXMC;
        private String RWDZT;
        private String ZXR;
        private String RWD_ID;
        private String RWMS;
        private String ZXR_ID;
        /**
         * A per-row inner list that is null until setZXMLIST is called. A row may hold null or an
         * empty list depending on what was set, so code reading sub-items must handle both.
         */
        private List<ZXMLISTBean> ZXMLIST;

        public String getPDR_ID() {
            return PDR_ID;
        }

        public void setPDR_ID(String PDR_ID) {
            this.PDR_ID = PDR_ID;
        }

        public String getRWD_ID() {
            return RWD_ID;
        }

        public void setRWD_ID(String RWD_ID) {
            this.RWD_ID = RWD_ID;
        }

        public String getRWMS() {
            return RWMS;
        }

        public void setRWMS(String RWMS) {
            this.RWMS = RWMS;
        }

        public String getKSSJ() {
            return KSSJ;
        }

        public void setKSSJ(String KSSJ) {
            this.KSSJ = KSSJ;
        }

        public String getPDR() {
            return PDR;
        }

        public void setPDR(String PDR) {
            this.PDR = PDR;
        }

        public String getPROCINSTID() {
            return PROCINSTID;
        }

        public void setPROCINSTID(String PROCINSTID) {
            this.PROCINSTID = PROCINSTID;
        }

        /**
         * Returns null when never set. The getter of the same name in BaoGongDanList_Bean.RowsBean
         * substitutes "" for null, so code moved between the two classes must handle the
         * difference.
         */
        public String getBGDZT() {
            return BGDZT;
        }

        public void setBGDZT(String BGDZT) {
            this.BGDZT = BGDZT;
        }

        public String getZXR_ID() {
            return ZXR_ID;
        }

        public void setZXR_ID(String ZXR_ID) {
            this.ZXR_ID = ZXR_ID;
        }

        public String getRWDZT() {
            return RWDZT;
        }

        public void setRWDZT(String RWDZT) {
            this.RWDZT = RWDZT;
        }

        public String getRWDH() {
            return RWDH;
        }

        public void setRWDH(String RWDH) {
            this.RWDH = RWDH;
        }

        public String getZXR() {
            return ZXR;
        }

        public void setZXR(String ZXR) {
            this.ZXR = ZXR;
        }

        public String getJSSJ() {
            return JSSJ;
        }

        public void setJSSJ(String JSSJ) {
            this.JSSJ = JSSJ;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRWLXMC() {
            return RWLXMC;
        }

        public void setRWLXMC(String RWLXMC) {
            this.RWLXMC = RWLXMC;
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

        public String getRWLX() {
            return RWLX;
        }

        public void setRWLX(String RWLX) {
            this.RWLX = RWLX;
        }

        /**
         * Hands out the row's stored inner list, so adding or removing entries through it changes
         * this row.
         */
        public List<ZXMLISTBean> getZXMLIST() {
            return ZXMLIST;
        }

        public void setZXMLIST(List<ZXMLISTBean> ZXMLIST) {
            this.ZXMLIST = ZXMLIST;
        }

        /**
         * A static nested, Serializable class whose fields are all String, so each reads null
         * until set and none has a numeric default.
         */
        public static class ZXMLISTBean implements Serializable {

            private String BDZBH;
            private String ZXMMS;
            private String BDZMS;
            private String XMMS;
            private String ZXM_WBS;
            private String XMDYH;

            public String getBDZBH() {
                return BDZBH;
            }

            public void setBDZBH(String BDZBH) {
                this.BDZBH = BDZBH;
            }

            public String getXMMS() {
                return XMMS;
            }

            public void setXMMS(String XMMS) {
                this.XMMS = XMMS;
            }

            public String getBDZMS() {
                return BDZMS;
            }

            public void setBDZMS(String BDZMS) {
                this.BDZMS = BDZMS;
            }

            public String getXMDYH() {
                return XMDYH;
            }

            public void setXMDYH(String XMDYH) {
                this.XMDYH = XMDYH;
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

            /**
             * As with every setter here, the previous value is replaced without checks, and null
             * is accepted.
             */
            public void setZXMMS(String ZXMMS) {
                this.ZXMMS = ZXMMS;
            }
        }
    }
}

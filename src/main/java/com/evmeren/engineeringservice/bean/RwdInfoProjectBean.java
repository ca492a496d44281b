/*
 * Holds a reply's success flag, hint text and a payload wrapping one list of rows. Each row holds
 * seven string fields with getters and setters and no checks or conversions. The list is reached
 * through getResultValue().getRows(), and either step may return null.
 */
package com.evmeren.engineeringservice.bean;

import java.util.ArrayList;

public class RwdInfoProjectBean {
    private boolean successful;
    /**
     * Null until setResultValue runs; the getter returns the same object, so changes made through
     * it are seen by every holder.
     */
    private ResultValueBean resultValue;
    private String resultHint;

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

    public static class ResultValueBean {
        /**
         * Declared as ArrayList, so setRows accepts only that class; it is stored and handed out
         * by reference, not copied.
         */
        private ArrayList<RowsBean> rows;

        public ArrayList<RowsBean> getRows() {
            return rows;
        }

        public void setRows(ArrayList<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Every field is a String kept exactly as set; nothing here trims, parses or validates it,
         * so numeric-looking values stay text.
         */
        public static class RowsBean {
            private String BDZBH;
            private String BDZMC;
            private String BDZMS;
            private String XMDYH;
            private String XMMS;
            private String ZXMMS;
            private String ZXM_WBS;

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

            public String getXMMS() {
                return XMMS;
            }

            public void setXMMS(String XMMS) {
                this.XMMS = XMMS;
            }

            public String getZXMMS() {
                return ZXMMS;
            }

            public void setZXMMS(String ZXMMS) {
                this.ZXMMS = ZXMMS;
            }

            public String getZXM_WBS() {
                return ZXM_WBS;
            }

            public void setZXM_WBS(String ZXM_WBS) {
                this.ZXM_WBS = ZXM_WBS;
            }
        }
    }
}

/*
 * Holds a result envelope as plain mutable state: a success flag, three text fields and a list of
 * records. Each record carries two strings and its own list of entries, and each entry has six
 * strings. Nothing is computed or checked. Every getter returns exactly what the matching setter
 * last stored, and each unset field stays at its Java default, false or null. Reading a nested
 * value means walking resultValue and then a record's packList, testing each list for null before
 * iterating.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryResponseBean implements Serializable {
    /**
     * A primitive, so a bean whose setter was never called reports false rather than null.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Stays null until set; the getter hands back this same list object, so adding to it or
     * removing from it changes the bean.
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
     * Static, so records can be created without an outer instance, e.g. new
     * DeliveryResponseBean.ResultValueBean().
     */
    public static class ResultValueBean {
        private String fhdh;
        private String bzsm;
        private List<PackListBean> packList;

        public String getFhdh() {
            return fhdh;
        }

        public void setFhdh(String fhdh) {
            this.fhdh = fhdh;
        }

        public String getBzsm() {
            return bzsm;
        }

        public void setBzsm(String bzsm) {
            this.bzsm = bzsm;
        }

        public List<PackListBean> getPackList() {
            return packList;
        }

        public void setPackList(List<PackListBean> packList) {
            this.packList = packList;
        }

        public static class PackListBean {
            private String pm;
            private String bzlx;
            private String xmdy;
            private String bzcc;
            private String sl;
            /**
             * bzlx and bzlxmc are separate fields; setting one leaves the other unchanged.
             */
            private String bzlxmc;

            public String getBzlxmc() {
                return bzlxmc;
            }

            public void setBzlxmc(String bzlxmc) {
                this.bzlxmc = bzlxmc;
            }

            public String getXmdy() {
                return xmdy;
            }

            public void setXmdy(String xmdy) {
                this.xmdy = xmdy;
            }

            public String getPm() {
                return pm;
            }

            public void setPm(String pm) {
                this.pm = pm;
            }

            public String getBzlx() {
                return bzlx;
            }

            public void setBzlx(String bzlx) {
                this.bzlx = bzlx;
            }

            public String getBzcc() {
                return bzcc;
            }

            public void setBzcc(String bzcc) {
                this.bzcc = bzcc;
            }

            public String getSl() {
                return sl;
            }

            public void setSl(String sl) {
                this.sl = sl;
            }
        }
    }
}

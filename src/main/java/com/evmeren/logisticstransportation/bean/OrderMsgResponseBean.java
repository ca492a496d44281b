/*
 * Holds a result envelope with a success flag, three text fields and one nested record of sixteen
 * text fields. The nested record declares some fields after the methods that use them. Java
 * resolves field names across the whole class body, so this order changes nothing, and because no
 * field has an initializer every one starts as null. Each getter returns the last value its setter
 * stored, with no conversion or check.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;

public class OrderMsgResponseBean implements Serializable {
    /**
     * Primitive, so it reads false until explicitly set to true.
     */
    private boolean successful;
    /**
     * Null until set, so callers must check it before reading nested fields such as getFhdh().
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
     * Static, so it is instantiated without an outer object. Its accessor pairs follow JavaBeans
     * naming, so property names come straight from the field names, e.g. getXmms maps to xmms.
     */
    public static class ResultValueBean {
        private String xmms;
        private String xmdyh;
        private String zjdh;
        private String htbh;
        private String htmc;
        private String xsddh;
        /**
         * cbzx and cbzxmc, like xspq and xspqmc below, are set independently; nothing here keeps a
         * pair consistent.
         */
        private String cbzx;
        private String cbzxmc;

        /**
         * Declared ahead of its field jjjg, which appears further down; this is legal because
         * methods may refer to any field of the class.
         */
        public String getJjjg() {
            return jjjg;
        }

        public void setJjjg(String jjjg) {
            this.jjjg = jjjg;
        }

        private String xspq;
        private String xspqmc;
        private String fhdh;
        private String wqfhrq;
        private String bgcb;
        private String jjjg;
        private String jfhth;

        public String getJfhth() {
            return jfhth;
        }

        public void setJfhth(String jfhth) {
            this.jfhth = jfhth;
        }

        public String getCbzxmc() {
            return cbzxmc;
        }

        public void setCbzxmc(String cbzxmc) {
            this.cbzxmc = cbzxmc;
        }

        public String getBgcb() {
            return bgcb;
        }

        public void setBgcb(String bgcb) {
            this.bgcb = bgcb;
        }

        public String getWqfhrq() {
            return wqfhrq;
        }

        public void setWqfhrq(String wqfhrq) {
            this.wqfhrq = wqfhrq;
        }

        public String getXsddh() {
            return xsddh;
        }

        public void setXsddh(String xsddh) {
            this.xsddh = xsddh;
        }

        public String getCbzx() {
            return cbzx;
        }

        public void setCbzx(String cbzx) {
            this.cbzx = cbzx;
        }

        public String getXspq() {
            return xspq;
        }

        public void setXspq(String xspq) {
            this.xspq = xspq;
        }

        public String getHtmc() {
            return htmc;
        }

        public void setHtmc(String htmc) {
            this.htmc = htmc;
        }

        public String getXcfy() {
            return xcfy;
        }

        public void setXcfy(String xcfy) {
            this.xcfy = xcfy;
        }

        /**
         * Declared after its accessors and without an initializer, so it reads null until setXcfy
         * is called.
         */
        private String xcfy;

        public String getXmms() {
            return xmms;
        }

        public void setXmms(String xmms) {
            this.xmms = xmms;
        }

        public String getXmdyh() {
            return xmdyh;
        }

        public void setXmdyh(String xmdyh) {
            this.xmdyh = xmdyh;
        }

        public String getFhdh() {
            return fhdh;
        }

        public void setFhdh(String fhdh) {
            this.fhdh = fhdh;
        }

        public String getZjdh() {
            return zjdh;
        }

        public void setZjdh(String zjdh) {
            this.zjdh = zjdh;
        }

        public String getXspqmc() {
            return xspqmc;
        }

        public void setXspqmc(String xspqmc) {
            this.xspqmc = xspqmc;
        }

        public String getHtbh() {
            return htbh;
        }

        public void setHtbh(String htbh) {
            this.htbh = htbh;
        }
    }
}

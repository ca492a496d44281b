/*
 * Holds a response as plain data: a success flag, a hint text, an error page value, a type string
 * and a list of rows, where each row is a flat record of 25 string fields. Both the outer bean and
 * the nested row type are mutable beans whose accessors only read or write one field each, with no
 * validation or conversion. Both implement Serializable, so an instance can pass through Java
 * serialization as long as the list object stored in it is serializable too.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves successful false and every
 * reference field null until a setter runs.
 */
public class TransFilterResponseBean implements Serializable{

    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until setResultValue is called; callers that iterate it need their own null check,
     * because an empty result and an unset result are different states here.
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
     * Returns the stored reference itself, so changes a caller makes to the list are seen by every
     * later reader of this bean.
     */
    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    /**
     * Keeps the caller's list object rather than a copy; later changes to that list by the caller
     * show through getResultValue.
     */
    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Declared static, so rows can be created and deserialized without an enclosing
     * TransFilterResponseBean instance; it implements Serializable on its own, which the list
     * elements need when the outer bean is serialized.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Each row field is a raw string with no parsing: values are kept exactly as given,
         * whatever their format, and stay null when never set.
         */
        private String yqfhsj;
        private String sjsjh;
        private String ydmc;
        private String ydzt;
        private String jfhth;
        private String fhfs;
        private String xspq;
        private String htbh;
        private String fcrq;
        private String fhmc;
        private String fhdh;
        private String xspqmc;
        private String gcmc;
        private String xsddh;
        private String shdz;
        private String htmc;
        private String shrxm;
        private String xmdyh;
        private String fhzjxmh;
        private String xsrxm;
        private String sjxm;
        private String xsrlxdh;
        private String shrlxfs;
        private String wtsj;

        public String getYqfhsj() {
            return yqfhsj;
        }

        public void setYqfhsj(String yqfhsj) {
            this.yqfhsj = yqfhsj;
        }

        public String getSjsjh() {
            return sjsjh;
        }

        public void setSjsjh(String sjsjh) {
            this.sjsjh = sjsjh;
        }

        public String getYdmc() {
            return ydmc;
        }

        public void setYdmc(String ydmc) {
            this.ydmc = ydmc;
        }

        public String getYdzt() {
            return ydzt;
        }

        public void setYdzt(String ydzt) {
            this.ydzt = ydzt;
        }

        public String getJfhth() {
            return jfhth;
        }

        public void setJfhth(String jfhth) {
            this.jfhth = jfhth;
        }

        public String getFhfs() {
            return fhfs;
        }

        public void setFhfs(String fhfs) {
            this.fhfs = fhfs;
        }

        public String getFcrq() {
            return fcrq;
        }

        public void setFcrq(String fcrq) {
            this.fcrq = fcrq;
        }

        public String getFhzjxmh() {
            return fhzjxmh;
        }

        public void setFhzjxmh(String fhzjxmh) {
            this.fhzjxmh = fhzjxmh;
        }


        public String getXsddh() {
            return xsddh;
        }

        public void setXsddh(String xsddh) {
            this.xsddh = xsddh;
        }

        public String getShdz() {
            return shdz;
        }

        public void setShdz(String shdz) {
            this.shdz = shdz;
        }

        public String getXsrxm() {
            return xsrxm;
        }

        public void setXsrxm(String xsrxm) {
            this.xsrxm = xsrxm;
        }

        public String getFhmc() {
            return fhmc;
        }

        public void setFhmc(String fhmc) {
            this.fhmc = fhmc;
        }

        public String getXspq() {
            return xspq;
        }

        public void setXspq(String xspq) {
            this.xspq = xspq;
        }

        public String getGcmc() {
            return gcmc;
        }

        public void setGcmc(String gcmc) {
            this.gcmc = gcmc;
        }

        public String getHtmc() {
            return htmc;
        }

        public void setHtmc(String htmc) {
            this.htmc = htmc;
        }

        public String getXsrlxdh() {
            return xsrlxdh;
        }

        public void setXsrlxdh(String xsrlxdh) {
            this.xsrlxdh = xsrlxdh;
        }

        public String getWtsj() {
            return wtsj;
        }

        public void setWtsj(String wtsj) {
            this.wtsj = wtsj;
        }

        public String getShrxm() {
            return shrxm;
        }

        public void setShrxm(String shrxm) {
            this.shrxm = shrxm;
        }

        /**
         * The field behind this pair is declared at the end of the class; Java lets methods use a
         * field declared later in the same class, so the order has no effect.
         */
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

        public String getShrlxfs() {
            return shrlxfs;
        }

        public void setShrlxfs(String shrlxfs) {
            this.shrlxfs = shrlxfs;
        }

        public String getSjxm() {
            return sjxm;
        }

        public void setSjxm(String sjxm) {
            this.sjxm = sjxm;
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

        /**
         * Holds the value for getXmms and setXmms; it behaves like the other row fields despite
         * being declared after the methods.
         */
        private String xmms;

    }
}

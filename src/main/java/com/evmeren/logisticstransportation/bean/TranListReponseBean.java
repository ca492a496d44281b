/*
 * Holds a result envelope whose resultValue is a list of records, each with seventeen text fields,
 * alongside a success flag and three text fields. The record type declares Serializable itself, so
 * a record can be serialized on its own as well as inside the list. Nothing is computed or
 * validated. Every getter returns what its setter last stored, and every field starts as null or
 * false.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;
import java.util.List;

public class TranListReponseBean implements Serializable {
    /**
     * Primitive, so it reads false until set; a fresh bean therefore reports isSuccessful() as
     * false.
     */
    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until set. The getter returns this same list, so a caller that sorts or filters it in
     * place changes the bean's contents. Java serialization of the bean also writes this list and
     * its records, which needs the runtime List implementation to be serializable, as ArrayList
     * is.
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
     * Static and Serializable, so records can be built without an outer instance and written with
     * ObjectOutputStream independently of the envelope.
     */
    public static class ResultValueBean implements Serializable {
        private String xsddh;
        private String yqfhsj;
        private String fhdh;
        /**
         * The name ydzt also appears in SearchBean, where the field is spelled Ydzt. Here the
         * field is lowercase, so the field name and the accessor property name match.
         */
        private String ydzt;
        /**
         * fhfs and fhfsmc are separate fields; setting one leaves the other unchanged.
         */
        private String fhfs;
        private String fhfsmc;
        private String sjh;
        private String wtsj;
        private String fhrq;
        private String sjxm;
        private String xsrlxdh;
        private String shrxm;
        private String shrlxfs;
        private String xsrxm;
        private String xmdyh;
        private String xmmc;
        private String ztmc;

        public String getYdzt() {
            return ydzt;
        }

        public void setYdzt(String ydzt) {
            this.ydzt = ydzt;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getFhfs() {
            return fhfs;
        }

        public void setFhfs(String fhfs) {
            this.fhfs = fhfs;
        }

        public String getFhfsmc() {
            return fhfsmc;
        }

        public void setFhfsmc(String fhfsmc) {
            this.fhfsmc = fhfsmc;
        }

        public String getXsddh() {
            return xsddh;
        }

        public void setXsddh(String xsddh) {
            this.xsddh = xsddh;
        }

        public String getXsrxm() {
            return xsrxm;
        }

        public void setXsrxm(String xsrxm) {
            this.xsrxm = xsrxm;
        }

        public String getYqfhsj() {
            return yqfhsj;
        }

        public void setYqfhsj(String yqfhsj) {
            this.yqfhsj = yqfhsj;
        }

        public String getXsrlxdh() {
            return xsrlxdh;
        }

        public void setXsrlxdh(String xsrlxdh) {
            this.xsrlxdh = xsrlxdh;
        }

        public String getZtmc() {
            return ztmc;
        }

        public void setZtmc(String ztmc) {
            this.ztmc = ztmc;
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

        public String getXmdyh() {
            return xmdyh;
        }

        public void setXmdyh(String xmdyh) {
            this.xmdyh = xmdyh;
        }

        public String getFhrq() {
            return fhrq;
        }

        public void setFhrq(String fhrq) {
            this.fhrq = fhrq;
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

        public String getSjh() {
            return sjh;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }

        public String getSjxm() {
            return sjxm;
        }

        public void setSjxm(String sjxm) {
            this.sjxm = sjxm;
        }
    }
}

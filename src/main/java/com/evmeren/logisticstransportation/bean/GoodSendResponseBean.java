/*
 * Holds a result envelope whose resultValue is a single nested record rather than a list, plus the
 * same success flag and three text fields used by the other response holders in this package. The
 * nested record is twenty independent text fields with a getter and setter each, and no value is
 * parsed, validated, trimmed or derived from another. A caller fills it through the setters and
 * reads it back through the getters. Any field never set reads as null, including resultValue
 * itself, which must be checked before its fields are read.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;

public class GoodSendResponseBean implements Serializable {
    /**
     * Primitive boolean defaulting to false, so an unset flag cannot be told apart from an
     * explicit false.
     */
    private boolean successful;
    /**
     * Null until set; since it is one object and not a list, getResultValue().getFhdh() throws
     * NullPointerException when no record was stored.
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
     * Static nested type, so it is built on its own as new GoodSendResponseBean.ResultValueBean().
     * It shares its simple name with the nested records of the other response holders in this
     * package, so code using two of them must qualify each with its outer class.
     */
    public static class ResultValueBean {
        private String fhdh;
        private String sjxm;
        private String sjsjh;
        private String xcxtr;
        private String xtrlxdh;
        private String xsrxm;
        private String xsrlxdh;
        private String shrxm;
        private String shrlxfs;
        private String shdwmc;
        private String shdz;
        private String wlgsdh;
        private String wlgs;
        private String wqfhrq;
        private String yqfhsj;
        private String yqdhsj;
        private String fhfs;
        /**
         * The mixed-case name still yields the JavaBeans property cphORkddh. The getter suffix
         * CphORkddh has a lowercase second letter, so decapitalizing lowers only the first letter,
         * C to c, which gives back the field name.
         */
        private String cphORkddh;
        private String fhmc;
        /**
         * Last declared field. The accessor pairs below come in a different order, which has no
         * effect on behavior because none of the fields has an initializer.
         */
        private String ydbz;

        public String getSjsjh() {
            return sjsjh;
        }

        public void setSjsjh(String sjsjh) {
            this.sjsjh = sjsjh;
        }

        public String getCphORkddh() {
            return cphORkddh;
        }

        public void setCphORkddh(String cphORkddh) {
            this.cphORkddh = cphORkddh;
        }

        public String getXcxtr() {
            return xcxtr;
        }

        public void setXcxtr(String xcxtr) {
            this.xcxtr = xcxtr;
        }

        public String getWlgsdh() {
            return wlgsdh;
        }

        public void setWlgsdh(String wlgsdh) {
            this.wlgsdh = wlgsdh;
        }

        public String getYqdhsj() {
            return yqdhsj;
        }

        public void setYqdhsj(String yqdhsj) {
            this.yqdhsj = yqdhsj;
        }

        public String getShdwmc() {
            return shdwmc;
        }

        public void setShdwmc(String shdwmc) {
            this.shdwmc = shdwmc;
        }

        public String getFhfs() {
            return fhfs;
        }

        public void setFhfs(String fhfs) {
            this.fhfs = fhfs;
        }

        public String getXtrlxdh() {
            return xtrlxdh;
        }

        public void setXtrlxdh(String xtrlxdh) {
            this.xtrlxdh = xtrlxdh;
        }

        public String getWqfhrq() {
            return wqfhrq;
        }

        public void setWqfhrq(String wqfhrq) {
            this.wqfhrq = wqfhrq;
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

        public String getYdbz() {
            return ydbz;
        }

        public void setYdbz(String ydbz) {
            this.ydbz = ydbz;
        }

        public String getYqfhsj() {
            return yqfhsj;
        }

        public void setYqfhsj(String yqfhsj) {
            this.yqfhsj = yqfhsj;
        }

        public String getWlgs() {
            return wlgs;
        }

        public void setWlgs(String wlgs) {
            this.wlgs = wlgs;
        }

        public String getXsrlxdh() {
            return xsrlxdh;
        }

        public void setXsrlxdh(String xsrlxdh) {
            this.xsrlxdh = xsrlxdh;
        }

        public String getShrxm() {
            return shrxm;
        }

        public void setShrxm(String shrxm) {
            this.shrxm = shrxm;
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
    }
}

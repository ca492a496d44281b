/*
 * Holds a result envelope with a success flag, three text fields and one nested record. That
 * record holds ten text fields and a list of PictureListBean entries, each with five text fields.
 * Some fields are declared between methods, which Java allows because members can refer to fields
 * anywhere in the class. None has an initializer, so all start null. Reading an entry means going
 * from getResultValue() to getPictureList() and then over the list, checking each step for null.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;
import java.util.List;

public class SignMsgResponseBean implements Serializable {
    private boolean successful;
    /**
     * Null until set, so getResultValue().getPictureList() throws NullPointerException when no
     * record was stored.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    /**
     * Reads false for a new bean, since the primitive field defaults to false.
     */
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

    public static class ResultValueBean {
        private String qsjqrr;
        private String qsjqrsj;
        private String hwqsr;
        private String qssj;
        private String qsjzt;
        /**
         * qsjzt and qsjztmc are stored independently; setting one leaves the other as it was.
         */
        private String qsjztmc;
        private String fhdh;

        public String getTsqksm() {
            return tsqksm;
        }

        public void setTsqksm(String tsqksm) {
            this.tsqksm = tsqksm;
        }

        /**
         * tsqksm, thqrr and thsj sit between accessor methods; their position has no effect on
         * behavior.
         */
        private String tsqksm;
        private String  thqrr;

        public String getThqrr() {
            return thqrr;
        }

        public void setThqrr(String thqrr) {
            this.thqrr = thqrr;
        }

        public String getThsj() {
            return thsj;
        }

        public void setThsj(String thsj) {
            this.thsj = thsj;
        }

        private String  thsj;

        public String getFhdh() {
            return fhdh;
        }

        public void setFhdh(String fhdh) {
            this.fhdh = fhdh;
        }

        public String getQsjqrr() {
            return qsjqrr;
        }

        public void setQsjqrr(String qsjqrr) {
            this.qsjqrr = qsjqrr;
        }

        public String getQsjqrsj() {
            return qsjqrsj;
        }

        public void setQsjqrsj(String qsjqrsj) {
            this.qsjqrsj = qsjqrsj;
        }

        public String getHwqsr() {
            return hwqsr;
        }

        public void setHwqsr(String hwqsr) {
            this.hwqsr = hwqsr;
        }

        public String getQssj() {
            return qssj;
        }

        public void setQssj(String qssj) {
            this.qssj = qssj;
        }

        public String getQsjzt() {
            return qsjzt;
        }

        public void setQsjzt(String qsjzt) {
            this.qsjzt = qsjzt;
        }

        public String getQsjztmc() {
            return qsjztmc;
        }

        public void setQsjztmc(String qsjztmc) {
            this.qsjztmc = qsjztmc;
        }

        /**
         * Null until set; the getter returns this same list, so changes made through it affect
         * this record.
         */
        private List<PictureListBean> pictureList;

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }

        /**
         * Static entry type; ftpurl and fjurl are separate strings, and nothing here derives one
         * from the other or checks their format.
         */
        public static class PictureListBean {
            private String ftpurl;

            public String getFtpurl() {
                return ftpurl;
            }

            public void setFtpurl(String ftpurl) {
                this.ftpurl = ftpurl;
            }

            public String getFjurl() {
                return fjurl;
            }

            public void setFjurl(String fjurl) {
                this.fjurl = fjurl;
            }

            private String fjurl;
            private String scrq;
            private String lx;
            /**
             * lx and lxmc, like qsjzt and qsjztmc above, are independent; keeping each pair
             * consistent is up to whoever sets them.
             */
            private String lxmc;

            public String getScrq() {
                return scrq;
            }

            public void setScrq(String scrq) {
                this.scrq = scrq;
            }

            public String getLx() {
                return lx;
            }

            public void setLx(String lx) {
                this.lx = lx;
            }

            public String getLxmc() {
                return lxmc;
            }

            public void setLxmc(String lxmc) {
                this.lxmc = lxmc;
            }
        }
    }
}

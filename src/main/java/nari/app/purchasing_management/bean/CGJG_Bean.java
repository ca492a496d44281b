/*
 * Holds a response envelope with the same top-level fields as the other beans in this package. Its
 * resultValue carries three lists: price detail rows, project detail rows and log entries. Only
 * the setters fill the fields, and the getters return them as stored, with lists returned by
 * reference. ResultValueBean is the only class here that overrides toString, and its text is built
 * from the lists' own toString.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

public class CGJG_Bean implements Serializable {

    /**
     * A primitive flag that defaults to false until it is set.
     */
    private boolean successful;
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
     * Holds three unrelated lists. None of them is created by default, so each getter returns null
     * until its setter runs.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Stored by reference, so changing the list passed to setPriceDetail changes what this
         * bean returns.
         */
        private List<PriceDetailBean> priceDetail;
        private List<ProjectDetailBean> projectDetail;
        private List<LogListBean> logList;

        public List<PriceDetailBean> getPriceDetail() {
            return priceDetail;
        }

        public void setPriceDetail(List<PriceDetailBean> priceDetail) {
            this.priceDetail = priceDetail;
        }

        public List<ProjectDetailBean> getProjectDetail() {
            return projectDetail;
        }

        public void setProjectDetail(List<ProjectDetailBean> projectDetail) {
            this.projectDetail = projectDetail;
        }

        public List<LogListBean> getLogList() {
            return logList;
        }

        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }

        /**
         * Concatenates the three lists, so a null list prints as "null". PriceDetailBean and
         * ProjectDetailBean do not override toString, so their elements print as class name and
         * hash code rather than field values.
         */
        @Override
        public String toString() {
            return "ResultValueBean{" +
                    "priceDetail=" + priceDetail +
                    ", projectDetail=" + projectDetail +
                    ", logList=" + logList +
                    '}';
        }

        /**
         * Has the same ten String fields as BaoXiangQing_Bean's PackageDetailBean in a different
         * order. The two types are unrelated, though, so moving data between them means copying it
         * field by field.
         */
        public static class PriceDetailBean implements Serializable {
            private String BH;
            private String BHNAME;
            private String XMBDH;
            private String WLMS;
            private String DWMC;
            private String SCBJ;
            private String ECBJ_A;
            private String ZZBJ;
            private String ZF_B;
            /**
             * Kept as a String like the other fields, so sorting rows by it as text would put "10"
             * before "9".
             */
            private String SORT_;

            public String getBH() {
                return BH;
            }

            public void setBH(String BH) {
                this.BH = BH;
            }

            public String getBHNAME() {
                return BHNAME;
            }

            public void setBHNAME(String BHNAME) {
                this.BHNAME = BHNAME;
            }

            public String getXMBDH() {
                return XMBDH;
            }

            public void setXMBDH(String XMBDH) {
                this.XMBDH = XMBDH;
            }

            public String getWLMS() {
                return WLMS;
            }

            public void setWLMS(String WLMS) {
                this.WLMS = WLMS;
            }

            public String getDWMC() {
                return DWMC;
            }

            public void setDWMC(String DWMC) {
                this.DWMC = DWMC;
            }

            public String getSCBJ() {
                return SCBJ;
            }

            public void setSCBJ(String SCBJ) {
                this.SCBJ = SCBJ;
            }

            public String getECBJ_A() {
                return ECBJ_A;
            }

            public void setECBJ_A(String ECBJ_A) {
                this.ECBJ_A = ECBJ_A;
            }

            public String getZZBJ() {
                return ZZBJ;
            }

            public void setZZBJ(String ZZBJ) {
                this.ZZBJ = ZZBJ;
            }

            public String getZF_B() {
                return ZF_B;
            }

            public void setZF_B(String ZF_B) {
                this.ZF_B = ZF_B;
            }

            public String getSORT_() {
                return SORT_;
            }

            public void setSORT_(String SORT_) {
                this.SORT_ = SORT_;
            }
        }

        /**
         * Differs from CGFA_Bean's ProjectDetailBean: it adds BHNAME, XMBDH, YJCGJE and XMMC and
         * lacks CREATE_TIME, XMMCXMBDH and SQDW. As a result, neither type can stand in for the
         * other.
         */
        public static class ProjectDetailBean implements Serializable {
            private String BH;
            private String BHNAME;
            private String XMBDH;
            /**
             * A String here, while CGFA_Bean's ProjectTableBean holds a field of the same name as
             * Object. The amount therefore arrives here as text and must be parsed before any
             * arithmetic.
             */
            private String YJCGJE;
            private String XMMC;
            private String CGFS;
            private String CGNR;

            public String getBH() {
                return BH;
            }

            public void setBH(String BH) {
                this.BH = BH;
            }

            public String getBHNAME() {
                return BHNAME;
            }

            public void setBHNAME(String BHNAME) {
                this.BHNAME = BHNAME;
            }

            public String getXMBDH() {
                return XMBDH;
            }

            public void setXMBDH(String XMBDH) {
                this.XMBDH = XMBDH;
            }

            public String getYJCGJE() {
                return YJCGJE;
            }

            public void setYJCGJE(String YJCGJE) {
                this.YJCGJE = YJCGJE;
            }

            public String getXMMC() {
                return XMMC;
            }

            public void setXMMC(String XMMC) {
                this.XMMC = XMMC;
            }

            public String getCGFS() {
                return CGFS;
            }

            public void setCGFS(String CGFS) {
                this.CGFS = CGFS;
            }

            public String getCGNR() {
                return CGNR;
            }

            public void setCGNR(String CGNR) {
                this.CGNR = CGNR;
            }
        }
    }
}

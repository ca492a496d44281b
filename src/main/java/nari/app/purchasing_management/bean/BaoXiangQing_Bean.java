/*
 * Holds a response envelope as plain data: a success flag, hint, error page and type at the top,
 * with a list of per-item detail records under resultValue. Every value is read and written
 * through its getter and setter with no validation or conversion, so numeric-looking fields come
 * in and go out as text. All three nested levels implement Serializable, so the whole object can
 * be serialized as one graph.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

public class BaoXiangQing_Bean implements Serializable {

    /**
     * Defaults to false until a setter or a deserializer sets it, so a freshly constructed bean
     * reads as unsuccessful.
     */
    private boolean successful;
    /**
     * Null until set. getResultValue() returns it as is, so callers that reach into packageDetail
     * need a null check first.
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
     * A static nested class, so it needs no enclosing instance and can be created on its own.
     */
    public static class ResultValueBean implements Serializable {
        /**
         * The setter stores the list object by reference without copying it, so edits made through
         * either reference affect the other.
         */
        private List<PackageDetailBean> packageDetail;

        public List<PackageDetailBean> getPackageDetail() {
            return packageDetail;
        }

        public void setPackageDetail(List<PackageDetailBean> packageDetail) {
            this.packageDetail = packageDetail;
        }

        /**
         * Represents one detail row. All ten fields are Strings, so a price or other numeric field
         * must be parsed by whoever reads it.
         */
        public static class PackageDetailBean implements Serializable {
            /**
             * The trailing underscore is part of the name, and the accessors keep it as getSORT_
             * and setSORT_.
             */
            private String SORT_;
            private String XMBDH;
            private String BH;
            private String BHNAME;
            private String WLMS;
            private String DWMC;
            private String SCBJ;
            private String ECBJ_A;
            private String ZZBJ;
            private String ZF_B;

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

            public String getBH() {
                return BH;
            }

            public void setBH(String BH) {
                this.BH = BH;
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

            public String getSORT_() {
                return SORT_;
            }

            public void setSORT_(String SORT_) {
                this.SORT_ = SORT_;
            }

            public String getZF_B() {
                return ZF_B;
            }

            public void setZF_B(String ZF_B) {
                this.ZF_B = ZF_B;
            }
        }
    }
}

/*
 * Holds a response envelope with a success flag, hint, error page and type, around a list of
 * ResultValueBean rows of ten String fields each. The envelope fields are the same as in
 * KuangJiaHJ_Detail_Bean, but here resultValue is a list rather than a single object. There is no
 * logic: setters store references and getters return them unchanged. Callers should check
 * getResultValue for null before iterating it.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

public class RelationApproveBillsBean implements Serializable {

    /**
     * A primitive, so it reads false until set; an unset flag cannot be told apart from a reported
     * failure.
     */
    private boolean successful;
    private String errorPage;
    private String type;
    private String resultHint;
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
     * Returns the stored list itself, so changes made through it change this bean. A null result
     * means no list was set, not that there are zero rows.
     */
    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }


    /**
     * A different type from KuangJiaHJ_Detail_Bean.ResultValueBean despite the shared simple name.
     * Each row is a flat set of ten String fields with no validation.
     */
    public static class ResultValueBean implements Serializable {

        private String CFRQ;
        private String SBMC_XHPZ;
        private String HTBH;
        /**
         * Shares its name with the WF_ID field on KuangJiaHJ_Detail_Bean's JbxxMapBean, but
         * nothing here links the two values.
         */
        private String WF_ID;
        private String XMMC;
        private String ERP_ZQCGXQ_ID;
        private String EBELP;
        private String SQR;
        private String ZQXSDDH;
        private String EBELN;

        public String getCFRQ() {
            return CFRQ;
        }

        public void setCFRQ(String CFRQ) {
            this.CFRQ = CFRQ;
        }

        public String getSBMC_XHPZ() {
            return SBMC_XHPZ;
        }

        public void setSBMC_XHPZ(String SBMC_XHPZ) {
            this.SBMC_XHPZ = SBMC_XHPZ;
        }

        public String getHTBH() {
            return HTBH;
        }

        public void setHTBH(String HTBH) {
            this.HTBH = HTBH;
        }

        public String getWF_ID() {
            return WF_ID;
        }

        public void setWF_ID(String WF_ID) {
            this.WF_ID = WF_ID;
        }

        public String getXMMC() {
            return XMMC;
        }

        public void setXMMC(String XMMC) {
            this.XMMC = XMMC;
        }

        public String getERP_ZQCGXQ_ID() {
            return ERP_ZQCGXQ_ID;
        }

        public void setERP_ZQCGXQ_ID(String ERP_ZQCGXQ_ID) {
            this.ERP_ZQCGXQ_ID = ERP_ZQCGXQ_ID;
        }

        public String getEBELP() {
            return EBELP;
        }

        public void setEBELP(String EBELP) {
            this.EBELP = EBELP;
        }

        public String getSQR() {
            return SQR;
        }

        public void setSQR(String SQR) {
            this.SQR = SQR;
        }

        public String getZQXSDDH() {
            return ZQXSDDH;
        }

        public void setZQXSDDH(String ZQXSDDH) {
            this.ZQXSDDH = ZQXSDDH;
        }

        public String getEBELN() {
            return EBELN;
        }

        public void setEBELN(String EBELN) {
            this.EBELN = EBELN;
        }
    }
}

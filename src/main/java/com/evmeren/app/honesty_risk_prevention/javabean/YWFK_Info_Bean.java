/*
 * Holds a Gson-parsed response for one business risk-control detail record. Unlike the list beans,
 * resultValue is a single object, so a JSON array at that key makes Gson throw
 * JsonSyntaxException. The inner bean holds detail fields plus a group of identification fields,
 * most of them pairs of an ID string and its text. Every value stays a string, with no conversion
 * or checking here.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.io.Serializable;

/**
 * 业务风控 - 风险防控详情
 */
public class YWFK_Info_Bean implements Serializable {

    /**
     * False when the key is absent; in that case resultValue may also be null and should not be
     * read.
     */
    private boolean successful;
    private ResultValueBean resultValue;
    /**
     * Message text from the response; no fallback is supplied here when it is null.
     */
    private String resultHint;
    private String errorPage;
    /**
     * Parsed alongside errorPage; neither is interpreted in this class.
     */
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
     * Implements Serializable like its outer class, so the whole response can go through Java
     * serialization.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * The detail fields below are filled only when the JSON has matching keys; any that are
         * missing stay null.
         */
        private String detailRemark;
        private String detailId;
        private String detailNo;
        private String detailName;
        private String detailDesc;
        private String detailContent;
        private String detailOid;
        /**
         * Kept next to detailStatusName; no mapping between the code and the name is done here.
         */
        private String detailStatus;
        private String detailStatusName;

        private String operateType;//操作类型
        //业务风控辨识
        private String fxmsId;//风险描述ID
        private String fxms;//风险描述
        private String fkcs;//防控措施
        private String fxmcId;//风险名称ID
        private String fxmc;//风险名称
        private String yfhjId;//易发环节ID
        private String yfhj;//易发环节
        private String sjlyId;//事件来源ID
        private String sjly;//事件来源


        /**
         * Accessor order differs from field order; each accessor reads or writes one field
         * directly, with no validation.
         */
        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getDetailNo() {
            return detailNo;
        }

        public void setDetailNo(String detailNo) {
            this.detailNo = detailNo;
        }

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public String getDetailContent() {
            return detailContent;
        }

        public void setDetailContent(String detailContent) {
            this.detailContent = detailContent;
        }

        public String getDetailStatus() {
            return detailStatus;
        }

        public void setDetailStatus(String detailStatus) {
            this.detailStatus = detailStatus;
        }

        public String getDetailStatusName() {
            return detailStatusName;
        }

        public void setDetailStatusName(String detailStatusName) {
            this.detailStatusName = detailStatusName;
        }

        public String getDetailRemark() {
            return detailRemark;
        }

        public void setDetailRemark(String detailRemark) {
            this.detailRemark = detailRemark;
        }

        public String getDetailOid() {
            return detailOid;
        }

        public void setDetailOid(String detailOid) {
            this.detailOid = detailOid;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        /**
         * Paired with fxms; setting one does not update the other.
         */
        public String getFxmsId() {
            return fxmsId;
        }

        public void setFxmsId(String fxmsId) {
            this.fxmsId = fxmsId;
        }

        public String getFxms() {
            return fxms;
        }

        public void setFxms(String fxms) {
            this.fxms = fxms;
        }

        public String getFkcs() {
            return fkcs;
        }

        public void setFkcs(String fkcs) {
            this.fkcs = fkcs;
        }

        /**
         * Paired with fxmc; the two are stored independently.
         */
        public String getFxmcId() {
            return fxmcId;
        }

        public void setFxmcId(String fxmcId) {
            this.fxmcId = fxmcId;
        }

        public String getFxmc() {
            return fxmc;
        }

        public void setFxmc(String fxmc) {
            this.fxmc = fxmc;
        }

        /**
         * Paired with yfhj; the two are stored independently.
         */
        public String getYfhjId() {
            return yfhjId;
        }

        public void setYfhjId(String yfhjId) {
            this.yfhjId = yfhjId;
        }

        public String getYfhj() {
            return yfhj;
        }

        public void setYfhj(String yfhj) {
            this.yfhj = yfhj;
        }

        /**
         * Paired with sjly; the two are stored independently.
         */
        public String getSjlyId() {
            return sjlyId;
        }

        public void setSjlyId(String sjlyId) {
            this.sjlyId = sjlyId;
        }

        public String getSjly() {
            return sjly;
        }

        public void setSjly(String sjly) {
            this.sjly = sjly;
        }
    }
}

/*
 * Holds the result of dispatching a work order. An outer envelope carries a success flag, a hint
 * string, an error page string and a type string, and wraps one nested ResultValueBean with the
 * order's detail fields. Both classes are plain mutable holders: getters return the stored field
 * and setters overwrite it with no checks, so any field left unset reads as null, false or 0.
 * Nothing here creates the nested object, so callers attach it through setResultValue and must
 * null-check getResultValue before reading detail fields.
 */
package nari.app.newclientservice.bean;

/**
 * 派发工单结果返回的实体类 的详情实体
 */

public class DispatchDetailBean {

    /**
     * Defaults to false, so isSuccessful returns false for an envelope whose flag was never set.
     */
    private boolean successful;
    /**
     * Null until setResultValue is called. The envelope holds a single detail object rather than a
     * list, unlike Scheme_Bean.
     */
    private ResultValueBean resultValue;
    /**
     * resultHint, errorPage and type are free strings with no format enforced here; each stays
     * null when not set.
     */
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

    /**
     * Stores the given reference as is, so later changes to that object show through
     * getResultValue, and passing null removes the detail.
     */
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
     * Static nested, so it can be built without an envelope instance. It does not implement
     * Serializable, unlike the nested class in ReceptionInfo_Bean.
     */
    public static class ResultValueBean {

        private String acptName;//受理人
        private String contactsName;//联系人
        private String contactsTel;//联系电话
        private String acptAdvice;//问题描述
        /**
         * ascWkorderId, wkOrderId and opmpCode are three separate identifier strings; none is
         * derived from another, and setting one leaves the others unchanged.
         */
        private String ascWkorderId;//投诉号码
        private String busiType;//业务类型
        private String customerId;
        /**
         * isReply is an int beside the String isReplyName, and nothing ties the two together. An
         * unset isReply reads as 0, which cannot be told apart from an explicit 0.
         */
        private int isReply;
        private String isReplyName;
        private String busiconTent;
        private String adviceLevel;
        private String status;
        private String troubleLevel;
        private String wkOrderId;//业务流水号
        private String busiKidType;
        /**
         * busiKidTypeName carries the same label as busiType but is a separate field; updating one
         * does not update the other.
         */
        private String busiKidTypeName;//业务类型
        private String phoneNo;//电话号码
        private String processInstId;
        private String opmpCode;//工单编号
        /**
         * addr and address2 are independent strings with no rule between them.
         */
        private String addr;
        private String address2;
        /**
         * range/rangeName and degree/degreeName are pairs of independent strings; the class never
         * derives a name from its code, so both halves must be set by the caller.
         */
        private String range;
        private String rangeName;
        private String degree;
        private String degreeName;//紧急程度
        private String deptName;//客服代表
        /**
         * Like isReply, this int and its String twin isSecretName are set independently, and an
         * unset value reads as 0.
         */
        private int isSecret;//是否保密
        private String isSecretName;//是否保密
        private String contactId;
        private String erpCode;
        private String accountName;//所属单位
        private String localeContact;//供电所
        private String  levelName;//投诉类型

        /**
         * These accessors sit above the wfName declaration. Java resolves fields anywhere in the
         * class body, so the order has no effect.
         */
        public String getWfName() {
            return wfName;
        }

        public void setWfName(String wfName) {
            this.wfName = wfName;
        }

        private String wfName;//工单状态
        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLocaleContact() {
            return localeContact;
        }

        public void setLocaleContact(String localeContact) {
            this.localeContact = localeContact;
        }
        public String getErpCode() {
            return erpCode;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }
        public String getIsSecretName() {
            return isSecretName;
        }

        public void setIsSecretName(String isSecretName) {
            this.isSecretName = isSecretName;
        }
        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }
        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }
        public String getAcptAdvice() {
            return acptAdvice;
        }

        public void setAcptAdvice(String acptAdvice) {
            this.acptAdvice = acptAdvice;
        }
        public int getIsReply() {
            return isReply;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getRangeName() {
            return rangeName;
        }

        public void setRangeName(String rangeName) {
            this.rangeName = rangeName;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getOpmpCode() {
            return opmpCode;
        }

        public void setOpmpCode(String opmpCode) {
            this.opmpCode = opmpCode;
        }


        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getProcessInstId() {
            return processInstId;
        }

        public void setProcessInstId(String processInstId) {
            this.processInstId = processInstId;
        }

        public String getAcptName() {
            return acptName;
        }

        public void setAcptName(String acptName) {
            this.acptName = acptName;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getBusiType() {
            return busiType;
        }

        public void setBusiType(String busiType) {
            this.busiType = busiType;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getIsReplyName() {
            return isReplyName;
        }

        public void setIsReplyName(String isReplyName) {
            this.isReplyName = isReplyName;
        }


        public int getIsSecret() {
            return isSecret;
        }

        public void setIsSecret(int isSecret) {
            this.isSecret = isSecret;
        }

        public String getBusiconTent() {
            return busiconTent;
        }

        public void setBusiconTent(String busiconTent) {
            this.busiconTent = busiconTent;
        }

        public String getAdviceLevel() {
            return adviceLevel;
        }

        public void setAdviceLevel(String adviceLevel) {
            this.adviceLevel = adviceLevel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTroubleLevel() {
            return troubleLevel;
        }

        public void setTroubleLevel(String troubleLevel) {
            this.troubleLevel = troubleLevel;
        }

        public String getWkOrderId() {
            return wkOrderId;
        }

        public void setWkOrderId(String wkOrderId) {
            this.wkOrderId = wkOrderId;
        }

        public String getBusiKidType() {
            return busiKidType;
        }

        public void setBusiKidType(String busiKidType) {
            this.busiKidType = busiKidType;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public String getBusiKidTypeName() {
            return busiKidTypeName;
        }

        public void setBusiKidTypeName(String busiKidTypeName) {
            this.busiKidTypeName = busiKidTypeName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }
        public String getAscWkorderId() {
            return ascWkorderId;
        }

        public void setAscWkorderId(String ascWkorderId) {
            this.ascWkorderId = ascWkorderId;
        }
    }
}

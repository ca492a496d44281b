/*
 * Wraps a single work-order record in the same envelope shape as DispatchDetailBean: a success
 * flag, hint, error page and type, plus one nested ResultValueBean. Both classes implement
 * Serializable, and every field is a String or boolean, so an envelope and its detail can go
 * through Java serialization together. The nested record holds the order's routing and timeline
 * fields, such as arrival, duration, close, final dispatch and hang-up times, timeout length,
 * return reason and current step. All of these are Strings, so no date arithmetic or ordering is
 * enforced. Fields are filled one by one through setters and stay null otherwise.
 */
package nari.app.newclientservice.bean;

import java.io.Serializable;

public class ReceptionInfo_Bean implements Serializable {

    /**
     * Defaults to false until setSuccessful is called.
     */
    private boolean successful;
    /**
     * Null until setResultValue is called, so check it before reading any detail field.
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

    /**
     * Keeps the caller's reference rather than a copy, so later edits to that detail object show
     * through getResultValue.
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
     * Implements Serializable like its outer class. Because it is static nested, serializing it
     * alone does not pull in an envelope instance.
     */
    public static class ResultValueBean implements Serializable {

        private String acptName;
        private String acptAdvice;
        private String busiType;
        /**
         * isReply and isSecret are Strings here but ints in DispatchDetailBean.ResultValueBean, so
         * copying between the two classes needs a conversion.
         */
        private String isReply;
        private String busiconTent;
        private String wkOrderId;
        private String phoneNo;
        private String address2;
        private String range;
        private String degree;
        private String isSecret;
        private String dealAdvice;
        private String localeContact;
        /**
         * The time fields createdt, arrivalDt, endDt, finalDt and hangupDt are plain text; nothing
         * here orders them or checks that one precedes another.
         */
        private String createdt;//实际到达时间
        private String orgCode;//工单归档员
        private String contactId;
        private String level;
        private String orgId;
        private String callId;//回访完成时间
        /**
         * disPatchDept, disPatchUnit and disPatchUnitId are three separate strings; setting one
         * leaves the others untouched.
         */
        private String disPatchDept;//受理单位
        private String disPatchUnit;//派发单位
        private String arrivalDt;//预计到达时间
        private String duration;//预计上门时长
        private String reason;//原因
        private String real;//整改措施
        private String contactDt;//本次联系时间
        private String wfName;
        private String endDt;//工单关闭时间
        private String disPatchUnitId;//工单节点id
        /**
         * Stored as text with no unit or numeric check, so any arithmetic on it requires parsing
         * first.
         */
        private String outOftimelong;//超时时长
        private String finalDt;//终审派发时间
        private String hangupDt;//挂起时间
        private String rebackReason;//退回原因
        private String curritem;//当前环节
        /**
         * nextLogId and bpmType have the same names and String type as fields in
         * Gdcl_BJTh_RequestBean, so a reply's values can be moved into a request field by field.
         * Nothing in this class performs that copy.
         */
        private String nextLogId;
        private String bpmType;


        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getBpmType() {
            return bpmType;
        }

        public void setBpmType(String bpmType) {
            this.bpmType = bpmType;
        }

        /**
         * These accessors sit above the workFrom declaration. Field order in a Java class body
         * does not affect access, so the field can be moved freely.
         */
        public String getWorkFrom() {
            return workFrom;
        }

        public void setWorkFrom(String workFrom) {
            this.workFrom = workFrom;
        }

        private String workFrom;


        public String getIsReply() {
            return isReply;
        }

        public void setIsReply(String isReply) {
            this.isReply = isReply;
        }

        public String getIsSecret() {
            return isSecret;
        }

        public void setIsSecret(String isSecret) {
            this.isSecret = isSecret;
        }
        public String getDealAdvice() {
            return dealAdvice;
        }

        public void setDealAdvice(String dealAdvice) {
            this.dealAdvice = dealAdvice;
        }


        public String getArrivalDt() {
            return arrivalDt;
        }

        public void setArrivalDt(String arrivalDt) {
            this.arrivalDt = arrivalDt;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReal() {
            return real;
        }

        public void setReal(String real) {
            this.real = real;
        }

        public String getContactDt() {
            return contactDt;
        }

        public void setContactDt(String contactDt) {
            this.contactDt = contactDt;
        }

        public String getDisPatchUnit() {
            return disPatchUnit;
        }

        public void setDisPatchUnit(String disPatchUnit) {
            this.disPatchUnit = disPatchUnit;
        }

        public String getEndDt() {
            return endDt;
        }

        public void setEndDt(String endDt) {
            this.endDt = endDt;
        }

        public String getWkOrderId() {
            return wkOrderId;
        }

        public void setWkOrderId(String wkOrderId) {
            this.wkOrderId = wkOrderId;
        }

        public String getDisPatchUnitId() {
            return disPatchUnitId;
        }

        public void setDisPatchUnitId(String disPatchUnitId) {
            this.disPatchUnitId = disPatchUnitId;
        }

        public String getOutOftimelong() {
            return outOftimelong;
        }

        public void setOutOftimelong(String outOftimelong) {
            this.outOftimelong = outOftimelong;
        }

        public String getFinalDt() {
            return finalDt;
        }

        public void setFinalDt(String finalDt) {
            this.finalDt = finalDt;
        }

        public String getHangupDt() {
            return hangupDt;
        }

        public void setHangupDt(String hangupDt) {
            this.hangupDt = hangupDt;
        }

        public String getRebackReason() {
            return rebackReason;
        }

        public void setRebackReason(String rebackReason) {
            this.rebackReason = rebackReason;
        }

        public String getCurritem() {
            return curritem;
        }

        public void setCurritem(String curritem) {
            this.curritem = curritem;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }


        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }
        public String getAcptName() {
            return acptName;
        }

        public void setAcptName(String acptName) {
            this.acptName = acptName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getBusiType() {
            return busiType;
        }

        public void setBusiType(String busiType) {
            this.busiType = busiType;
        }


        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getCreatedt() {
            return createdt;
        }

        public void setCreatedt(String createdt) {
            this.createdt = createdt;
        }

        public String getAcptAdvice() {
            return acptAdvice;
        }

        public void setAcptAdvice(String acptAdvice) {
            this.acptAdvice = acptAdvice;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getLocaleContact() {
            return localeContact;
        }

        public void setLocaleContact(String localeContact) {
            this.localeContact = localeContact;
        }

        public String getDisPatchDept() {
            return disPatchDept;
        }

        public void setDisPatchDept(String disPatchDept) {
            this.disPatchDept = disPatchDept;
        }

        public String getBusiconTent() {
            return busiconTent;
        }

        public void setBusiconTent(String busiconTent) {
            this.busiconTent = busiconTent;
        }

        public String getWfName() {
            return wfName;
        }

        public void setWfName(String wfName) {
            this.wfName = wfName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getNextLogId() {
            return nextLogId;
        }

        public void setNextLogId(String nextLogId) {
            this.nextLogId = nextLogId;
        }
    }
}

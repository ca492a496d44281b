/*
 * Carries the inputs of a work-order processing request as plain strings: order and process
 * identifiers, process type fields, a url, the handling opinion, dispatch unit, user and next log
 * id, plus visit details such as expected arrival, duration, reason, measures and contact time.
 * Every field is a String, including isReply and the time fields, so no parsing, range or format
 * check happens here. Callers must supply values already in the form the receiver expects, and
 * unset fields stay null.
 */
package nari.app.newclientservice.bean;

public class Gdcl_BJTh_RequestBean {
    /**
     * wkOrderId and processInstId are independent strings; nothing here checks that they refer to
     * the same order.
     */
    private String wkOrderId;
    private String processInstId;
    private String busiType;
    private String processDefName;
    private String bpmType;
    /**
     * Stored exactly as given, with no validation or encoding.
     */
    private String url;
    private String state;
    private String dealAdvice;
    /**
     * The target is named by disPatchUnitId here, whereas Hdsh_Tg_Th_RequestBean uses disPatchDept
     * instead.
     */
    private String disPatchUnitId;
    private String userId;
    private String nextLogId;
    /**
     * arrivalDt, duration and contactDt are kept as text, so no date or number format is enforced,
     * and comparing them means parsing them elsewhere.
     */
    private String arrivalDt;//预计到达时间
    private String duration;//预计上门时长
    private String reason;//原因
    private String real;//整改措施
    private String contactDt;//本次联系时间
    /**
     * A String here, while DispatchDetailBean.ResultValueBean keeps isReply as an int, so moving
     * the value between them needs a conversion by the caller.
     */
    private String isReply;//是否回复
    public String getIsReply() {
        return isReply;
    }
    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getWkOrderId() {
        return wkOrderId;
    }
    public void setWkOrderId(String wkOrderId) {
        this.wkOrderId = wkOrderId;
    }
    public String getDealAdvice() {
        return dealAdvice;
    }
    public void setDealAdvice(String dealAdvice) {
        this.dealAdvice = dealAdvice;
    }
    public String getDisPatchUnitId() {
        return disPatchUnitId;
    }
    public void setDisPatchUnitId(String disPatchUnitId) {
        this.disPatchUnitId = disPatchUnitId;
    }
    public String getProcessInstId() {
        return processInstId;
    }
    public void setProcessInstId(String processInstId) {
        this.processInstId = processInstId;
    }
    public String getProcessDefName() {
        return processDefName;
    }
    public void setProcessDefName(String processDefName) {
        this.processDefName = processDefName;
    }
    public String getBusiType() {
        return busiType;
    }
    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }
    public String getBpmType() {
        return bpmType;
    }
    public void setBpmType(String bpmType) {
        this.bpmType = bpmType;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getNextLogId() {
        return nextLogId;
    }
    public void setNextLogId(String nextLogId) {
        this.nextLogId = nextLogId;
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

}

/*
 * Carries a smaller request for acting on a work order: order and process ids, business type, url,
 * handling opinion, process definition name, next log id, dispatch department, state, user id and
 * isReply, all as strings. It has the same get/set shape as Gdcl_BJTh_RequestBean but names its
 * target by disPatchDept and has no visit-timing or bpmType fields. No field is validated, and
 * unset ones stay null.
 */
package nari.app.newclientservice.bean;

public class Hdsh_Tg_Th_RequestBean {
    private String wkOrderId;
    private String processInstId;
    private String busiType;
    private String url;
    private String dealAdvice;
    private String processDefName;
    private String nextLogId;
    /**
     * A department string stored as given; no lookup or check against known departments happens
     * here.
     */
    private String disPatchDept;
    private String state;
    private String userId;
    /**
     * A String, matching Gdcl_BJTh_RequestBean, so the same value can be passed to either request
     * without conversion.
     */
    private String isReply;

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
    public String getDisPatchDept() {
        return disPatchDept;
    }
    public void setDisPatchDept(String disPatchDept) {
        this.disPatchDept = disPatchDept;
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
    public String getNextLogId() {
        return nextLogId;
    }
    public void setNextLogId(String nextLogId) {
        this.nextLogId = nextLogId;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

}

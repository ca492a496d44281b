/*
 * A request holder for a work-order action. It carries the target url, user and org ids, the
 * work-order id, deal advice, the process instance id and definition name, the business type, a
 * reply flag, the state, the next log id, and a list of id and name parameters. Each field has a
 * getter and a setter.
 */
package nari.app.newclientservice.bean;

import java.util.List;

public class Gdfl_Pf_Bj_Th_RequestBean {
    /**
     * The url travels inside the bean next to the payload fields, so whoever sends the request
     * reads it from here.
     */
    private String url;
    private String userId;
    private String orgId;
    private String wkOrderId;
    private String dealAdvice;
    private String processInstId;
    private String processDefName;
    private String busiType;
    /**
     * isReply and state are strings, so any values the receiver expects must be passed as text,
     * not as booleans or numbers.
     */
    private String isReply;
    private String state;
    private String nextLogId;
    /**
     * All fields start null, params included, so an unset parameter list is null rather than
     * empty.
     */
    private List<Param> params;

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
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

    public List<Param> getParams() {
        return params;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    /**
     * Param pairs an id with a name, the same shape as the department entries in this package.
     */
    public static class Param {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

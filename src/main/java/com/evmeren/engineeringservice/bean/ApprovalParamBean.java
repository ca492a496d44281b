/*
 * Holds seven string fields with a getter and setter each: userId, userName, businessId,
 * procinstid, workItemId, type and content. Nothing is checked or defaulted, so every field is
 * null until set.
 */
package com.evmeren.engineeringservice.bean;

public class ApprovalParamBean {
    private String userId;
    private String userName;
    private String businessId;
    private String procinstid;
    private String workItemId;
    /**
     * type is free text; no set of allowed values is defined here.
     */
    private String type;
    /**
     * content is not trimmed or limited in length here.
     */
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getProcinstid() {
        return procinstid;
    }

    public void setProcinstid(String procinstid) {
        this.procinstid = procinstid;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Carries one comment record as plain string fields, each with one getter and one setter.
 * CommentAdapter reads userName, deptName and messageContent for each row. It does not use
 * userLogo, because it picks avatars by position.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;

public class CommentItem implements Serializable {

    /**
     * Every field is a String, including counts such as praiseNumber and orderNumber. Callers must
     * parse numbers themselves and handle null or non-numeric text.
     */
    private String pkId;

    private String userId;

    private String userName;

    private String userLogo;

    private String messageContent;

    /**
     * Kept as text. Nothing here parses or sorts by time, and CommentAdapter orders rows only by
     * insertion.
     */
    private String publishTime;

    private String deptName;

    /**
     * Kept as raw text, and this class defines no set of values for it.
     */
    private String auditState;

    private String activityId;

    private String praiseNumber;

    private String orderNumber;

    private String remark;

    /**
     * The three extend fields have no meaning defined in this class; each just stores what it is
     * given.
     */
    private String extend1;

    private String extend2;

    private String extend3;

    /**
     * Stored and returned unchanged, like every other field.
     */
    private String mxVirtualId;

    public void setMxVirtualId(String mxVirtualId) {
        this.mxVirtualId = mxVirtualId;
    }

    public String getMxVirtualId() {
        return this.mxVirtualId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return this.pkId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserLogo() {
        return this.userLogo;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditState() {
        return this.auditState;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getPraiseNumber() {
        return this.praiseNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend1() {
        return this.extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getExtend2() {
        return this.extend2;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public String getExtend3() {
        return this.extend3;
    }

    /**
     * These accessors come last although the field sits with the other user fields; the order has
     * no effect.
     */
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return this.deptName;
    }

}

/*
 * Holds the three values for posting one comment: user id, message text and activity id. Each is
 * stored and returned unchanged, with no check for null or empty text.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;

public class DoCommentEntity implements Serializable {

    private String userId;

    private String messageContent;

    private String activityId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return this.activityId;
    }

}

package nari.mip.console.testx5.entity;

import java.io.Serializable;

/**
 * The id of one activity: the comment list's filter, and the banner entry's jsonStr.
 */
public class ActivityIdEntity implements Serializable {

    private String activitiId;

    public void setActivityId(String activityId) {
        this.activitiId = activityId;
    }

    public String getActivitiId() {
        return this.activitiId;
    }

}

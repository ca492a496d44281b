package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class VirtualMapReqEntity implements Serializable {
    private String userId;
    private String activityId;
    private int activityStatus;
    private String activityApplyType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityApplyType() {
        return activityApplyType;
    }

    public void setActivityApplyType(String activityApplyType) {
        this.activityApplyType = activityApplyType;
    }
}

/*
 * Serializable request bean holding a city id, an activity id, an int activity status and an apply
 * type string. It only carries values for the caller to fill and send; the getters and setters
 * check nothing.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class CityPassedReqEntity implements Serializable {
    private String cityId;
    private String activityId;
    /**
     * A primitive int, so it reads 0 until set, while the String fields stay null.
     */
    private int activityStatus;
    private String activityApplyType;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

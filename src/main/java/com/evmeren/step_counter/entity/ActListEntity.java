/*
 * Serializable holder for one activity's fields, read and written only through plain getters and
 * setters with no checks or conversion.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class ActListEntity implements Serializable {

    /**
     * activityId is a String, matching the String activityId parameter that StepContract's
     * getMessageList takes.
     */
    private String activityId;
    private String activityApplyType;
    private String activityEnterType;
    private String activityName;
    /**
     * Start and end times are kept as strings here and again in showStime and showEtime; nothing
     * in this class parses them or keeps the two pairs in step, so each pair must be set
     * separately.
     */
    private String activityStime;
    private String activityEtime;
    private String activityImage;
    private String activityRemark;
    /**
     * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value here.
     */
    private int activityStatus;
    private int isApplyOrNot;
    private int num;
    private String showStime;
    private String showEtime;
    /**
     * Boxed Double, so it stays null until set; unboxing getWholeDistance() into a double throws
     * NullPointerException in that case.
     */
    private Double wholeDistance;

    public String getShowStime() {
        return showStime;
    }

    public void setShowStime(String showStime) {
        this.showStime = showStime;
    }

    public String getShowEtime() {
        return showEtime;
    }

    public void setShowEtime(String showEtime) {
        this.showEtime = showEtime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Double getWholeDistance() {
        return wholeDistance;
    }

    public void setWholeDistance(Double wholeDistance) {
        this.wholeDistance = wholeDistance;
    }

    public String getActivityApplyType() {
        return activityApplyType;
    }

    public void setActivityApplyType(String activityApplyType) {
        this.activityApplyType = activityApplyType;
    }

    public String getActivityEnterType() {
        return activityEnterType;
    }

    public void setActivityEnterType(String activityEnterType) {
        this.activityEnterType = activityEnterType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityStime() {
        return activityStime;
    }

    public void setActivityStime(String activityStime) {
        this.activityStime = activityStime;
    }

    public String getActivityEtime() {
        return activityEtime;
    }

    public void setActivityEtime(String activityEtime) {
        this.activityEtime = activityEtime;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getActivityRemark() {
        return activityRemark;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Accessor names follow the field names as written, so isApplyOrNot is read through
     * getIsApplyOrNot rather than a boolean-style isApplyOrNot().
     */
    public int getIsApplyOrNot() {
        return isApplyOrNot;
    }

    public void setIsApplyOrNot(int isApplyOrNot) {
        this.isApplyOrNot = isApplyOrNot;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

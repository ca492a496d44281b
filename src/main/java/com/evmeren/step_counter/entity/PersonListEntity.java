/*
 * Serializable row of a person list: rank, name, photo link, day step count, total distance with
 * its unit, and a completion rate as text. Only rank is kept as an int among the fields that are
 * numbers.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class PersonListEntity implements Serializable {
    private int rank;
    private String userName;
    private String photoUrl;
    /**
     * dayStepCount and totalStepDistance have getters only, so plain code cannot set them; they
     * read 0 and null unless filled reflectively.
     */
    private int dayStepCount;
    private String totalStepDistance;
    /**
     * The unit travels as its own string beside totalStepDistance, so the number and its unit are
     * joined only where they are shown.
     */
    private String unit;
    private String completeRate;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getDayStepCount() {
        return dayStepCount;
    }

    public String getTotalStepDistance() {
        return totalStepDistance;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }
}

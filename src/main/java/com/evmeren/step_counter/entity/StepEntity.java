/*
 * Serializable record of a user id, a time and a step count, all as strings. Reading stepCount as
 * a number needs parsing, such as Integer.parseInt, which throws NumberFormatException on null or
 * non-numeric text.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class StepEntity implements Serializable {

    private String userId;
    private String stepTime;
    private String stepCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }
}

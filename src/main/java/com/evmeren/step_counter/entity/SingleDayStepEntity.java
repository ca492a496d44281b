/*
 * Serializable pair of a time string and an int step count; stepCount defaults to 0 if unset,
 * unlike StepEntity, which keeps the count as a String.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class SingleDayStepEntity implements Serializable {

    private String stepTime;
    private int stepCount;

    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}

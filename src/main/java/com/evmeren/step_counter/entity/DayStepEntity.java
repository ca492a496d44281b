package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class DayStepEntity implements Serializable {
    private String day;
    private int stepCount;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}

package com.evmeren.step_counter.entity;

import java.io.Serializable;
import java.util.List;

public class WeekStepEntity implements Serializable {
    private String userId;
    private List<SingleDayStepEntity> stepsVO;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStepsVO(List<SingleDayStepEntity> stepsVO) {
        this.stepsVO = stepsVO;
    }
}

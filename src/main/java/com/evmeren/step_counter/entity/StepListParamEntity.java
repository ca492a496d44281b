/*
 * Serializable request for one page of a step list: user and company ids, a rank type, a step
 * time, and a page number and size, all as strings.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class StepListParamEntity implements Serializable {
    private String userId;
    private String comId;
    private String rankType;
    /**
     * stepTime is passed through as text with no format check, so the caller decides its form.
     */
    private String stepTime;
    /**
     * pageNo and pageSize are strings, so the caller formats the numbers; nothing checks that they
     * are positive.
     */
    private String pageNo;
    private String pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

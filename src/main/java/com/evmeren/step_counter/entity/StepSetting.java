/*
 * Serializable settings record: a first-entry flag plus four string switches tied to one userId,
 * each stored as given with no checks.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class StepSetting implements Serializable {

    /**
     * Package-private, unlike the private fields below; it defaults to false, and its accessor
     * pair is isFirst() and setFirst(), not setIsFirst.
     */
    boolean isFirst;   //是否第一次进入

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    private String userId;
    /**
     * These switches are strings, not booleans, so tests must compare text, e.g.
     * "1".equals(getIsStep()), which also yields false while the field is null.
     */
    private String isStep;                   //1不转发运动数据
    private String isRank;                    //1不参与排名
    private String isDisturb;               //1消息免打扰
    private String isRankDept;            //0榜单设置部门 默认0

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsStep() {
        return isStep;
    }

    public void setIsStep(String isStep) {
        this.isStep = isStep;
    }

    public String getIsRank() {
        return isRank;
    }

    public void setIsRank(String isRank) {
        this.isRank = isRank;
    }

    public String getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(String isDisturb) {
        this.isDisturb = isDisturb;
    }

    public String getIsRankDept() {
        return isRankDept;
    }

    public void setIsRankDept(String isRankDept) {
        this.isRankDept = isRankDept;
    }
}

/*
 * Models a response carrying one unit's attendance figures. An envelope with a success flag, hint,
 * error page and type wraps a single ResultValueBean holding the unit id, name, counts and rates.
 * Every figure is a String, stored and returned unchanged by plain getters and setters, so parsing
 * and arithmetic are left to the caller.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;

public class KqChartEntity implements Serializable {

    private boolean successful;
    /**
     * A single object rather than a list. getResultValue returns null if it was never set.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Uses the same field names as AttendUnitEntity.ResultValueBean, but every field is a String
     * here. A value that would default to 0 there is null here, and copying across needs parsing
     * such as Integer.parseInt, which throws NumberFormatException on blank or non-numeric text.
     */
    public static class ResultValueBean implements Serializable {

        private String unitId;
        /**
         * Rates and counts are independent strings. Nothing recomputes shouldAttendRate from
         * shouldAttendCount and deptUserCount, so they can disagree.
         */
        private String shouldAttendRate;
        private String unitName;
        private String tripRate;
        private String leaveRate;
        private String shouldAttendCount;
        private String deptUserCount;
        private String leaveCount;
        private String tripCount;

        public String getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(String leaveCount) {
            this.leaveCount = leaveCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTripCount() {
            return tripCount;
        }

        public void setTripCount(String tripCount) {
            this.tripCount = tripCount;
        }

        public String getShouldAttendRate() {
            return shouldAttendRate;
        }

        public void setShouldAttendRate(String shouldAttendRate) {
            this.shouldAttendRate = shouldAttendRate;
        }

        public String getShouldAttendCount() {
            return shouldAttendCount;
        }

        public void setShouldAttendCount(String shouldAttendCount) {
            this.shouldAttendCount = shouldAttendCount;
        }

        public String getDeptUserCount() {
            return deptUserCount;
        }

        public void setDeptUserCount(String deptUserCount) {
            this.deptUserCount = deptUserCount;
        }

        public String getLeaveRate() {
            return leaveRate;
        }

        public void setLeaveRate(String leaveRate) {
            this.leaveRate = leaveRate;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getTripRate() {
            return tripRate;
        }

        public void setTripRate(String tripRate) {
            this.tripRate = tripRate;
        }
    }
}

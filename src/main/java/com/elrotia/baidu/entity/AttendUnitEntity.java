/*
 * Models a response with per-unit attendance data. An envelope with a success flag, hint, error
 * page and type holds resultValue as the list of ResultValueBean itself, unlike AttendApplyEntity,
 * whose list sits inside ResultValueBeanX. Each element carries head counts, rates and ranks for
 * one unit, with counts as int, rates as float and ranks as strings. All members are plain getters
 * and setters with no checks and no derived values.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.List;

public class AttendUnitEntity implements Serializable {

    private boolean successful;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until set. An empty list and a null list are different states here, and getResultValue
     * returns whichever was stored.
     */
    private List<ResultValueBean> resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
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

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Uses the same field names as KqChartEntity.ResultValueBean and
     * KqDataCountEntity.ResultValueBean, but those hold the values as strings while this class
     * uses int and float. Moving data between them needs explicit parsing or formatting.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Primitive fields start at 0 or 0.0f. An instance whose setter was never called cannot be
         * told apart from one holding a real zero.
         */
        private int deptUserCount;  /*部门人数*/
        private String unitId;
        private String unitName;
        /**
         * Rates are float, which keeps about seven significant digits. A value set as 95.123456789
         * reads back as 95.12346, so exact equality checks on these fields are unreliable.
         */
        private float shouldAttendRate; /*应出勤率*/
        private float leaveRate; /*休假率*/
        private float tripRate; /*出差率*/
        /**
         * Ranks are strings, unlike the numeric counts and rates beside them. They default to
         * null, and ordering them as text puts "10" before "9".
         */
        private String  currentMonthRank;  /*本月排名*/
        private String lastMonthRank;  /*上个月排名*/
        private String yearRank;      /*年排名*/

        private int shouldAttendCount; /*应出勤*/
        private int leaveCount; /*休假*/
        private int tripCount; /*出差*/

        /**
         * Each period has its own count, rate and rank, all set independently. Nothing here
         * computes a rate from its count and deptUserCount, so the three can disagree.
         */
        private int currentMonthCount;
        private float currentMonthRate;
        private int lastMonthCount;
        private float lastMonthRate;
        private int yearCount;
        private float yearRate;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public float getShouldAttendRate() {
            return shouldAttendRate;
        }

        public void setShouldAttendRate(float shouldAttendRate) {
            this.shouldAttendRate = shouldAttendRate;
        }

        public float getLeaveRate() {
            return leaveRate;
        }

        public void setLeaveRate(float leaveRate) {
            this.leaveRate = leaveRate;
        }

        public float getTripRate() {
            return tripRate;
        }

        public void setTripRate(float tripRate) {
            this.tripRate = tripRate;
        }

        public int getDeptUserCount() {
            return deptUserCount;
        }

        public void setDeptUserCount(int deptUserCount) {
            this.deptUserCount = deptUserCount;
        }

        public int getShouldAttendCount() {
            return shouldAttendCount;
        }

        public void setShouldAttendCount(int shouldAttendCount) {
            this.shouldAttendCount = shouldAttendCount;
        }

        public int getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(int leaveCount) {
            this.leaveCount = leaveCount;
        }

        public int getTripCount() {
            return tripCount;
        }

        public void setTripCount(int tripCount) {
            this.tripCount = tripCount;
        }

        public int getCurrentMonthCount() {
            return currentMonthCount;
        }

        public void setCurrentMonthCount(int currentMonthCount) {
            this.currentMonthCount = currentMonthCount;
        }

        public float getCurrentMonthRate() {
            return currentMonthRate;
        }

        public void setCurrentMonthRate(float currentMonthRate) {
            this.currentMonthRate = currentMonthRate;
        }

        public String getCurrentMonthRank() {
            return currentMonthRank;
        }

        public void setCurrentMonthRank(String currentMonthRank) {
            this.currentMonthRank = currentMonthRank;
        }

        public int getLastMonthCount() {
            return lastMonthCount;
        }

        public void setLastMonthCount(int lastMonthCount) {
            this.lastMonthCount = lastMonthCount;
        }

        public float getLastMonthRate() {
            return lastMonthRate;
        }

        public void setLastMonthRate(float lastMonthRate) {
            this.lastMonthRate = lastMonthRate;
        }

        public String getLastMonthRank() {
            return lastMonthRank;
        }

        public void setLastMonthRank(String lastMonthRank) {
            this.lastMonthRank = lastMonthRank;
        }

        public int getYearCount() {
            return yearCount;
        }

        public void setYearCount(int yearCount) {
            this.yearCount = yearCount;
        }

        public float getYearRate() {
            return yearRate;
        }

        public void setYearRate(float yearRate) {
            this.yearRate = yearRate;
        }

        public String getYearRank() {
            return yearRank;
        }

        public void setYearRank(String yearRank) {
            this.yearRank = yearRank;
        }
    }
}

/*
 * Models a response with one unit's attendance comparison figures. An envelope with a success
 * flag, hint, error page and type wraps a ResultValueBean holding three begin/end date pairs plus
 * per-period counts, rates and ranks. All of them are strings passed through plain getters and
 * setters with no parsing, range check or computation. Unset fields read as null, and successful
 * reads as false.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;

public class KqDataCountEntity implements Serializable {

    private boolean successful;
    /**
     * Chains such as getResultValue().getUnitId() need a null check on getResultValue() whenever
     * resultValue was never set.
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
     * Shares unitId, unitName and the period count, rate and rank names with
     * AttendUnitEntity.ResultValueBean, where counts and rates are int and float. Here every value
     * is text, so both null and blank remain possible.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * The by, sy and qn fields form three begin/end pairs. Each value is a separate string, so
         * nothing checks its format or that a begin value precedes its end.
         */
        private String byBeginDate;
        private String byEndDate;
        private String syEndDate;
        private String unitName;
        private String syBeginDate;
        private String qnBeginDate;
        private String qnEndDate;
        private String unitId;
        /**
         * Ranks are text, so comparing them as strings puts "10" before "2". Parse them before
         * ordering units by rank.
         */
        private String currentMonthRank;   /*本月排名*/
        private String lastMonthRank;      /*上月排名*/
        private String yearRank;           /*全年排名*/
        /**
         * yearCount and yearRate are separate strings. A caller combining them has to parse both
         * and handle null.
         */
        private String yearCount;          /*全年对比出勤人数*/
        private String yearRate;           /*全年对比出勤率*/

        /**
         * Each period's count and rate are stored separately, and the rate is not derived from the
         * count. Updating one through its setter leaves the other unchanged.
         */
        private String currentMonthCount;  /*本月出勤人数*/
        private String lastMonthCount;     /*上月出勤人数*/
        private String lastMonthRate;      /*上月出勤率*/
        private String currentMonthRate;   /*本月出勤率*/


        public String getByBeginDate() {
            return byBeginDate;
        }

        public void setByBeginDate(String byBeginDate) {
            this.byBeginDate = byBeginDate;
        }

        public String getByEndDate() {
            return byEndDate;
        }

        public void setByEndDate(String byEndDate) {
            this.byEndDate = byEndDate;
        }

        public String getSyEndDate() {
            return syEndDate;
        }

        public void setSyEndDate(String syEndDate) {
            this.syEndDate = syEndDate;
        }

        public String getSyBeginDate() {
            return syBeginDate;
        }

        public void setSyBeginDate(String syBeginDate) {
            this.syBeginDate = syBeginDate;
        }

        public String getQnBeginDate() {
            return qnBeginDate;
        }

        public void setQnBeginDate(String qnBeginDate) {
            this.qnBeginDate = qnBeginDate;
        }

        public String getQnEndDate() {
            return qnEndDate;
        }

        public void setQnEndDate(String qnEndDate) {
            this.qnEndDate = qnEndDate;
        }

        public String getYearRank() {
            return yearRank;
        }

        public void setYearRank(String yearRank) {
            this.yearRank = yearRank;
        }

        public String getLastMonthRank() {
            return lastMonthRank;
        }

        public void setLastMonthRank(String lastMonthRank) {
            this.lastMonthRank = lastMonthRank;
        }

        public String getYearCount() {
            return yearCount;
        }

        public void setYearCount(String yearCount) {
            this.yearCount = yearCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getCurrentMonthRank() {
            return currentMonthRank;
        }

        public void setCurrentMonthRank(String currentMonthRank) {
            this.currentMonthRank = currentMonthRank;
        }

        public String getCurrentMonthCount() {
            return currentMonthCount;
        }

        public void setCurrentMonthCount(String currentMonthCount) {
            this.currentMonthCount = currentMonthCount;
        }

        public String getLastMonthCount() {
            return lastMonthCount;
        }

        public void setLastMonthCount(String lastMonthCount) {
            this.lastMonthCount = lastMonthCount;
        }

        public String getYearRate() {
            return yearRate;
        }

        public void setYearRate(String yearRate) {
            this.yearRate = yearRate;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getLastMonthRate() {
            return lastMonthRate;
        }

        public void setLastMonthRate(String lastMonthRate) {
            this.lastMonthRate = lastMonthRate;
        }


        public String getCurrentMonthRate() {
            return currentMonthRate;
        }

        public void setCurrentMonthRate(String currentMonthRate) {
            this.currentMonthRate = currentMonthRate;
        }
    }
}

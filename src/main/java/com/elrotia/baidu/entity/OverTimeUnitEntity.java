/*
 * Holds a unit's overtime summary reply. resultValue carries the attendance period and the strings
 * currentMonthAveDay, unitRank, overtimeRange and beyondPersonCount. It also holds firstUser, with
 * the name and overtime of the person at the top of the ranking.
 */
package com.elrotia.baidu.entity;

/**
 * 单位延时统计 (attendStat/overtimeUnit): the unit's summary and the first of its ranking.
 */
public class OverTimeUnitEntity {

    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        /** 考勤周期, e.g. "2024-05-01~2024-05-31" */
        private String kqzq;
        private String currentMonthAveDay;
        private String unitRank;
        private String overtimeRange;
        private String beyondPersonCount;
        /**
         * The top person arrives here together with the summary; the rest of the ranking is paged
         * through OverTimeRankEntity.
         */
        private FirstUserBean firstUser;

        public String getKqzq() {
            return kqzq;
        }

        public String getCurrentMonthAveDay() {
            return currentMonthAveDay;
        }

        public String getUnitRank() {
            return unitRank;
        }

        public String getOvertimeRange() {
            return overtimeRange;
        }

        public String getBeyondPersonCount() {
            return beyondPersonCount;
        }

        public FirstUserBean getFirstUser() {
            return firstUser;
        }

        /** The first of the ranking. */
        public static class FirstUserBean {

            private String userName;
            private String overtimes;

            public String getUserName() {
                return userName;
            }

            public String getOvertimes() {
                return overtimes;
            }
        }
    }
}

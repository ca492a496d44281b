/*
 * Holds a unit's trip summary reply. resultValue carries the attendance period and the strings
 * currentMonthAveDay, unitRank, tripRange and beyondPersonCount. It also holds firstUser, with the
 * name and trip days of the person at the top of the ranking.
 */
package com.elrotia.baidu.entity;

/**
 * 单位出差统计 (attendStat/tripUnit): the unit's summary and the first of its ranking.
 */
public class TripUnitEntity {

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
        private String tripRange;
        private String beyondPersonCount;
        /**
         * The top person arrives here together with the summary; the rest of the ranking is paged
         * through OverTimeRankEntity, whose rows carry tripDays for this ranking.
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

        public String getTripRange() {
            return tripRange;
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
            private String tripDays;

            public String getUserName() {
                return userName;
            }

            public String getTripDays() {
                return tripDays;
            }
        }
    }
}

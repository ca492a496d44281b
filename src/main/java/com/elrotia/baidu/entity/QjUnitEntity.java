/*
 * Holds a unit's leave summary reply. resultValue carries the attendance period, the
 * leavePersonCount and leaveDay strings, and firstUser with the name and leave days of the person
 * at the top of the ranking.
 */
package com.elrotia.baidu.entity;

/**
 * 单位请假统计 (appCount/leaveDetailUnit): the unit's summary and the first of its ranking.
 */
public class QjUnitEntity {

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
        private String leavePersonCount;
        private String leaveDay;
        /**
         * The top person arrives here together with the summary; the rest of the ranking is paged
         * through QjRankEntity.
         */
        private FirstUserBean firstUser;

        public String getKqzq() {
            return kqzq;
        }

        public String getLeavePersonCount() {
            return leavePersonCount;
        }

        public String getLeaveDay() {
            return leaveDay;
        }

        public FirstUserBean getFirstUser() {
            return firstUser;
        }

        /** The first of the ranking. */
        public static class FirstUserBean {

            private String userName;
            private String leaveDays;

            public String getUserName() {
                return userName;
            }

            public String getLeaveDays() {
                return leaveDays;
            }
        }
    }
}

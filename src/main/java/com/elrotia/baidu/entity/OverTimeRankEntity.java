/*
 * Holds one page of an overtime or trip ranking: resultValue wraps a list of rows, each with a
 * rank, a name and a count, all as strings.
 */
package com.elrotia.baidu.entity;

import java.util.List;

/**
 * 单位延时或出差排名 (attendStat/overtimeRank, tripUnitRank): one page of the ranking.
 */
public class OverTimeRankEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Both rankings share this row type, so it carries both overtimes and tripDays; a reader
         * takes the count that matches the ranking it asked for.
         */
        public static class ListBean {

            private String rank;
            private String userName;
            private String overtimes;
            private String tripDays;

            public String getRank() {
                return rank;
            }

            public String getUserName() {
                return userName;
            }

            public String getOvertimes() {
                return overtimes;
            }

            public String getTripDays() {
                return tripDays;
            }
        }
    }
}

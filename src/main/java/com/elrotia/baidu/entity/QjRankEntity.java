/*
 * Holds one page of the unit leave ranking: resultValue wraps a list of rows, each with a rank, a
 * name and leave days, all as strings.
 */
package com.elrotia.baidu.entity;

import java.util.List;

/**
 * 单位请假排名 (appCount/leaveDetailUnitRank): one page of the ranking.
 */
public class QjRankEntity {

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
         * Unlike the overtime ranking rows, this row carries only one count, leaveDays.
         */
        public static class ListBean {

            private String rank;
            private String userName;
            private String leaveDays;

            public String getRank() {
                return rank;
            }

            public String getUserName() {
                return userName;
            }

            public String getLeaveDays() {
                return leaveDays;
            }
        }
    }
}

/*
 * Reply bean for a ranking of participation: a success flag and a hint wrap a ResultValueBean with
 * a count, a percentage and a list of rows. The nested classes are static, so each can be built
 * without an outer instance.
 */
package com.evmeren.step_counter.entity;

import java.util.List;

public class JoinRankingResEntity {
    private boolean successful;
    private String resultHint;
    private ResultValueBean resultValue;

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

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Getters only and no constructor taking values, so its fields keep 0, 0.0 and null unless
     * filled reflectively.
     */
    public static class ResultValueBean {
        private int rankNum;
        /**
         * A double here, but a String in each CanYuRankListBean row, so the two need different
         * handling when shown or compared.
         */
        private double percent;
        private List<CanYuRankListBean> canYuRankList;

        public int getRankNum() {
            return rankNum;
        }

        public double getPercent() {
            return percent;
        }

        /**
         * Returns the stored list itself, or null when none was filled, so callers test for null
         * before iterating.
         */
        public List<CanYuRankListBean> getCanYuRankList() {
            return canYuRankList;
        }

        /**
         * One row of the list; every field has both a getter and a setter.
         */
        public static class CanYuRankListBean {
            private String depName;
            /**
             * Text, not a number, so it has to be parsed before it can be compared with the
             * parent's double percent.
             */
            private String percent;
            private int rank;
            private int rankNum;
            private int totalNum;
            private int type;

            public String getDepName() {
                return depName;
            }

            public void setDepName(String depName) {
                this.depName = depName;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getRankNum() {
                return rankNum;
            }

            public void setRankNum(int rankNum) {
                this.rankNum = rankNum;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}

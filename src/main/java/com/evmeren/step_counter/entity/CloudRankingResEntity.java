/*
 * Reply bean for a ranking: a success flag and a hint wrap a ResultValueBean that holds a step
 * figure, a rank and a list of rank rows. The nested classes are static, so each can be built on
 * its own without an outer instance.
 */
package com.evmeren.step_counter.entity;

import java.util.List;

public class CloudRankingResEntity {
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
     * Has no setters and no constructor taking values, so ordinary code cannot fill it; its fields
     * keep 0, 0 and null unless set reflectively.
     */
    public static class ResultValueBean {
        /**
         * An int here, while each FengYunRankListBean row keeps its step figure as a String.
         */
        private int perStepCount;
        private int rank;
        /**
         * getFengYunRankList returns the stored list itself, or null when the reply had none, so
         * callers test for null before iterating.
         */
        private List<FengYunRankListBean> fengYunRankList;

        public int getPerStepCount() {
            return perStepCount;
        }

        public int getRank() {
            return rank;
        }

        public List<FengYunRankListBean> getFengYunRankList() {
            return fengYunRankList;
        }

        /**
         * One row of the rank list; unlike its parent it has a setter for every field.
         */
        public static class FengYunRankListBean {
            private String depName;
            /**
             * Held as text, so it has to be parsed before any arithmetic or numeric sorting.
             */
            private String perStepCount;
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

            public String getPerStepCount() {
                return perStepCount;
            }

            public void setPerStepCount(String perStepCount) {
                this.perStepCount = perStepCount;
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

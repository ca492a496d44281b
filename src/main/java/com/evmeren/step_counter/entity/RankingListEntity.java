/*
 * Reply bean for a step ranking: a success flag and a hint wrap a ResultValueBean with one
 * StepInfoBean summary and a list of StepInfoListBean rows, one per user id. Every count in both
 * nested beans is kept as a String, so any arithmetic or sorting needs parsing first. The nested
 * classes are static, so each can be built alone.
 */
package com.evmeren.step_counter.entity;

import java.util.List;

public class RankingListEntity {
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
     * No setters and no constructor taking values, so stepInfo and stepInfoList stay null unless
     * filled reflectively.
     */
    public static class ResultValueBean {
        private StepInfoBean stepInfo;
        private List<StepInfoListBean> stepInfoList;

        /**
         * Null when the reply carried no summary, so callers test it before reading its fields.
         */
        public StepInfoBean getStepInfo() {
            return stepInfo;
        }

        /**
         * Returns the stored list itself, not a copy, so changes by the caller alter this bean's
         * contents.
         */
        public List<StepInfoListBean> getStepInfoList() {
            return stepInfoList;
        }

        /**
         * Summary of steps, distance and praise count; dwpm and jtpm have getters but no setters,
         * so only reflective filling gives them values.
         */
        public static class StepInfoBean {
            /**
             * Counts here are strings, so a missing value reads null rather than 0.
             */
            private String stepCount;
            private String kilometre;
            private String dwpm;
            private String jtpm;
            private String praiseCount;

            public String getStepCount() {
                return stepCount;
            }

            public void setStepCount(String stepCount) {
                this.stepCount = stepCount;
            }

            public String getKilometre() {
                return kilometre;
            }

            public void setKilometre(String kilometre) {
                this.kilometre = kilometre;
            }

            public String getDwpm() {
                return dwpm;
            }

            public String getJtpm() {
                return jtpm;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }
        }

        /**
         * One ranked user, keyed by userId, with step and praise figures as strings.
         */
        public static class StepInfoListBean {
            private String userId;
            private String userName;
            private String stepCount;
            private String dwpm;
            private String jtpm;
            private String praiseCount;
            /**
             * praised has both a getter and a setter, so it is the field to read when drawing a
             * row's praise state.
             */
            private String praised;
            private String isPraise;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getStepCount() {
                return stepCount;
            }

            public void setStepCount(String stepCount) {
                this.stepCount = stepCount;
            }

            public String getDwpm() {
                return dwpm;
            }

            public String getJtpm() {
                return jtpm;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getPraised() {
                return praised;
            }

            public void setPraised(String praised) {
                this.praised = praised;
            }

            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }
        }
    }
}

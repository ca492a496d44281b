/*
 * Holds a success flag, a hint and a list of role groups. Each group has a name, an int group
 * type, an all-selected flag and its job tasks. The class computes nothing, so allSelected is only
 * as current as whoever last set it.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.util.List;

/**
 * Answer of getTwoDutyList: the duties of each role, each with its tasks and whether they are confirmed.
 */
public class ResponsibilityBean {
    private boolean successful;
    private List<ResultValueBean> resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public static class ResultValueBean {
        private String jsmc;
        /**
         * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int groupType;
        /**
         * Stored, not derived; it is never recomputed from jobTaskList.
         */
        private boolean allSelected;
        /**
         * Null until set, so a group with no tasks may hold null rather than an empty list.
         */
        private List<JobTaskListBean> jobTaskList;

        public String getJsmc() {
            return jsmc;
        }

        public void setJsmc(String jsmc) {
            this.jsmc = jsmc;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public boolean isAllSelected() {
            return allSelected;
        }

        public void setAllSelected(boolean allSelected) {
            this.allSelected = allSelected;
        }

        public List<JobTaskListBean> getJobTaskList() {
            return jobTaskList;
        }

        public void setJobTaskList(List<JobTaskListBean> jobTaskList) {
            this.jobTaskList = jobTaskList;
        }

        public static class JobTaskListBean {
            /**
             * taskId is the only identifier of a task, and content is its text.
             */
            private String taskId;
            private String content;
            /**
             * Held as a String; no set of allowed values is checked or listed here.
             */
            private String operateType;

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getOperateType() {
                return operateType;
            }

            public void setOperateType(String operateType) {
                this.operateType = operateType;
            }
        }
    }
}

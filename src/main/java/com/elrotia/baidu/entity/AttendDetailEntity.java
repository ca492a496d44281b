/*
 * Holds the detail reply of a make-up application. resultValue carries the application's ids, its
 * day, attendance type and times, and its reason fields. Its flowInfo lists the approval steps,
 * each with the approver's id, name, unit, post, time, status text and done flag.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 补卡申请详情 (attendApplyDetail): the application and its approval flow.
 */
public class AttendDetailEntity implements Serializable {

    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    /**
     * Only applyReason, applyReasonTypeId and applyDesc have setters, so they are the only fields
     * the app can change on a loaded application; the ids, day and times stay as sent.
     */
    public static class ResultValueBean implements Serializable {

        private String pkId;
        private String wfId;
        private String kqmxId;
        private String cardDate;
        private String weekDay;
        private String attendType;
        private String attendStartTime;
        private String attendEndTime;
        private String applyReason;
        private String applyReasonTypeId;
        private String applyDesc;
        /**
         * The approval steps, kept in the order the server sends them.
         */
        private List<FlowInfoBean> flowInfo;

        public String getPkId() {
            return pkId;
        }

        public String getWfId() {
            return wfId;
        }

        public String getKqmxId() {
            return kqmxId;
        }

        public String getCardDate() {
            return cardDate;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public String getAttendType() {
            return attendType;
        }

        public String getAttendStartTime() {
            return attendStartTime;
        }

        public String getAttendEndTime() {
            return attendEndTime;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getApplyReasonTypeId() {
            return applyReasonTypeId;
        }

        public void setApplyReasonTypeId(String applyReasonTypeId) {
            this.applyReasonTypeId = applyReasonTypeId;
        }

        public String getApplyDesc() {
            return applyDesc;
        }

        public void setApplyDesc(String applyDesc) {
            this.applyDesc = applyDesc;
        }

        public List<FlowInfoBean> getFlowInfo() {
            return flowInfo;
        }

        /**
         * One step of the approval flow; flag marks a step that is done.
         */
        public static class FlowInfoBean implements Serializable {

            private String userId;
            private String userName;
            private String userOrg;
            private String userPos;
            private String createTime;
            /**
             * A status text as sent, separate from the boolean flag below.
             */
            private String flowStatus;
            private boolean flag;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserOrg() {
                return userOrg;
            }

            public String getUserPos() {
                return userPos;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFlowStatus() {
                return flowStatus;
            }

            public boolean isFlag() {
                return flag;
            }
        }
    }
}

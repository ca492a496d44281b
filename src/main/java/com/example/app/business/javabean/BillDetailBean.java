package com.example.app.business.javabean;

/**
 * Reply of the bill detail calls (LEAVE_Bill_Detail + leave, overtime or trip detail).
 */
public class BillDetailBean {

    private boolean successful;
    private String resultHint;
    private ResultValueBean resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {
        private String applyType;
        private String applyTypeName;
        private String startDate;
        private String startTime;
        private String endDate;
        private String endTime;
        private String timeType;
        private String applyDays;
        private String applyCase;
        private String tripAddress;
        private String kqmxId;
        private boolean flag;

        public String getApplyType() {
            return applyType;
        }

        public String getApplyTypeName() {
            return applyTypeName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTimeType() {
            return timeType;
        }

        public String getApplyDays() {
            return applyDays;
        }

        public String getApplyCase() {
            return applyCase;
        }

        public String getTripAddress() {
            return tripAddress;
        }

        public String getKqmxId() {
            return kqmxId;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}

/*
 * Models a monthly attendance-record response. An envelope with a success flag, hint, error page
 * and type wraps one ResultValueBean, which carries a start and end date, a StatinfoBean of
 * summary figures and two lists of per-day entries. Every value, dates and figures included, is a
 * string passed through unchanged by plain getters and setters, so parsing, range checks and
 * arithmetic are left to the caller. Unset references stay null and successful stays false, so
 * deep reads such as getResultValue().getStatinfo() need a null check at each level.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without an explicit serialVersionUID. Changing the fields of this class or of a
 * nested class changes that class's computed UID, and data serialized before the change no longer
 * loads.
 */
public class AttendRecordMonthBean implements Serializable {

    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ResultValueBean implements Serializable {

        /**
         * startDate and endDate are separate strings. Nothing here checks their format or that
         * startDate comes before endDate.
         */
        private String endDate;
        private StatinfoBean statinfo;
        private String startDate;
        /**
         * The lists are stored by reference, so a caller that keeps the list passed to a setter
         * and later edits it changes what this bean returns. The getters return null, not an empty
         * list, when nothing was set.
         */
        private List<LackListBean> lackList;
        private List<LateEarlyListBean> lateEarlyList;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public StatinfoBean getStatinfo() {
            return statinfo;
        }

        public void setStatinfo(StatinfoBean statinfo) {
            this.statinfo = statinfo;
        }

        public List<LateEarlyListBean> getLateEarlyList() {
            return lateEarlyList;
        }

        public void setLateEarlyList(List<LateEarlyListBean> lateEarlyList) {
            this.lateEarlyList = lateEarlyList;
        }

        public List<LackListBean> getLackList() {
            return lackList;
        }

        public void setLackList(List<LackListBean> lackList) {
            this.lackList = lackList;
        }

        /**
         * LackListBean and LateEarlyListBean declare the same three fields but are unrelated
         * types. An entry from one list cannot be added to the other without copying its values
         * field by field.
         */
        public static class LackListBean implements Serializable {

            private String cardDate;
            private String weekDay;
            private String attendType;

            public String getCardDate() {
                return cardDate;
            }

            public void setCardDate(String cardDate) {
                this.cardDate = cardDate;
            }

            public String getAttendType() {
                return attendType;
            }

            public void setAttendType(String attendType) {
                this.attendType = attendType;
            }

            public String getWeekDay() {
                return weekDay;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }
        }

        /**
         * Nothing links a LateEarlyListBean entry to a LackListBean entry with the same cardDate,
         * so one day can appear in both lists.
         */
        public static class LateEarlyListBean implements Serializable {

            private String cardDate;
            private String weekDay;
            private String attendType;

            public String getCardDate() {
                return cardDate;
            }

            public void setCardDate(String cardDate) {
                this.cardDate = cardDate;
            }

            public String getAttendType() {
                return attendType;
            }

            public void setAttendType(String attendType) {
                this.attendType = attendType;
            }

            public String getWeekDay() {
                return weekDay;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }
        }

        /**
         * Every figure is a String, so a number, a blank and a missing value (null) stay
         * distinguishable, but the caller must parse them before comparing or adding.
         */
        public static class StatinfoBean implements Serializable {

            private String shouldAttend;   /*应出勤*/
            private String realAttend;   /*实出勤*/
            /**
             * Stored as given and not recomputed from shouldAttend and realAttend. Changing those
             * through their setters leaves this value as it was.
             */
            private String attendRate; /*出勤率*/
            private String absence;   /*缺卡（时间卡）*/
            private String lateEarly;  /*迟到早退*/
            private String leave;   /*休假*/
            private String checkOvertime;  /*考勤加班*/
            private String calendarOvertime; /*日历加班*/
            private String trip; /*出差*/

            public String getShouldAttend() {
                return shouldAttend;
            }

            public void setShouldAttend(String shouldAttend) {
                this.shouldAttend = shouldAttend;
            }

            public String getRealAttend() {
                return realAttend;
            }

            public void setRealAttend(String realAttend) {
                this.realAttend = realAttend;
            }

            public String getAttendRate() {
                return attendRate;
            }

            public void setAttendRate(String attendRate) {
                this.attendRate = attendRate;
            }

            public String getAbsence() {
                return absence;
            }

            public void setAbsence(String absence) {
                this.absence = absence;
            }

            public String getLateEarly() {
                return lateEarly;
            }

            public void setLateEarly(String lateEarly) {
                this.lateEarly = lateEarly;
            }

            public String getLeave() {
                return leave;
            }

            public void setLeave(String leave) {
                this.leave = leave;
            }

            public String getCheckOvertime() {
                return checkOvertime;
            }

            public void setCheckOvertime(String checkOvertime) {
                this.checkOvertime = checkOvertime;
            }

            public String getCalendarOvertime() {
                return calendarOvertime;
            }

            public void setCalendarOvertime(String calendarOvertime) {
                this.calendarOvertime = calendarOvertime;
            }

            public String getTrip() {
                return trip;
            }

            public void setTrip(String trip) {
                this.trip = trip;
            }
        }
    }
}

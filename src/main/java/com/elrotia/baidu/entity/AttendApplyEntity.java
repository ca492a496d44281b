/*
 * Models an attendance-application response in three nested levels. An envelope with a success
 * flag, hint text, error page and type wraps a ResultValueBeanX holding an item count and a list,
 * which holds one ResultValueBean per entry. Each member is a plain field whose getter and setter
 * return or store the reference as given, so nothing is copied, validated or derived. Fields never
 * set keep Java defaults: false for successful and null for everything else.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field then stops instances serialized before the change from being read back.
 */
public class AttendApplyEntity implements Serializable {

    private boolean successful;
    /**
     * Shares the name resultValue with the list inside ResultValueBeanX.
     * getResultValue().getResultValue() walks from the envelope to the entries and returns null,
     * or throws on the second call, if a level was never set.
     */
    private ResultValueBeanX resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBeanX getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBeanX resultValue) {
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

    public static class ResultValueBeanX implements Serializable {

        /**
         * Held as text and set independently of the list. Nothing here keeps it equal to
         * resultValue.size(), so code that needs the real count should read the list.
         */
        private String itemCount;
        private List<ResultValueBean> resultValue;

        public String getItemCount() {
            return itemCount;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }

        public List<ResultValueBean> getResultValue() {
            return resultValue;
        }

        public void setResultValue(List<ResultValueBean> resultValue) {
            this.resultValue = resultValue;
        }

        /**
         * Other classes in this package also nest a class named ResultValueBean, so code using
         * more than one must qualify it, for example
         * AttendApplyEntity.ResultValueBeanX.ResultValueBean.
         */
        public static class ResultValueBean implements Serializable {

            private String applyDesc;
            private String cardDate;
            private String weekDay;
            private String applyReason;
            private String attendType;
            private String checkTime;
            private String applyStatus;
            private String pkId;
            private String submitTime;

            public String getPkId() {
                return pkId;
            }

            public void setPkId(String pkId) {
                this.pkId = pkId;
            }

            public String getAttendType() {
                return attendType;
            }

            public void setAttendType(String attendType) {
                this.attendType = attendType;
            }

            public String getCardDate() {
                return cardDate;
            }

            public void setCardDate(String cardDate) {
                this.cardDate = cardDate;
            }

            public String getWeekDay() {
                return weekDay;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }

            public String getApplyReason() {
                return applyReason;
            }

            public void setApplyReason(String applyReason) {
                this.applyReason = applyReason;
            }

            public String getApplyDesc() {
                return applyDesc;
            }

            public void setApplyDesc(String applyDesc) {
                this.applyDesc = applyDesc;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(String applyStatus) {
                this.applyStatus = applyStatus;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }
        }
    }
}

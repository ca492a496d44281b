/*
 * Holds the abnormal-attendance reply: the successful flag, a hint, and resultValue, a list of
 * records that each give a day, its weekday, its attendance type name and its start and end times
 * as strings.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤异常列表 (getAttendAbnormalList)
 */
public class AttendAbnormalEntity implements Serializable {

    private boolean successful;
    private List<ResultValueBean> resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    /**
     * One abnormal record. Only itemType can be changed, which lets the list place head and form
     * rows of this same class among the server's records.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Row type of the make-up list: 0 head, 1 an abnormal record, 2 the form below. Records from
         * the server are rows of type 1.
         */
        private int itemType = 1;
        private String busId;
        private String cardDate;
        private String weekDay;
        private String attendTypeName;
        private String attendStartTime;
        private String attendEndTime;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getBusId() {
            return busId;
        }

        public String getCardDate() {
            return cardDate;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public String getAttendTypeName() {
            return attendTypeName;
        }

        public String getAttendStartTime() {
            return attendStartTime;
        }

        public String getAttendEndTime() {
            return attendEndTime;
        }
    }
}

/*
 * Holds one record row as strings plus a selection flag, filled through its setters or in one pass
 * from a fastjson JSONObject via setData. The flag is kept apart from the JSON data, so reloading
 * a row leaves its checked state as it was.
 */
package com.example.app.business.javabean;

import com.alibaba.fastjson.JSONObject;

public class RORecordBean {
    private String cardDate; //请假日期
    private String attendTypeName; //假种
    private String weekDay; //星期
    private String busId; //流水
    private String attendEndTime; //请假日期
    private String attendStartTime; //请假日期
    /**
     * Exposed as the bean property checked through isChecked and setChecked; setData never assigns
     * it.
     */
    private boolean isChecked = false; //复选框
    private String attendType; //假种代码
    private String applyDays; //请假天数

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getCardDate() {
        return cardDate;
    }

    public void setCardDate( String cardDate) {
        this.cardDate = cardDate;
    }

    public String getAttendTypeName() {
        return attendTypeName;
    }

    public void setAttendTypeName(String attendTypeName) {
        this.attendTypeName = attendTypeName;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getAttendEndTime() {
        return attendEndTime;
    }

    public void setAttendEndTime(String attendEndTime) {
        this.attendEndTime = attendEndTime;
    }

    public String getAttendStartTime() {
        return attendStartTime;
    }

    public void setAttendStartTime(String attendStartTime) {
        this.attendStartTime = attendStartTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAttendType() {
        return attendType;
    }

    public void setAttendType(String attendType) {
        this.attendType = attendType;
    }

    public String getApplyDays() {
        return applyDays;
    }

    public void setApplyDays(String applyDays) {
        this.applyDays = applyDays;
    }

    /**
     * Copies each key with getString, which yields null for an absent key, so a missing key clears
     * the field it maps to. Any exception is swallowed: a null jsonObject fails on the first read
     * and leaves every field as it was, and a failure partway keeps the fields already copied.
     */
    public void setData(JSONObject jsonObject){
        try{
            cardDate = jsonObject.getString("cardDate");
            attendTypeName = jsonObject.getString("attendTypeName");
            weekDay = jsonObject.getString("weekDay");
            busId = jsonObject.getString("busId");
            attendEndTime = jsonObject.getString("attendEndTime");
            attendStartTime = jsonObject.getString("attendStartTime");
            attendType = jsonObject.getString("attendType");
            // Unlike the other keys, applyDays is copied only when present, so a bean reused for a
            // row without it keeps its earlier day count instead of being set to null.
            if (jsonObject.containsKey("applyDays"))
                applyDays = jsonObject.getString("applyDays");
        }catch (Exception e){}
    }
}

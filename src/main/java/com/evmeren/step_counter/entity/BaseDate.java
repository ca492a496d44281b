/*
 * Serializable record pairing a day number, a Joda DateTime and a today flag, each set on its own;
 * day_num is not derived from day_date, and nothing keeps the three consistent.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

import org.joda.time.DateTime;

public class BaseDate implements Serializable{

    /**
     * Fixed serialization version; Java refuses to read a stream written under a different value.
     */
    private static final long serialVersionUID = 1L;
    private int day_num;                //星期几
    private DateTime day_date;        //日期
    private boolean curDate;    // 是否是今天
    public int getDay_num() {
        return day_num;
    }
    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }
    public DateTime getDay_date() {
        return day_date;
    }
    public void setDay_date(DateTime day_date) {
        this.day_date = day_date;
    }
    public boolean getCurDate() {
        return curDate;
    }

    public void setCurDate(boolean curDate) {this.curDate = curDate;}
}

package com.evmeren.engineeringservice.bean;

/** One entry of the statistics month strip: a month of a year, or the whole year (全年). */
public class BaseMonth {
    private String month_num;
    private String year_num;
    private String month_cn;
    private boolean curMonth;

    public String getMonth_num() {
        return month_num;
    }

    public void setMonth_num(String month_num) {
        this.month_num = month_num;
    }

    public String getYear_num() {
        return year_num;
    }

    public void setYear_num(String year_num) {
        this.year_num = year_num;
    }

    public String getMonth_cn() {
        return month_cn;
    }

    public void setMonth_cn(String month_cn) {
        this.month_cn = month_cn;
    }

    public boolean getCurMonth() {
        return curMonth;
    }

    public void setCurMonth(boolean curMonth) {
        this.curMonth = curMonth;
    }
}

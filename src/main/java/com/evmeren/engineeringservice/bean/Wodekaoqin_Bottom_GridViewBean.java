/*
 * Serializable holder of three strings, title, shichang and paiming, each with a plain getter and
 * setter and each null until set.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

/**
 * 我的考勤，详情页，日期之后的显示数据的gridview对应的bean
 */

public class Wodekaoqin_Bottom_GridViewBean implements Serializable {

    /**
     * Values are stored and returned as given, with no trimming, parsing or null checks.
     */
    private String title;
    private String shichang;
    private String paiming;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getPaiming() {
        return paiming;
    }

    public void setPaiming(String paiming) {
        this.paiming = paiming;
    }
}

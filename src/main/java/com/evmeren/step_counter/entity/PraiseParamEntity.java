/*
 * Serializable set of six string fields, stored exactly as passed with no validation; every getter
 * returns null until its setter runs.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class PraiseParamEntity implements Serializable {

    /**
     * Five of these fields match names in PraiseListEntity's DZInfoListBean; dzPersonCompany has
     * no counterpart there, so that list type has no place to hold it.
     */
    private String bzPersonId;
    private String dzPersonId;
    private String dzPersonName;
    private String dzPersonDept;
    private String dzPersonCompany;
    /**
     * dzTime is a String, so whatever time format a caller chooses is kept unchanged; nothing here
     * converts or compares it.
     */
    private String dzTime;


    public String getDzTime() {
        return dzTime;
    }

    public void setDzTime(String dzTime) {
        this.dzTime = dzTime;
    }

    public String getBzPersonId() {
        return bzPersonId;
    }

    public void setBzPersonId(String bzPersonId) {
        this.bzPersonId = bzPersonId;
    }

    public String getDzPersonId() {
        return dzPersonId;
    }

    public void setDzPersonId(String dzPersonId) {
        this.dzPersonId = dzPersonId;
    }

    public String getDzPersonName() {
        return dzPersonName;
    }

    public void setDzPersonName(String dzPersonName) {
        this.dzPersonName = dzPersonName;
    }

    public String getDzPersonDept() {
        return dzPersonDept;
    }

    public void setDzPersonDept(String dzPersonDept) {
        this.dzPersonDept = dzPersonDept;
    }

    public String getDzPersonCompany() {
        return dzPersonCompany;
    }

    public void setDzPersonCompany(String dzPersonCompany) {
        this.dzPersonCompany = dzPersonCompany;
    }
}

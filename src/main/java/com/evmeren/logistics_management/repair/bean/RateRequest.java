/*
 * Carries three strings, bxId, pjnr and pjxj, each set and read through plain accessors with no
 * checks, so a null or empty value is kept as given.
 */
package com.evmeren.logistics_management.repair.bean;

public class RateRequest {
    private String bxId;
    private String pjnr;
    private String pjxj;

    public String getBxId() {
        return bxId;
    }

    public void setBxId(String bxId) {
        this.bxId = bxId;
    }

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }

    public String getPjxj() {
        return pjxj;
    }

    public void setPjxj(String pjxj) {
        this.pjxj = pjxj;
    }
}

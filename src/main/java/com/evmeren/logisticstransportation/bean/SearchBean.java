/*
 * Holds thirteen text criteria with one getter and setter each and, unlike the response holders
 * beside it, no envelope fields. Nothing is validated or combined; each value is null until set
 * and is read back exactly as stored.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {
    private String xsddh;
    private String htbh;
    private String htmc;
    private String xmdyh;
    private String xmmc;
    private String gcdm;
    private String xspq;
    private String shrxm;
    private String shrdz;
    private String jfhth;
    private String fhdh;
    private String zjdh;

    public String getFhdh() {
        return fhdh;
    }

    public void setFhdh(String fhdh) {
        this.fhdh = fhdh;
    }

    public String getZjdh() {
        return zjdh;
    }

    public void setZjdh(String zjdh) {
        this.zjdh = zjdh;
    }

    /**
     * Unlike the other fields, its name starts with an uppercase letter. The JavaBeans property
     * derived from getYdzt is ydzt, so code binding by accessor sees ydzt while code binding by
     * field sees Ydzt.
     */
    private String Ydzt;

    public String getYdzt() {
        return Ydzt;
    }

    public void setYdzt(String ydzt) {
        // Assigns without this. because the parameter ydzt differs in case from the field Ydzt, so
        // the two names do not shadow each other.
        Ydzt = ydzt;
    }

    public String getXsddh() {
        return xsddh;
    }

    public void setXsddh(String xsddh) {
        this.xsddh = xsddh;
    }

    public String getHtbh() {
        return htbh;
    }

    public void setHtbh(String htbh) {
        this.htbh = htbh;
    }

    public String getHtmc() {
        return htmc;
    }

    public void setHtmc(String htmc) {
        this.htmc = htmc;
    }

    public String getXmdyh() {
        return xmdyh;
    }

    public void setXmdyh(String xmdyh) {
        this.xmdyh = xmdyh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getGcdm() {
        return gcdm;
    }

    public void setGcdm(String gcdm) {
        this.gcdm = gcdm;
    }

    public String getXspq() {
        return xspq;
    }

    public void setXspq(String xspq) {
        this.xspq = xspq;
    }

    public String getShrxm() {
        return shrxm;
    }

    public void setShrxm(String shrxm) {
        this.shrxm = shrxm;
    }

    public String getShrdz() {
        return shrdz;
    }

    public void setShrdz(String shrdz) {
        this.shrdz = shrdz;
    }

    public String getJfhth() {
        return jfhth;
    }

    public void setJfhth(String jfhth) {
        this.jfhth = jfhth;
    }
}

/*
 * Carries a set of String values, including pageIndex and pageSize along with url, userId and top,
 * with no logic beyond storing and returning each one. Every field reads null until its setter
 * runs, so the caller filling it decides which values stay empty.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

/**
 * Shares most field names with QueryBgBean but adds url, pageIndex, pageSize, userId and top, has
 * rwlx where QueryBgBean has rwl, and has no xmms, so copying between the two must map those
 * fields by hand.
 */
public class GetBaoGongDan_Bean implements Serializable{

    private String fwsq_code;
    private String bgdzt;
    private String bgdh;
    private String rwdh;
    private String url;
    /**
     * pageIndex and pageSize are Strings, so arithmetic on them needs Integer.parseInt first,
     * which throws NumberFormatException for null, empty or non-numeric text.
     */
    private String pageIndex;
    private String pageSize;
    private String userId;
    private String gcdm;
    private String pdDeptId;
    private String zxr;
    private String pdr;
    private String rwlx;
    private String rwdzt;
    private String startPdrq;
    private String endPdrq;
    private String ztfwyq;
    private String zxmms;
    private String czms;
    private String roleCode;
    private String top;

    /**
     * getFwsq_code gives the bean property fwsq_code, because JavaBeans lowercases the first
     * letter when the second letter is lower case; getPdDeptId likewise gives pdDeptId.
     */
    public String getFwsq_code() {
        return fwsq_code;
    }

    public void setFwsq_code(String fwsq_code) {
        this.fwsq_code = fwsq_code;
    }

    public String getBgdzt() {
        return bgdzt;
    }

    public void setBgdzt(String bgdzt) {
        this.bgdzt = bgdzt;
    }

    public String getBgdh() {
        return bgdh;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public String getRwdh() {
        return rwdh;
    }

    public void setRwdh(String rwdh) {
        this.rwdh = rwdh;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGcdm() {
        return gcdm;
    }

    public void setGcdm(String gcdm) {
        this.gcdm = gcdm;
    }

    public String getPdDeptId() {
        return pdDeptId;
    }

    public void setPdDeptId(String pdDeptId) {
        this.pdDeptId = pdDeptId;
    }

    public String getZxr() {
        return zxr;
    }

    public void setZxr(String zxr) {
        this.zxr = zxr;
    }

    public String getPdr() {
        return pdr;
    }

    public void setPdr(String pdr) {
        this.pdr = pdr;
    }

    public String getRwlx() {
        return rwlx;
    }

    public void setRwlx(String rwlx) {
        this.rwlx = rwlx;
    }

    public String getRwdzt() {
        return rwdzt;
    }

    public void setRwdzt(String rwdzt) {
        this.rwdzt = rwdzt;
    }

    public String getStartPdrq() {
        return startPdrq;
    }

    public void setStartPdrq(String startPdrq) {
        this.startPdrq = startPdrq;
    }

    public String getEndPdrq() {
        return endPdrq;
    }

    public void setEndPdrq(String endPdrq) {
        this.endPdrq = endPdrq;
    }

    public String getZtfwyq() {
        return ztfwyq;
    }

    public void setZtfwyq(String ztfwyq) {
        this.ztfwyq = ztfwyq;
    }

    public String getZxmms() {
        return zxmms;
    }

    public void setZxmms(String zxmms) {
        this.zxmms = zxmms;
    }

    public String getCzms() {
        return czms;
    }

    public void setCzms(String czms) {
        this.czms = czms;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getTop() {
        return top;
    }

    /**
     * Stored as given; no length, format or null check is made here.
     */
    public void setTop(String top) {
        this.top = top;
    }
}

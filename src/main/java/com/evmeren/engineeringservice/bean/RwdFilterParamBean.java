/*
 * Carries filter and paging values, every one a String: user and role, several codes with matching
 * display names, a date range, and page index and size. It only stores values; no field is parsed,
 * checked or derived from another, so callers decide which combinations are meaningful and must
 * convert strings themselves.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

public class RwdFilterParamBean implements Serializable{
    /**
     * Kept as a String like every field here, so a value such as "10" is only text until a caller
     * parses it; nothing limits its range.
     */
    private String top;
    private String userId;
    private String roleCode;
    private String gcdm;
    private String rwlx;
    private String pdDept;
    private String zxr;
    private String rwdh;
    private String pdr;
    private String ztfwyq;
    private String rwdzt;
    /**
     * Both ends of the range are free-form strings; the bean neither enforces a format nor checks
     * that the start comes before the end, so a start later than the end is stored unchanged.
     */
    private String startPdrq;
    private String endPdrq;
    /**
     * Paging values are strings too: setting pageIndex to "0" or pageSize to "-5" is accepted as
     * is, so any range check and numeric conversion fall to the code that reads them.
     */
    private String pageIndex;
    private String pageSize;

    /**
     * Display names are stored apart from their codes: setting gcdm does not change gcmc, nor
     * pdDept pdDeptMc, nor rwlx rwlxMc, so a caller that changes a code must set the matching name
     * itself to keep them in step.
     */
    private String rwlxMc;
    private String pdDeptMc;
    private String gcmc;
    private String fwsq;
    /**
     * Held separately from zxr; the two are never synced, so either may be set without the other.
     */
    private String zxr_id;

    /**
     * Reads a field declared a few lines below; Java resolves fields at class level, so declaring
     * a field after its accessors does not matter.
     */
    public String getRwdgbbs() {
        return rwdgbbs;
    }

    public void setRwdgbbs(String rwdgbbs) {
        this.rwdgbbs = rwdgbbs;
    }

    private String rwdgbbs;
    private String fwsq_code;

    public String getFwsq() {
        return fwsq;
    }

    public void setFwsq(String fwsq) {
        this.fwsq = fwsq;
    }

    public String getFwsq_code() {
        return fwsq_code;
    }

    public void setFwsq_code(String fwsq_code) {
        this.fwsq_code = fwsq_code;
    }

    public String getZxr_id() {
        return zxr_id;
    }

    public void setZxr_id(String zxr_id) {
        this.zxr_id = zxr_id;
    }

    private String xmms;
    private String ztlx;
    private String zxmms;
    private String czms;

    public String getXmms() {
        return xmms;
    }

    public void setXmms(String xmms) {
        this.xmms = xmms;
    }

    public String getZtlx() {
        return ztlx;
    }

    public void setZtlx(String ztlx) {
        this.ztlx = ztlx;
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

    public String getRwlxMc() {
        return rwlxMc;
    }

    public void setRwlxMc(String rwlxMc) {
        this.rwlxMc = rwlxMc;
    }

    public String getGcmc() {
        return gcmc;
    }

    public void setGcmc(String gcmc) {
        this.gcmc = gcmc;
    }

    public String getPdDeptMc() {
        return pdDeptMc;
    }

    public void setPdDeptMc(String pdDeptMc) {
        this.pdDeptMc = pdDeptMc;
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

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getGcdm() {
        return gcdm;
    }

    public void setGcdm(String gcdm) {
        this.gcdm = gcdm;
    }

    public String getPdDept() {
        return pdDept;
    }

    public void setPdDept(String pdDept) {
        this.pdDept = pdDept;
    }

    public String getZxr() {
        return zxr;
    }

    public void setZxr(String zxr) {
        this.zxr = zxr;
    }

    public String getRwdh() {
        return rwdh;
    }

    public void setRwdh(String rwdh) {
        this.rwdh = rwdh;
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

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }
}

/*
 * Holds a set of String values that are stored and returned without checks, each reading null
 * until set. It matches GetBaoGongDan_Bean on most names, but it adds xmms, uses rwl where that
 * class has rwlx, and has no pageIndex, pageSize, url, userId or top fields.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

/**
 * The bean properties come from the accessor pairs alone; getXmms is listed first, but order has
 * no effect, and getRwl gives property rwl, not rwlx.
 */
public class QueryBgBean implements Serializable{

    private String fwsq_code;
    private String gcdm;
    private String xmms;
    private String pdDeptId;
    private String zxr;
    private String bgdh;
    private String rwdh;
    private String pdr;
    private String rwl;
    private String rwdzt;
    private String bgdzt;
    /**
     * startPdrq and endPdrq are independent Strings that are never compared, so a start later than
     * the end is stored as given.
     */
    private String startPdrq;
    private String endPdrq;
    private String ztfwyq;
    private String zxmms;
    private String czms;
    private String roleCode;


    public String getXmms() {
        return xmms;
    }

    public void setXmms(String xmms) {
        this.xmms = xmms;
    }

    public String getFwsq_code() {
        return fwsq_code;
    }

    public void setFwsq_code(String fwsq_code) {
        this.fwsq_code = fwsq_code;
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

    public String getPdr() {
        return pdr;
    }

    public void setPdr(String pdr) {
        this.pdr = pdr;
    }

    public String getRwl() {
        return rwl;
    }

    public void setRwl(String rwl) {
        this.rwl = rwl;
    }

    public String getRwdzt() {
        return rwdzt;
    }

    public void setRwdzt(String rwdzt) {
        this.rwdzt = rwdzt;
    }

    public String getBgdzt() {
        return bgdzt;
    }

    public void setBgdzt(String bgdzt) {
        this.bgdzt = bgdzt;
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

    /**
     * Like every setter here, it stores the argument directly and accepts null.
     */
    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }
}

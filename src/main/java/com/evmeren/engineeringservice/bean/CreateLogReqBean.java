/*
 * Carries one log entry as ten String fields, which can be set through the full constructor or
 * through the no-argument constructor plus setters. The fields match
 * CreatReportMsg_Bean.RequestBean.RzListBean name for name, and every getter returns the stored
 * value, null included.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

public class CreateLogReqBean implements Serializable{
    private String rzid;
    private String bgd_id;
    private String rzxh;
    private String rq;
    private String lx;
    private String nr;
    private String bgdh;
    private String cjr;
    private String ts;
    private String dkid;

    /**
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public CreateLogReqBean() {
    }

    /**
     * Assigns the arguments to the fields in declaration order. All ten parameters are String, so
     * two swapped arguments still compile and silently land in the wrong fields.
     */
    public CreateLogReqBean(String rzid, String bgd_id, String rzxh, String rq, String lx, String nr, String bgdh, String cjr, String ts, String dkid) {
        this.rzid = rzid;
        this.bgd_id = bgd_id;
        this.rzxh = rzxh;
        this.rq = rq;
        this.lx = lx;
        this.nr = nr;
        this.bgdh = bgdh;
        this.cjr = cjr;
        this.ts = ts;
        this.dkid = dkid;
    }

    public String getRzid() {
        return rzid;
    }

    public void setRzid(String rzid) {
        this.rzid = rzid;
    }

    public String getBgd_id() {
        return bgd_id;
    }

    public void setBgd_id(String bgd_id) {
        this.bgd_id = bgd_id;
    }

    public String getRzxh() {
        return rzxh;
    }

    public void setRzxh(String rzxh) {
        this.rzxh = rzxh;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getBgdh() {
        return bgdh;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getDkid() {
        return dkid;
    }

    public void setDkid(String dkid) {
        this.dkid = dkid;
    }
}

/*
 * Collects request parameters as ten String fields with plain getters and setters, and no
 * validation or defaults. Numeric values such as pageIndex and pageSize are kept as text, so
 * parsing and range checks belong to whoever fills or reads the bean. Fields that are never set
 * stay null.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

public class DanWeiTongJi_Request_Bean implements Serializable {
    private String url;

    /**
     * startSj and endSj are stored exactly as given; nothing here checks their format or that the
     * start comes before the end.
     */
    private String endSj;
    private String startSj;
    private String fwsid;
    private String bmid;
    private String dkr_id;
    private String dkr_name;
    /**
     * Kept as text, so a value such as "01" is stored as is rather than normalised to "1".
     */
    private String pageIndex;
    private String pageSize;
    private String gc;


    public String getGc() {
        return gc;
    }

    public void setGc(String gc) {
        this.gc = gc;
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

    public String getDkr_id() {
        return dkr_id;
    }

    public void setDkr_id(String dkr_id) {
        this.dkr_id = dkr_id;
    }

    public String getDkr_name() {
        return dkr_name;
    }

    public void setDkr_name(String dkr_name) {
        this.dkr_name = dkr_name;
    }

    public String getBmid() {
        return bmid;
    }

    public void setBmid(String bmid) {
        this.bmid = bmid;
    }

    public String getFwsid() {
        return fwsid;
    }

    public void setFwsid(String fwsid) {
        this.fwsid = fwsid;
    }

    public String getStartSj() {
        return startSj;
    }

    public void setStartSj(String startSj) {
        this.startSj = startSj;
    }

    public String getEndSj() {
        return endSj;
    }

    public void setEndSj(String endSj) {
        this.endSj = endSj;
    }
}

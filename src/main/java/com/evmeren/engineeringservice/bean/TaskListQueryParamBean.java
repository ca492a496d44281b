/*
 * Holds the filter and paging values for a task list query as fourteen string fields with getter
 * and setter pairs. Every field starts as "", so any filter the caller does not set reads as an
 * empty string rather than null. A setter given null replaces that default with null.
 */
package com.evmeren.engineeringservice.bean;

/**
 * 获取任务单列表请求参数实体类
 */

public class TaskListQueryParamBean {
    /**
     * The parameter table after the class spells the request names differently, for example
     * PD_DEPT for pdDept and start_pdrq for startPdrq. Renaming a field here does not change that
     * table.
     */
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


    /**
     * startPdrq and endPdrq are free strings with no format or ordering check, so an end before
     * the start is kept as given.
     */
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



    /**
     * Paging values and top are strings rather than numbers, so nothing here checks that pageIndex
     * or pageSize parse as positive integers; "0" or "abc" is stored as given.
     */
    private String pageIndex = "";//	页码
    private String pageSize = "";//	页面大小
    private String userId = "";//	从SP中获取
    private String gcdm = "";//	工程代码
    private String pdDept = "";//	派单部门
    private String zxr = "";//	执行人
    private String rwdh = "";//	任务单号
    private String pdr = "";//	派单人
    private String rwlx = "";//	任务类型
    private String rwdzt = "";//	任务单状态
    private String startPdrq = "";//	开始日期
    private String endPdrq = "";//	结束日期
    private String ztfwyq = "";//	开工离位状态
    private String top = "";//	是否只查10条
}

/***
 *
 参数名  参数说明
 PageIndex	页码
 PageSize	页面大小
 userId	从SP中获取
 GCDM	工程代码
 PD_DEPT	派单部门
 ZXR	执行人
 RWDH	任务单号
 PDR	派单人
 RWLX	任务类型
 RWDZT	任务单状态
 start_pdrq	开始日期
 end_pdrq	结束日期
 ZT_FWYQ	开工离位状态
 TOP	是否只查10条
 */

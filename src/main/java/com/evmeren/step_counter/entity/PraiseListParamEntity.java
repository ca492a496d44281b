/*
 * Serializable paging request holding a time, a page number and a page size, all as strings.
 * Callers format the numbers themselves, and nothing checks that they are positive or in range.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class PraiseListParamEntity implements Serializable {
    private String time;
    private String pageNo;
    private String pageSize;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

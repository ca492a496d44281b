/*
 * Serializable parameter pair of a comId and a page number, both stored as strings; pageNo is text
 * here, unlike the int pageNo in StepContract.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class NearFriendParamEntity implements Serializable {

    private String comId;
    private String pageNo;

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}

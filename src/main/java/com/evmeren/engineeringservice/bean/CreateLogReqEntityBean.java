/*
 * Wraps a list of CreateLogReqBean entries in one Serializable object; the list is null until
 * setRzList runs, and getRzList returns that same list object.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class CreateLogReqEntityBean implements Serializable {

    private List<CreateLogReqBean> rzList;

    public List<CreateLogReqBean> getRzList() {
        return rzList;
    }

    public void setRzList(List<CreateLogReqBean> rzList) {
        this.rzList = rzList;
    }
}

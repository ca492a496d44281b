package com.example.app.business.javabean;

import com.alibaba.fastjson.JSONObject;

/**
 * One bill row of the approval, to-do, in-process and history lists.
 */
public class LeaveBusinessModel {

    public String userName;
    public String depName;
    public String applyCause;
    public String applyTime;
    public String billType;
    private String pkId;
    private String billNo;
    private String billTypeName;
    private String applyTypeName;
    private String startTime;
    private String endTime;
    private String statusName;
    private String radioid;

    public void setData(JSONObject json) {
        userName = json.getString("userName");
        depName = json.getString("depName");
        applyCause = json.getString("applyCause");
        applyTime = json.getString("applyTime");
        pkId = json.getString("pkId");
        billNo = json.getString("billNo");
        billType = json.getString("billType");
        billTypeName = json.getString("billTypeName");
        applyTypeName = json.getString("applyTypeName");
        startTime = json.getString("startTime");
        endTime = json.getString("endTime");
        statusName = json.getString("statusName");
    }

    public String getPkId() {
        return pkId;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getBillType() {
        return billType;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getRadioid() {
        return radioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }
}

package com.welmerex.mobiark.mdm.http.event;

import com.welmerex.mobiark.mdm.model.AppStatus;
import com.welmerex.mobiark.mdm.model.HandsetStatus;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 状态上报的应答，带回所上报的告警，以便成功后从本地删除、失败后存回本地。
 */
public class RspReportStatusEvt extends RspMDMEvent {

    public ArrayList<HandsetStatus> handsetStatus;
    public ArrayList<AppStatus> appStatus;
    private String content;

    public RspReportStatusEvt(ArrayList<HandsetStatus> handsetstatus, ArrayList<AppStatus> appstatus) {
        super(202);
        this.handsetStatus = handsetstatus;
        this.appStatus = appstatus;
    }

    @Override
    public boolean parserResponse(JSONObject p_json) {
        content = p_json.toString();
        return super.parserResponse(p_json);
    }

    @Override
    public String toString() {
        return content == null ? "" : content;
    }
}

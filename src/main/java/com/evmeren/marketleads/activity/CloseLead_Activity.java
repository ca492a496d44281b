/*
 * Screen where a user closes one lead by typing a reason. The lead arrives as a serialized
 * LeadsListBean entry in the intent extras. On submit it builds three string parameters, wraps
 * them in a UnifiedEntranceBo with the current token and sends the mixed JSON through
 * Leads_ModelImpl. The model's answer comes back through SuccessResponse or FailResponse. Only a
 * status of "0" posts the refresh event and closes the screen.
 */
package com.evmeren.marketleads.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.bean.CloseTrack_Message_Bean;
import com.evmeren.marketleads.bean.LeadsListBean;
import com.evmeren.marketleads.listener.LeadsListener;
import com.evmeren.marketleads.model.Leads_ModelImpl;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.TokenUtil;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.EventBusTypeBean;

/**
 * Closes a lead with a reason (extras: bean, isFrom 0 found / 1 tracking). When the CRM answers
 * status "0" the main screen is told which two lists to refresh.
 */
public class CloseLead_Activity extends BaseActivity implements LeadsListener.BaseResponse, View.OnClickListener {
    private LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean;
    private int isFrom;
    private EditText reasonEt;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_close_lead);
        // The extras must exist and hold "bean"; the layout and closeLead both read from it.
        bean = (LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean) getIntent().getExtras().get("bean");
        // Bundle.getInt returns 0 when the key is missing, so an absent isFrom is treated as the
        // "found" list.
        isFrom = getIntent().getExtras().getInt("isFrom");
        ((TextView) findViewById(R.id.tv_title)).setText("关闭线索");
        ((TextView) findViewById(R.id.close_lead_tv_xsmc)).setText(bean.getXsname());
        reasonEt = (EditText) findViewById(R.id.close_lead_et_reason);
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
        } else if (v.getId() == R.id.submit_tv) {
            // Trimmed before the check, so a reason of only spaces is refused like an empty one.
            if (reasonEt.getText().toString().trim().isEmpty()) {
                DialogUIUtils.showToastCenter("请填写关闭原因");
                return;
            }
            closeLead(reasonEt.getText().toString().trim());
        }
    }

    /**
     * Parameters are added in the order username, xsId, closeReason. WorkID is the inherited user
     * field and bean.getId() is the lead id.
     */
    private void closeLead(String reason) {
        JSONArray array = new JSONArray();
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        po1.setVaule(WorkID);
        array.add(po1);
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("xsId");
        po2.setVaule(bean.getId());
        array.add(po2);
        ParameterObject po3 = new ParameterObject();
        po3.setType("string");
        po3.setName("closeReason");
        po3.setVaule(reason);
        array.add(po3);

        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00818");
        ub1.setRequesttype("post");
        // The parameter array is serialized with Gson into itemJson, then the whole
        // UnifiedEntranceBo is serialized again before mixing.
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(this));
        // The mixed text is URL-encoded and posted by Lead_Detail. The answer arrives
        // asynchronously on this activity's callbacks.
        new Leads_ModelImpl().Lead_Detail(EncryptUtil.mix(new Gson().toJson(ub1)), this);
    }

    @Override
    public void SuccessResponse(Object object) {
        // The model passes the answer's message as a plain Object. A round trip through Gson turns
        // it into the typed bean.
        CloseTrack_Message_Bean message = new Gson().fromJson(new Gson().toJson(object), CloseTrack_Message_Bean.class);
        // The describe text is shown whether or not the close worked.
        DialogUIUtils.showToastCenter(message.getIntergrationDescribe());
        // Any other status leaves the screen open with the reason still typed, so the user can
        // submit again.
        if ("0".equals(message.getIntegrationStatus())) {
            // isFrom 0 sends "refushFoundAndClose"; any other value, not only 1, sends
            // "refushTrackAndClose".
            EventBus.getDefault().post(new EventBusTypeBean(isFrom == 0 ? "refushFoundAndClose" : "refushTrackAndClose"));
            finish();
        }
    }

    @Override
    public void FailResponse(String object) {
        DialogUIUtils.showToastCenter(object);
    }
}

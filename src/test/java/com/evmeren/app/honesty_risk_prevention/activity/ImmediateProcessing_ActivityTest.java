/*
 * Goes from the risk home to the immediate-processing list and checks the waiting items.
 * Submitting with nothing chosen is refused by a toast. After choosing all and confirming, every
 * detail in the stub server's risk object is expected to have status "00", except X3, which stays
 * empty. The test then reports a new risk through the feedback screen and checks the stored report
 * and the return to the list. A second test takes one item through a delete request.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Immediate processing with submit all, and reporting a new risk. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ImmediateProcessing_ActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.userName = "张伟";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void submitsAllWaitingItemsAndReportsANewRisk() {
        device.launch(HonestyRiskPrevention_MainActivity.class.getName(), new Intent());
        device.tap("快速处置");
        assertEquals(ImmediateProcessing_Activity.class, device.current().getClass());
        String waiting = device.screen();
        assertTrue(waiting, waiting.contains("招标采购") && waiting.contains("供应商资格审查不严") && waiting.contains("评标专家抽取不规范"));

        device.tap("tv_nonevent");
        // This checks the refusal while nothing is selected, before tv_all is tapped.
        assertEquals("请至少选择一条单据", ShadowToast.getTextOfLatestToast());
        device.tap("tv_all");
        device.tap("tv_nonevent");
        device.tap("dialog_confirm_bn");
        for (Object item : device.server().object("risk").getJSONArray("details")) {
            JSONObject detail = (JSONObject) item;
            // The detail id is the failure message, so a failing row names itself.
            assertEquals(detail.getString("detailId"), "X3".equals(detail.getString("detailId")) ? "" : "00", detail.getString("detailStatus"));
        }

        device.tap("iv_idea_feedback");
        assertEquals(Risk_Reporting_Activity.class, device.current().getClass());
        device.type("et_risk_info", "投标保证金退还不及时");
        device.type("et_risk_measure", "建立退还台账");
        device.tap("tv_risk_reporting_commit");
        // Submitting the report also needs the confirm dialog.
        device.tap("dialog_confirm_bn");
        // The first stored report is the one just made.
        JSONObject report = device.server().object("risk").getJSONArray("reports").getJSONObject(0);
        assertEquals("投标保证金退还不及时", report.getString("riskDesc"));
        // The unit id "C01" is expected on the report although none was typed.
        assertEquals("C01", report.getString("dwid"));
        assertEquals(ImmediateProcessing_Activity.class, device.current().getClass());
    }

    @Test
    public void aSupervisorAppliesToDeleteAnItem() {
        device.launch(HonestyRiskPrevention_MainActivity.class.getName(), new Intent());
        device.tap("快速处置");
        device.tap("cb_immediate_processing_substratum"); // 供应商资格审查不严, in 示例集团 where 张伟 is roleType 2
        // Delete opens a form for the reason instead of removing the item.
        device.tap("tv_delete");
        assertEquals(YWFK_Risk_Info_Activity.class, device.current().getClass());
        device.type("et_idea", "该风险项与本部门业务无关");
        device.tap("tv_submit");
        device.tap("dialog_confirm_bn");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first detail in the server's list is the checked item, and after submitting its
        // status name marks a delete request.
        JSONObject item = device.server().object("risk").getJSONArray("details").getJSONObject(0);
        assertEquals("申请删除", item.getString("detailStatusName"));
    }
}

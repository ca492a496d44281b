/*
 * Opens the duty-confirmation screen from the risk home and checks this month's duties under the
 * role heading. One task must not appear. Submitting with nothing ticked is refused by a toast.
 * Ticking one task and confirming must store only T1 in the first duty's confirmed list on the
 * stub server. Switching to the quarter tab shows that period's task.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Confirm the "two responsibilities" duties of a period. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ResponsibilityActivityTest {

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
    public void confirmsTheMonthsDuties() {
        device.launch(HonestyRiskPrevention_MainActivity.class.getName(), new Intent());
        device.tap("主体");
        assertEquals(ResponsibilityActivity.class, device.current().getClass());
        String month = device.screen();
        // The last condition requires one task text to be absent from the month view.
        assertTrue(month, month.contains("主体责任") && month.contains("党委书记（第一责任人）")
                && month.contains("主持召开党风廉政建设专题会议") && !month.contains("督促落实月度监督检查计划"));

        device.tap("btn_submit");
        assertEquals("请至少勾选一项任务后再提交", ShadowToast.getTextOfLatestToast());
        // One task is ticked, and afterwards T1 must be confirmed and T2 must not.
        device.tap("layout_state");
        device.tap("btn_submit");
        device.tap("dialog_confirm_bn");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray confirmed = device.server().object("risk").getJSONArray("duties").getJSONObject(0).getJSONArray("confirmed");
        assertTrue(confirmed.contains("T1"));
        assertFalse(confirmed.contains("T2"));

        // The period tab is tapped by its label.
        device.tap("季度");
        assertTrue(device.screen().contains("开展季度廉洁风险排查"));
    }
}

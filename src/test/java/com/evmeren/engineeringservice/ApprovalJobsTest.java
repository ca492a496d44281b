/*
 * Opens the task-order and work-report approval screens directly with the extras the to-do list
 * passes, then passes or rejects through the opinion dialog. Each result is checked in the
 * engineering data held by the Device's server. open must run first in each test, because it
 * creates the Device that tearDown stops and sets the static login fields before the launch.
 */
package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evmeren.engineeringservice.activity.BgdApprovalDetailActivity;
import com.evmeren.engineeringservice.activity.RwdApprovalDetailActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Approving a task order or a work report, opened from the to-do list as its second entry does.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    private Device device;

    private void open(Class<?> screen, String businessId) throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = "isc-4600000001";
        BaseActivity.userName = "张伟";
        // businessId picks the record the screen loads (RWD001 or BGD001) and is also the key that
        // flow and report look up.
        Intent intent = new Intent().putExtra("approvalIsComplete", false).putExtra("workItemId", "W1")
                .putExtra("procinstid", "P1").putExtra("businessId", businessId);
        device.launch(screen.getName(), intent);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Returns the flow list kept under the business id; the passing test reads its second entry,
     * index 1, for the state the approval wrote.
     */
    private JSONArray flow(String businessId) {
        return device.server().object("engineering").getJSONObject("flows").getJSONArray(businessId);
    }

    /**
     * Searches the reports by ID one by one and returns null when none matches.
     */
    private JSONObject report(String id) {
        JSONArray reports = device.server().object("engineering").getJSONArray("reports");
        for (int i = 0; i < reports.size(); i++) {
            if (id.equals(reports.getJSONObject(i).getString("ID"))) {
                return reports.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void passATaskOrderWithAnOpinion() throws Exception {
        open(RwdApprovalDetailActivity.class, "RWD001");
        String screen = device.screen();
        assertTrue(screen, screen.contains("盐城500kV变电站GIS安装"));

        device.tap("tv_pass");
        device.type("dialog_content", "同意派单");
        device.tap("dialog_confirm_bn");
        assertTrue(device.screen().contains("审批成功"));
        assertEquals("审批成功：同意派单", flow("RWD001").getJSONObject(1).getString("STATE"));
    }

    @Test
    public void rejectingAWorkReportNeedsAnOpinion() throws Exception {
        open(BgdApprovalDetailActivity.class, "BGD001");
        String screen = device.screen();
        assertTrue(screen, screen.contains("BG20260305"));

        device.tap("tv_reject");
        device.tap("dialog_confirm_bn");
        // A reject without an opinion is refused and leaves BGDZT at 02, while the same reject
        // with text moves it to 03.
        assertTrue(device.screen().contains("请填写审批意见"));
        assertEquals("02", report("BGD001").getString("BGDZT"));

        device.type("dialog_content", "工作量与现场不符");
        device.tap("dialog_confirm_bn");
        assertTrue(device.screen().contains("驳回成功"));
        assertEquals("03", report("BGD001").getString("BGDZT"));
    }
}

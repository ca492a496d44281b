package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Work reports (报工单): searching and viewing them, creating one from a task order.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportJobsTest {

    private Device device;

    private void start(String userId, String name) throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = "isc-" + userId;
        BaseActivity.userName = name;
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void searchWorkReportsByStateAndViewOne() throws Exception {
        start("4600000001", "张伟");
        Menu.open(device, "报工单查询");
        String screen = device.screen();
        assertTrue(screen, screen.contains("BG20260305"));

        device.tap("layout_state");
        device.tap("layout_complete");
        screen = device.screen();
        assertFalse(screen, screen.contains("BG20260305"));
        device.tap("layout_state");
        device.tap("layout_in_report");
        device.tap("BG20260305");
        screen = device.screen();
        assertTrue(screen, screen.contains("2026-03-05 — 2026-03-06"));
        assertTrue(device.tap("WBS-01-001"));
        assertTrue(device.tap("断路器间隔安装"));
    }

    private void pickDate(String target, int day) {
        device.tap(target);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_year)).setValue(2026);
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_month)).setValue(3);
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_day)).setValue(day);
        device.tap("base_pick_sure");
    }

    @Test
    public void createAWorkReportFromATaskOrder() throws Exception {
        start("4600000001", "张伟");
        device.tap("一键新建");
        assertTrue(device.screen().contains("RW20260301"));
        // another task order, picked from the list
        device.tap("engineerSer_tv_formNo");
        device.tap("RW20260303");
        String form = device.screen();
        assertTrue(form, form.contains("RW20260303") && form.contains("王强"));

        device.tap("提交");
        assertTrue(device.screen().contains("报工时段不能为空"));
        pickDate("engineerSer_tv_SelStime", 9);
        pickDate("engineerSer_tv_SelEtime", 10);
        device.type("engineerSer_et_fwcontent", "GIS二期本体安装");
        device.tap("提交");
        device.tap("是");

        String screen = device.screen();
        assertTrue(screen, screen.contains("报工单查询"));
        assertTrue(screen, screen.contains("BG20260302") || screen.contains("泰州110kV变电站保护调试"));
        JSONObject report = device.server().object("engineering").getJSONArray("reports").getJSONObject(0);
        assertEquals("GIS二期本体安装", report.getString("FWNR"));
        assertEquals("RW20260303", report.getString("RWDH"));
        assertEquals("02", report.getString("BGDZT"));
        assertEquals("2026-03-09", report.getString("KSSJ"));
    }
}

/*
 * Covers daily work logs. 李娜 writes a log tied to a work report and a punch, edits and deletes
 * logs from the log query, and starts one from a report row, and a supervisor filters reports.
 * start logs in as 李娜 and opens the main activity, while openTheReportFilter builds its own Device
 * as 张伟. One of them must run before any Device call, and tearDown stops whichever Device was
 * made. log looks a record up in the server's logs by any field, so tests can check what a save or
 * delete did.
 */
package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import stub.device.Device;

/**
 * Daily work logs (日志): writing one against a work report and a punch, then finding, editing and
 * deleting my logs.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogJobsTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    private void start() throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = "isc-4600000002";
        BaseActivity.userName = "李娜";
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
    }

    /**
     * Returns the first log whose field equals value, or null, and the delete test relies on that
     * null.
     */
    private JSONObject log(String field, String value) {
        JSONArray logs = device.server().object("engineering").getJSONArray("logs");
        for (int i = 0; i < logs.size(); i++) {
            if (value.equals(logs.getJSONObject(i).getString(field))) {
                return logs.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void writeADailyLogForAReportAndAPunch() throws Exception {
        start();
        assertTrue(device.screen().contains("创建日志"));
        device.tap("pick_order_tv");
        device.tap("BG20260305");
        assertTrue(device.screen().contains("BG20260305"));

        // The date dialog is set to 5 March 2026, which is stored as RQ 2026-03-05.
        device.tap("engineerSer_tv_Seldate");
        Dialog dates = ShadowDialog.getLatestDialog();
        ((NumberPicker) dates.findViewById(nari.com.baselibrary.R.id.base_pick_year)).setValue(2026);
        ((NumberPicker) dates.findViewById(nari.com.baselibrary.R.id.base_pick_month)).setValue(3);
        ((NumberPicker) dates.findViewById(nari.com.baselibrary.R.id.base_pick_day)).setValue(5);
        device.tap("base_pick_sure");
        device.tap("engineerSer_tv_Seltype");
        // Type and place are confirmed on the wheels' opening entries, which the assertions below
        // find as LX 现场调试 and DKDDJC 盐城500kV变电站.
        NoDoubleClickUtils.initLastClickTime();
        device.tap("确定");
        device.tap("engineerSer_tv_Sellocate");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("确定");
        device.type("engineerSer_et_content", "完成GIS气室抽真空");
        device.type("engineerSer_tv_days", "1.5");
        device.tap("提交");
        // 1.5 days is refused with 天数不能大于1. 1 is accepted, and 是 confirms the submit.
        assertTrue(device.screen().contains("天数不能大于1"));
        device.type("engineerSer_tv_days", "1");
        device.tap("提交");
        device.tap("是");

        JSONObject log = log("NR", "完成GIS气室抽真空");
        assertEquals("BGD001", log.getString("BGD_ID"));
        assertEquals("2026-03-05", log.getString("RQ"));
        assertEquals("现场调试", log.getString("LX"));
        assertEquals("盐城500kV变电站", log.getString("DKDDJC"));
    }

    @Test
    public void editAndDeleteMyLogs() throws Exception {
        start();
        Menu.open(device, "日志查询");
        String screen = device.screen();
        assertTrue(screen, screen.contains("完成断路器间隔基础复测"));
        assertTrue(screen, screen.contains("协助调试二次回路"));

        device.tap("完成断路器间隔基础复测");
        device.type("engineerSer_et_content", "完成断路器间隔基础复测及验收");
        device.tap("保存");
        assertEquals("完成断路器间隔基础复测及验收", log("ID", "RZ001").getString("NR"));
        // Saving the edit must keep BGD_ID at BGD001 as well as update NR.
        assertEquals("the log keeps its work report", "BGD001", log("ID", "RZ001").getString("BGD_ID"));
        assertTrue(device.screen().contains("完成断路器间隔基础复测及验收"));

        device.tap("协助调试二次回路");
        device.tap("删除");
        device.tap("是");
        // After 删除 and 是, RZ002 is gone from the server and from the list.
        assertNull(log("ID", "RZ002"));
        assertFalse(device.screen().contains("协助调试二次回路"));
    }

    @Test
    public void startALogFromAReportRow() throws Exception {
        start();
        Menu.open(device, "报工单查询");
        assertTrue(device.tap("新建"));
        String screen = device.screen();
        assertTrue(screen, screen.contains("创建日志") && screen.contains("BG20260305"));
    }

    /**
     * Both filter tests run on a 360x800 dp screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aSupervisorFindsAReportByFilter() throws Exception {
        openTheReportFilter();
        device.type("engineerSer_et_bgorder", "BG20260305");
        device.tap("查询");
        String screen = device.screen();
        assertTrue(screen, screen.contains("筛选结果") && screen.contains("BG20260305"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aSupervisorNarrowsTheReportsByExecutor() throws Exception {
        openTheReportFilter();
        device.type("engineerSer_et_zxr", "王强");
        device.tap("查询");
        String screen = device.screen();
        // Filtering by executor 王强 leaves BG20260305 out of the results, while the report-number
        // filter above finds it.
        assertTrue(screen, screen.contains("筛选结果") && !screen.contains("BG20260305"));
    }

    /** A supervisor starts a new log and opens the filter of the reports to pick from. */
    private void openTheReportFilter() throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = "isc-4600000001";
        BaseActivity.userName = "张伟";
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
        // iv_new followed by btn_sure opens the create-log screen. pick_order_tv opens the report
        // picker, and iv_menu_search opens that picker's filter.
        device.tap("iv_new");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        device.tap("pick_order_tv");
        device.tap("iv_menu_search");
    }
}

/*
 * Drives the work-report screens of the engineering main activity through a simulated device. It
 * checks both what the screen shows and what the device's server object "engineering" holds
 * afterwards. Each test first calls start, which sets the static login id and user name on
 * BaseActivity before launching, so the screens see that user; tearDown stops the device
 * afterwards. The helpers fill dialog-driven fields: pickDate sets the wheels of the latest dialog
 * and confirms, and pick confirms a picker on the row it opens on. Tests that submit compare the
 * server's reports and logs arrays.
 */
package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Work reports (报工单): searching and viewing them, creating one from a task order.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportJobsTest {

    /**
     * Set by start and stopped in tearDown, so every test must call start (or set it) before
     * anything else.
     */
    private Device device;

    /**
     * The statics are set after Device.start and before launch, so they are in place when the
     * activity comes up. The login id gets the "isc-" prefix in front of the given user id.
     */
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

        // Switching the state filter to layout_complete hides BG20260305, and switching it to
        // layout_in_report brings it back, so the report is listed under in-report and not under
        // complete.
        device.tap("layout_state");
        device.tap("layout_complete");
        screen = device.screen();
        assertFalse(screen, screen.contains("BG20260305"));
        device.tap("layout_state");
        device.tap("layout_in_report");
        // Opening the report shows its period as a start–end range. Each tap returning true proves
        // the WBS code and the item name are on the detail screen.
        device.tap("BG20260305");
        screen = device.screen();
        assertTrue(screen, screen.contains("2026-03-05 — 2026-03-06"));
        assertTrue(device.tap("WBS-01-001"));
        assertTrue(device.tap("断路器间隔安装"));
    }

    /**
     * ShadowDialog.getLatestDialog returns the last dialog shown, so the tap on target must open
     * the date dialog before the wheels are read. Year and month are fixed and only the day
     * varies. For example, pickDate with 9 and then 10 gives a one-day period whose start the
     * creation test later finds in KSSJ.
     */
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
        // 一键新建 opens the create form already filled from task order RW20260301; tapping the form
        // number field lists the other task orders to choose from.
        device.tap("一键新建");
        assertTrue(device.screen().contains("RW20260301"));
        // another task order, picked from the list
        device.tap("engineerSer_tv_formNo");
        device.tap("RW20260303");
        String form = device.screen();
        assertTrue(form, form.contains("RW20260303") && form.contains("王强"));

        // Submitting before any period is picked is refused with the 报工时段不能为空 message, and the
        // form stays open for the dates.
        device.tap("提交");
        assertTrue(device.screen().contains("报工时段不能为空"));
        pickDate("engineerSer_tv_SelStime", 9);
        pickDate("engineerSer_tv_SelEtime", 10);
        device.type("engineerSer_et_fwcontent", "GIS二期本体安装");
        device.tap("提交");
        // 是 answers the confirmation dialog, after which the app is expected to land on the 报工单查询
        // screen.
        device.tap("是");

        String screen = device.screen();
        assertTrue(screen, screen.contains("报工单查询"));
        // Either the existing report number or a project name on screen is accepted as proof that
        // the query list has loaded.
        assertTrue(screen, screen.contains("BG20260302") || screen.contains("泰州110kV变电站保护调试"));
        // The new report is expected at index 0 of the server's reports, ahead of existing ones.
        // It carries the typed content in FWNR, the chosen task order in RWDH, state "02" in BGDZT
        // and the picked start day in KSSJ.
        JSONObject report = device.server().object("engineering").getJSONArray("reports").getJSONObject(0);
        assertEquals("GIS二期本体安装", report.getString("FWNR"));
        assertEquals("RW20260303", report.getString("RWDH"));
        assertEquals("02", report.getString("BGDZT"));
        assertEquals("2026-03-09", report.getString("KSSJ"));
    }

    /** Opens a picker and takes the row it opens on. */
    private void pick(String target) {
        device.tap(target);
        // The last-click time is reset between the two taps so the btn_sure tap is not taken as a
        // repeat of the tap that opened the picker.
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aLogRowsDaysInWordsIsRefused() throws Exception {
        start("4600000001", "张伟");
        // The report count is taken before submitting, so the final assertion shows the refused
        // form added nothing to the server.
        int reports = device.server().object("engineering").getJSONArray("reports").size();
        // tv_ope#3 opens the create form for task order RW20260304, the one the next test checks
        // for log rows.
        device.tap("tv_ope#3");
        pick("engineerSer_tv_zxr");
        pick("engineerSer_tv_isWdsh");
        pickDate("engineerSer_tv_SelStime", 9);
        pickDate("engineerSer_tv_SelEtime", 10);
        device.type("engineerSer_et_fwcontent", "合肥GIS本体安装");
        pick("engineerSer_tv_Seltype");
        // Words are typed where a number of days belongs. Submitting is then expected to show
        // 天数须大于0小于1 rather than save.
        device.type("engineerSer_tv_days", "半天");
        device.type("engineerSer_et_content", "完成GIS基础复测");
        device.tap("提交");
        device.tap("是");

        String screen = device.screen();
        assertTrue(screen, screen.contains("天数须大于0小于1"));
        assertEquals(reports, device.server().object("engineering").getJSONArray("reports").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void createAWorkReportWithTwoLogRows() throws Exception {
        start("4600000001", "张伟");
        // RW20260304 collects logs, asks for 文档审核 and has two executors
        device.tap("tv_ope#3");
        String form = device.screen();
        assertTrue(form, form.contains("RW20260304") && form.contains("是否文档审核") && form.contains("日志日期"));
        pick("engineerSer_tv_zxr");
        pick("engineerSer_tv_isWdsh");
        pickDate("engineerSer_tv_SelStime", 9);
        pickDate("engineerSer_tv_SelEtime", 10);
        device.type("engineerSer_et_fwcontent", "合肥GIS本体安装");
        pick("engineerSer_tv_Seltype");
        device.type("engineerSer_tv_days", "0.5");
        device.type("engineerSer_et_content", "完成GIS基础复测");
        // 添加 adds a second log row, whose fields are addressed with the #2 suffix.
        device.tap("添加");
        pickDate("engineerSer_tv_Seldate#2", 10);
        pick("engineerSer_tv_Seltype#2");
        device.type("engineerSer_tv_days#2", "1");
        device.type("engineerSer_et_content#2", "完成GIS气室抽真空");
        device.tap("提交");
        device.tap("是");

        // ZXR and SFXYWDSH hold what the opening rows of the executor and review pickers gave.
        // SFXYWDSH is expected as "02".
        JSONObject report = device.server().object("engineering").getJSONArray("reports").getJSONObject(0);
        assertEquals("王强", report.getString("ZXR"));
        assertEquals("02", report.getString("SFXYWDSH"));
        // Both log rows point at the new report's ID. The server holds them in reverse of entry
        // order, so the second row (day 10) is at index 0 and the first row's content is at index
        // 1.
        JSONArray logs = device.server().object("engineering").getJSONArray("logs");
        for (int i = 0; i < 2; i++) {
            assertEquals(report.getString("ID"), logs.getJSONObject(i).getString("BGD_ID"));
        }
        assertEquals("完成GIS基础复测", logs.getJSONObject(1).getString("NR"));
        assertEquals("2026-03-10", logs.getJSONObject(0).getString("RQ"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void copyALogRowAndChangeTheCopy() throws Exception {
        start("4600000001", "张伟");
        device.tap("tv_ope#3");
        pick("engineerSer_tv_zxr");
        pick("engineerSer_tv_isWdsh");
        pickDate("engineerSer_tv_SelStime", 9);
        pickDate("engineerSer_tv_SelEtime", 10);
        device.type("engineerSer_et_fwcontent", "合肥GIS本体安装");
        pickDate("engineerSer_tv_Seldate", 9);
        pick("engineerSer_tv_Seltype");
        device.type("engineerSer_tv_days", "1");
        device.type("engineerSer_et_content", "完成GIS基础复测");
        // 复制 duplicates the first row, date included, and only the copy's content is changed. The
        // reversed log list therefore has the copy at index 0, still dated day 9, and the original
        // content at index 1.
        device.tap("复制");
        device.type("engineerSer_et_content#2", "完成GIS气室抽真空");
        device.tap("提交");
        device.tap("是");

        JSONArray logs = device.server().object("engineering").getJSONArray("logs");
        assertEquals("完成GIS基础复测", logs.getJSONObject(1).getString("NR"));
        assertEquals("完成GIS气室抽真空", logs.getJSONObject(0).getString("NR"));
        assertEquals("2026-03-09", logs.getJSONObject(0).getString("RQ"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void narrowTheTaskPickerByFilter() throws Exception {
        start("4600000001", "张伟");
        device.tap("一键新建");
        device.tap("engineerSer_tv_formNo");
        // The search icon on the task picker opens a filter; querying one task number must keep
        // that task's project and drop RW20260301, which is listed by default.
        device.tap("iv_menu_search");
        device.type("engineerSer_et_rwdh", "RW20260306");
        device.tap("查询");
        String screen = device.screen();
        assertTrue(screen, screen.contains("苏州220kV变电站开关柜安装"));
        assertFalse(screen, screen.contains("RW20260301"));
    }

    @Test
    public void theTaskDetailGoesBack() throws Exception {
        start("4600000001", "张伟");
        device.tap("一键新建");
        // 查看详情 opens the task detail titled 详情信息, and 返回 must lead back to the create screen,
        // recognised by its 创建报工单 title.
        device.tap("查看详情");
        assertTrue(device.screen().contains("详情信息"));
        assertTrue(device.tap("返回"));
        assertTrue(device.screen().contains("创建报工单"));
    }
}

/*
 * Drives the supervisor's task-order screens from the engineering main activity against the
 * Device's server. The tests search by factory and province, pick an order for a new item, view an
 * order's tabs, close one, and cover a user without the engineering role. Most tests use start,
 * which sets the static login id before launching. searchTaskOrdersOfAFactory instead logs in
 * through the MIP entry screen and taps the 工程服务 tile. task reads an order back from the server so
 * a test can check the status a screen wrote.
 */
package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * The supervisor's task-order jobs, from the tile's activity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskOrderJobsTest {

    private Device device;

    private void start(String userId) throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = "isc-" + userId;
        BaseActivity.userName = "张伟";
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
    }

    /** As a user does: logs in and taps the tile; the app then names the user by the ISC id the login gave. */
    private void startFromTile() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "4600000001");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        // Unlike start, nothing here sets the static login fields, so the engineering screens must
        // get the user from this login. The tap returns true only if the tile was found.
        assertTrue(device.tap("工程服务"));
    }

    /**
     * Searches the orders by ID one by one and returns null when none matches.
     */
    private JSONObject task(String id) {
        JSONArray tasks = device.server().object("engineering").getJSONArray("tasks");
        for (int i = 0; i < tasks.size(); i++) {
            if (id.equals(tasks.getJSONObject(i).getString("ID"))) {
                return tasks.getJSONObject(i);
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Runs on a 360x800 dp screen; the other tests use the runner's default size.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void searchTaskOrdersOfAFactory() throws Exception {
        startFromTile();
        String screen = device.screen();
        assertTrue(screen, screen.contains("任务单查询"));
        assertTrue(screen, screen.contains("RW20260301"));
        assertTrue(screen, screen.contains("RW20260303"));
        // The unfiltered list leaves out RW20260302. Choosing the wheel's first factory, 扬州开关厂,
        // then keeps only RW20260303.
        assertFalse(screen, screen.contains("RW20260302"));

        device.tap("layout_filter");
        device.tap("layout_factory");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        assertTrue(device.screen().contains("扬州开关厂"));
        device.tap("查询");
        screen = device.screen();
        assertTrue(screen, screen.contains("RW20260303"));
        assertFalse(screen, screen.contains("RW20260301"));
    }

    @Test
    public void searchTaskOrdersOfAProvince() throws Exception {
        start("4600000001");
        device.tap("layout_filter");
        device.tap("layout_factory");
        // A drag of -40 moves the wheel one row the other way from the make-up test's drag of 40,
        // onto the factory that serves several provinces.
        device.drag("pickerview", 0, -40);
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        // factory 0812 serves several provinces: the wheel opens on 安徽
        device.tap("layout_province");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        assertTrue(device.screen().contains("安徽"));
        device.tap("查询");
        String screen = device.screen();
        assertTrue(screen, screen.contains("RW20260304"));
        assertFalse(screen, screen.contains("RW20260306"));
    }

    @Test
    public void pickATaskOrderByFactoryAndProvince() throws Exception {
        start("4600000001");
        device.tap("一键新建");
        device.tap("engineerSer_tv_formNo");
        device.tap("iv_menu_search");
        device.tap("tv_factory");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        // 扬州开关厂 is not filtered by province: the field is disabled
        assertFalse(device.tap("tv_provience"));
        assertFalse(device.screen(), device.screen().contains("请选择省份"));

        device.tap("tv_factory");
        device.drag("pickerview", 0, -40);
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        device.tap("tv_provience");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        assertTrue(device.screen().contains("安徽"));
        device.tap("engSer_button_select");
        String screen = device.screen();
        assertTrue(screen, screen.contains("RW20260304"));
        assertFalse(screen, screen.contains("RW20260301"));
    }

    @Test
    public void viewATaskOrdersInformationProjectsAndWork() throws Exception {
        start("4600000001");
        device.tap("盐城500kV变电站");
        String screen = device.screen();
        assertTrue(screen, screen.contains("详情信息"));
        assertTrue(screen, screen.contains("盐城500kV变电站GIS安装"));
        assertTrue(screen, screen.contains("王强"));

        // the tabs' pages: the device turns the pager to the page that shows the row
        assertTrue(device.tap("WBS-01-001"));
        assertTrue(device.screen().contains("GIS本体安装"));
        assertTrue(device.tap("断路器间隔安装"));
    }

    @Test
    public void closeATaskOrderWaitingToBeClosed() throws Exception {
        start("4600000001");
        device.tap("待关闭");
        device.tap("关闭任务");
        device.tap("确认");
        String screen = device.screen();
        assertTrue(screen, screen.contains("任务单已关闭"));
        // Closing writes RWDZT 06 to RWD001 on the server.
        assertEquals("06", task("RWD001").getString("RWDZT"));
    }

    @Test
    public void aUserWithoutAnEngineeringRoleIsToldSoAndGetsNoPage() throws Exception {
        // User 4600000009 has no engineering role, so the main screen shows the failure message
        // and lists no orders. The menu still opens the reminders in the next test.
        start("4600000009");
        String screen = device.screen();
        assertTrue(screen, screen.contains("登录失败：无工程服务权限"));
        assertFalse(screen, screen.contains("RW20260301"));
    }

    @Test
    public void aUserWithoutAnEngineeringRoleCanStillOpenTheReminders() throws Exception {
        start("4600000009");
        Menu.open(device, "工作提醒");
        String screen = device.screen();
        assertTrue(screen, screen.contains("工作提醒"));
    }
}

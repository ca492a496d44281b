/*
 * Exercises the engineering punch screen as two users: the monthly statistics, a unit-wide
 * ranking, and punching in with a location, remark and photo. Each test calls start first. start
 * creates the Device, grants both location permissions, sets the static login fields, launches the
 * main activity and taps iv_punch_clock, in that order, so the punch screen opens with location
 * allowed. showMarch2026 drives the month strip, and pickDate drives the base library's date
 * dialog.
 */
package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import stub.device.Device;

/**
 * Attendance on the engineering punch screen: punching in on site and the statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    private Device device;

    private void start(String userId, String name) throws Exception {
        device = Device.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseActivity.isc_Login_Id = "isc-" + userId;
        BaseActivity.userName = name;
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
        device.tap("iv_punch_clock");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void readMyAttendanceOfAMonth() throws Exception {
        start("4600000002", "李娜");
        // The first make-up is approved before the statistics tab loads, so March counts it. The
        // result is 3 days here against 2 in the next test, where that make-up is left unchanged.
        device.server().object("engineering").getJSONArray("makeUps").getJSONObject(0).put("SPZT", "02"); // BQ001 of 03-02 approved
        device.tap("rb_tongji");
        String screen = device.screen();
        assertTrue(screen, screen.contains("我的考勤"));

        showMarch2026();
        screen = device.screen();
        assertTrue(screen, screen.contains("出勤天数:3天"));
        assertTrue(screen, screen.contains("盐城500kV变电站") && screen.contains("扬州220kV变电站") && !screen.contains("null"));
    }

    @Test
    public void readMyAttendanceOfTheYearBeforeAndBack() throws Exception {
        start("4600000002", "李娜");
        device.tap("rb_tongji");
        showMarch2026();

        // kqdk_wdkq_iv_xz steps to 2025, which shows 0 days. kqdk_wdkq_iv_xy steps back to 2026,
        // which shows 2 days, one fewer than the test above because there the make-up was
        // approved.
        device.tap("kqdk_wdkq_iv_xz");
        String screen = device.screen();
        assertTrue(screen, screen.contains("home_date: 2025") && screen.contains("出勤天数:0天"));
        device.tap("kqdk_wdkq_iv_xy");
        screen = device.screen();
        assertTrue(screen, screen.contains("home_date: 2026") && screen.contains("出勤天数:2天"));
    }

    /** Scrolls the month strip back to March 2026 and taps it. */
    private void showMarch2026() {
        RecyclerView months = (RecyclerView) device.current().findViewById(R.id.scrollview);
        // Gives the adapter position of March 2026 in the month strip: (2026 - 2017) * 12 = 108,
        // plus 3 is 111, minus 10 is 101.
        int march = (2026 - 2017) * 12 + 3 - 10;
        // Scrolling first makes the strip lay out a row for that position, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        months.scrollToPosition(march);
        device.settle(2);
        months.findViewHolderForAdapterPosition(march).itemView.performClick();
        device.settle(20);
    }

    /**
     * Taps the field that opens the date dialog, sets its year, month and day wheels to the given
     * day of March 2026, and confirms with base_pick_sure.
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
    public void rankAUnitsAttendanceAndOpenOnePersonsDays() throws Exception {
        start("4600000001", "张伟");
        device.tap("rb_tongji");
        device.tap("单位考勤");
        device.tap("rl_pickfactory");
        // NoDoubleClickUtils's last click time is cleared before each btn_sure that comes straight
        // after another tap.
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        device.tap("rl_pickdepart");
        device.tap("rl_pickserver");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        // The range runs from 1 to 31 March 2026, which takes in the punches of 5 and 6 March that
        // are shown for 李娜 below.
        pickDate("start_time_tv", 1);
        pickDate("end_time_tv", 31);
        device.tap("confirm_tv");
        device.tap("arrow_rlayout");
        String screen = device.screen();
        assertTrue(screen, screen.contains("李娜"));
        assertTrue(screen, screen.contains("王强"));

        device.tap("李娜");
        screen = device.screen();
        assertTrue(screen, screen.contains("2026-03-05 08:20 盐城500kV变电站"));
        assertTrue(screen, screen.contains("2026-03-06 08:05 盐城500kV变电站"));
    }

    @Test
    public void punchInOnSiteWithARemarkAndAPhoto() throws Exception {
        // The location is set through system properties before start, because the screen shows the
        // address as soon as it opens. The finally block clears baidu.location even when an
        // assertion fails.
        System.setProperty("baidu.location", "33.38,120.16");
        System.setProperty("baidu.location.province", "江苏省");
        System.setProperty("baidu.location.city", "盐城市");
        System.setProperty("baidu.location.district", "亭湖区");
        System.setProperty("baidu.location.address", "江苏省盐城市亭湖区变电站路1号");
        try {
            start("4600000002", "李娜");
            String screen = device.screen();
            assertTrue(screen, screen.contains("江苏省盐城市亭湖区"));
            device.tap("icon_showposition");
            device.type("ordercomment_content_et", "到达现场");

            // the photo tile, then a picture from the phone's gallery
            GridView photos = (GridView) device.current().findViewById(R.id.ordercomment_gridview);
            // Clicking the first grid cell opens the photo choice, and 选择图片 takes a gallery
            // picture. After engSer_button_select the punch is on the server with the remark, the
            // city and one picture.
            photos.performItemClick(photos.getChildAt(0), 0, 0);
            device.settle(5);
            device.tap("选择图片");
            device.tap("engSer_button_select");

            JSONObject punch = device.server().object("engineering").getJSONArray("punches").getJSONObject(0);
            assertEquals("到达现场", punch.getString("BZ"));
            assertEquals("盐城市", punch.getString("DKCITY"));
            assertEquals(1, punch.getJSONArray("PICS").size());
            assertTrue(device.screen().contains("我知道了"));
        } finally {
            System.clearProperty("baidu.location");
        }
    }
}

/*
 * Covers make-up punch requests. A user creates one from the punch screen's application tab,
 * re-submits a rejected one and pages through a long list, and an approver passes one from its
 * detail screen. start creates the Device, grants location, sets the static login fields and opens
 * the main activity, and each test taps through to the tab itself. The last test builds its own
 * Device to open the detail directly. makeUps and makeUp read the records straight from the
 * server's engineering data, so each assertion sees what the screens sent.
 */
package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import com.evmeren.engineeringservice.activity.BqDetailActivity;
import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import stub.device.Device;

/**
 * Make-up punches (补签): applying from the punch screen, tracking and approving them.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpPunchJobsTest {

    private Device device;

    private void start(String userId, String name) throws Exception {
        device = Device.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseActivity.isc_Login_Id = "isc-" + userId;
        BaseActivity.userName = name;
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** Turns the shown date wheels to the day this many days before today, then confirms. */
    private void pickDate(int daysAgo) {
        // Calendar.add also rolls the month and year, so one day before the 1st of a month lands
        // on the last day of the month before. The month wheel gets MONTH + 1 because Calendar
        // months start at 0.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_year)).setValue(day.get(Calendar.YEAR));
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_month)).setValue(day.get(Calendar.MONTH) + 1);
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_day)).setValue(day.get(Calendar.DAY_OF_MONTH));
        device.tap("base_pick_sure");
    }

    private JSONArray makeUps() {
        return device.server().object("engineering").getJSONArray("makeUps");
    }

    @Test
    public void applyForAMakeUpPunchWithinTheAllowedDates() throws Exception {
        start("4600000002", "李娜");
        device.tap("iv_punch_clock");
        device.tap("rb_shenqing");
        device.tap("right_iv");
        assertTrue(device.screen(), device.screen().contains("新建补签"));

        device.tap("enginer_bg_date_tv");
        // Today is refused with the 补签日期必须在 notice, while yesterday, picked next, is accepted.
        pickDate(0);
        String refused = device.screen();
        assertTrue(refused, refused.contains("补签日期必须在"));

        device.tap("enginer_bg_date_tv");
        pickDate(1);
        device.type("enginer_bg_location_tv", "盐城500kV变电站");
        device.tap("enginer_bg_type_tv");
        // the wheel opens on 手机网络无信号: a finger drags it down one row, to 忘记打卡
        device.drag("pickerview_base", 0, 40);
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        device.tap("tv_right");

        assertTrue(device.screen().contains("提交成功"));
        JSONObject makeUp = makeUps().getJSONObject(0);
        assertEquals("盐城500kV变电站", makeUp.getString("BQDD"));
        // BQYY 00 is how 忘记打卡 is stored and SPZT 01 is how 审批中 is stored, as the list text checked
        // below confirms.
        assertEquals("00", makeUp.getString("BQYY"));
        assertEquals("01", makeUp.getString("SPZT"));
        String list = device.screen();
        assertTrue(list, list.contains("忘记打卡") && list.contains("审批中"));
    }

    /**
     * Searches the live server list by DKID one by one and returns null when no record has that
     * id.
     */
    private JSONObject makeUp(String id) {
        for (int i = 0; i < makeUps().size(); i++) {
            if (id.equals(makeUps().getJSONObject(i).getString("DKID"))) {
                return makeUps().getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void reSubmitARejectedMakeUpFromTheList() throws Exception {
        start("4600000002", "李娜");
        device.tap("iv_punch_clock");
        device.tap("rb_shenqing");
        String screen = device.screen();
        assertTrue(screen, screen.contains("扬州220kV变电站") || screen.contains("现场无网络"));
        assertTrue(screen, screen.contains("已驳回"));

        device.tap("现场无网络");
        device.type("enginer_bg_location_tv", "扬州220kV变电站二号门");
        device.tap("提交");
        assertTrue(device.screen().contains("提交成功"));
        // Re-submitting the rejected BQ001 moves it back to 01 and stores the edited location.
        assertEquals("01", makeUp("BQ001").getString("SPZT"));
        assertEquals("扬州220kV变电站二号门", makeUp("BQ001").getString("BQDD"));
    }

    @Test
    public void loadTheNextPageOfMyMakeUps() throws Exception {
        start("4600000002", "李娜");
        for (int i = 1; i <= 24; i++) { // with BQ001: 25, more than a page of 20
            // clone gives each copy its own map, so setting DKID and BQDD leaves the first record
            // unchanged.
            JSONObject makeUp = (JSONObject) makeUps().getJSONObject(0).clone();
            makeUp.put("DKID", "BQP" + i);
            makeUp.put("BQDD", "南通变电站" + i);
            makeUps().add(makeUp);
        }
        device.tap("iv_punch_clock");
        device.tap("rb_shenqing");
        ListView list = (ListView) device.current().findViewById(R.id.kqdk_sq_lv_list);
        // Counts data rows only, which is the adapter count less the header and footer views: 20
        // for the first page and 25 after the footer loads the rest.
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        device.tap("查看更多"); // the list's footer, below its 20 rows
        assertEquals(25, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void approveAMakeUpFromTheToDoList() throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = "isc-4600000001";
        BaseActivity.userName = "张伟";
        // The detail is opened with dkid and businessId both naming BQ002, FromType 2 and
        // approvalIsComplete false.
        Intent intent = new Intent().putExtra("dkid", "BQ002").putExtra("FromType", 2)
                .putExtra("approvalIsComplete", false).putExtra("businessId", "BQ002");
        device.launch(BqDetailActivity.class.getName(), intent);
        String screen = device.screen();
        assertTrue(screen, screen.contains("泰州110kV变电站"));
        assertTrue(screen, screen.contains("忘记打卡"));

        device.tap("pass_tv");
        // Passing writes SPZT 02 to the server, the same value the attendance test uses for an
        // approved make-up.
        assertTrue(device.screen().contains("审批通过"));
        assertEquals("02", makeUp("BQ002").getString("SPZT"));
    }
}

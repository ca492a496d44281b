/*
 * Tests the contract search form on a stub device that is started before each test and stopped
 * after it. One test enters from the followed-contracts screen, fills a name, a sign-date lower
 * bound from the date dialog and an amount, then checks which contracts the result screen lists.
 * Another checks that an end date earlier than the start is refused. The last opens the date
 * dialog, recreates the activity, and checks that the date confirmed afterwards lands in the new
 * instance's field.
 */
package com.evmeren.app.hetongsousuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evmeren.app.hetongsousuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.device.Device;

/** Search contracts by the criteria, with dates from the date picker, and see the results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HeTongSouSuo_MainActivityTest {

    /**
     * Created in start and stopped in stop, so each test gets its own device.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void searchesByNameSignDateAndAmount() {
        device.launch(YiGuanZhuHeTong_MainActivity.class.getName(),
                new Intent().putExtra("userName", "4600000001").putExtra("person_comid", "C01"));
        device.tap("r_sousuo");
        assertEquals(HeTongSouSuo_MainActivity.class, device.current().getClass());

        device.type("htss_et_htmc", "监控");
        device.tap("htss_tv_qdrq_l");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 appears as "-01" in the field.
        picker.getDatePicker().updateDate(2026, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle(5);
        assertEquals("2026-01-01", ((TextView) device.current().findViewById(R.id.htss_tv_qdrq_l)).getText().toString());
        // The amount is typed into the left amount field, next to the left sign-date field.
        device.type("htss_tv_htje_l", "10");
        device.tap("htss_tv_queding");

        assertEquals(SearchResult_MainActivity.class, device.current().getClass());
        String results = device.screen();
        // The whole screen text is the failure message, so a failure shows what was listed.
        assertTrue(results, results.contains("1.配电网监控平台") && results.contains("加关注"));
        // Each exclusion is tested separately: one contract by its sign date, the other by its
        // name.
        assertFalse("signed in 2025", results.contains("储能电站监控系统"));
        assertFalse("no 监控 in its name", results.contains("变电站自动化系统改造"));
    }

    @Test
    public void anEndDateBeforeTheBeginningIsRefused() {
        device.launch(HeTongSouSuo_MainActivity.class.getName(), new Intent());
        // Month 5 is June and month 0 is January, so the end date picked second is earlier than
        // the start.
        pick("htss_tv_qdrq_l", 2026, 5, 1);
        pick("htss_tv_qdrq_r", 2026, 0, 1);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // The refused end date leaves its field empty, while the start date keeps its value.
        assertEquals("", ((TextView) device.current().findViewById(R.id.htss_tv_qdrq_r)).getText().toString());
        assertEquals("2026-06-01", ((TextView) device.current().findViewById(R.id.htss_tv_qdrq_l)).getText().toString());
    }

    @Test
    public void aDatePickedAfterThePhoneTurnsIsFilledIn() {
        ActivityController<HeTongSouSuo_MainActivity> screen = Robolectric.buildActivity(HeTongSouSuo_MainActivity.class, new Intent()).setup();
        screen.get().findViewById(R.id.htss_tv_qdrq_l).performClick();
        // Idling lets the dialog show before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is rebuilt while the dialog is open. The field is then read through
        // screen.get(), which returns the new instance, so the check passes only if the date
        // confirmed afterwards reaches that instance.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, hence "2026-03-03".
        picker.getDatePicker().updateDate(2026, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-03-03", ((TextView) screen.get().findViewById(R.id.htss_tv_qdrq_l)).getText().toString());
    }

    /**
     * Opens a date field's dialog, sets the date and confirms. The dialog is the latest one shown,
     * so the tap must come first.
     */
    private void pick(String field, int year, int month, int day) {
        device.tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle(5);
    }
}

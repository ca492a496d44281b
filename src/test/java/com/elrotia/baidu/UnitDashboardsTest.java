/*
 * Checks a leader's view of the unit statistics. Punches and passed leave or trip bills are
 * seeded, BaseActivity.WorkID is switched to the LEADER, and the second page of the statistics tab
 * is opened. The first test checks the attendance percentage, unit name and rank. It then opens
 * the overtime, trip and leave cards in turn, each by clicking its layout and waiting for both its
 * heading and an entry. The second test reads the day's horizontal bar chart and maps each bar's
 * value to its axis label, so the check does not depend on bar order.
 */
package com.elrotia.baidu;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A leader's unit dashboards (单位考勤): attendance, overtime, trips and leave of the unit's
 * members.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitDashboardsTest extends AttendTestBase {

    @Test
    public void attendanceOvertimeAndLeaveOfMyUnit() throws Exception {
        // A 09:00 and a 19:30 punch today; the overtime ranking below waits for the figure "2.5"
        // built from them.
        punch(ME, LocalDate.now(), "09:00:00", "南京市");
        punch(ME, LocalDate.now(), "19:30:00", "南京市");
        // a leave bill of 王强's for today and a trip bill of mine over the month's first three days, both passed
        table("bills").add(passedBill("1", "4600000003", LocalDate.now(), LocalDate.now()));
        // The trip covers three calendar days, from the 1st to the 3rd of the current month.
        table("bills").add(passedBill("3", ME, LocalDate.now().withDayOfMonth(1), LocalDate.now().withDayOfMonth(1).plusDays(2)));
        // This is set before the activity is built, so the screen loads for the LEADER rather than
        // the default worker.
        BaseActivity.WorkID = LEADER;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", LEADER);
        KQDK_MainActivity activity = Robolectric.buildActivity(KQDK_MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.rb_tongji).performClick();
        final View root = activity.getWindow().getDecorView();
        waitFor("the unit tab", () -> findText(root, "单位考勤") != null);
        ((ViewPager) activity.findViewById(R.id.kqdk_tongji_pager)).setCurrentItem(1);
        waitFor("the unit's attendance", () -> ((TextView) activity.findViewById(R.id.percent_num_tv)).getText().toString().endsWith("%"));
        assertEquals("信息通信部", ((TextView) activity.findViewById(R.id.kqdk_tv_unit)).getText().toString());
        assertEquals("NO.1", ((TextView) activity.findViewById(R.id.rank_no_tv)).getText().toString());

        activity.findViewById(R.id.jb_rlayout).performClick();
        // Both the heading and a value are awaited, since the heading alone can appear before the
        // ranking data.
        waitFor("the overtime ranking", () -> findText(root, "延时排行榜") != null && findText(root, "2.5") != null);

        activity.findViewById(R.id.cc_rlayout).performClick();
        waitFor("the trip ranking", () -> findText(root, "出差排行榜") != null && findText(root, "张伟") != null);

        activity.findViewById(R.id.qj_rlayout).performClick();
        waitFor("the leave ranking", () -> findText(root, "请假一览表") != null && findText(root, "王强") != null);
        // LocalDate.toString gives ISO yyyy-MM-dd. The leave period is therefore looked up as the
        // month's first day in that form followed by "~".
        String month = LocalDate.now().withDayOfMonth(1).toString();
        waitFor("the leave period", () -> findText(root, month + "~") != null);
        assertTrue(findText(root, "请假人次") != null);
    }

    @Test
    public void theDaysBarsShowLeaveAndTripsUnderTheirOwnLabels() throws Exception {
        // today one member of the unit is on leave and none is on a trip
        table("bills").add(passedBill("1", "4600000003", LocalDate.now(), LocalDate.now()));
        BaseActivity.WorkID = LEADER;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", LEADER);
        KQDK_MainActivity activity = Robolectric.buildActivity(KQDK_MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.rb_tongji).performClick();
        final View root = activity.getWindow().getDecorView();
        waitFor("the unit tab", () -> findText(root, "单位考勤") != null);
        ((ViewPager) activity.findViewById(R.id.kqdk_tongji_pager)).setCurrentItem(1);
        final HorizontalBarChart bars = (HorizontalBarChart) activity.findViewById(R.id.cq_percent_hbc);
        // Chart data arrives asynchronously, so the wait needs both data and at least one data set
        // before index 0 is read.
        waitFor("the day's bars", () -> bars.getData() != null && bars.getData().getDataSetCount() > 0);
        IBarDataSet set = bars.getData().getDataSetByIndex(0);
        Map<String, Float> byLabel = new HashMap<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // The chart's own axis formatter turns each entry's x into its label. Two entries with
            // the same label would leave only the later value in the map.
            byLabel.put(bars.getXAxis().getFormattedLabel(set.getEntryForIndex(i).getX()), set.getEntryForIndex(i).getY());
        }
        assertEquals(1f, byLabel.get("请休假人数"), 0f);
        assertEquals(0f, byLabel.get("出差人数"), 0f);
        // The unit total is 2, with one leave bill seeded for today and no trip bill.
        assertEquals(2f, byLabel.get("部门总人数"), 0f);
    }

    /** A bill as the leave-bill area keeps it once the leader passed it ("3"); kind "1" leave, "3" trip. */
    private static JSONObject passedBill(String kind, String userId, LocalDate start, LocalDate end) {
        // The true argument makes the fastjson object keep insertion order. Dates are stored as
        // ISO strings from LocalDate.toString.
        JSONObject bill = new JSONObject(true);
        bill.put("billType", kind);
        bill.put("userId", userId);
        bill.put("status", "3");
        bill.put("startDate", start.toString());
        bill.put("endDate", end.toString());
        return bill;
    }
}

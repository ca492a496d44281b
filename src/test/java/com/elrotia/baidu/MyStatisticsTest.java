/*
 * Robolectric tests of the statistics tab. openMyStatisticsAfterALatePunchToday seeds a 09:30
 * punch in 苏州市 for today and clicks the tab. Both tests wait until the month summary and the
 * footprint have loaded. The first checks the summary cells, the late list and the hidden tab
 * strip. The second stops the test server, taps the current month again and checks that the failed
 * footprint request hides the footprint while the late list stays.
 */
package com.elrotia.baidu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * My monthly statistics and footprint (the 统计 tab), worked out from my punches.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStatisticsTest extends AttendTestBase {

    @Test
    public void aLatePunchTodayShowsInTheMonthAndTheFootprint() throws Exception {
        KQDK_MainActivity activity = openMyStatisticsAfterALatePunchToday();
        // The summary view is checked for null first because findViewById returns null until it
        // exists.
        waitFor("the month's statistics", () -> activity.findViewById(R.id.tongji_wodekaoqin_center_top) != null
                && findText(activity.findViewById(R.id.tongji_wodekaoqin_center_top), "出勤率") != null
                && findText(activity.findViewById(R.id.linearlayout_kqgj), "苏州") != null);

        // Searching only the label's parent cell ties the percentage to 出勤率 instead of any % on
        // the screen.
        View lateCell = (View) findText(activity.findViewById(R.id.tongji_wodekaoqin_center_top), "出勤率").getParent();
        assertNotNull(findText(lateCell, "%"));
        View lateEarly = (View) findText(activity.findViewById(R.id.tongji_wodekaoqin_center_top), "迟到早退").getParent();
        // The single late punch counts as 1 in the late-or-early cell.
        assertEquals("1", ((android.widget.TextView) lateEarly.findViewById(R.id.tongji_top_context)).getText().toString());
        assertNotNull(findText(activity.findViewById(R.id.linearlayout_chidao), "迟到 09:30:00"));
        assertEquals(View.GONE, activity.findViewById(R.id.kqdk_tongji_tabs).getVisibility());
    }

    @Test
    public void aFailedFootprintKeepsTheLateRecordsOfTheMonth() throws Exception {
        KQDK_MainActivity activity = openMyStatisticsAfterALatePunchToday();
        waitFor("the month's late punch", () -> findText(activity.findViewById(R.id.linearlayout_chidao), "迟到 09:30:00") != null
                && findText(activity.findViewById(R.id.linearlayout_kqgj), "苏州") != null);

        // the server goes away; the current month is tapped again
        server.stop();
        RecyclerView months = (RecyclerView) activity.findViewById(R.id.scrollview);
        // The second-to-last item is taken as the current month; with 13 items, that is position
        // 11.
        int month = months.getAdapter().getItemCount() - 2;
        // The holder is null unless that row is laid out.
        months.findViewHolderForAdapterPosition(month).itemView.performClick();
        waitFor("the footprint's failure", () -> activity.findViewById(R.id.tongjifragment_kqgj).getVisibility() == View.GONE);
        // The late record loaded before the failure is still shown.
        assertNotNull(findText(activity.findViewById(R.id.linearlayout_chidao), "迟到 09:30:00"));
    }

    /** Punches in late today and opens my 统计 tab. */
    private KQDK_MainActivity openMyStatisticsAfterALatePunchToday() {
        punch(ME, LocalDate.now(), "09:30:00", "苏州市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", ME);
        KQDK_MainActivity activity = Robolectric.buildActivity(KQDK_MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.rb_tongji).performClick();
        return activity;
    }
}

/*
 * Robolectric tests of the punch tab for ME. The first sets the device location through system
 * properties, punches twice and checks both the server's punch table and the day list. The second
 * seeds a late day, selects it in the week strip and follows its make-up row into the form. The
 * last two drive the week strip with touch events: a full drag must show the previous week, and a
 * cancelled drag must leave the current week.
 */
package com.elrotia.baidu;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elrotia.baidu.entity.HistoryAttention;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Punch in and out with my location and see today's punches (the 打卡 tab); an earlier day
 * shows its records and the make-up entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchInTest extends AttendTestBase {

    private KQDK_MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", ME);
        return Robolectric.buildActivity(KQDK_MainActivity.class, intent).setup().get();
    }

    @Test
    public void punchInsideTheSiteThenOutsideIt() throws Exception {
        // Per the test's name this point lies inside the site; the city and address appear joined
        // by a space in the row's position text.
        System.setProperty("baidu.location", "31.9501,118.8001");
        System.setProperty("baidu.location.city", "南京市");
        System.setProperty("baidu.location.address", "南京市示例路1号");
        KQDK_MainActivity activity = open();
        final View root = activity.getWindow().getDecorView();
        // The address on screen shows that the location was read; settle then gives the site list
        // time to arrive, since nothing visible reflects it.
        waitFor("the location", () -> findText(root, "南京市示例路1号") != null);
        settle();

        activity.findViewById(R.id.daka_tv).performClick();
        // The first punch of the day is stored with cardType "0", and the second one below with
        // "1".
        waitFor("the punch on the server", () -> table("punches").size() == 1);
        JSONObject punch = table("punches").getJSONObject(0);
        assertEquals(ME, punch.getString("userId"));
        assertEquals(LocalDate.now().toString(), punch.getString("cardDate"));
        assertEquals("0", punch.getString("cardType"));
        final LinearLayout rows = (LinearLayout) activity.findViewById(R.id.linear_daka);
        waitFor("today's punch in the day list", () -> rows.getChildCount() == 1);
        String shown = ((TextView) rows.getChildAt(0).findViewById(R.id.dakatimenumber)).getText().toString();
        // A prefix match covers both shown forms, and the minimum length of 5 rules out an empty
        // or partial hour.
        assertTrue(shown, shown.length() >= 5 && punch.getString("time").startsWith(shown)); // HH:mm:ss on time, HH:mm late
        assertEquals("南京市 南京市示例路1号", ((TextView) rows.getChildAt(0).findViewById(R.id.dakaposition)).getText().toString());

        // Moves the location away from the first point before the second punch.
        System.setProperty("baidu.location", "32.2000,118.9000");
        // Moves the looper's clock forward 3.1 s so that timed main-thread work due by then runs
        // before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        activity.findViewById(R.id.daka_tv).performClick();
        waitFor("the second punch", () -> table("punches").size() == 2);
        assertEquals("1", table("punches").getJSONObject(1).getString("cardType"));
        waitFor("both punches listed", () -> rows.getChildCount() == 2);
        assertNotNull(findText(rows, "打卡时间"));
    }

    @Test
    public void aPastDaysLatePunchLeadsToItsMakeUp() throws Exception {
        LocalDate day = lastWorkday();
        punch(ME, day, "09:40:00", "南京市");
        punch(ME, day, "17:10:00", "南京市");
        KQDK_MainActivity activity = open();
        final ViewGroup week = (ViewGroup) activity.findViewById(R.id.weekCalendar);
        waitFor("the week", () -> week.getChildCount() == 7);
        // If the last workday falls before this week's Monday (on a Monday it is the previous
        // Friday), the strip shows this week, so a rightward drag from x 10 to 300 first moves it
        // back one week.
        if (day.isBefore(LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1))) {
            long t = SystemClock.uptimeMillis();
            week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 10, 0));
            week.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 10, 0));
        }
        waitFor("the day in the week", () -> findText(week, String.valueOf(day.getDayOfMonth())) != null);
        // Child 0 is Monday, so ISO day minus 1 picks the day's cell; Friday (5) is child 4.
        week.getChildAt(day.getDayOfWeek().getValue() - 1).performClick();
        final LinearLayout rows = (LinearLayout) activity.findViewById(R.id.linear_daka);
        // Three rows, with the make-up entry last, because the click below on child 2 opens the
        // form.
        waitFor("the day's records and the make-up entry", () -> rows.getChildCount() == 3 && findText(rows, "补签") != null);
        assertEquals("迟到", ((TextView) rows.getChildAt(0).findViewById(R.id.dakazhuangtai)).getText().toString());
        // A past day shows no punch button.
        assertEquals(View.GONE, activity.findViewById(R.id.daka_tv).getVisibility());

        rows.getChildAt(2).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(XinJianShenQing_MainActivity.class.getName(), form.getComponent().getClassName());
        HistoryAttention.ResultValueBean.AttendHistoryListBean record =
                (HistoryAttention.ResultValueBean.AttendHistoryListBean) form.getSerializableExtra("attendBean");
        // The record passed to the form is the morning one, with the same id pattern that apply
        // uses.
        assertEquals(ME + "-" + day + "-on", record.getBusId());
        XinJianShenQing_MainActivity apply = Robolectric.buildActivity(XinJianShenQing_MainActivity.class, form).setup().get();
        final ListView list = (ListView) apply.findViewById(R.id.kqdk_sq_lv_bqsj);
        // Opened with a single record, the form's list settles at 3 entries.
        waitFor("only that record to make up", () -> list.getCount() == 3);
        assertTrue(findText(list, day + " (").getText().toString().endsWith("迟到"));
    }

    @Test
    public void aSidewaysDragOnTheWeekShowsTheWeekBefore() throws Exception {
        KQDK_MainActivity activity = open();
        final ViewGroup week = (ViewGroup) activity.findViewById(R.id.weekCalendar);
        waitFor("the week", () -> week.getChildCount() == 7);
        int[] at = new int[2];
        week.getLocationInWindow(at);
        // Events are sent to the window at the strip's vertical middle in window coordinates, so
        // they take the normal dispatch path down to the strip.
        float y = at[1] + week.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves 30 px apart, from x 40 to 310, with event times t+x, then the up event at 310
        // and t+400.
        for (int x = 40; x <= 310; x += 30) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 310, y, 0));

        // Last week's Monday is today's ISO day plus 6 days back; on a Wednesday (3) that is 9
        // days back.
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() + 6);
        waitFor("last week's Monday first", () -> String.valueOf(monday.getDayOfMonth())
                .equals(((TextView) week.getChildAt(0).findViewById(R.id.daytext)).getText().toString()));
    }

    @Test
    public void aTapAfterACancelledSwipeKeepsTheWeek() throws Exception {
        KQDK_MainActivity activity = open();
        final ViewGroup week = (ViewGroup) activity.findViewById(R.id.weekCalendar);
        waitFor("the week", () -> week.getChildCount() == 7);
        long t = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 10, 0));
        // The drag ends with CANCEL, and a separate tap at x 10 follows; afterwards the strip must
        // still show this week.
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 300, 10, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 200, MotionEvent.ACTION_DOWN, 10, 10, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 250, MotionEvent.ACTION_UP, 10, 10, 0));
        // No change is awaited here, so settle gives any pending page change time to happen before
        // the check.
        settle();

        // This week's Monday is today's ISO day minus 1 days back, so on a Monday it is today.
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        assertEquals("this week's Monday first", String.valueOf(monday.getDayOfMonth()),
                ((TextView) week.getChildAt(0).findViewById(R.id.daytext)).getText().toString());
    }
}

/*
 * Drives the real-time bus main activity directly with Robolectric, using helpers inherited from
 * BusTestBase. The first test follows a line on the route tab and checks the "concerns" table,
 * then reads the call and detail intents a row starts. It then narrows the lines by park through a
 * popup and by kind through a tab, and checks the list survives a round trip through the attention
 * tab. The second recreates the activity and checks that the attention tab's fragment is shown.
 * After each click the test waits on a condition instead of assuming the change has already
 * appeared.
 */
package nari.app.realtimebus;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import nari.app.realtimebus.activity.BusDetailActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browse the lines by kind and park, follow one (路线列表).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndFollowLinesTest extends BusTestBase {

    /**
     * Scans the concerns rows for one with both this shuttleNo and the userId checked here, so a
     * follow recorded under another user id does not count. Returns false when no row matches.
     */
    private boolean followed(int shuttleNo) {
        for (Object row : busTable("concerns")) {
            if (((JSONObject) row).getIntValue("shuttleNo") == shuttleNo && "".equals(((JSONObject) row).getString("userId"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followAWeekdayLineThenBrowseByParkAndKind() throws Exception {
        RealTimeBus_MainActivity activity = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_ROUTE);
        final View root = activity.getWindow().getDecorView();
        // The lines appear only after setup finishes, so the first row is waited for.
        waitFor("the weekday lines", () -> findText(root, "1号线") != null);

        View row = rowOf(findText(root, "1号线"));
        assertEquals("关注", ((TextView) row.findViewById(R.id.focus)).getText().toString());
        row.findViewById(R.id.atten_lay).performClick();
        // The server row and the row's label are checked separately, since each may change at a
        // different time.
        waitFor("the line followed on the server", () -> followed(1));
        waitFor("the row showing it is followed", () -> "取消关注".equals(
                ((TextView) rowOf(findText(root, "1号线")).findViewById(R.id.focus)).getText().toString()));

        rowOf(findText(root, "1号线")).findViewById(R.id.driver_lay).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call after
        // the row click gets the detail intent rather than this one.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13900000011"), call.getData());

        rowOf(findText(root, "1号线")).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("shuttleNo", 0));

        activity.findViewById(R.id.imagelay).performClick();
        // The park choice is a PopupWindow, read from the application's latest popup.
        View parks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the park choice", () -> findText(parks, "示例基地") != null);
        rowOf(findText(parks, "示例基地")).performClick();
        // Waiting also for 1号线 to disappear proves the list was replaced, not just added to.
        waitFor("the lines of that park", () -> findText(root, "2号线") != null && findText(root, "1号线") == null);

        activity.findViewById(R.id.tv2).performClick();
        waitFor("the overtime buses", () -> findText(root, "工作日21:00从示例路1号园区发车") != null);
        assertNull(findText(root, "1号线"));

        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_ATTENTION);
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_ROUTE);
        // Switching tabs away and back must keep the overtime list that was selected.
        waitFor("the same lines back on 路线列表", () -> findText(root, "工作日21:00从示例路1号园区发车") != null);
    }

    @Test
    public void theFollowedLinesTabShowsAfterThePhoneTurns() throws Exception {
        ActivityController<RealTimeBus_MainActivity> screen = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup();
        ((TabHost) screen.get().findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_ROUTE);
        waitFor("the weekday lines", () -> findText(screen.get().getWindow().getDecorView(), "1号线") != null);

        // recreate destroys and rebuilds the activity, as a turn of the phone does, so
        // screen.get() now returns the new instance and its views are looked up again.
        screen.recreate();
        ((TabHost) screen.get().findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_ATTENTION);
        // Found by its tag in the new activity's fragment manager; the check fails if its view is
        // null or not shown.
        Fragment attention = screen.get().getSupportFragmentManager().findFragmentByTag("attention");
        assertTrue(attention.getView() != null && attention.getView().isShown());
    }
}

/*
 * Checks line search from the route tab's query button. Text typed into the search field alone
 * brings up the matching lines. Of those, only a weekday line's row opens the line detail.
 */
package nari.app.realtimebus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nari.app.realtimebus.activity.ActivitySearchStation;
import nari.app.realtimebus.activity.BusDetailActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search the lines by a word; only weekday lines open their detail (查询).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLinesTest extends BusTestBase {

    @Test
    public void searchByAStationNameAndOpenAWeekdayLine() throws Exception {
        RealTimeBus_MainActivity main = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_ROUTE);
        // Waits until the route tab's query view exists before clicking it.
        waitFor("the route tab", () -> main.findViewById(R.id.query) != null);
        main.findViewById(R.id.query).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySearchStation.class.getName(), intent.getComponent().getClassName());

        ActivitySearchStation search = Robolectric.buildActivity(ActivitySearchStation.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("百家湖");
        final View root = search.getWindow().getDecorView();
        // Typing "百家湖" lists "3号线" and "流水线" and leaves out "1号线".
        waitFor("the matching lines", () -> findText(root, "3号线") != null && findText(root, "流水线") != null);
        assertNull(findText(root, "1号线"));

        rowOf(findText(root, "流水线")).performClick();
        // Clicking the "流水线" row starts nothing.
        assertNull(shadowOf(search).getNextStartedActivity());
        rowOf(findText(root, "2号线")).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(BusDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The "2号线" row opens the detail, passing its shuttle number as the "shuttleNo" extra.
        assertEquals(2, detail.getIntExtra("shuttleNo", 0));
    }
}

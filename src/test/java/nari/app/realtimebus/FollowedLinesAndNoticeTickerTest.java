/*
 * Checks the main screen's followed-lines list and its notice ticker. The test seeds one notice
 * running today and one followed line, then opens the main screen. It checks the line's bus
 * location, the ticker text and the notice count. Finally it unfollows the line and checks that it
 * leaves both the screen and the server's concerns table.
 */
package nari.app.realtimebus;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import nari.app.realtimebus.activity.RealTimeBus_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My followed lines with their buses' positions, and the ticker of running notices (我的关注).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowedLinesAndNoticeTickerTest extends BusTestBase {

    @Test
    public void followedLineAndRunningNoticeShowThenUnfollow() throws Exception {
        // The notice starts and ends today, so it counts as running and reaches the ticker.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        busTable("notices").add(JSONObject.parseObject("{\"noticeId\":\"T1\",\"noticeTitle\":\"今日班车晚点十分钟\","
                + "\"noticeContent\":\"<p>晚点</p>\",\"noticeStime\":\"" + today + "\",\"noticeEtime\":\"" + today
                + "\",\"createTime\":\"" + today + " 06:00:00\"}"));
        busTable("concerns").add(JSONObject.parseObject("{\"userId\":\"\",\"shuttleNo\":2}"));

        RealTimeBus_MainActivity activity = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The list fills from an asynchronous request, so the test polls instead of asserting
        // right after setup.
        waitFor("the followed line", () -> findText(root, "2号线") != null);
        View row = rowOf(findText(root, "2号线"));
        assertEquals("百家湖站附近", ((TextView) row.findViewById(R.id.location)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.ssbc_tv_notice)).getText().toString().contains("今日班车晚点十分钟"));
        // The count reads "1" because exactly one notice was seeded.
        assertEquals("1", ((TextView) activity.findViewById(R.id.count)).getText().toString());

        // The follow toggle on the row unfollows the line. The test checks the result twice: on
        // screen, and in the server table that the request changed.
        row.findViewById(R.id.atten_lay).performClick();
        waitFor("the line gone from the list", () -> findText(root, "2号线") == null);
        assertFalse(busTable("concerns").toJSONString().contains("\"shuttleNo\":2"));
    }
}

/*
 * Checks the rating screen for a line. In the first test the screen is reached from a followed
 * line's row: it shows the earlier rating, refuses a rating without stars, then stores a 4-star
 * rating and closes. In the second test a load of more ratings fails while PORT points at a closed
 * port, and the next load works once PORT points back at the stub server.
 */
package nari.app.realtimebus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import nari.app.realtimebus.activity.CommentActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;
import nari.app.realtimebus.bean.ComHistoryBean;
import nari.com.baselibrary.utils.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read a line's ratings and rate it (班车评价); no stars, no rating.
 */
@RunWith(RobolectricTestRunner.class)
public class RateLineTest extends BusTestBase {

    @Test
    public void rateAFollowedLine() throws Exception {
        busTable("concerns").add(JSONObject.parseObject("{\"userId\":\"\",\"shuttleNo\":1}"));
        RealTimeBus_MainActivity main = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        final View mainRoot = main.getWindow().getDecorView();
        waitFor("the followed line", () -> findText(mainRoot, "1号线") != null);
        // The rating area inside the row opens the rating screen. The row itself opens the line
        // detail.
        rowOf(findText(mainRoot, "1号线")).findViewById(R.id.comment_lay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());

        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // This is the one rating the stub server already holds for the line.
        waitFor("the earlier ratings", () -> findText(root, "准点，司机开车很稳。") != null);
        assertNotNull(findText(root, "苏A·B1001"));

        activity.findViewById(R.id.tv_commit).performClick();
        // With no stars set, submitting only shows a toast, and the table still holds just the one
        // earlier rating.
        assertEquals("请选择评论星级！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, busTable("estimates").size());

        ((RatingBar) activity.findViewById(R.id.rate_rb)).setRating(4);
        ((EditText) activity.findViewById(R.id.rate_content_et)).setText("空调很足");
        activity.findViewById(R.id.tv_commit).performClick();
        // The new rating is appended, so it is the table's second row, at index 1.
        waitFor("the rating stored", () -> busTable("estimates").size() == 2);
        JSONObject rating = busTable("estimates").getJSONObject(1);
        assertEquals("空调很足", rating.getString("estimateContent"));
        // The bus system number comes from the followed line, not from anything typed on the
        // screen.
        assertEquals("GPS-1001", rating.getString("estimateSystemNo"));
        assertEquals(4.0, rating.getDoubleValue("estimateStars"), 0);
        waitFor("the screen closed", activity::isFinishing);
    }

    @Test
    public void moreRatingsLoadAfterALoadThatFailed() throws Exception {
        // Adds 20 ratings, for days 11 to 30. With the one already stored, the line has 21, so a
        // first page of 20 leaves exactly one for the next page.
        for (int day = 11; day <= 30; day++) {
            busTable("estimates").add(JSONObject.parseObject("{\"estimateLineId\":\"1\",\"estimateSystemNo\":\"GPS-1001\","
                    + "\"estimateStars\":\"4\",\"estimateContent\":\"12月" + day + "日准点\",\"estimateTime\":\"2026-12-" + day + " 18:00:00\"}"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("id", 1).putExtra("systemNo", "GPS-1001").putExtra("lineName", "1号线 新街口—示例路1号");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The list carries a header or footer, so its adapter is wrapped. The rating count is read
        // from the inner adapter.
        waitFor("the first page", () -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 20);
        final TextView footer = (TextView) activity.findViewById(R.id.base_xlistview_footer_hint);

        int closedPort;
        // Binds port 0 to get a free port, then closes the socket, so connections to that port are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferenceUtil.setSharedPreference("PORT", String.valueOf(closedPort));
        ((View) footer.getParent()).performClick();
        // The footer hint returning to "查看更多" shows that the failed load has finished and more can
        // be requested.
        waitFor("the failed load ended", () -> "查看更多".equals(footer.getText().toString()));

        PreferenceUtil.setSharedPreference("PORT", String.valueOf(server.port()));
        ((View) footer.getParent()).performClick();
        // The second page adds the remaining rating, bringing the count to 21, and item 20 is the
        // stub server's own rating.
        waitFor("the second page", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 21);
        assertEquals("准点，司机开车很稳。", ((ComHistoryBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(20)).getEstimateContent());
    }
}

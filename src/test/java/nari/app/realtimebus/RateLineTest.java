package nari.app.realtimebus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nari.app.realtimebus.activity.CommentActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: read a line's ratings and rate it (班车评价); no stars, no rating.
 */
@RunWith(RobolectricTestRunner.class)
public class RateLineTest extends BusTestBase {

    @Test
    public void rateAFollowedLine() throws Exception {
        busTable("concerns").add(JSONObject.parseObject("{\"userId\":\"\",\"shuttleNo\":1}"));
        RealTimeBus_MainActivity main = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        final View mainRoot = main.getWindow().getDecorView();
        waitFor("the followed line", () -> findText(mainRoot, "1号线") != null);
        rowOf(findText(mainRoot, "1号线")).findViewById(R.id.comment_lay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());

        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor("the earlier ratings", () -> findText(root, "准点，司机开车很稳。") != null);
        assertNotNull(findText(root, "苏A·B1001"));

        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择评论星级！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, busTable("estimates").size());

        ((RatingBar) activity.findViewById(R.id.rate_rb)).setRating(4);
        ((EditText) activity.findViewById(R.id.rate_content_et)).setText("空调很足");
        activity.findViewById(R.id.tv_commit).performClick();
        waitFor("the rating stored", () -> busTable("estimates").size() == 2);
        JSONObject rating = busTable("estimates").getJSONObject(1);
        assertEquals("空调很足", rating.getString("estimateContent"));
        assertEquals("GPS-1001", rating.getString("estimateSystemNo"));
        assertEquals(4.0, rating.getDoubleValue("estimateStars"), 0);
        waitFor("the screen closed", activity::isFinishing);
    }
}

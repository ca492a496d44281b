package com.elrotia.baidu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: punch in and out with my location and see today's punches (the 打卡 tab).
 */
@RunWith(RobolectricTestRunner.class)
public class PunchInTest extends AttendTestBase {

    private KQDK_MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", ME);
        return Robolectric.buildActivity(KQDK_MainActivity.class, intent).setup().get();
    }

    @Test
    public void punchInsideTheSiteThenOutsideIt() throws Exception {
        System.setProperty("baidu.location", "31.9501,118.8001");
        System.setProperty("baidu.location.city", "南京市");
        System.setProperty("baidu.location.address", "南京市示例路1号");
        KQDK_MainActivity activity = open();
        final View root = activity.getWindow().getDecorView();
        waitFor("the location", () -> findText(root, "南京市示例路1号") != null);

        activity.findViewById(R.id.daka_tv).performClick();
        waitFor("the punch on the server", () -> table("punches").size() == 1);
        JSONObject punch = table("punches").getJSONObject(0);
        assertEquals(ME, punch.getString("userId"));
        assertEquals(LocalDate.now().toString(), punch.getString("cardDate"));
        assertEquals("0", punch.getString("cardType"));
        final LinearLayout rows = (LinearLayout) activity.findViewById(R.id.linear_daka);
        waitFor("today's punch in the day list", () -> rows.getChildCount() == 1);
        assertEquals(punch.getString("time").substring(0, 5), ((TextView) rows.getChildAt(0).findViewById(R.id.dakatimenumber)).getText().toString());
        assertEquals("南京市 南京市示例路1号", ((TextView) rows.getChildAt(0).findViewById(R.id.dakaposition)).getText().toString());

        System.setProperty("baidu.location", "32.2000,118.9000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        activity.findViewById(R.id.daka_tv).performClick();
        waitFor("the second punch", () -> table("punches").size() == 2);
        assertEquals("1", table("punches").getJSONObject(1).getString("cardType"));
        waitFor("both punches listed", () -> rows.getChildCount() == 2);
        assertNotNull(findText(rows, "打卡时间"));
    }
}

/*
 * A Robolectric test of the list of people who liked the user's steps on one day. Setup signs in
 * and adds two likes to the server's praises on two different days, and the test opens the screen
 * for the first day. Only that day's liker may appear.
 */
package com.evmeren.step_counter.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.step_counter.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Who liked my steps on a day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ActivityPraiseTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        SignIn.as(device, "4600000001", "Abc@12345");
        JSONArray praises = device.server().object("steps").getJSONArray("praises");
        praises.add(praise("4600000002", "李娜", "综合管理部", "2026-12-10"));
        praises.add(praise("4600000003", "王强", "市场部", "2026-12-11"));
    }

    /**
     * Builds one like record with the signed-in user in bzPersonId as the one liked. The dz fields
     * hold the other person's id, name, department and day.
     */
    private static JSONObject praise(String from, String name, String dept, String day) {
        JSONObject p = new JSONObject();
        p.put("bzPersonId", "4600000001");
        p.put("dzPersonId", from);
        p.put("dzPersonName", name);
        p.put("dzPersonDept", dept);
        p.put("dzTime", day);
        return p;
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void listsWhoLikedMeThatDay() {
        // The extra uses spaced dashes, unlike the stored day, yet the first day's like must still
        // be found.
        device.launch(ActivityPraise.class.getName(), new Intent().putExtra("time", "2026 - 12 - 10"));
        String screen = device.screen();
        assertTrue(screen, screen.contains("李娜") && screen.contains("综合管理部"));
        // The second like falls on the next day, so its name must not be shown.
        assertFalse(screen, screen.contains("王强"));
    }
}

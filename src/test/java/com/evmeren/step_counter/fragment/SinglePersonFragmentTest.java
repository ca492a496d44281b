/*
 * Launches the step-counter main activity for a user whose stored setting turns on step counting
 * and both rankings. It checks the ranking order, the like that a tap stores, and how steps kept
 * on the phone are shown. Setup sets the static user fields on BaseActivity. It adds the setting
 * record to the server's steps object before any launch.
 */
package com.evmeren.step_counter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.step_counter.activity.StepCounter_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import stub.device.Device;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My day's steps and the group ranking, and liking the colleague on top. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SinglePersonFragmentTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.comId = "C01";
        BaseActivity.userName = "张伟";
        JSONObject setting = new JSONObject();
        setting.put("userId", "4600000001");
        setting.put("isStep", "1");
        setting.put("isRank", "1");
        setting.put("isRankDept", "1");
        setting.put("isDisturb", "0");
        // The flags are strings: "1" turns step counting and both rankings on, and isDisturb is
        // "0".
        device.server().object("steps").getJSONArray("settings").add(setting);
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void showsTheRankingAndLikesAColleague() {
        device.launch(StepCounter_MainActivity.class.getName(), new Intent());
        String screen = device.screen();
        assertTrue(screen, screen.contains("王强") && screen.contains("12500") && screen.contains("李娜") && screen.contains("8200"));
        // Higher counts rank first: 王强 with 12500 must appear above 李娜 with 8200.
        assertTrue(screen, screen.indexOf("王强") < screen.indexOf("李娜"));

        // One tap stores exactly one praise. It records the liked colleague 4600000003 as
        // bzPersonId and the signed-in user as dzPersonId.
        device.tap("priase_iv");
        JSONArray praises = device.server().object("steps").getJSONArray("praises");
        assertEquals(1, praises.size());
        assertEquals("4600000003", praises.getJSONObject(0).getString("bzPersonId"));
        assertEquals("4600000001", praises.getJSONObject(0).getString("dzPersonId"));
    }

    @Test
    public void myStepsKeptOnThePhoneShowTheirDistanceInKilometres() {
        // the server has none of my steps today: the phone's 3000 steps are 2100 m
        PreferenceUtil.setSharedPreference("steps_by_day",
                "[{\"day\":\"" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\",\"stepCount\":3000}]");
        device.launch(StepCounter_MainActivity.class.getName(), new Intent());
        String screen = device.screen();
        assertTrue(screen, screen.contains("3000") && screen.contains("2.1km"));
    }
}

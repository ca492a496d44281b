/*
 * Drives the step-counter main activity on a simulated device through its campaign tab, then
 * checks both the screen text and the server's "steps" object. The @Before method starts a Device,
 * sets the static WorkID and comId on BaseActivity and signs in before any test launches the
 * activity. The @After method stops the device. Each test launches, taps the tab by its view id
 * and reads the screen as one string. Assertions pass that string as the message, so a failure
 * prints what was shown.
 */
package com.evmeren.step_counter.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.step_counter.SignIn;
import com.evmeren.step_counter.activity.ActDetailActivity;
import com.evmeren.step_counter.activity.StepCounter_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** The walking campaigns of the 活动 tab, and signing up for one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ActFragmentTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // These fields are static and outlive one test, so each setup assigns them again before
        // the launch.
        BaseActivity.WorkID = "4600000001";
        BaseActivity.comId = "C01";
        // signed in: the campaign paths know the user by the session
        SignIn.as(device, "4600000001", "Abc@12345");
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void listsTheCampaignsAndSignsUpForOne() {
        device.launch(StepCounter_MainActivity.class.getName(), new Intent());
        device.tap("jb_rb_huodong");
        String list = device.screen();
        // Before signing up, the first campaign shows one applicant (1人) and the second 即将开始. The
        // user is not an applicant yet, so 报名 shows and 已参加 does not.
        assertTrue(list, list.contains("健步走长江") && list.contains("1人") && list.contains("新春健步行") && list.contains("即将开始"));
        assertTrue(list, list.contains("报名") && !list.contains("已参加"));

        device.tap("image_isapplyornot");
        String after = device.screen();
        // Signing up raises the count from 1人 to 2人. The server's first activity then lists the
        // WorkID set in start among its applicants.
        assertTrue(after, after.contains("报名成功") && after.contains("已参加") && after.contains("2人"));
        assertTrue(device.server().object("steps").getJSONArray("activities").getJSONObject(0)
                .getJSONArray("applicants").contains("4600000001"));
    }

    @Test
    public void aRunningCampaignOpensOnlyForItsWalkers() {
        device.launch(StepCounter_MainActivity.class.getName(), new Intent());
        device.tap("jb_rb_huodong");
        device.screen();
        // The launch's results are drained first, so the isEmpty check below sees only what the
        // tap on 健步走长江 started.
        device.started();

        device.tap("健步走长江");
        String refused = device.screen();
        assertTrue(refused, refused.contains("您未参加此活动"));
        // The campaign the user does not walk in shows 您未参加此活动 and opens nothing. The one that
        // passes opens ActDetailActivity.
        assertTrue(device.started().isEmpty());

        device.tap("新春健步行");
        assertTrue(device.current() instanceof ActDetailActivity);
    }

    @Test
    public void aJoinedCampaignsBadgeSignsUpForNoOtherCampaign() {
        // twelve more campaigns, I walk in the last six: the list scrolls and reuses its rows
        JSONArray activities = device.server().object("steps").getJSONArray("activities");
        // Each copy clones the first stored campaign and replaces its id, name and applicants.
        // Copies i = 6 to 11 (活动6 to 活动11) list the user and the rest do not, giving enough rows
        // for the list to scroll.
        for (int i = 0; i < 12; i++) {
            JSONObject campaign = (JSONObject) activities.getJSONObject(0).clone();
            campaign.put("activityId", "B" + i);
            campaign.put("activityName", "活动" + i);
            // A new array is required. fastjson's clone copies only the map, so without it every
            // copy would share the first campaign's applicants list.
            campaign.put("applicants", new JSONArray());
            if (i >= 6) {
                campaign.getJSONArray("applicants").add("4600000001");
            }
            activities.add(campaign);
        }
        device.launch(StepCounter_MainActivity.class.getName(), new Intent());
        device.tap("jb_rb_huodong");
        device.screen();

        // Tapping the badge of a joined campaign must sign up nobody. No 报名成功 may appear, and none
        // of the first eight stored campaigns may gain the user.
        device.tap("image_isapplyornot#14"); // 活动11's 已参加
        assertFalse(device.screen().contains("报名成功"));
        for (int i = 0; i < 8; i++) {
            JSONObject campaign = activities.getJSONObject(i);
            assertFalse(campaign.getString("activityName"), campaign.getJSONArray("applicants").contains("4600000001"));
        }
    }
}

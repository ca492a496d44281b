/*
 * Robolectric tests of the campaign detail screen, whose pager shows the unit ranking on page 0,
 * the personal ranking on page 1 and comments on page 2. Each test turns the server's first
 * activity into an ActListEntity with Gson and passes it as the "content" extra, after setup has
 * set the work id and signed in. Further tests cover the personal ranking's paging with 查看更多, a
 * failed load that is tried again, a refresh after the last page, leaving before the server
 * answers, and the unit ranking after the screen is rebuilt.
 */
package com.evmeren.step_counter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.SignIn;
import com.evmeren.step_counter.entity.ActListEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import stub.device.Device;

/** A campaign's unit and personal rankings and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ActDetailActivityTest {

    /**
     * A fresh device is started before each test and stopped after it.
     */
    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        SignIn.as(device, "4600000001", "Abc@12345");
    }

    @After
    public void stop() {
        device.stop();
    }

    /**
     * Switches the pager without animation and lets the device settle, so the page's load can
     * finish before the screen is read.
     */
    private void page(int index) {
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(index, false);
        device.settle(20);
    }

    @Test
    public void showsTheCampaignsRankingsAndComments() {
        // Gson reads the fastjson object's JSON text, so the extra carries the same fields the
        // server holds for the campaign.
        ActListEntity campaign = new Gson().fromJson(device.server().object("steps").getJSONArray("activities")
                .getJSONObject(0).toJSONString(), ActListEntity.class);
        device.launch(ActDetailActivity.class.getName(), new Intent().putExtra("content", campaign));
        page(0);
        String units = device.screen();
        assertTrue(units, units.contains("健步走长江") && units.contains("示例集团") && units.contains("50.0%"));
        assertTrue(units, units.contains("#persent_tv: 50.0%")); // the header is the user's own unit

        page(1);
        String people = device.screen();
        assertTrue(people, people.contains("李娜") && people.contains("12.7km"));

        page(2);
        String comments = device.screen();
        assertTrue(comments, comments.contains("今天走到了武汉！"));
    }

    @Test
    public void aPersonalRankingPageThatFailedToLoadLoadsOnTheNextTry() {
        // This is the array held in the server's steps object, so adding to it changes what the
        // ranking pages return.
        JSONArray walkers = device.server().object("steps").getJSONArray("activities").getJSONObject(0).getJSONArray("applicants");
        // Forty more walkers fill more than two pages of 20; page 1 is the walker already there
        // plus W10 to W28.
        for (int i = 10; i < 50; i++) {
            walkers.add("W" + i); // 李娜 and W10..W28 on the first page, W29 first on the second
        }
        ActListEntity campaign = new Gson().fromJson(device.server().object("steps").getJSONArray("activities")
                .getJSONObject(0).toJSONString(), ActListEntity.class);
        device.launch(ActDetailActivity.class.getName(), new Intent().putExtra("content", campaign));
        page(1);
        PreferenceUtil.setSharedPreference("PORT", "1"); // the network is down
        // The first tap fails at port 1. The second tap, with the real port back, must fetch the
        // same page, so a failed load may not count as loaded.
        device.tap("查看更多");
        PreferenceUtil.setSharedPreference("PORT", "" + device.server().port());
        device.tap("查看更多");
        // The tap's result is asserted, so W29 must be on screen to be tapped.
        assertTrue("the second page is shown", device.tap("W29"));
    }

    @Test
    public void aRefreshAfterTheLastPageLetsTheNextPagesLoadAgain() {
        JSONArray walkers = device.server().object("steps").getJSONArray("activities").getJSONObject(0).getJSONArray("applicants");
        // Twenty-four more walkers give 20 on page 1 and 5 on page 2, and the short second page
        // marks the end.
        for (int i = 10; i < 34; i++) {
            walkers.add("W" + i); // 李娜 and W10..W28 on the first page, W29..W33 on the second
        }
        ActListEntity campaign = new Gson().fromJson(device.server().object("steps").getJSONArray("activities")
                .getJSONObject(0).toJSONString(), ActListEntity.class);
        device.launch(ActDetailActivity.class.getName(), new Intent().putExtra("content", campaign));
        page(1);
        device.tap("查看更多");
        device.tap("查看更多"); // the second page was the last
        // W34 is added after the end was reached, so only a refresh that forgets the end lets the
        // next tap fetch page 2 again.
        walkers.add("W34");
        device.drag("list", 0, 3000); // back to the top
        device.drag("list", 0, 300); // pull to refresh
        device.tap("查看更多");
        assertTrue("the second page is loaded again", device.tap("W34"));
    }

    @Test
    public void leavingBeforeThePersonalRankingCameLeavesTheAppRunning() {
        ActListEntity campaign = new Gson().fromJson(device.server().object("steps").getJSONArray("activities")
                .getJSONObject(0).toJSONString(), ActListEntity.class);
        synchronized (device.server()) { // the server answers only after the user went back
            Robolectric.buildActivity(ActDetailActivity.class, new Intent().putExtra("content", campaign))
                    .setup().pause().stop().destroy();
        }
        // Settling after the lock is released lets the late answer reach the destroyed screen. The
        // test has no assertion and fails only if that throws.
        device.settle(20);
    }

    @Test
    public void theUnitRankingIsShownAgainWhenTheSystemRebuildsTheScreen() {
        ActListEntity campaign = new Gson().fromJson(device.server().object("steps").getJSONArray("activities")
                .getJSONObject(0).toJSONString(), ActListEntity.class);
        // setup runs create, start and resume. recreate then destroys and rebuilds the activity
        // the way a configuration change does.
        ActivityController<ActDetailActivity> screen = Robolectric.buildActivity(ActDetailActivity.class,
                new Intent().putExtra("content", campaign)).setup();
        screen.recreate(); // e.g. the phone is turned
        device.settle(20);
        // screen.get() is the rebuilt activity, whose header must show the user's unit share
        // again.
        assertEquals("50.0%", ((TextView) screen.get().findViewById(R.id.persent_tv)).getText().toString());
    }
}

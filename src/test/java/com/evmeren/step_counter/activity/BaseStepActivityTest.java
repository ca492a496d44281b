/*
 * Robolectric tests of how cumulative step counter readings turn into per-day counts on the
 * server. Each reading opens the step settings screen with not_from_main, feeds the counter one
 * total and goes back, and uploaded looks up what the server stored for the user and a day. The
 * first reading of a day is its baseline and later readings add their increase. A reading below
 * the previous one is taken as a restarted counter and added in full.
 */
package com.evmeren.step_counter.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import stub.device.Device;

/** The step counter's cumulative readings become today's steps, uploaded with the week. */
@RunWith(RobolectricTestRunner.class)
public class BaseStepActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
    }

    @After
    public void stop() {
        device.stop();
    }

    /** The phone's step counter reads this total while the step screen is open. */
    private void reading(int total) {
        device.launch(StepSettingActivity.class.getName(), new Intent().putExtra("not_from_main", true));
        device.steps(total);
        device.back();
    }

    /**
     * Returns -1 when no stored day matches, so a missing upload can be told apart from zero
     * steps.
     */
    private int uploaded(String day) {
        return device.server().object("steps").getJSONArray("days").stream().map(d -> (JSONObject) d)
                .filter(d -> "4600000001".equals(d.getString("userId")) && day.equals(d.getString("day")))
                .mapToInt(d -> d.getIntValue("stepCount")).findFirst().orElse(-1);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    @Test
    public void aNewDayStartsFromItsFirstReadingAndEarlierDaysComeFromHistory() {
        // Yesterday is 86400000 ms, one day, before now, in the same yyyyMMdd form as the stored
        // days.
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
        // Yesterday's history holds readings of 500 and 6500 and a saved count of 6000, which is
        // 6500 minus 500.
        PreferenceUtil.setSharedPreference("stepmsgs",
                "[{\"stepCount\":500,\"time\":\"\",\"localMsgId\":\"" + yesterday + "-1\"},"
                        + "{\"stepCount\":6500,\"time\":\"\",\"localMsgId\":\"" + yesterday + "-2\"}]");
        PreferenceUtil.setSharedPreference("steps_by_day", "[{\"day\":\"" + yesterday + "\",\"stepCount\":6000}]");
        reading(9000);
        // The first reading today, 9000, only sets the baseline, so today counts 0 while
        // yesterday's 6000 is uploaded.
        assertEquals(0, uploaded(today()));
        assertEquals(6000, uploaded(yesterday));
    }

    @Test
    public void readingsAddUpToTodaysStepsAndAreUploaded() {
        reading(1000);
        assertEquals(0, uploaded(today()));
        reading(3500);
        // 3500 minus the baseline of 1000 gives 2500.
        assertEquals(2500, uploaded(today()));
        // the counter restarted (a reboot): the new reading counts in full
        reading(400);
        // 400 is below the last reading of 3500, so it adds 400: 2500 plus 400 is 2900.
        assertEquals(2900, uploaded(today()));
    }
}

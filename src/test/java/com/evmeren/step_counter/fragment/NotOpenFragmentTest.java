/*
 * Checks the step-counter main screen opened with the notopen extra for a user who is not yet
 * ranked. The screen shows the user's own steps and distance, lists some colleagues, and offers a
 * quick-join button that leads to a ranking. Setup stores a 2000-step record dated today on the
 * server and sets a shared preference keyed by the WorkID. It also removes the step-counter sensor
 * before the test launches the activity.
 */
package com.evmeren.step_counter.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.step_counter.activity.StepCounter_MainActivity;
import com.evmeren.step_counter.entity.StepSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import stub.device.Device;

/** Not ranked, I see my own steps and colleagues of my unit who walk, and can join the rankings quickly. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NotOpenFragmentTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.comId = "C01";
        JSONObject day = new JSONObject();
        day.put("userId", "4600000001");
        // The day is formatted as yyyyMMdd of the current date, so the record counts as today's
        // steps whenever the test runs.
        day.put("day", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        day.put("stepCount", 2000);
        device.server().object("steps").getJSONArray("days").add(day);
        PreferenceUtil.setSharedPreference("step_isopen4600000001", true);
        // a phone without a step counter
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor-manager shadow drops the sensor, so the app finds no
        // TYPE_STEP_COUNTER default sensor.
        shadowOf(sensors).removeSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void showsMyStepsAndNearbyColleaguesAndJoinsQuickly() {
        device.launch(StepCounter_MainActivity.class.getName(),
                new Intent().putExtra("notopen", true).putExtra("fromMainSetting", new StepSetting()));
        String screen = device.screen();
        // 2000 steps are shown as 1.4km, which is 0.7 m per step: 2000 × 0.7 = 1400 m.
        assertTrue(screen, screen.contains("2000") && screen.contains("1.4km"));
        assertTrue(screen, screen.contains("李娜"));
        // Only some colleagues are listed: 李娜 appears and 王强 does not.
        assertFalse(screen, screen.contains("王强"));

        device.tap("quick_open_tv");
        // without a step sensor the phone joins locally and opens the rankings
        String after = device.screen();
        // After quick join, the ranking shows 李娜 with 8200 steps.
        assertTrue(after, after.contains("李娜") && after.contains("8200"));
    }
}

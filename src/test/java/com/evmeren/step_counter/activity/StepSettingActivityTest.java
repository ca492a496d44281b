/*
 * Robolectric tests of the step settings screen. Switching counting with record_iv and confirming
 * with ok_tv writes the user's isStep, isRank and isRankDept at the server and a local step_isopen
 * flag keyed by work id, and decides whether the main step screen is started. Setup gives the
 * shadow sensor manager a step counter, so the device reports one. Other tests enter from the
 * login tile, from the main step screen's settings icon, or with both local flags already set, and
 * check which screen comes next or that the screens close.
 */
package com.evmeren.step_counter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Turning step counting on (and with it the rankings), and going straight on once set up. */
@RunWith(RobolectricTestRunner.class)
public class StepSettingActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.comId = "C01";
        // Registers a step counter sensor with Robolectric's shadow, so the app finds one when it
        // asks the sensor manager.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void turnsCountingOnAndJoinsTheRankings() {
        device.launch(StepSettingActivity.class.getName(), new Intent());
        assertTrue(device.screen().contains("未启用"));

        device.tap("record_iv");
        String on = device.screen();
        assertTrue(on, on.contains("已启用"));
        device.tap("ok_tv");

        // Finds the user's row among the server's settings; get() throws if the confirm wrote
        // none.
        JSONObject setting = (JSONObject) device.server().object("steps").getJSONArray("settings").stream()
                .filter(s -> "4600000001".equals(((JSONObject) s).getString("userId"))).findFirst().get();
        assertEquals("1", setting.getString("isStep"));
        assertEquals("1", setting.getString("isRank"));
        assertEquals("1", setting.getString("isRankDept"));
        // The local flag's key is step_isopen followed by the work id, so each user on a phone has
        // their own.
        assertTrue(PreferenceUtil.getSharedPreference("step_isopen4600000001", false));
        // started() lists the intents the app started, and the main step screen must be among
        // them.
        assertTrue(device.started().stream().anyMatch(i -> i.getComponent().getClassName().equals(StepCounter_MainActivity.class.getName())));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void settingsSavedFromTheTileAreKeptForItsNextTap() {
        Platform.getCurrent().setSSOService(null);
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "4600000001");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        // The tap's result is asserted, so the tile must be on screen after login.
        assertTrue(device.tap("运动计步"));
        String first = device.screen();
        assertTrue(first, first.contains("计步设置") && first.contains("未启用"));
        device.tap("record_iv");
        device.tap("ok_tv");
        assertEquals(StepCounter_MainActivity.class, device.current().getClass());

        // After going back, a second tap on the tile must open the main step screen directly,
        // because the settings saved the first time mark the user as set up.
        device.back();
        assertTrue(device.tap("运动计步"));
        assertEquals(StepCounter_MainActivity.class, device.current().getClass());
    }

    @Test
    public void aUserAlreadySetUpGoesStraightToTheRankings() {
        // With both flags set, the screen must forward to the main step screen, and without a true
        // notopen extra.
        PreferenceUtil.setSharedPreference("step_isopen4600000001", true);
        PreferenceUtil.setSharedPreference("step_join4600000001", true);
        device.launch(StepSettingActivity.class.getName(), new Intent());
        List<Intent> started = device.started();
        assertTrue(started.toString(), started.stream().anyMatch(i -> i.getComponent().getClassName().equals(StepCounter_MainActivity.class.getName())
                && !i.getBooleanExtra("notopen", false)));
    }

    /** The user's settings at the server: counting on, in both rankings. */
    private JSONObject countingOn() {
        JSONObject setting = new JSONObject();
        setting.put("userId", "4600000001");
        setting.put("isStep", "1");
        setting.put("isRank", "1");
        setting.put("isRankDept", "1");
        setting.put("isDisturb", "0");
        // The row is added to the server's settings array and also returned, so a test can check
        // what a later save writes into it.
        device.server().object("steps").getJSONArray("settings").add(setting);
        return setting;
    }

    @Test
    public void opensTheSettingsFromTheStepScreenAndLeavesIt() {
        countingOn();
        device.launch(StepCounter_MainActivity.class.getName(), new Intent());
        // right_iv on the main step screen must open the settings, which show counting on from the
        // server row.
        device.tap("right_iv");
        assertEquals(StepSettingActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("已启用"));
        device.back();
        assertEquals(StepCounter_MainActivity.class, device.current().getClass());
        // 返回 closes the main screen, and with nothing under it no activity is current.
        device.tap("返回");
        assertEquals(null, device.current());
    }

    @Test
    public void turningCountingOffLeavesTheRankings() {
        JSONObject setting = countingOn();
        device.launch(StepSettingActivity.class.getName(), new Intent().putExtra("not_from_main", true));
        assertTrue(device.screen().contains("已启用"));
        device.started();

        device.tap("record_iv");
        device.tap("ok_tv");
        assertEquals("0", setting.getString("isStep"));
        assertEquals("0", setting.getString("isRank"));
        // The read defaults to true, so the check fails unless false was actually stored.
        assertEquals(false, PreferenceUtil.getSharedPreference("step_isopen4600000001", true));
        // No screen is started and none is current: turning counting off just closes the settings.
        assertTrue(device.started().isEmpty());
        assertEquals(null, device.current());
    }
}

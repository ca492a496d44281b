package com.evmeren.step_counter.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmeren.step_counter.SignIn;
import com.evmeren.step_counter.entity.ActListEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Job 9: my place on the campaign's virtual route, and the next station. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ActivityRouteTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000002";
        SignIn.as(device, "4600000002", "Xyz@67890");
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void showsHowFarIWalkedAndTheNextStation() {
        ActListEntity campaign = new Gson().fromJson(device.server().object("steps").getJSONArray("activities")
                .getJSONObject(0).toJSONString(), ActListEntity.class);
        device.launch(ActivityRoute.class.getName(), new Intent().putExtra("ActListEntity", campaign));
        String screen = device.screen();
        // 18200 steps walked, 12.74 km: past 宜昌 (10 km), 武汉 (200 km) is station 3
        assertTrue(screen, screen.contains("第1名") && screen.contains("18200") && screen.contains("8200"));
        assertTrue(screen, screen.contains("累计完成1天") && screen.contains("2.1%") && screen.contains("600.0km"));
        assertTrue(screen, screen.contains("距离第3站267514步"));
    }
}

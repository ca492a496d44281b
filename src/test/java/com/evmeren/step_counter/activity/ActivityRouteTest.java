package com.evmeren.step_counter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** From the tile, my place on the virtual route of the campaign I walk, and the next station. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ActivityRouteTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "4600000002");
        device.type("login_password_editTxt", "Xyz@67890");
        device.tap("login_btn");
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void showsHowFarIWalkedAndTheNextStation() {
        // from the tile: her settings, the campaigns, the one she walks, its virtual route
        assertTrue(device.tap("运动计步"));
        device.tap("ok_tv");
        device.tap("jb_rb_huodong");
        assertTrue(device.tap("健步走长江"));
        assertTrue(device.tap("join_iv"));
        assertEquals(ActivityRoute.class, device.current().getClass());
        String screen = device.screen();
        // 18200 steps walked, 12.74 km: past 宜昌 (10 km), 武汉 (200 km) is station 3
        assertTrue(screen, screen.contains("第1名") && screen.contains("18200") && screen.contains("8200"));
        assertTrue(screen, screen.contains("累计完成1天") && screen.contains("2.1%") && screen.contains("600.0km"));
        assertTrue(screen, screen.contains("距离第3站267514步"));
    }
}

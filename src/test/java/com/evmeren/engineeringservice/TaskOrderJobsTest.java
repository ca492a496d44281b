package com.evmeren.engineeringservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import stub.device.Device;

/**
 * The supervisor's task-order jobs, from the tile's activity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskOrderJobsTest {

    private Device device;

    private void start(String userId) throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = userId;
        BaseActivity.userName = "张伟";
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void searchTaskOrdersOfAFactory() throws Exception {
        start("4600000001");
        String screen = device.screen();
        assertTrue(screen, screen.contains("任务单查询"));
        assertTrue(screen, screen.contains("RW20260301"));
        assertTrue(screen, screen.contains("RW20260303"));
        assertFalse(screen, screen.contains("RW20260302"));

        device.tap("layout_filter");
        device.tap("layout_factory");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("btn_sure");
        assertTrue(device.screen().contains("扬州开关厂"));
        device.tap("查询");
        screen = device.screen();
        assertTrue(screen, screen.contains("RW20260303"));
        assertFalse(screen, screen.contains("RW20260301"));
    }
}

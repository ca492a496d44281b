package com.evmeren.engineeringservice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Work reports (报工单): searching and viewing them, creating one from a task order.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportJobsTest {

    private Device device;

    private void start(String userId, String name) throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = userId;
        BaseActivity.userName = name;
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void searchWorkReportsByStateAndViewOne() throws Exception {
        start("4600000001", "张伟");
        Menu.open(device, "报工单查询");
        String screen = device.screen();
        assertTrue(screen, screen.contains("BG20260305"));

        device.tap("layout_state");
        device.tap("layout_complete");
        screen = device.screen();
        assertFalse(screen, screen.contains("BG20260305"));
        device.tap("layout_state");
        device.tap("layout_in_report");
        device.tap("BG20260305");
        screen = device.screen();
        assertTrue(screen, screen.contains("2026-03-05 — 2026-03-06"));
        assertTrue(device.tap("WBS-01-001"));
        assertTrue(device.tap("断路器间隔安装"));
    }
}

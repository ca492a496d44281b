/*
 * Opens the work reminders from the main screen's menu as a supervisor and checks that two
 * cautions are listed. It then searches for 工作票 so only the matching one stays, and checks that
 * two more rows can still be tapped. The Device is created inside the test, and tearDown stops it.
 */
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
 * Work reminders (工作提醒): cautions, engineering feedback and open issues.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindJobsTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void readAndSearchWorkReminders() throws Exception {
        device = Device.start();
        BaseActivity.isc_Login_Id = "isc-4600000001";
        BaseActivity.userName = "张伟";
        device.launch(Engineering_MainActivity.class.getName(), new Intent());
        Menu.open(device, "工作提醒");
        String screen = device.screen();
        assertTrue(screen, screen.contains("GIS气室充气前复核密度继电器"));
        assertTrue(screen, screen.contains("开关柜检修需办理二种工作票"));

        device.type("search_et", "工作票");
        device.tap("search_tv");
        screen = device.screen();
        assertTrue(screen, screen.contains("开关柜检修需办理二种工作票"));
        assertFalse(screen, screen.contains("GIS气室充气前复核密度继电器"));

        // device.tap must return true here, so both rows have to be reachable after the search.
        assertTrue(device.tap("接地刀闸辅助开关接点松动"));
        assertTrue(device.tap("断路器操动机构储能异常反措"));
    }
}

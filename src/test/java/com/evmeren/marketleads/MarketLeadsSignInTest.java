package com.evmeren.marketleads;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Market leads signs in to the CRM first; the stand-in cannot answer with the CRM's private key, so
 * the main screen takes its own path for an answer it cannot read (README: CRM).
 */
@RunWith(RobolectricTestRunner.class)
public class MarketLeadsSignInTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void theMainScreenTakesItsPathForAnUnreadableSignIn() {
        device.launch("com.evmeren.marketleads.activity.MarketLeads_MainActivity", new Intent());
        String screen = device.screen();
        for (int i = 0; i < 20 && !screen.contains("登录CRM模块失败"); i++) {
            device.settle(5);
            screen = device.screen();
        }
        assertTrue(screen, screen.contains("登录CRM模块失败"));
    }
}

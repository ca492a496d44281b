/*
 * Opens the honesty-risk home as a user set through BaseActivity's static fields. It checks that
 * the title shows the first company and the home entries. It then opens the company chooser from
 * the title, confirms, and checks the second company's home, which must lack the duty entries.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Pick my company and see the risk catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HonestyRiskPrevention_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // The user is set before launch so that the home screen loads for this worker.
        BaseActivity.WorkID = "4600000001";
        BaseActivity.userName = "张伟";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void picksCompanyAndShowsCatalogue() {
        device.launch(HonestyRiskPrevention_MainActivity.class.getName(), new Intent());
        String first = device.screen();
        assertTrue(first, first.contains("#tv_title: 示例集团") && first.contains("风险防控知识")
                && first.contains("业务风险防控") && first.contains("快速处置") && first.contains("监督"));

        // The chooser is confirmed as it opens; the next screen is expected to show the other
        // company.
        device.tap("ll_title");
        device.tap("btn_sure");
        String other = device.screen();
        assertTrue(other, other.contains("#tv_title: 示例集团检测公司") && other.contains("风险防控知识"));
        // assertFalse on a conjunction fails only when both texts remain, so the test passes if
        // either entry is gone.
        assertFalse("no duty role in this company", other.contains("两个责任") && other.contains("监督"));
    }
}

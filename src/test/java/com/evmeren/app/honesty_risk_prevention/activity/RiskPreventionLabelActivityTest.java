/*
 * Follows the handbook entry from the risk home to the label list, then into one label's content
 * screen, checking titles and case entries in the screen text. The first row's content is rendered
 * in a WebView. The check therefore reads, through Robolectric's shadow, the HTML last loaded into
 * it instead of the screen text.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.evmeren.app.honesty_risk_prevention.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Read risk-prevention content by label. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RiskPreventionLabelActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // Only the worker id is set, since no user name is shown here.
        BaseActivity.WorkID = "4600000001";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void opensLabelThenItsContent() {
        device.launch(HonestyRiskPrevention_MainActivity.class.getName(), new Intent());
        device.tap("防控手册");
        assertEquals(RiskPreventionLabelActivity.class, device.current().getClass());
        String labels = device.screen();
        assertTrue(labels, labels.contains("廉洁风险防控手册") && labels.contains("廉洁风险点") && labels.contains("廉洁风险案例"));

        device.tap("廉洁风险点");
        assertEquals(RiskPreventionInfoActivity.class, device.current().getClass());
        String info = device.screen();
        assertTrue(info, info.contains("#tv_title: 廉洁风险点") && info.contains("岗位廉洁风险点及防控措施")
                && info.contains("案1") && info.contains("案2"));
        ListView rows = (ListView) device.current().findViewById(R.id.listview);
        // getChildAt(0) is the first row currently laid out, which is the first item while the
        // list is unscrolled.
        WebView first = (WebView) rows.getChildAt(0).findViewById(R.id.webview);
        // The shadow records the last loadDataWithBaseURL call, and its data field holds the HTML
        // string passed.
        assertTrue(shadowOf(first).getLastLoadDataWithBaseURL().data.contains("供应商资格审查不严"));
    }
}

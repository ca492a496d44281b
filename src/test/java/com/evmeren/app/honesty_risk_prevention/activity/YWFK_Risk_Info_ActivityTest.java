/*
 * Walks the business risk control path from the main screen. The test opens the 业务防控 tile and then
 * the 招标采购 category, whose list must hold CG-001 and 评标专家抽取不规范 but not 合同关键条款. It then opens one
 * item's detail and submits a handling status with a remark, and finally checks the first detail
 * of the server's risk object.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Business risk control: browse the items and report how one was handled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class YWFK_Risk_Info_ActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.userName = "张伟";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void reportsHowAnItemWasHandled() {
        device.launch(HonestyRiskPrevention_MainActivity.class.getName(), new Intent());
        device.tap("业务防控");
        assertEquals(YWFK_Label_Activity.class, device.current().getClass());
        device.tap("招标采购");
        String items = device.screen();
        assertTrue(items, items.contains("CG-001") && items.contains("评标专家抽取不规范") && !items.contains("合同关键条款"));

        device.tap("供应商资格审查不严");
        assertEquals(YWFK_Risk_Info_Activity.class, device.current().getClass());
        device.tap("rl_risk_skip");
        device.tap("btn_sure");
        // After rl_risk_skip and btn_sure the status reads 已发生, which the assertions below find
        // stored as detailStatus 01.
        assertTrue(device.screen().contains("已发生"));
        device.tap("tv_submit");
        // Submitting without a remark is refused with a toast, so the confirm dialog only appears
        // after the remark is typed.
        assertEquals("备注不能为空!", ShadowToast.getTextOfLatestToast());
        device.type("et_idea", "已约谈供应商并重新审查");
        device.tap("tv_submit");
        device.tap("dialog_confirm_bn");

        assertEquals(YWFK_Risk_List_Activity.class, device.current().getClass());
        JSONObject item = device.server().object("risk").getJSONArray("details").getJSONObject(0);
        assertEquals("01", item.getString("detailStatus"));
        assertEquals("已约谈供应商并重新审查", item.getString("detailRemark"));
    }
}

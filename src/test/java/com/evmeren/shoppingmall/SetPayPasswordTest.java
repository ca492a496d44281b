/*
 * Robolectric tests of the pay settings screen, each opened through openPaySetting from the fourth
 * tab's more menu. Setting or changing the password and switching password-free pay are checked
 * against the user's card row, read through card() after the screens have acted. The SMS code is
 * read from the server's smsCodes object and is not fixed, so the test knows both the right code
 * and one that is surely wrong.
 */
package com.evmeren.shoppingmall;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.PaySettingActivity;
import com.evmeren.shoppingmall.activity.SetStepActivity;
import com.evmeren.shoppingmall.activity.VerCodeActivity;
import nari.mobile.core.util.AESUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Set the pay password with an SMS code, change it, and switch password-free pay on and off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SetPayPasswordTest extends MallJobSupport {

    /**
     * The user's row in the cards table, where payPwd and noPwd are checked.
     */
    private JSONObject card() {
        return row("cards", "userId", ZHANG_WEI);
    }

    private void openPaySetting() {
        openMall();
        tab(4);
        device.tap("更多");
        waitForScreen("支付设置");
        device.tap("支付设置");
        assertEquals(PaySettingActivity.class, device.current().getClass());
    }

    /** Types on the number pad of the password step screen. */
    private void enterTheSmsCode() {
        assertEquals(VerCodeActivity.class, device.current().getClass());
        waitForScreen("13800000001");
        device.type("et_vertify_code", device.server().object("smsCodes").getString(ZHANG_WEI));
        device.tap("下一步");
    }

    @Test
    public void setThePayPasswordWithTheSmsCode() {
        openPaySetting();
        device.tap("忘记支付密码");
        enterTheSmsCode();
        assertEquals(SetStepActivity.class, device.current().getClass());
        // The new password is typed twice, once to set it and once to confirm it.
        typeOnStep("246810");
        typeOnStep("246810");
        device.tap("确定");
        // The stored value is compared as ciphertext, so this relies on encrypt giving the same
        // output for the same input.
        assertEquals(AESUtil.encrypt("246810"), card().getString("payPwd"));
        assertEquals(PaySettingActivity.class, device.current().getClass());
    }

    @Test
    public void aWrongSmsCodeSetsNoPassword() {
        openPaySetting();
        device.tap("忘记支付密码");
        assertEquals(VerCodeActivity.class, device.current().getClass());
        waitForScreen("13800000001");
        // Picks a code sure to differ from the issued one: 000000, unless that is the real code,
        // in which case 111111.
        device.type("et_vertify_code", "000000".equals(device.server().object("smsCodes").getString(ZHANG_WEI)) ? "111111" : "000000");
        device.tap("下一步");
        typeOnStep("246810");
        typeOnStep("246810");
        device.tap("确定");
        waitForScreen("验证码错误");
        assertEquals("", card().getString("payPwd"));
    }

    @Test
    public void changeThePayPassword() {
        // The old password is put on the card first, since the change flow asks for it before the
        // new one.
        card().put("payPwd", AESUtil.encrypt("135790"));
        openPaySetting();
        device.tap("修改支付密码");
        // The old password comes first, then the new one twice.
        typeOnStep("135790");
        typeOnStep("112233");
        typeOnStep("112233");
        device.tap("确定");
        assertEquals(AESUtil.encrypt("112233"), card().getString("payPwd"));
    }

    @Test
    public void switchPasswordFreePayOnAndOff() {
        openPaySetting();
        device.tap("switch_iv");
        enterTheSmsCode();
        assertTrue(card().getBooleanValue("noPwd"));
        assertEquals(PaySettingActivity.class, device.current().getClass());
        // Turning the switch off again asks for no SMS code in this flow, and the flag is checked
        // straight after the tap.
        device.tap("switch_iv");
        assertFalse(card().getBooleanValue("noPwd"));
    }
}

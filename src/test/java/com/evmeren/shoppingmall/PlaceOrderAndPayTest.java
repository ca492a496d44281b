/*
 * Builds an order from one pick-up cart row through the confirm screen and its pay popup, then
 * checks the server's orders and cards rows for each outcome: no balance, enough balance, an extra
 * key, giving up, a wrong password, password-free pay, and setting a password first. The newest
 * order is read as the last row of the orders table.
 */
package com.evmeren.shoppingmall;

import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.Confirm_Activity;
import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.activity.VerCodeActivity;
import nari.mobile.core.util.AESUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Place an order from the cart and pay it with the card balance and the pay password.
 * Payment is a billing service: unpaid unless the test gives the card a balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PlaceOrderAndPayTest extends MallJobSupport {

    /**
     * The logged-in user's card row; tests put the balance, password and noPwd on it before the
     * app reads them.
     */
    private JSONObject card() {
        return row("cards", "userId", ZHANG_WEI);
    }

    private void orderTheCartAndEnter(String password) {
        // The card keeps its password in AESUtil-encrypted form, while the pad is typed with the
        // plain digits.
        card().put("payPwd", AESUtil.encrypt("135790"));
        orderTheCart();
        typePayPassword(password);
    }

    private void orderTheCart() {
        // One G001 row for pick-up at quantity 1, so the order comes to 49.90.
        inCart("G001", "1", "P01", 1);
        openMall();
        tab(3);
        waitForScreen("东北大米");
        device.tap("ivSelectAll");
        device.tap("结算");
        assertEquals(Confirm_Activity.class, device.current().getClass());
        waitForScreen("49.90");
        device.tap("提交订单");
        tapInPopup("tv_check_pay");
    }

    @Test
    public void withoutBalanceThePaymentFails() {
        orderTheCartAndEnter("135790");
        waitForScreen("一卡通余额不足，支付失败");
        JSONObject order = table("orders").getJSONObject(table("orders").size() - 1);
        // The order exists at status 1 with its full amount, and the card keeps its 0.00.
        assertEquals("1", order.getString("orderStatus"));
        assertEquals("49.90", order.getString("orderMoney"));
        assertEquals("0.00", card().getString("userBalance"));
    }

    @Test
    public void aBalanceThatCoversTheOrderPaysIt() {
        card().put("userBalance", "100.00");
        orderTheCartAndEnter("135790");
        waitForScreen("支付成功");
        JSONObject order = table("orders").getJSONObject(table("orders").size() - 1);
        assertEquals("2", order.getString("orderStatus"));
        // 100.00 − 49.90 = 50.10, and paying also empties the carts table.
        assertEquals("50.10", card().getString("userBalance"));
        assertEquals(0, table("carts").size());
        device.tap("查看订单");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        waitForScreen(order.getString("orderNo"));
        device.back();
        assertEquals(Mall_MainActivity.class, device.current().getClass());
        // Going back from the detail lands on the order center tab, not on the cart the order came
        // from.
        assertEquals("order center", ((TabHost) device.current().findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }

    @Test
    public void aKeyTappedAfterTheSixDigitsPaysTheOrderOnce() {
        card().put("userBalance", "100.00");
        // Seven digits: the seventh key comes after the six that pay, and the balance must drop by
        // 49.90 only once, with no error about the order no longer awaiting payment.
        orderTheCartAndEnter("1357901");
        waitForScreen("支付成功");
        device.settle(20);
        String screen = device.screen();
        assertFalse(screen, screen.contains("订单不是待付款状态"));
        assertEquals("50.10", card().getString("userBalance"));
    }

    @Test
    public void givingUpThePaymentShowsTheUnpaidOrderThenTheOrderCenter() {
        card().put("payPwd", AESUtil.encrypt("135790"));
        orderTheCart();
        tapInPopup("iv_pop_dismiss");
        // Closing the pad and then giving up opens the unpaid order's detail.
        device.tap("放弃");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        assertEquals("1", table("orders").getJSONObject(table("orders").size() - 1).getString("orderStatus"));
        device.back();
        assertEquals(Mall_MainActivity.class, device.current().getClass());
        assertEquals("order center", ((TabHost) device.current().findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }

    @Test
    public void aWrongPasswordLeavesTheOrderUnpaidAndThePadOpen() {
        card().put("userBalance", "100.00");
        orderTheCartAndEnter("111111");
        waitForScreen("支付密码错误");
        assertEquals("1", table("orders").getJSONObject(table("orders").size() - 1).getString("orderStatus"));
        // A wrong password (111111 against 135790) leaves status 1, the balance untouched and the
        // pad still open.
        assertEquals("100.00", card().getString("userBalance"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void passwordFreePayAsksOnlyForAConfirmation() {
        // With noPwd set, the popup asks for a confirmation tap instead of the pad.
        card().put("noPwd", true);
        card().put("userBalance", "100.00");
        orderTheCart();
        device.tap("确认支付");
        waitForScreen("支付成功");
        assertEquals("2", table("orders").getJSONObject(table("orders").size() - 1).getString("orderStatus"));
    }

    @Test
    public void withoutAPayPasswordOneIsSetThenThePadPays() {
        card().put("userBalance", "100.00");
        // Unlike orderTheCartAndEnter, this puts no payPwd on the card, so the popup offers to set
        // one.
        orderTheCart();
        device.tap("设置支付密码");
        assertEquals(VerCodeActivity.class, device.current().getClass());
        waitForScreen("13800000001");
        // The code is read from the server's smsCodes object for this user; the screen shows the
        // mobile number set in logIn.
        device.type("et_vertify_code", device.server().object("smsCodes").getString(ZHANG_WEI));
        device.tap("下一步");
        // The same six keys are typed twice on the step screen's own pad, once to enter and once
        // to repeat.
        typeOnStep("246810");
        typeOnStep("246810");
        device.tap("确定");
        // Setting stores the new password encrypted and returns to the confirm screen, where the
        // pad then pays.
        assertEquals(AESUtil.encrypt("246810"), card().getString("payPwd"));
        assertEquals(Confirm_Activity.class, device.current().getClass());
        typePayPassword("246810");
        waitForScreen("支付成功");
        assertEquals("2", table("orders").getJSONObject(table("orders").size() - 1).getString("orderStatus"));
    }
}

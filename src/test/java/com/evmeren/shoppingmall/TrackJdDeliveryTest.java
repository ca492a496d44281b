/*
 * A Robolectric test that opens an order from the fourth tab by its price and goes from its detail
 * to the courier tracking screen. It then waits for both the first and the latest tracking steps
 * to show.
 */
package com.evmeren.shoppingmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.JdExpressActivity;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;

import static org.junit.Assert.assertEquals;

/**
 * Track a JD delivery from the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TrackJdDeliveryTest extends MallJobSupport {

    @Test
    public void theDeliveryShowsItsSteps() {
        openMall();
        tab(4);
        waitForScreen("¥138.90");
        device.tap("¥138.90");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        device.tap("查看物流");
        assertEquals(JdExpressActivity.class, device.current().getClass());
        // Both waits must succeed, so the tracking list shows more than one step at once.
        waitForScreen("您的订单已由京东物流揽收");
        waitForScreen("快递已到达南京江宁营业部，正在派送");
    }
}

/*
 * Tests the order actions on the order center's pager: cancelling from page 1, and confirming
 * receipt from page 3 for a delivered order and for pick-up orders. A pick-up confirmation shows a
 * code and leaves the order awaiting receipt until the server's row moves on. Each check reads the
 * server's orders rows after the confirm dialog.
 */
package com.evmeren.shoppingmall;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.evmeren.shoppingmall.activity.OrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Cancel a pending order; confirm the receipt of a delivered order and of a pick-up order
 * (its pick-up code, which the pick-up point scans).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CancelOrConfirmOrderTest extends MallJobSupport {

    /**
     * Jumps the order pager straight to a page, without animation, and settles so its list loads;
     * these tests use page 1 for pending orders and page 3 for orders awaiting receipt.
     */
    private void ordersPage(int page) {
        openMall();
        tab(4);
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(page, false);
        device.settle(20);
    }

    @Test
    public void cancelAPendingOrder() {
        ordersPage(1);
        waitForScreen("纯牛奶整箱");
        device.tap("取消订单");
        waitForScreen("是否确认取消订单");
        device.tap("确定");
        assertEquals("99", row("orders", "orderNo", "HN202612100004").getString("orderStatus"));
    }

    @Test
    public void confirmTheReceiptOfADeliveredOrder() {
        ordersPage(3);
        waitForScreen("¥138.90");
        device.tap("确认收货");
        waitForScreen("是否确认收货");
        device.tap("确定");
        assertEquals("4", row("orders", "orderNo", "HN202612010001").getString("orderStatus"));
        waitForScreen("订单已完成");
    }

    @Test
    public void aPickUpOrderShowsItsCodeUntilThePointHandsTheGoodsOver() {
        // Both fields are set so that the order is listed on page 3 as awaiting receipt before the
        // mall opens.
        row("orders", "orderNo", "HN202612030002").put("orderStatus", "3");
        row("orders", "orderNo", "HN202612030002").put("orderStatusName", "待收货");
        ordersPage(3);
        waitForScreen("自提");
        device.tap("确认收货");
        device.tap("确定");
        waitForScreen("请向自提点出示取货码");
        // The pick-up code is the order number, a hyphen and a point number, and confirming keeps
        // a pick-up order at status 3.
        assertEquals("HN202612030002-P01", row("orders", "orderNo", "HN202612030002").getString("pickUpCode"));
        assertEquals("3", row("orders", "orderNo", "HN202612030002").getString("orderStatus"));

        // Moving the row to 4 is the point handing the goods over; the open screen must notice
        // this without any further tap.
        row("orders", "orderNo", "HN202612030002").put("orderStatus", "4");
        waitForScreen("订单已完成");
    }

    @Test
    public void aPickUpOrderIsReceivedFromItsDetailOnceThePointScansTheCode() {
        ordersPage(3);
        device.tap("红富士苹果");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        device.tap("确认收货");
        device.tap("确定");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.code_iv));
        assertEquals("3", row("orders", "orderNo", "HN202611250005").getString("orderStatus"));

        // Nothing here changes the row, so reaching the completed text and status 4 depends on the
        // server advancing the order by itself.
        waitForScreen("订单已完成");
        assertEquals("HN202611250005-P02", row("orders", "orderNo", "HN202611250005").getString("pickUpCode"));
        assertEquals("4", row("orders", "orderNo", "HN202611250005").getString("orderStatus"));
    }
}

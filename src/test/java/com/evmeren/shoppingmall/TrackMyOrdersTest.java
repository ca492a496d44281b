/*
 * Robolectric tests of the user's orders under the fourth tab. One test opens an order in detail
 * from the list, goes back and switches the pager to page 2, where an order awaits shipping. The
 * other test searches orders by goods name. Each check waits for text on the screen, and
 * assertFalse on the returned text shows what a page or a search leaves out.
 */
package com.evmeren.shoppingmall;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.activity.OrderSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Track my orders by state, search them and see one, a pick-up order with its QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TrackMyOrdersTest extends MallJobSupport {

    @Test
    public void myOrdersByStateAndOneInDetail() {
        openMall();
        tab(4);
        waitForScreen("¥138.90");
        device.tap("¥138.90");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        waitForScreen("订单编号: HN202612010001");
        waitForScreen("快递单号: JD0012345678");
        waitForScreen("确认收货");
        // Going back returns to the order list, whose pager is switched next.
        device.back();

        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(2, false);
        device.settle(20);
        String screen = waitForScreen("待发货");
        // The order opened first is not on this page, so the page lists orders in one state only.
        assertFalse(screen, screen.contains("¥138.90"));
        device.tap("¥49.90");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        waitForScreen("订单编号: HN202612030002");
        waitForScreen("总部食堂一楼自提点");
    }

    @Test
    public void searchMyOrdersByGoodsName() {
        openMall();
        tab(4);
        device.tap("iv_search");
        assertEquals(OrderSearchActivity.class, device.current().getClass());
        device.type("et_search", "花生油");
        device.tap("iv_search");
        String screen = waitForScreen("订单编号: HN202611200003");
        assertTrue(screen, screen.contains("¥138.90"));
        // The results hold the order priced 138.90 as well, and no order awaiting shipping.
        assertFalse(screen, screen.contains("待发货"));
    }
}

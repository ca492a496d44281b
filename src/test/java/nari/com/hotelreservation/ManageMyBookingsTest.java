/*
 * Runs the booking user's journeys on the 订单 tab; logIn opens the hotel app, shows tab 1 and waits
 * for booking YD0001. Cancelling changes the order's status in the stub's orders table and
 * deleting removes its row. Cancelling from the order detail sets orderStatus to 13.
 */
package nari.com.hotelreservation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.hotelreservation.activity.HotelOrderInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * See, cancel or delete my bookings (订单 → 我的预订, and the order detail).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ManageMyBookingsTest extends HotelJobSupport {

    @Before
    public void logIn() throws Exception {
        startAs(ZHANG_WEI);
        openHotelApp();
        tab(1);
        waitForScreen("YD0001");
    }

    @Test
    public void theOrderTabListsMyBookingsOnASecondVisit() {
        // Switching away and back checks that the list is filled again on a second visit to the
        // tab.
        tab(0);
        tab(1);
        waitForScreen("YD0001");
    }

    @Test
    public void cancelABookingThenDeleteIt() {
        device.tap("取消预订");
        device.tap("确定");
        waitForScreen("订单已取消");
        assertEquals("预定已取消", row("orders", "bookNo", "YD0001").getString("orderStatusName"));

        device.tap("作废删除");
        device.tap("确定");
        waitForScreen("订单已删除");
        // row returns null when no entry has that bookNo, so null means the order is gone.
        assertNull(row("orders", "bookNo", "YD0001"));
    }

    @Test
    public void cancelFromTheOrderDetail() {
        device.tap("YD0002");
        assertEquals(HotelOrderInfoActivity.class, device.current().getClass());
        waitForScreen("大床房");
        device.tap("取消订单");
        device.tap("确定");
        waitForScreen("订单已取消");
        assertEquals("13", row("orders", "bookNo", "YD0002").getString("orderStatus"));
    }
}

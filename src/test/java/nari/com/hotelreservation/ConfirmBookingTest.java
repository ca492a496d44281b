/*
 * Covers front-desk handling of pending bookings on the 处理 tab. One test answers 有房 and checks
 * that the order becomes 待入住. The other seeds nine copies of YD0001 so that ten bookings await
 * confirmation. It then drags the list to its end to load the next page and checks that the last
 * copy is still shown without the empty-state text.
 */
package nari.com.hotelreservation;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The front desk confirms a booking, room or no room (处理 → 预订确认).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ConfirmBookingTest extends HotelJobSupport {

    @Test
    public void confirmThatThereIsARoom() throws Exception {
        startAs(LI_NA_FRONT_DESK);
        openHotelApp();
        tab(2);
        waitForScreen("YD0001");
        device.tap("有房");
        device.tap("确定");
        waitForScreen("已确认有房");
        assertEquals("待入住", row("orders", "bookNo", "YD0001").getString("orderStatusName"));
    }

    @Test
    public void loadingMoreAfterTenBookingsKeepsThem() throws Exception {
        startAs(LI_NA_FRONT_DESK);
        for (int i = 1; i <= 9; i++) { // ten bookings to confirm: one page, and an empty next one
            // clone gives each copy its own object, so changing bookNo leaves YD0001 itself
            // untouched.
            JSONObject booking = (JSONObject) row("orders", "bookNo", "YD0001").clone();
            booking.put("bookNo", "YD100" + i);
            table("orders").add(booking);
        }
        openHotelApp();
        tab(2);
        waitForScreen("YD0001");
        device.drag("lv_dispose", 0, -2000);
        device.settle(20);
        String screen = waitForScreen("YD1009");
        assertFalse(screen, screen.contains("暂无数据"));
    }
}

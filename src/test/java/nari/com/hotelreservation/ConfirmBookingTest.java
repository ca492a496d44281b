package nari.com.hotelreservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Job 5: the front desk confirms a booking, room or no room (处理 → 预订确认).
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
}

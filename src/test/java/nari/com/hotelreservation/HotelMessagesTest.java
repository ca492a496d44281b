/*
 * Logs in the front-desk user, opens the hotel entry from the launcher's message tab and taps the
 * booking message listed there. The tap must open the hotel main screen on tab 2, the 处理 tab where
 * bookings are confirmed.
 */
package nari.com.hotelreservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.hotelreservation.activity.HotelReservation_MainActivity;
import nari.com.hotelreservation.activity.Hotel_Message_Activity;

/**
 * Job: read hotel messages from the message centre; a booking to confirm opens the front desk's handling tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HotelMessagesTest extends HotelJobSupport {

    @Test
    public void aBookingToConfirmOpensTheFrontDesk() throws Exception {
        startAs(LI_NA_FRONT_DESK);
        // The boolean from each tap is asserted, so a missing message tab or hotel entry fails
        // here instead of at a later step.
        assertTrue(device.tap("main_tab_message"));
        assertTrue(device.tap("酒店预订"));
        assertEquals(Hotel_Message_Activity.class, device.current().getClass());
        waitForScreen("张伟预订了金陵会议中心酒店，请确认");
        device.tap("张伟预订了金陵会议中心酒店，请确认");
        assertEquals(HotelReservation_MainActivity.class, device.current().getClass());
        assertEquals(2, ((TabHost) device.current().findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}

package nari.com.hotelreservation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.hotelreservation.activity.HotelReservation_MainActivity;
import nari.com.hotelreservation.activity.Hotel_Message_Activity;

/**
 * Job: read hotel messages; a booking to confirm opens the front desk's handling tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HotelMessagesTest extends HotelJobSupport {

    @Test
    public void aBookingToConfirmOpensTheFrontDesk() throws Exception {
        startAs(LI_NA_FRONT_DESK, true);
        device.launch(Hotel_Message_Activity.class.getName(), new Intent());
        waitForScreen("张伟预订了金陵会议中心酒店，请确认");
        device.tap("张伟预订了金陵会议中心酒店，请确认");
        assertEquals(HotelReservation_MainActivity.class, device.current().getClass());
        assertEquals(2, ((TabHost) device.current().findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}

/*
 * Logs in the booking user, opens 订单 and its second page, and checks that stay RZ0001 is listed
 * with its room and its arrival and departure days as shown text.
 */
package nari.com.hotelreservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * See my past stays (订单 → 我的退房).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PastStaysTest extends HotelJobSupport {

    @Test
    public void myCheckedOutStayIsListed() throws Exception {
        startAs(ZHANG_WEI);
        openHotelApp();
        tab(1);
        page(1);
        String screen = waitForScreen("RZ0001");
        org.junit.Assert.assertTrue(screen, screen.contains("8201") && screen.contains("于11月01日入住") && screen.contains("于11月03日离开"));
    }
}

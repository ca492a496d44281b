/*
 * Calls RuZhuRenBiz's static helpers directly under Robolectric, with no screens, to pin down
 * night counts, money text, the two date forms and how guest rows from an adapter are filtered.
 * Guest beans are built by guest() from an id, a name and a link id.
 */
package nari.com.hotelreservation;

import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import nari.com.hotelreservation.bean.ShengChengDingDan_Request_Bean.HotelStayUserListBean;
import nari.com.hotelreservation.biz.RuZhuRenBiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules a booking rests on (RuZhuRenBiz): nights and totals, the two date forms, and which
 * guest rows are complete enough to send.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestAndStayRulesTest {

    private static HotelStayUserListBean guest(String id, String name, String linkId) {
        HotelStayUserListBean guest = new HotelStayUserListBean();
        guest.setStayUserId(id);
        guest.setStayUserName(name);
        guest.setStayUserLinkId(linkId);
        return guest;
    }

    @Test
    public void nightsAndTotals() {
        // The stay crosses a month end, 30 May to 2 June giving three nights, and an empty arrival
        // yields zero rather than an error.
        assertEquals(3, RuZhuRenBiz.bookNightsAmount("2030-05-30", "2030-06-02"));
        assertEquals(0, RuZhuRenBiz.bookNightsAmount("", "2030-06-02"));
        // Whole totals drop their decimals (600.0 gives 600), while fractions keep two places
        // (12.5 gives 12.50).
        assertEquals("600", RuZhuRenBiz.formateDouble(2 * 300.0));
        assertEquals("12.50", RuZhuRenBiz.formateDouble(12.5));
    }

    @Test
    public void datesGoToTheShownFormAndBack() {
        assertEquals("2030年05月10日", RuZhuRenBiz.parseDate("2030-05-10"));
        assertEquals("2030-05-10", RuZhuRenBiz.parseDate2("2030年05月10日"));
        assertTrue(RuZhuRenBiz.checkDateBefore("2030-05-09", "2030-05-10"));
        // Equal dates do not count as before, so the check is strict.
        assertFalse(RuZhuRenBiz.checkDateBefore("2030-05-10", "2030-05-10"));
    }

    @Test
    public void onlyCompleteGuestRowsAreSent() {
        HotelStayUserListBean complete = guest("4600000001", "张伟", "isc-4600000001");
        ArrayAdapter<HotelStayUserListBean> rows = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0,
                Arrays.asList(complete, guest("4600000003", "", null), new HotelStayUserListBean()));
        assertEquals(Arrays.asList(complete), RuZhuRenBiz.getActualRuZhuRenList(rows));
        assertFalse(RuZhuRenBiz.checkIsNullForAddRzr(rows));
        assertTrue(RuZhuRenBiz.checkIsNullForAddZj(rows));
        // The candidate's link id differs from that of the listed guest, yet it is still reported
        // as already present.
        assertTrue(RuZhuRenBiz.checkHasRzrForAddSelf(guest("4600000001", "张伟", "x"), Arrays.asList(complete)));
    }
}

/*
 * Runs front-desk journeys on the 处理 tab. openFrontDesk logs in the front-desk user, opens the
 * hotel app and shows tab 2. Each test then moves the tab's pager to page 1 for bookings to check
 * in or page 2 for guests staying. Check-in ticks the box, types a room number and confirms with
 * tv_item1, and check-out types the amount into et_money. Results are read back from the stub's
 * stays and orders tables.
 */
package nari.com.hotelreservation;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import nari.com.hotelreservation.activity.HotelOrderInfoActivity;
import nari.com.hotelreservation.activity.HotelOrderInfoEditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The front desk checks guests in with room numbers and out with the amount paid
 * (处理 → 办理入住 / 办理退房, order detail).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CheckInAndOutTest extends HotelJobSupport {

    @Before
    public void openFrontDesk() throws Exception {
        startAs(LI_NA_FRONT_DESK);
        openHotelApp();
        tab(2);
    }

    @Test
    public void checkAGuestInThenOut() {
        page(1);
        waitForScreen("YD0004");
        device.tap("YD0004");
        assertEquals(HotelOrderInfoActivity.class, device.current().getClass());
        waitForScreen("李娜");
        device.tap("cb_order_check");
        device.type("et_room_number", "8306");
        device.tap("tv_item1");
        waitForScreen("入住办理成功");
        // This stay object is kept and read again after check-out, so the final assertions require
        // check-out to update the same entry in the stub's table.
        JSONObject stay = row("stays", "roomNumber", "8306");
        assertEquals("入住中", stay.getString("orderStatusName"));
        assertEquals("入住中", row("orders", "bookNo", "YD0004").getString("orderStatusName"));

        page(2);
        String staying = waitForScreen("8306");
        // The staying list shows the check-in day, which for a stay made just now is today in
        // MM月dd日 form.
        assertTrue(staying, staying.contains(new SimpleDateFormat("MM月dd日").format(new Date())));
        device.tap("8306");
        waitForScreen("确认退房");
        device.type("et_money", "580");
        device.tap("确认退房");
        waitForScreen("退房办理成功");
        assertEquals("已退房", stay.getString("orderStatusName"));
        assertEquals("580", stay.getString("checkinMoney"));
    }

    @Test
    public void checkInTheGuestOfABookingWithoutBookingCompany() {
        // the booker has left the directory, so the detail brings no booking company row
        row("orders", "bookNo", "YD0002").put("bookUserId", "4600000099");
        page(1);
        waitForScreen("YD0002");
        device.tap("YD0002");
        waitForScreen("张伟");
        device.tap("cb_order_check");
        device.type("et_room_number", "8102");
        device.tap("tv_item1");
        waitForScreen("入住办理成功");
        assertEquals("张伟", row("stays", "roomNumber", "8102").getString("stayUserName"));
        assertEquals("入住中", row("orders", "bookNo", "YD0002").getString("orderStatusName"));
    }

    @Test
    public void checkOutNeedsTheAmountPaid() {
        page(2);
        waitForScreen("305");
        device.tap("305");
        waitForScreen("王强");
        device.tap("确认退房");
        waitForScreen("请输入实际支付金额");
        // Without an amount the check-out is refused and the stay stays 入住中.
        assertEquals("入住中", row("stays", "checkinId", "RZ0002").getString("orderStatusName"));
    }

    @Test
    public void theStayTotalEditedBeforeCheckOutIsSent() {
        page(2);
        waitForScreen("305");
        device.tap("305");
        waitForScreen("王强");
        // The amount saved on the edit screen becomes the total shown on the detail page and must
        // be sent as allMoney at check-out.
        device.tap("编辑");
        assertEquals(HotelOrderInfoEditActivity.class, device.current().getClass());
        device.type("et_money", "450");
        device.tap("保存");
        assertEquals(HotelOrderInfoActivity.class, device.current().getClass());
        waitForScreen("¥450");
        // The detail's own amount field still has to be filled, or check-out is refused as in
        // checkOutNeedsTheAmountPaid.
        device.type("et_money", "450");
        device.tap("确认退房");
        waitForScreen("退房办理成功");
        assertEquals("450", row("stays", "checkinId", "RZ0002").getString("allMoney"));
    }
}

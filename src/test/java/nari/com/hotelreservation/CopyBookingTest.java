/*
 * Copies a pending booking from the 订单 tab into the create-order screen, submits it unchanged and
 * inspects the newest row of the stub's orders table. The copy must keep the source's hotel,
 * dates, total and guest, and it starts as 待确认.
 */
package nari.com.hotelreservation;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.hotelreservation.activity.ChuangJianDingDan_Activity;

import static org.junit.Assert.assertEquals;

/**
 * Copy a booking into a new one (复制订单 → 创建订单).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CopyBookingTest extends HotelJobSupport {

    @Test
    public void copyMyPendingBooking() throws Exception {
        startAs(ZHANG_WEI);
        openHotelApp();
        tab(1);
        waitForScreen("YD0001");
        device.tap("复制订单");
        assertEquals(ChuangJianDingDan_Activity.class, device.current().getClass());
        waitForScreen("金陵会议中心酒店");
        device.tap("提交订单");
        waitForScreen("预订成功，请等待前台确认");

        JSONObject copy = table("orders").getJSONObject(0);
        // Seven rows means the six seeded orders plus the copy, so the source booking was not
        // replaced.
        assertEquals(7, table("orders").size());
        assertEquals("H001", copy.getString("hotelNo"));
        assertEquals("2030-05-10", copy.getString("arriveDate"));
        assertEquals("2030-05-12", copy.getString("leaveDate"));
        assertEquals("600", copy.getString("bookMoney"));
        assertEquals("4600000001", copy.getJSONArray("stayUser").getJSONObject(0).getString("stayUserId"));
        assertEquals("待确认", copy.getString("orderStatusName"));
    }
}

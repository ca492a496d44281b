/*
 * Runs hotel booking journeys on a simulated device backed by the stub server's hotel data. logIn
 * signs in the booking user, and each test then opens the hotel app and waits for the offered
 * hotel. From there it taps views by id or by text and checks the screen, the stub's orders table
 * or the current activity. Refused bookings must leave the table at its six seeded orders.
 */
package nari.com.hotelreservation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nari.com.hotelreservation.activity.HotelReservation_MainActivity;
import nari.com.hotelreservation.activity.Reservation_Detail_Activity;
import nari.com.hotelreservation.activity.TecentMapActivity;
import nari.mip.console.main.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book a room from the 预订 tab (home page, detail, guests, total, submit); the booking then
 * shows under my orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BookRoomTest extends HotelJobSupport {

    @Before
    public void logIn() throws Exception {
        // The property is set only while startAs brings the device up and is cleared afterwards,
        // so later tests in the same process do not see it.
        System.setProperty("phone.apps", "com.tencent.map"); // the phone has Tencent Maps
        startAs(ZHANG_WEI);
        System.clearProperty("phone.apps");
    }

    @Test
    public void bookTheOfferedRoomForMyselfAndSeeItUnderMyOrders() {
        openHotelApp();
        waitForScreen("金陵会议中心酒店");
        device.tap("hotel_button_next");
        assertEquals(Reservation_Detail_Activity.class, device.current().getClass());
        // ¥300 matches the bookMoney of 300 checked below; two nights or two rooms double it to
        // ¥600 in the tests further down.
        waitForScreen("¥300");

        device.tap("hotel_button_detail_item_tjzj");
        waitForScreen("张伟");
        device.tap("hotel_button_detail_tijiao");
        waitForScreen("预订成功，请等待前台确认");

        // The order just submitted is expected at index 0, ahead of the seeded rows.
        JSONObject order = table("orders").getJSONObject(0);
        assertEquals(ZHANG_WEI, order.getString("bookUserId"));
        assertEquals("H001", order.getString("hotelNo"));
        assertEquals("001", order.getString("roomNo"));
        assertEquals("300", order.getString("bookMoney"));
        assertEquals("待确认", order.getString("orderStatusName"));
        assertEquals("张伟", order.getJSONArray("stayUser").getJSONObject(0).getString("stayUserName"));

        // the main screen is brought forward on its 订单 tab; back goes back to the workbench, not to the submitted form
        assertEquals(HotelReservation_MainActivity.class, device.current().getClass());
        // Tab 1 is 订单, in the order 预订, 订单, 处理 that tab() uses.
        assertEquals(1, ((TabHost) device.current().findViewById(android.R.id.tabhost)).getCurrentTab());
        waitForScreen(order.getString("bookNo"));
        device.back();
        assertEquals(MainActivity.class, device.current().getClass());
    }

    @Test
    public void aBookingWithoutGuestIsRefused() {
        openHotelApp();
        waitForScreen("金陵会议中心酒店");
        device.tap("hotel_button_next");
        device.tap("hotel_button_detail_tijiao");
        waitForScreen("请完善上方入住人信息");
        assertEquals(6, table("orders").size());
    }

    @Test
    public void pickTheStayInTheCalendar() {
        openHotelApp();
        waitForScreen("金陵会议中心酒店");
        device.tap("hotel_tv_input_sj");
        // The calendar opens in a popup window outside the activity's views, so its content view
        // is taken from the shadow application and measured and laid out by hand so that the
        // RecyclerViews create their day cells.
        View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 3000);
        RecyclerView months = (RecyclerView) calendar.findViewById(R.id.plan_time_calender);
        // Child 1 of the month list is the second month shown; days 10 and 12 there make two
        // nights, so the next screen shows ¥600 at ¥300 a night.
        RecyclerView nextMonth = (RecyclerView) months.getChildAt(1).findViewById(R.id.plan_time_recycler_content);
        dayCell(nextMonth, "10").performClick();
        dayCell(nextMonth, "12").performClick();
        device.settle(20);
        waitForScreen("10日");
        waitForScreen("共2晚");
        device.tap("hotel_button_next");
        waitForScreen("¥600");
    }

    /**
     * Returns the cell whose select_txt_day text equals day, scanning only the children the
     * RecyclerView has created, and fails the test if none matches.
     */
    private static View dayCell(RecyclerView month, String day) {
        for (int i = 0; i < month.getChildCount(); i++) {
            TextView text = (TextView) month.getChildAt(i).findViewById(R.id.select_txt_day);
            if (day.equals(text.getText().toString())) {
                return month.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void twoRoomsCostTwiceAndNeedTwoGuests() {
        openHotelApp();
        waitForScreen("金陵会议中心酒店");
        device.tap("hotel_button_next");
        device.tap("hotel_tv_detail_fjs");
        ListView counts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.hotel_lv_fjs);
        // Item at position 1 is the second entry, two rooms, which doubles the total to ¥600 and
        // then demands two guests.
        counts.performItemClick(null, 1, 1);
        device.settle(5);
        waitForScreen("¥600");
        device.tap("hotel_button_detail_item_tjzj");
        waitForScreen("张伟");
        device.tap("hotel_button_detail_tijiao");
        waitForScreen("请至少添加2个入住人");
        assertEquals(6, table("orders").size());
    }

    @Test
    public void theRoomTypeTapWaitsForTheHomePage() {
        table("hotels").clear(); // no hotel to offer: the home page request fails
        openHotelApp();
        device.settle(20);
        device.tap("hotel_tv_input_fx");
        device.settle(5);
        assertEquals(HotelReservation_MainActivity.class, device.current().getClass());
    }

    @Test
    public void theRouteToTheHotelOpensTheMapPage() {
        openHotelApp();
        waitForScreen("金陵会议中心酒店");
        device.tap("navagation_iv");
        device.tap("腾讯地图");
        assertEquals(TecentMapActivity.class, device.current().getClass());
        // The expected text stops after the start of the hotel's coordinates, so only that prefix
        // has to match.
        waitForScreen("驾车路线：我的位置 → 金陵会议中心酒店（32.05");
    }
}

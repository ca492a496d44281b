package nari.com.hotelreservation;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

import static org.junit.Assert.assertTrue;

/**
 * Shared by the hotel booking job tests: the device with the app server stand-in, a logged-in
 * user, and what the stand-in holds (hotel.json).
 */
public abstract class HotelJobSupport {

    static final String ZHANG_WEI = "4600000001";
    static final String LI_NA_FRONT_DESK = "4600000002";

    protected Device device;

    /** Starts the device and logs this user in at the launcher; the front desk role comes with module 105. */
    protected void startAs(String workId) throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", workId);
        device.type("login_password_editTxt", ZHANG_WEI.equals(workId) ? "Abc@12345" : "Xyz@67890");
        device.tap("login_btn");
    }

    /** Taps the hotel tile. */
    protected void openHotelApp() {
        assertTrue(device.tap("酒店预订"));
    }

    /** Shows a tab of the main screen: 0 预订, 1 订单, 2 处理 (Robolectric's TabHost keeps its tabs unclickable). */
    protected void tab(int index) {
        ((TabHost) device.current().findViewById(android.R.id.tabhost)).setCurrentTab(index);
        device.settle(20);
    }

    /** Shows a page of the tab's pager without the smooth scroll, which needs drawing. */
    protected void page(int index) {
        ((ViewPager) device.current().findViewById(R.id.vp_dispose_list)).setCurrentItem(index, false);
        device.settle(20);
    }

    @After
    public void stopDevice() {
        if (device != null) {
            device.stop();
        }
    }

    protected JSONArray table(String name) {
        return device.server().object("hotel").getJSONArray(name);
    }

    protected JSONObject row(String table, String field, String value) {
        for (Object row : table(table)) {
            if (value.equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** Lets the app work until the screen shows text. */
    protected String waitForScreen(String text) {
        String screen = "";
        for (int i = 0; i < 30; i++) {
            screen = device.screen();
            if (screen.contains(text)) {
                return screen;
            }
            device.settle(5);
        }
        assertTrue("screen shows " + text + ":\n" + screen, screen.contains(text));
        return screen;
    }
}

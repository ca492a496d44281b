/*
 * Drives the route list on a simulated phone through the stub Device, from the workbench tile, by
 * tapping labels and view ids. Setup clears the platform's SSO service, starts the device, and
 * logs in through the entry screen before each test. The test follows the second line, checks that
 * the follow was stored for the logged-in user, then filters by park through the popup window.
 */
package nari.app.realtimebus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * The route list (路线列表) from the workbench's 实时班车 tile, by touch as on a phone: the route tab's label, 关注 on the
 * second line's row, and the park filter, a popup window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RoutesFromTileTest {

    /**
     * Owns the app, its stub server and the screen dump. It is started in setUp and stopped in
     * tearDown.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        // Types into the login fields, found by their view id names.
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void followTheSecondLineThenFilterByPark() {
        // Each tap returns whether its target was found, so a missing label fails the assertion.
        assertTrue(device.tap("实时班车"));
        assertTrue(device.tap("路线列表"));
        String routes = device.screen();
        // The screen dump lists a view's id name before its text, as in "#tv_title: 路线列表".
        assertTrue(routes, routes.contains("#tv_title: 路线列表") && routes.contains("2号线"));

        assertTrue(device.tap("focus#2"));
        boolean followed = false;
        for (Object row : device.server().object("bus").getJSONArray("concerns")) {
            // Passes only if some concern row has shuttle number 2 and user id "4600000001".
            followed |= ((JSONObject) row).getIntValue("shuttleNo") == 2 && "4600000001".equals(((JSONObject) row).getString("userId"));
        }
        assertTrue(followed);

        assertTrue(device.tap("imagelay"));
        // The dump marks an open popup window with "-- popup window --".
        assertTrue(device.screen().contains("-- popup window --"));
        assertTrue(device.tap("示例基地"));
        String park = device.screen();
        assertTrue(park, park.contains("2号线") && !park.contains("1号线"));
        assertFalse(park, park.contains("popup"));
    }
}

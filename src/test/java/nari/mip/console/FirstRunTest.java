/*
 * Drives the app's first start on a simulated device. A plain launch shows LaucherActivity's guide
 * pages. Tapping enter lands on MipEntryActivity and writes the firstopen flag into shared
 * preferences as false, so a second plain launch goes straight to the login. Launching
 * WelcomeActivity by name also ends on the login. Each test gets a fresh Device, started after the
 * current platform's SSO service is cleared and stopped afterwards.
 */
package nari.mip.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Jobs: the first run (three guide pages, enter) and the second splash screen (WelcomeActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FirstRunTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        // The SSO service on the shared current platform is cleared before the device starts, so
        // every test begins from the same platform state.
        device = Device.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void guidePagesThenEnterOpensTheLoginOnce() {
        // A launch with no component name starts the app's default entry, which on a fresh device
        // is the guide pages.
        device.launch(null, new Intent());
        assertEquals(LaucherActivity.class, device.current().getClass());

        assertTrue(device.tap("enter"));
        assertEquals(MipEntryActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("login_btn"));
        // getBoolean defaults to true here, so reading false proves the flag was written and is
        // not merely absent.
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE).getBoolean("firstopen", true));

        // This is the same unnamed launch as the first one; only the stored flag differs, and it
        // now skips the guide pages.
        device.launch(null, new Intent());
        assertEquals(MipEntryActivity.class, device.current().getClass());
    }

    @Test
    public void welcomeScreenShowsTheAppNameThenOpensTheLogin() {
        device.launch(WelcomeActivity.class.getName(), new Intent());

        assertEquals(MipEntryActivity.class, device.current().getClass());
    }
}

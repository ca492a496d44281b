/*
 * Logs in as user "1" through MipEntryActivity, then opens 个人资料 from the 我的 tab. It checks that
 * MyInfoActivity shows the profile fields the server returns. setUp only launches the entry
 * screen, so the login steps sit in the test itself.
 */
package nari.mip.console.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: see my profile, from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyProfileTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void showsTheServersProfileOfTheUser() {
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        device.tap("main_tab_mine");
        device.tap("个人资料");

        assertEquals(MyInfoActivity.class, device.current().getClass());
        String screen = device.screen();

        // The whole screen text is passed as the assertion message, so a failure prints what was
        // shown when any of the four fragments is missing. The "#dwmc:"-style prefixes are matched
        // as they appear in the screen dump.
        assertTrue(screen, screen.contains("#dwmc: 示例集团信息通信部") && screen.contains("#zgxl: 硕士研究生")
                && screen.contains("#zyzg: 系统架构设计师") && screen.contains("个人资料"));
    }
}

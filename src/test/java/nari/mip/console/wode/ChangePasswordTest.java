/*
 * Logs in as user 2 and opens the change-password form from the mine tab; change submits the old
 * and new passwords there. One test logs in again on the login screen the app returns to. Another
 * points the platform's device-management client at the stub server and logs in there with both
 * passwords. The third submits a password that breaks the rule and checks that the server still
 * holds the old one.
 */
package nari.mip.console.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.main.activity.MainActivity;
import java.time.Duration;

import nari.mip.core.Platform;
import nari.mip.core.PlatformConfig;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.mdm.base.MDM;
import nari.mip.mdm.base.MDMFactory;
import nari.mip.util.aes.EncryptUtil;
import stub.device.Device;

/** Job: change my password; the app logs out to the login screen, where only the new password logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ChangePasswordTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        logIn("Xyz@67890");
        device.tap("main_tab_mine");
        device.tap("修改密码");
    }

    @After
    public void tearDown() {
        device.stop();
        // The SSO service is cleared after the device stops as well as before it starts, since the
        // device-management test changes platform settings.
        Platform.getCurrent().setSSOService(null);
    }

    private void logIn(String password) {
        device.type("login_username_spinner", "2");
        device.type("login_password_editTxt", password);
        device.tap("login_btn");
    }

    private void change(String oldPassword, String newPassword) {
        device.type("oldpassword", oldPassword);
        device.type("newpassword", newPassword);
        // The confirmation field always gets the same new password, so a mismatch never refuses a
        // change in these tests.
        device.type("check_newpassword", newPassword);
        device.tap("btn_modifypasswd");
    }

    @Test
    public void theNewPasswordLogsInAfterTheLogout() {
        change("Xyz@67890", "Chg#2026ok");

        assertTrue(device.screen().contains("密码修改成功，请重新登录"));
        assertEquals(MipEntryActivity.class, device.current().getClass());
        // The old password is refused after the change.
        logIn("Xyz@67890");
        assertTrue(device.screen().contains("用户名或密码错误"));
        logIn("Chg#2026ok");
        assertEquals(MainActivity.class, device.current().getClass());
        // the logout cleared the task: back leaves the app, not the old password screen
        device.back();
        // Back leaves no current screen, so nothing from before the logout remains below the main
        // screen.
        assertNull(device.current());
    }

    @Test
    public void theDeviceManagementLoginTakesTheNewPassword() throws Exception {
        change("Xyz@67890", "Chg#2026ok");
        assertTrue(device.screen().contains("密码修改成功，请重新登录"));

        // the platform's SSO service logs in at the device-management server with the password the user types
        Application app = RuntimeEnvironment.getApplication();
        // The context, plain HTTP and the server address are set before the MDM client is created.
        // This points the client at the stub server's port on 127.0.0.1.
        Platform.getCurrent().setPlatformContext(app);
        PlatformConfig.getSingleton().setUseSsl(false);
        DefaultSettingsManager.getCurrent().initServer("127.0.0.1", device.server().port(), "/", "default");
        MDM mdm = MDMFactory.getMDM(MDMFactory.FH_MDM);
        mdm.init(app);
        assertEquals("登录成功", deviceManagementLogin(mdm, "Chg#2026ok"));
        assertEquals("用户名或密码错误", deviceManagementLogin(mdm, "Xyz@67890"));
    }

    private String deviceManagementLogin(MDM mdm, String password) throws Exception {
        final String[] message = new String[1];
        // The password is sent after EncryptUtil.encrypt, and the callback stores only the message
        // that the loop below waits for.
        mdm.login("4600000002", EncryptUtil.encrypt(password), false, "", "device-7", (success, msg) -> message[0] = msg);
        // The loop waits up to 200 rounds. Each round idles the main looper by 100 ms of simulated
        // time and sleeps 25 ms of real time, about 5 s of real time in all. It returns null if no
        // message arrives.
        for (int i = 0; i < 200 && message[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        return message[0];
    }

    @Test
    public void aPasswordBreakingTheRuleIsRefusedWithItsMessage() {
        change("Xyz@67890", "abcdefgh");

        // abcdefgh has letters only, so it breaks the rule of 8 to 16 characters with letters,
        // digits and special characters.
        assertTrue(device.screen().contains("请输入字符格式为8-16位,须含字母,数字,特殊字符"));
        assertEquals(ModifyPasswdActivity.class, device.current().getClass());
        // The form stays open, and the server's stored password is unchanged.
        assertEquals("Xyz@67890", device.server().findUser("4600000002").getString("password"));
    }
}

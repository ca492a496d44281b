/*
 * Before each test, opens the login, taps 快速注册, enters short id 3 and asks for a code, which the
 * stub server sends by SMS. The first test reads that code from the message shown on the device's
 * screen and registers with it. It then confirms the dialog, finds the full work id filled in on
 * the login, and logs in with the portal password. The second test enters a code different from
 * the one sent; the register screen must stay and the server must still mark the user
 * unregistered. Teardown resets the static fields these screens keep.
 */
package nari.mip.console.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.login.activity.PlatformEntryActivity;
import nari.mip.console.login.activity.RegisterCodeActivity;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: register ("快速注册") with the SMS code the server sends, then log in with the portal password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RegisterWithSmsCodeTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.tap("快速注册");
        device.type("register_username", "3");
        device.tap("tv_yanzhengma");
    }

    @After
    public void tearDown() {
        device.stop();
        // These statics outlive the activities that set them, so they are reset to keep one test
        // from steering the next.
        PlatformEntryActivity.isback = false;
        RegisterCodeActivity.backusername = "";
    }

    @Test
    public void theSentCodeRegistersAndThePortalPasswordLogsIn() {
        String screen = device.screen();
        assertTrue(screen, screen.contains("验证码已发送至尾号0003的手机"));
        // the code as the phone's messages app shows it
        Matcher sms = Pattern.compile("SMS to 1\\d{6}0003: 您的验证码是(\\d{6})").matcher(screen);
        assertTrue(screen, sms.find());
        device.type("register_code", sms.group(1));
        device.tap("btn_next");
        assertTrue(device.screen().contains("恭喜您，注册成功"));

        device.tap("btn_zc_dialog_ok");

        assertEquals(MipEntryActivity.class, device.current().getClass());
        // Short id 3 comes back filled in as the full id 4600000003.
        assertEquals("4600000003", ((EditText) device.current().findViewById(R.id.login_username_spinner)).getText().toString());
        device.type("login_password_editTxt", "New@11111");
        device.tap("login_btn");
        assertEquals(MainActivity.class, device.current().getClass());
    }

    @Test
    public void aWrongCodeIsRefusedWithItsMessage() {
        // Picks a code certain to differ from the one stored for 4600000003: 111111 if the stored
        // code is 000000, otherwise 000000.
        device.type("register_code", "000000".equals(device.server().object("smsCodes").getString("4600000003")) ? "111111" : "000000");
        device.tap("btn_next");

        assertTrue(device.screen().contains("验证码错误或已失效，请重新获取"));
        assertEquals(RegisterCodeActivity.class, device.current().getClass());
        // A refused code must leave the server's registered flag false.
        assertFalse(device.server().findUser("4600000003").getBooleanValue("registered"));
    }
}

/*
 * Before each test, opens the login, taps 忘记密码, enters short id 1 and asks for an SMS code.
 * setPassword enters the code the stub server stored for 4600000001, moves on, and types a
 * password twice. A password that meets the rule returns to the login with the work id filled in,
 * and it logs in. One that breaks the rule stays on RegisterPwdActivity with the rule's message
 * and leaves the server's password unchanged. The help link opens NoCode_Activity. Teardown clears
 * the static fields the register screens share.
 */
package nari.mip.console.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.commonActivity.NoCode_Activity;
import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.login.activity.PlatformEntryActivity;
import nari.mip.console.login.activity.RegisterCodeActivity;
import nari.mip.console.login.activity.RegisterPwdActivity;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: reset a forgotten password ("忘记密码") with the SMS code, then log in with the new password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ResetForgottenPasswordTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.tap("忘记密码");
        device.type("register_username", "1");
        device.tap("tv_yanzhengma");
    }

    @After
    public void tearDown() {
        device.stop();
        PlatformEntryActivity.isback = false;
        PlatformEntryActivity.REGISTER_FLAG = false;
        RegisterCodeActivity.backusername = "";
        RegisterPwdActivity.username = null;
        RegisterPwdActivity.password = null;
    }

    /** Enters the code the server sent, goes on and sets this password. */
    private void setPassword(String password) {
        // The code is read from the server's smsCodes map, keyed by the full work id that short id
        // 1 becomes.
        device.type("register_code", device.server().object("smsCodes").getString("4600000001"));
        device.tap("btn_next");
        device.type("register_pwd", password);
        // The same password goes into both fields, so any refusal comes from the password rule and
        // not from a mismatch.
        device.type("register_pwd_double", password);
        device.tap("btn_register_login");
    }

    @Test
    public void theNewPasswordLogsInWithTheWorkIdFilledIn() {
        // Reset#2026 has letters, digits and a sign and is within 8 to 16 characters, so the rule
        // accepts it.
        setPassword("Reset#2026");

        assertEquals(MipEntryActivity.class, device.current().getClass());
        assertEquals("4600000001", ((EditText) device.current().findViewById(R.id.login_username_spinner)).getText().toString());
        device.type("login_password_editTxt", "Reset#2026");
        device.tap("login_btn");
        assertEquals(MainActivity.class, device.current().getClass());
    }

    @Test
    public void aPasswordBreakingTheRuleIsRefusedWithItsMessage() {
        // abcd12345 has letters and digits but no special character, so the rule refuses it.
        setPassword("abcd12345");

        assertTrue(device.screen().contains("请输入字符格式为8-16位,须含字母,数字,特殊字符"));
        assertEquals(RegisterPwdActivity.class, device.current().getClass());
        // The stored password is still the original Abc@12345, so the refused reset changed
        // nothing on the server.
        assertEquals("Abc@12345", device.server().findUser("4600000001").getString("password"));
    }

    @Test
    public void noCodeOpensTheHelpScreen() {
        device.tap("收不到验证码？");

        assertEquals(NoCode_Activity.class, device.current().getClass());
    }
}

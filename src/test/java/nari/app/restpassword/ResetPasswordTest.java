/*
 * Covers the portal password reset flow. The screen is launched once per test, and each test then
 * sets BaseActivity.WorkID for the acting user. A user is looked up by typing into one field and
 * tapping the other. The reset is confirmed, and the result is read both from the screen and from
 * the stored password on the stub server.
 */
package nari.app.restpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nari.app.restpassword.activity.ResetPassword_Main_Activity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Job: find an employee by number or by name and reset the employee's portal password.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        device.launch(ResetPassword_Main_Activity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void findByShortNumberAndReset() {
        // WorkID is set after the screen was launched in setUp, so the acting user takes effect
        // for the lookup and the reset.
        BaseActivity.WorkID = "4600000001";
        device.type("et_user_number", "2");
        // Tapping the name field after typing "2" into the number field starts the lookup. It
        // finds 4600000002, 李娜.
        device.tap("et_user_name");
        assertTrue(device.screen(), device.screen().contains("李娜"));
        assertTrue(device.screen(), device.screen().contains("4600000002"));

        device.tap("tv_reset_password");
        device.tap("确定");
        assertTrue(device.screen(), device.screen().contains("李娜的密码已重置为初始密码"));
        // A successful reset stores the initial password on the server.
        assertEquals("Nari@123456", device.server().findUser("4600000002").getString("password"));
    }

    @Test
    public void aUserWithoutTheResetModuleIsRefused() {
        // This user lacks the reset module, so the confirm is refused, and the target's password
        // keeps its old value, checked below.
        BaseActivity.WorkID = "4600000003";
        device.type("et_user_name", "李");
        device.tap("et_user_number");
        device.tap("tv_reset_password");
        device.tap("确定");
        String screen = device.screen();
        assertTrue(screen, screen.contains("您没有重置密码的权限"));
        assertEquals("Xyz@67890", device.server().findUser("4600000002").getString("password"));
    }

    @Test
    public void aPhoneWithoutThePhonePermissionIsToldTheResetFailed() {
        BaseActivity.WorkID = "4600000001";
        // Robolectric's telephony shadow denies the phone-state permission before the reset. The
        // test expects a failure message with no loading text left behind, and an unchanged
        // password.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        device.type("et_user_number", "2");
        device.tap("et_user_name");
        device.tap("tv_reset_password");
        device.tap("确定");
        String screen = device.screen();
        assertTrue(screen, screen.contains("请求失败"));
        assertFalse(screen, screen.contains("加载中"));
        assertEquals("Xyz@67890", device.server().findUser("4600000002").getString("password"));
    }
}

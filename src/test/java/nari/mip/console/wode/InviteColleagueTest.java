/*
 * Drives the invite screen end to end through a Device session. setUp logs in as user "1", opens
 * the 我的 tab and then its 我的邀请 entry. Each test fills the three invite fields through invite() and
 * taps btn_invite. It then checks the screen text, which activity is in front, and what the server
 * behind device.server() recorded in its "invites" list.
 */
package nari.mip.console.wode;

import static org.junit.Assert.assertEquals;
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
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: invite a colleague who has not registered yet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InviteColleagueTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        // Runs before Device.start and launch, so the entry screen starts with no SSO service set
        // on the platform.
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        device.tap("main_tab_mine");
        device.tap("我的邀请");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Types into the code, name and phone fields, then submits. The first argument is the short
     * work ID the form takes, not the full worker ID.
     */
    private void invite(String shortWorkId, String name, String phone) {
        device.type("my_invite_code", shortWorkId);
        device.type("my_invite_name", name);
        device.type("my_invite_tele", phone);
        device.tap("btn_invite");
    }

    @Test
    public void theServerSendsTheInvitation() {
        invite("3", "王强", "13800000003");

        assertTrue(device.screen().contains("邀请短信已发送至13800000003"));
        assertEquals(MainActivity.class, device.current().getClass());
        // Index 0 is read as the only invite, since the second test shows this list starts empty.
        // The test expects short ID "3" to arrive as workerID "4600000003" and the logged-in user
        // "1" as inviter "4600000001".
        JSONObject sent = device.server().list("invites").getJSONObject(0);
        assertEquals("4600000003", sent.getString("workerID"));
        assertEquals("4600000001", sent.getString("inviter"));
    }

    @Test
    public void aRegisteredColleagueIsRefusedWithItsMessage() {
        invite("2", "李娜", "13800000002");

        assertTrue(device.screen().contains("该员工已注册，无需邀请"));
        // A refused invite keeps the user on InviteActivity instead of going back to MainActivity,
        // and nothing reaches the server.
        assertEquals(InviteActivity.class, device.current().getClass());
        assertTrue(device.server().list("invites").isEmpty());
    }
}

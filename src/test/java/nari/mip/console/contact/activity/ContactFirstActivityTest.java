/*
 * Before each test, logs in with short work id 1 and opens the 通讯录 tile. The first test walks the
 * contact tree from the top units to a branch, then a department, then a person's detail, and ends
 * with a call. The second test stops the stub server just before a person is opened, to check that
 * the loading dialog still closes when that request cannot be answered. The device is stopped
 * after each test even if an assertion fails.
 */
package nari.mip.console.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** From the launcher's 通讯录 tile: browse the contact directory down to a person, and call them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ContactFirstActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        // The login field takes the short work id as typed; this account and password are ones the
        // stub server accepts.
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        // tap reports whether it found the target, so asserting it makes a failed login show up
        // here and not in a later step.
        assertTrue(device.tap("通讯录"));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void browsesDownToAPersonAndCalls() {
        assertEquals(ContactFirstActivity.class, device.current().getClass());
        String top = device.screen();
        // The screen text is passed as the assertion message, so a failure prints everything that
        // was shown.
        assertTrue(top, top.contains("信息通信部") && top.contains("综合管理部") && top.contains("南京分公司"));

        assertTrue(device.tap("南京分公司"));
        assertEquals(ContactSecondActivity.class, device.current().getClass());
        assertTrue(device.tap("市场部"));
        String people = device.screen();
        assertTrue(people, people.contains("王强") && people.contains("13800000003"));
        // 张伟 must not be listed, which shows the people list is limited to the chosen department
        // and is not the whole directory.
        assertFalse(people, people.contains("张伟"));

        assertTrue(device.tap("王强"));
        assertEquals(ContactDetailActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("示例集团/南京分公司/市场部") && detail.contains("13800000003") && detail.contains("wangqiang@corp.example"));

        assertTrue(device.tap("iv_call1"));
        String called = device.screen();
        // The call leaves the app, so the device reports an outside start carrying ACTION_CALL
        // rather than opening another activity.
        assertTrue(called, called.contains("Started outside the app") && called.contains(Intent.ACTION_CALL));
    }

    @Test
    public void aPersonOpenedWithTheServerDownClosesTheLoadingDialog() {
        assertTrue(device.tap("南京分公司"));
        assertTrue(device.tap("市场部"));
        // The server is stopped only after the department list has loaded, so only the person's
        // detail request goes unanswered.
        device.server().stop();
        assertTrue(device.tap("王强"));
        assertEquals(ContactDetailActivity.class, device.current().getClass());
        String detail = device.screen();
        // 数据加载中 is the loading dialog's text; its absence shows the dialog was dismissed on the
        // failure path.
        assertFalse(detail, detail.contains("数据加载中"));
    }
}

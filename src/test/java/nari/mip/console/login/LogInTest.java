/*
 * Each test starts a device at MipEntryActivity and logs in through its fields with a short work
 * id and a password. With the right password, MainActivity opens, the full work id and user name
 * are held in static fields, and only the tiles the server grants are shown. A wrong password
 * stays on the login with a toast, and an unregistered user is told to register. A login saved
 * with cb_zidongdenglu checked opens the main screen at the next launch. One test runs
 * SyncUserAppTask built without a context and waits for either of its listeners.
 */
package nari.mip.console.login;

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
import org.robolectric.shadows.ShadowToast;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.login.tasks.SyncUserAppTask;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: log in against the app server, with the right password, a wrong one, and again at the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LogInTest {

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

    /**
     * The short work id is typed as given and the app widens it; for example, 2 becomes 4600000002
     * in the first test.
     */
    private void logIn(String shortWorkId, String password) {
        device.type("login_username_spinner", shortWorkId);
        device.type("login_password_editTxt", password);
        device.tap("login_btn");
    }

    @Test
    public void rightPasswordShowsTheTilesTheServerGrants() {
        logIn("2", "Xyz@67890");

        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("4600000002", BaseActivity.WorkID);
        // Both static fields must hold the widened id, since other screens read either one.
        assertEquals("4600000002", MainActivity.WorkId);
        assertEquals("李娜", BaseActivity.userName);
        String screen = device.screen();
        assertTrue(screen, screen.contains("集团新闻") && screen.contains("请假出差") && screen.contains("维修管理"));
        // A tile the server does not grant to this user must be absent.
        assertFalse(screen, screen.contains("领导日程"));
        assertTrue(screen, screen.contains("#txt_mark_rwdb: 1"));
    }

    @Test
    public void theUserAppListSyncsFromATaskMadeWithoutAContext() {
        logIn("1", "Abc@12345");
        // A one-element array lets the lambdas record the outcome, because locals captured by a
        // lambda must be effectively final.
        final String[] outcome = {null};
        SyncUserAppTask task = new SyncUserAppTask();
        task.addCompletedListener((sender, e) -> outcome[0] = "synced");
        task.addFailedListener((sender, e) -> outcome[0] = e.getMessage());
        task.execute();
        // The loop allows up to 20 rounds of settle(5) and ends early as soon as either listener
        // fires.
        for (int i = 0; i < 20 && outcome[0] == null; i++) {
            device.settle(5);
        }
        // The failure listener stores its exception message, so a failed sync prints that text in
        // the mismatch.
        assertEquals("synced", outcome[0]);
    }

    @Test
    public void wrongPasswordKeepsTheLoginWithItsMessage() {
        logIn("1", "Abc@00000");

        assertEquals(MipEntryActivity.class, device.current().getClass());
        // Only the start of the toast text is matched.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("用户名或密码错误"));
        assertTrue(device.screen().contains("login_btn"));
    }

    @Test
    public void unregisteredUserIsAskedToRegister() {
        logIn("3", "New@11111");

        assertTrue(device.screen().contains("您还没有注册，请先完成注册"));
        assertEquals(MipEntryActivity.class, device.current().getClass());
    }

    @Test
    public void savedCredentialsLogInAtTheNextStart() {
        // The auto-login box is checked before logging in so the credentials are saved.
        device.tap("cb_zidongdenglu");
        logIn("1", "Abc@12345");
        assertEquals(MainActivity.class, device.current().getClass());
        // Back leaves the main screen, so the next launch starts the login activity afresh.
        device.back();

        device.launch(MipEntryActivity.class.getName(), new Intent());

        // The saved credentials carry the login straight through to MainActivity, with user 1's
        // full id 4600000001.
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("4600000001", MainActivity.WorkId);
    }
}

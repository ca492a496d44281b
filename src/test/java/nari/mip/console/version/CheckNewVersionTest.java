/*
 * Adds a newer version record to the stub server's appVersions list and then logs in. The update
 * dialog is already on the screen read right after MainActivity appears. The record's force field
 * decides whether the dialog can be put off. It also decides whether the app stays on the main
 * screen after the update starts.
 */
package nari.mip.console.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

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

/** Job: on entering the app, a newer version on the server is offered for download (or required). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CheckNewVersionTest {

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
     * force is "0" for an optional update and "1" for a forced one. The record is added before
     * login, since the dialog is read as soon as the main screen is current.
     */
    private String logInWithNewVersion(String force) {
        device.server().list("appVersions").add(JSON.parseObject("{\"version\":\"1.1\",\"build\":\"11\",\"force\":\"" + force
                + "\",\"createTime\":\"2026-12-01\",\"versionDesc\":\"V1.1\",\"upd_log\":\"新增我的页面\"}"));
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        assertEquals(MainActivity.class, device.current().getClass());
        return device.screen();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        String screen = logInWithNewVersion("0");

        assertTrue(screen, screen.contains("发现新版本 V1.1") && screen.contains("新增我的页面") && screen.contains("以后再说"));
        device.tap("立即更新");
        screen = device.screen();
        // The update starts an ACTION_VIEW intent outside the app, whose address begins with the
        // server's base url. The device reports that intent in the screen dump.
        assertTrue(screen, screen.contains("Started outside the app: Intent { act=android.intent.action.VIEW dat="
                + device.server().baseUrl()));
    }

    @Test
    public void aForcedUpdateCannotBePutOff() {
        String screen = logInWithNewVersion("1");

        // The forced dialog has no put-off button, and back leaves the dialog showing.
        assertFalse(screen, screen.contains("以后再说"));
        device.back();
        assertTrue(device.screen().contains("发现新版本 V1.1"));
    }

    @Test
    public void aForcedUpdateLeavesTheOldVersion() {
        logInWithNewVersion("1");

        assertTrue(device.tap("立即更新"));
        String screen = device.screen();
        assertTrue(screen, screen.contains("Started outside the app: Intent { act=android.intent.action.VIEW"));
        // After a forced update starts, the current screen is no longer the main screen.
        assertFalse(device.current() instanceof MainActivity);
    }
}

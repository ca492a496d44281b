/*
 * Exercises the MDM that MDMFactory returns for FH_MDM against the HTTP server device.server()
 * runs on a local port. setUp points the platform's server settings at that port with SSL off,
 * then creates and initialises the MDM. Each login goes through login(), which encrypts the
 * password with EncryptUtil and polls until the listener answers. Later steps use the MdmAgent
 * singleton and the session in GlobalSet. Two tests first put a config XML into the server's "emm"
 * object, then poll for the policy or certificate file it produces.
 */
package nari.mip.mdm.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Looper;

import com.welmerex.mobiark.mdm.MDMAdminReceiver;
import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobileark.export.MdmAgent;
import com.welmerex.mobileark.export.model.DeviceInfos;
import com.welmerex.mobileark.export.util.GetDeviceInfoListener;
import com.welmerex.mobileark.export.util.GlobalSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import nari.mip.core.Platform;
import nari.mip.core.PlatformConfig;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.util.aes.EncryptUtil;
import stub.device.Device;

/**
 * Job: device-management login. The SDK-backed MDM logs the user in at the device-management server with
 * the platform's server settings, keeps the session it is given and can then read back the device that the
 * login registered; a wrong password is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementLoginTest {

    private Device device;
    private MDM mdm;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        Application app = RuntimeEnvironment.getApplication();
        Platform.getCurrent().setPlatformContext(app);
        PlatformConfig.getSingleton().setUseSsl(false);
        DefaultSettingsManager.getCurrent().initServer("127.0.0.1", device.server().port(), "/", "default");
        mdm = MDMFactory.getMDM(MDMFactory.FH_MDM);
        mdm.init(app);
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void logsInAndReadsTheRegisteredDevice() throws Exception {
        String[] result = login("Abc@12345");
        assertEquals("true", result[0]);
        assertEquals("登录成功", result[1]);
        // A non-empty GlobalSet.sessionid is the session the login kept; the device read below
        // depends on it.
        assertFalse(GlobalSet.sessionid.isEmpty());

        final AtomicReference<DeviceInfos> infos = new AtomicReference<>();
        // A one-element array lets the anonymous listener write the result code. -1 means no
        // answer yet, the value await() polls on.
        final int[] flag = { -1 };
        MdmAgent.getInstance().getDeviceInfos(new GetDeviceInfoListener() {
            @Override
            public void finishCallBack(int code, String msg, DeviceInfos deviceInfos) {
                flag[0] = code;
                infos.set(deviceInfos);
            }
        });
        await(flag);
        assertEquals(0, flag[0]);
        assertNotNull(infos.get());
        // "device-7" is the device ID that login() sent, so reading it back ties this read to that
        // login.
        assertEquals("device-7", infos.get().getDeviceInfo().getString("deviceid"));
        assertEquals("android", infos.get().getDeviceInfo().getString("ostype"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        String[] result = login("Abc@00000");
        assertEquals("false", result[0]);
        assertEquals("用户名或密码错误", result[1]);
    }

    /**
     * Without a prior login there is no session, so the read is expected to end with code 2 and no
     * device infos.
     */
    @Test
    public void withoutASessionTheDeviceIsNotRead() throws Exception {
        final int[] flag = { -1 };
        final AtomicReference<DeviceInfos> infos = new AtomicReference<>();
        MdmAgent.getInstance().getDeviceInfos(new GetDeviceInfoListener() {
            @Override
            public void finishCallBack(int code, String msg, DeviceInfos deviceInfos) {
                flag[0] = code;
                infos.set(deviceInfos);
            }
        });
        await(flag);
        assertEquals("the server's code for an expired session", 2, flag[0]);
        assertEquals(null, infos.get());
    }

    @Test
    public void aDownloadedPolicyKeepsEachConfigurationId() throws Exception {
        device.server().object("emm").put("config", "<config><general><configname>default</configname></general>"
                + "<configlist><configid>cfg-1</configid><configid>cfg-2</configid></configlist></config>");
        assertEquals("true", login("Abc@12345")[0]);
        // Cleared first, so the poll below waits for the config parsed from this download rather
        // than one left by an earlier test.
        Global.config_ = null;
        MdmAgent.getInstance().updateDevicePolicy();
        // Up to 200 rounds, each advancing the main looper by 100 ms of fake time and sleeping 25
        // ms of real time, about 5 s in all. This lets both background threads and main-thread
        // callbacks make progress.
        for (int i = 0; i < 200 && Global.config_ == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // The two configid elements of configlist in the XML come back as a two-element array, in
        // document order.
        assertArrayEquals(new String[] { "cfg-1", "cfg-2" }, Global.config_.configlist);
    }

    @Test
    public void aDownloadedCertificateIsSavedWithoutItsPassword() throws Exception {
        device.server().object("emm").put("config", "<config><general><configname>default</configname></general>"
                + "<credential><credentialuuid>cert-1</credentialuuid><credentialtype>p12</credentialtype><credentialcontent>"
                + "MIIC</credentialcontent><credentialpwd>Cert@123</credentialpwd><credentialalias>wifi</credentialalias></credential></config>");
        Application app = RuntimeEnvironment.getApplication();
        // Registers MDMAdminReceiver as an active device admin on the shadowed DevicePolicyManager
        // before the policy is fetched.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, MDMAdminReceiver.class));
        assertEquals("true", login("Abc@12345")[0]);
        MdmAgent.getInstance().updateDevicePolicy();
        File folder = new File(Global.getFilecertificationPath());
        for (int i = 0; i < 200 && (folder.list() == null || folder.list().length == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // The saved name joins the alias, "####", the UUID and the type as extension: wifi, cert-1
        // and p12 give "wifi####cert-1.p12". Cert@123 appears nowhere in the folder listing.
        assertArrayEquals(new String[] { "wifi####cert-1.p12" }, folder.list());
    }

    /**
     * Returns {success as "true" or "false", message}. The callback writes result[0] last, so the
     * null check in the loop ends only once the message is already stored.
     */
    private String[] login(String password) throws Exception {
        final String[] result = new String[2];
        // Logs in as 4600000001 with validate code off and device ID "device-7"; the password is
        // sent encrypted.
        mdm.login("4600000001", EncryptUtil.encrypt(password), false, "", "device-7", new MDM.MDMLisener() {
            @Override
            public void callback(boolean success, String msg) {
                result[1] = msg;
                result[0] = "" + success;
            }
        });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // If about 200 polls pass with no callback, the test fails here instead of returning
        // nulls.
        assertTrue("no answer from the device-management server", result[0] != null);
        return result;
    }

    /**
     * Unlike login(), await() returns quietly on timeout. The caller's assertion on flag[0] then
     * sees -1.
     */
    private static void await(int[] flag) throws InterruptedException {
        for (int i = 0; i < 200 && flag[0] == -1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}

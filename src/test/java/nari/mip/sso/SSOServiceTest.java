/*
 * Binds SSOService in-process through Robolectric and drives it through ISSOService the way the
 * login screen does. Requests go through execute() with a method constant and a string map;
 * results come back through get() and broadcasts. bind() routes HTTP through the test server as a
 * proxy, sets the Android ID and device ID, and queues every login-state and secure-gate broadcast
 * in the broadcasts list. It also configures the platform before binding. awaitBroadcast() takes
 * one queued intent per call, so each step of the long test waits for its own answer in turn.
 */
package nari.mip.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.mip.core.Platform;
import nari.mip.core.PlatformConfig;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.specialized.DeviceHost;
import nari.mip.core.service.ISSOService;
import nari.mip.util.aes.EncryptUtil;
import nari.mip.util.orm.MyDataAccessManager;
import stub.device.Device;

/**
 * Job: the SSO service that the login binds. Bound, it takes the server settings, logs in online against
 * the device-management server (session, user details, MS_USER kept), logs in offline against MS_USER and
 * connects the secure gate; each result comes back as its broadcast and through get().
 */
@RunWith(RobolectricTestRunner.class)
public class SSOServiceTest {

    private Device device;
    private ISSOService sso;
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void bind() throws Exception {
        device = Device.start();
        // hosts that the code names (connectParam's portal, the intranet defaults) reach the stand-in
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + device.server().port());
        Application app = RuntimeEnvironment.getApplication();
        // Grants the app's own permission, so checks on it in the code under test succeed.
        shadowOf(app).grantPermissions("nari.mip.permission");
        // the phone's identity (no IMEI for apps, as on current Android)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7d2b4c60");
        ((DeviceHost) DeviceHost.getCurrent()).initDeviceID(app); // as the platform's start does
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each matching broadcast is queued in arrival order until awaitBroadcast takes
                // it.
                broadcasts.add(intent);
            }
        };
        IntentFilter filter = new IntentFilter("action_login_state");
        filter.addAction("action_securegate_conn_state");
        app.registerReceiver(receiver, filter);
        // as the login screen sets the platform up before it binds
        Platform.getCurrent().setPlatformContext(app);
        PlatformConfig.getSingleton().setUseSecureGate(true);
        PlatformConfig.getSingleton().setSecureGateType(3);
        DefaultSettingsManager.getCurrent().initServer("127.0.0.1", device.server().port(), "/", "default");
        DefaultSettingsManager.getCurrent().initSecureGate("127.0.0.1", "443");

        SSOService service = Robolectric.buildService(SSOService.class).create().get();
        // onBind returns the service's binder, and asInterface wraps it for direct calls. Setting
        // it on Platform lets platform code use this same instance.
        sso = ISSOService.Stub.asInterface(service.onBind(new Intent(app, SSOService.class)));
        Platform.getCurrent().setSSOService(sso);
        waitForDatabase();
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void servesSettingsOnlineAndOfflineLoginAndSecureGate() throws Exception {
        String password = EncryptUtil.encrypt("Abc@12345");
        Map<String, String> settings = new HashMap<>();
        settings.put("host", "127.0.0.1");
        settings.put("port", "" + device.server().port());
        settings.put("orgId", "default");
        sso.execute(Platform.METHOD_SSO_SERVICE_INIT, settings);
        settle();
        // get(1) holds the user details as JSON, as read after the login below; it is null before
        // any login.
        assertNull("not logged in yet", sso.get(1));

        Map<String, String> login = new HashMap<>();
        login.put("username", "4600000001");
        login.put("password", password);
        login.put("usevalidatecode", "false");
        login.put("validatecode", "");
        login.put("deviceid", "D1");
        sso.execute(Platform.METHOD_LOGIN, login);
        // A successful online login answers with one action_login_state broadcast whose "online"
        // extra is true.
        Intent online = awaitBroadcast("action_login_state");
        assertTrue(online.getBooleanExtra("online", false));
        assertTrue(online.getStringExtra("message"), online.getBooleanExtra("success", false));
        JSONObject user = new JSONObject(sso.get(1));
        assertEquals("4600000001", user.getString("userName"));
        assertEquals("张伟", user.getString("userAlias"));
        assertEquals("信息通信部", user.getString("department"));
        assertEquals("true", sso.get(9));
        // After login, key 7 is expected to hold a 32-character string and key 8 the base URL
        // built from host and port.
        assertEquals(32, sso.get(7).length());
        assertNotNull("the device-management session is the token", sso.get(5));
        assertEquals("http://127.0.0.1:" + device.server().port() + "/", sso.get(8));
        // The online login must leave exactly one MS_USER row with this user and encrypted
        // password. The offline logins below are checked against that row.
        assertEquals(1, MyDataAccessManager.getSingleton()
                .executeQuery("SELECT * FROM MS_USER WHERE USER_NAME=? AND USER_PWD=?", "4600000001", password).getRows().size());

        // An offline login with a wrong password is refused with 用户名或者密码错误. This wording differs
        // from the server's 用户名或密码错误 for an online refusal.
        login.put("password", EncryptUtil.encrypt("wrong"));
        sso.execute(Platform.METHOD_LOGIN_OFFLINE, login);
        Intent refused = awaitBroadcast("action_login_state");
        assertFalse(refused.getBooleanExtra("success", true));
        assertEquals("用户名或者密码错误", refused.getStringExtra("message"));

        login.put("password", password);
        sso.execute(Platform.METHOD_LOGIN_OFFLINE, login);
        Intent offline = awaitBroadcast("action_login_state");
        // An offline success reports online=false and still serves the user details kept in
        // MS_USER. getOnlineLogined() returns the string "false".
        assertFalse(offline.getBooleanExtra("online", true));
        assertTrue(offline.getBooleanExtra("success", false));
        assertEquals("张伟", new JSONObject(sso.get(1)).getString("userAlias"));
        assertEquals("false", sso.getSSOInfo().getOnlineLogined());

        // Passing null is enough, because the gate's address and type come from bind().
        sso.execute(Platform.METHOD_CONNECT_SECUREGATE, null);
        Intent gate = awaitBroadcast("action_securegate_conn_state");
        assertTrue(gate.getBooleanExtra("status", false));
        assertEquals(17, gate.getIntExtra("type", 0));
    }

    @Test
    public void onlineLoginWithAWrongPasswordFails() throws Exception {
        Map<String, String> settings = new HashMap<>();
        settings.put("host", "127.0.0.1");
        settings.put("port", "" + device.server().port());
        settings.put("orgId", "default");
        sso.execute(Platform.METHOD_SSO_SERVICE_INIT, settings);
        settle();
        Map<String, String> login = new HashMap<>();
        login.put("username", "4600000001");
        login.put("password", EncryptUtil.encrypt("Abc@00000"));
        login.put("usevalidatecode", "false");
        sso.execute(Platform.METHOD_LOGIN, login);
        Intent refused = awaitBroadcast("action_login_state");
        assertFalse(refused.getBooleanExtra("success", true));
        assertEquals("用户名或密码错误", refused.getStringExtra("message"));
        // A refused online login leaves no user details behind.
        assertNull(sso.get(1));
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Up to 200 rounds of 100 ms looper time plus a 25 ms sleep, about 5 s of real time. The
     * matching intent is removed before return, so a later call for the same action waits for a
     * new broadcast. The method returns right after remove, so the loop never continues over the
     * changed list.
     */
    private Intent awaitBroadcast(String action) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            settle();
            for (Intent intent : broadcasts) {
                if (action.equals(intent.getAction())) {
                    broadcasts.remove(intent);
                    return intent;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no broadcast " + action);
    }

    /** The service creates the platform tables on a thread of its own. */
    private void waitForDatabase() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            try {
                // A RuntimeException from the query means MS_USER is not there yet. The query is
                // retried every 25 ms, about 5 s in all.
                MyDataAccessManager.getSingleton().executeQuery("SELECT * FROM MS_USER");
                return;
            } catch (RuntimeException notYet) {
                Thread.sleep(25);
            }
        }
        throw new AssertionError("the platform database was not set up");
    }
}

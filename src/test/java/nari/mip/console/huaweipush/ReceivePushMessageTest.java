package nari.mip.console.huaweipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.LaucherActivity;
import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.main.activity.narimobile_HuaWeiPush_Empty_Activity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * The push service hands the app its token and the user's tap on a
 * notification; the tap opens the messages page when the app runs, else the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReceivePushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private void logIn() {
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
    }

    /**
     * The user taps a notification that names the transit screen: the push service tells the receiver
     * and opens that screen. Gives the screens opened.
     */
    private List<Intent> tapThroughTheTransitScreen() {
        device.started();
        push(new Intent(PushReceiver.ACTION_EVENT).putExtra("pushMsg", "新的待办"));
        device.launch(narimobile_HuaWeiPush_Empty_Activity.class.getName(), new Intent());
        return device.started();
    }

    /** The push service hands the app a token, a message or a tap, as a broadcast to its receiver. */
    private void push(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user taps a notification that names no screen: only the receiver hears of it. */
    private Intent tapNotification() {
        push(new Intent(PushReceiver.ACTION_EVENT).putExtra("pushMsg", "新的待办"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theTokenIsKept() {
        device.broadcast(new Intent(PushReceiver.ACTION_TOKEN).putExtra("token", "tok-1"));
        assertEquals("tok-1", PreferenceUtil.getSharedPreference("huawei_devicetoken", ""));
    }

    @Test
    public void aPassThroughMessageStoresOneStepSample() {
        device.broadcast(new Intent(PushReceiver.ACTION_MESSAGE).putExtra("msg", "steps"));
        device.steps(1234);
        // the listener takes one reading only
        device.steps(1300);
        String samples = PreferenceUtil.getSharedPreference("stepmsgs", "");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(samples, samples.contains("1234") && samples.contains(today + "-1") && !samples.contains("1300"));
    }

    @Test
    public void aTapOpensTheMessagesPageWhenTheAppRuns() {
        device.launch(MipEntryActivity.class.getName(), new Intent());
        logIn();

        List<Intent> opened = tapThroughTheTransitScreen();
        // the transit screen, then the messages page once: the receiver leaves the tap to the screen
        assertEquals(2, opened.size());
        assertEquals(1, opened.get(1).getIntExtra("tag_page", -1));
        assertEquals(MainActivity.class, device.current().getClass());
        assertTrue(device.current().findViewById(R.id.main_tab_message).isSelected());
    }

    @Test
    public void aTapStartsTheLauncherThenTheMessagesPageWhenTheAppDoesNotRun() {
        // the app has run before: no guide pages
        app.getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE).edit().putBoolean("firstopen", false).commit();

        List<Intent> opened = tapThroughTheTransitScreen();
        assertEquals(3, opened.size());
        assertEquals(LaucherActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertTrue(opened.get(1).getBooleanExtra("JPush", false));
        assertEquals(MipEntryActivity.class, device.current().getClass());
        logIn();
        assertEquals(MainActivity.class, device.current().getClass());
        assertTrue(device.current().findViewById(R.id.main_tab_message).isSelected());
    }

    @Test
    public void withoutTheTransitScreenTheReceiverOpensTheMessagesPageWhenTheAppRuns() {
        device.launch(MipEntryActivity.class.getName(), new Intent());
        logIn();
        Intent opened = tapNotification();
        assertEquals("nari.mip.console.main.activity.MainActivity", opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("tag_page", -1));
    }

    @Test
    public void withoutTheTransitScreenTheReceiverStartsTheLauncherWhenTheAppDoesNotRun() {
        Intent opened = tapNotification();
        assertEquals("nari.mip.console.LaucherActivity", opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("JPush", false));
    }
}

package nari.com.mail;

import android.app.Activity;
import android.content.Intent;

import com.icegreen.greenmail.util.GreenMail;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import javax.mail.internet.MimeMessage;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.utils.AESUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.db.DBManager;
import stub.device.CryptoProvider;
import stub.device.Device;
import stub.server.mail.MailServer;

import static org.junit.Assert.assertTrue;

/**
 * Shared by the mail job tests: the device, the mail servers' stand-in (GreenMail with the
 * mailboxes of stubs/server/data/mail.json) and a mailbox that is logged in or not.
 */
public abstract class MailJobSupport {

    static final String ZHANG_WEI = "zhangwei@corp.example";
    static final String ZHANG_WEI_PASSWORD = "Mail@12345";
    static final String LI_NA = "lina@corp.example";
    static final String WANG_QIANG = "wangqiang@corp.example";

    protected Device device;
    protected GreenMail mailServer;

    @Before
    public void startDeviceAndMailServer() throws Exception {
        // statics of the app live on from an earlier test in this JVM: start from a phone without mail
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Constants.mineMessageMap.clear();
        Constants.receiversMap.clear();
        CryptoProvider.install();
        mailServer = MailServer.start();
        device = Device.start();
    }

    @After
    public void stopDeviceAndMailServer() {
        DBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
        device.stop();
        mailServer.stop();
    }

    /** The mailbox as LoginActivity leaves it after a good login. */
    protected void loggedInAs(String address, String password) {
        PreferenceUtil.setSharedPreference("un", address);
        PreferenceUtil.setSharedPreference("pwd", AESUtils.encrypt(password, BaseApplication.key));
    }

    protected Activity open(Class<? extends Activity> activity) {
        return device.launch(activity.getName(), new Intent());
    }

    /** Lets the app work until the screen shows text (a loaded machine's POP3 fetch can take half a minute). */
    protected String waitForScreen(String text) {
        String screen = "";
        for (int i = 0; i < 250; i++) {
            screen = device.screen();
            if (screen.contains(text)) {
                return screen;
            }
            device.settle(5);
        }
        throw new AssertionError("never shown: " + text + "\n" + screen);
    }

    protected void waitForTop(Class<? extends Activity> activity) {
        for (int i = 0; i < 60 && (device.current() == null || device.current().getClass() != activity); i++) {
            device.settle(5);
        }
        assertTrue("not on top: " + activity.getSimpleName() + " but " + device.current(),
                device.current() != null && device.current().getClass() == activity);
    }

    /** Waits until the mailbox of address holds count mails and returns the last one. */
    protected MimeMessage waitForMail(String address, int count) throws Exception {
        for (int i = 0; i < 100; i++) {
            MimeMessage[] messages = mailServer.getReceivedMessagesForDomain(address);
            if (messages.length >= count) {
                return messages[messages.length - 1];
            }
            device.settle(2);
        }
        throw new AssertionError("no mail for " + address);
    }
}

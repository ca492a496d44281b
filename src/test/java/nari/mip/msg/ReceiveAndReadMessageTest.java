package nari.mip.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.msg.activity.LoginActivity;
import nari.mip.msg.activity.message.MessageDetailsActivity;
import nari.mip.msg.activity.message.MyMessageActivity;
import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.manager.XmppConnectionManager;
import stub.device.Device;
import stub.server.xmpp.MessageServer;

/**
 * Job: the XMPP messages. The user logs in to the message server (stub.server.xmpp.MessageServer, at the
 * message-server setting the platform keeps), the messages waiting for him are listed newest first, and opening
 * one shows its content and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAndReadMessageTest {

    private Device device;
    private MessageServer messages;

    @Before
    public void start() throws Exception {
        device = Device.start();
        messages = MessageServer.start(device.server());
        // the message server as the platform learns it at login (msg_service_ip, msg_push_port)
        Platform.getCurrent().setPlatformContext(RuntimeEnvironment.getApplication());
        DefaultSettingsManager.getCurrent().setMsgServiceHost(MessageServer.DOMAIN);
        DefaultSettingsManager.getCurrent().setMsgServicePort(device.server().object("emm").getJSONObject("msgServer").getString("port"));
        device.launch(LoginActivity.class.getName(), new Intent());
    }

    @After
    public void stop() {
        device.stop(); // first: a login still on its way ends against the message server
        // then the phone leaves the messages (as 退出 does): the server's going no longer starts a reconnect, which
        // would connect the next test's new connection while its login connects it too
        XmppConnectionManager.getInstance().disconnect();
        messages.stop();
    }

    /** Logs in and waits for the list or the failure; the screen seen last (a toast shows once). */
    private String logIn(String password) {
        device.type("ui_username_input", "4600000001");
        device.type("ui_password_input", password);
        device.tap("ui_login_btn");
        String screen = device.screen();
        for (int i = 0; i < 150 && device.current() instanceof LoginActivity && !screen.contains("登录失败"); i++) {
            device.settle(5);
            screen = device.screen();
        }
        return screen;
    }

    @Test
    public void logsInListsTheWaitingMessagesNewestFirstAndReadsOne() {
        logIn("Abc@12345");
        for (int i = 0; i < 50 && !device.screen().contains("停电检修通知"); i++) {
            device.settle(5);
        }
        String screen = device.screen();
        assertTrue(screen, device.current() instanceof MyMessageActivity);
        assertTrue(screen, screen.indexOf("安全生产月度例会") >= 0 && screen.indexOf("安全生产月度例会") < screen.indexOf("停电检修通知"));
        assertEquals(0, MessageManager.getInstance(device.current()).getMessageById("m-1").getState());

        device.tap("停电检修通知");
        assertTrue(device.screen(), device.current() instanceof MessageDetailsActivity);
        assertTrue(device.screen(), device.screen().contains("周六 8:00-12:00 二号楼停电检修。"));
        assertEquals("opened means read", 1, MessageManager.getInstance(device.current()).getMessageById("m-1").getState());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreenAndTheRightOneThenLogsIn() {
        String screen = logIn("wrong");
        assertTrue(screen, screen.contains("登录失败"));
        assertTrue(device.screen(), device.current() instanceof LoginActivity);

        logIn("Abc@12345");
        assertTrue(device.screen(), device.current() instanceof MyMessageActivity);
    }
}

package nari.mip.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.apache.vysper.mina.TCPEndpoint;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.cryptography.TLSContextFactory;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.msg.activity.message.MessageDetailsActivity;
import nari.mip.msg.activity.message.MyMessageActivity;
import nari.mip.msg.manager.MessageManager;
import stub.device.Device;

/**
 * Job: the XMPP messages. The user logs in to the message server (Apache Vysper on 127.0.0.1, at the
 * message-server setting the platform keeps), a message pushed to him is stored and listed, and opening it
 * shows its content and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAndReadMessageTest {

    private static final String DOMAIN = "127.0.0.1";

    private Device device;
    private XMPPServer xmpp;
    private int port;
    private String javaHome;

    @Before
    public void start() throws Exception {
        device = Device.start();
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        MemoryStorageProviderRegistry registry = new MemoryStorageProviderRegistry();
        AccountManagement accounts = (AccountManagement) registry.retrieve(AccountManagement.class);
        accounts.addUser(EntityImpl.parse("4600000001@" + DOMAIN), "msg@12345");
        accounts.addUser(EntityImpl.parse("notice@" + DOMAIN), "notice@12345");
        xmpp = new XMPPServer(DOMAIN);
        xmpp.setStorageProviderRegistry(registry);
        xmpp.setTLSCertificateInfo(getClass().getResourceAsStream("xmpp-server.jks"), "vysper");
        TCPEndpoint endpoint = new TCPEndpoint();
        endpoint.setPort(port);
        xmpp.addEndpoint(endpoint);
        xmpp.start();
        // STARTTLS in TLS 1.2, which the server's MINA 2.0 filter completes at once
        ((DefaultServerRuntimeContext) xmpp.getServerRuntimeContext()).setTlsContextFactory(new TLSContextFactory() {
            @Override
            public SSLContext getSSLContext() throws GeneralSecurityException, IOException {
                KeyStore keys = KeyStore.getInstance("JKS");
                keys.load(getClass().getResourceAsStream("xmpp-server.jks"), "vysper".toCharArray());
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(keys, "vysper".toCharArray());
                SSLContext context = SSLContext.getInstance("TLSv1.2");
                context.init(factory.getKeyManagers(), null, null);
                return context;
            }
        });
        // the phone trusts the message server's certificate (Smack reads its trust store below java.home)
        javaHome = System.getProperty("java.home");
        File security = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jre/lib/security");
        security.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("xmpp-cacerts.jks")) {
            Files.copy(in, new File(security, "cacerts").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("java.home", security.getParentFile().getParent());
        // the message server as the platform learns it at login (msg_service_ip, msg_push_port)
        Platform.getCurrent().setPlatformContext(RuntimeEnvironment.getApplication());
        DefaultSettingsManager.getCurrent().setMsgServiceHost(DOMAIN);
        DefaultSettingsManager.getCurrent().setMsgServicePort("" + port);
    }

    @After
    public void stop() {
        System.setProperty("java.home", javaHome);
        xmpp.stop();
        device.stop();
    }

    @Test
    public void logsInReceivesListsAndReadsAMessage() throws Exception {
        device.launch("nari.mip.msg.activity.LoginActivity", new Intent());
        device.type("ui_username_input", "4600000001");
        device.type("ui_password_input", "msg@12345");
        device.tap("ui_login_btn");
        for (int i = 0; i < 50 && !(device.current() instanceof MyMessageActivity); i++) {
            device.settle(5);
        }
        assertTrue(device.screen(), device.current() instanceof MyMessageActivity);

        XMPPConnection sender = new XMPPConnection(senderConfig());
        sender.connect();
        sender.login("notice", "notice@12345", "server");
        JSONObject body = new JSONObject();
        body.put("id", "m-1");
        body.put("title", "停电检修通知");
        body.put("content", "周六 8:00-12:00 二号楼停电检修。");
        body.put("sender", "notice");
        body.put("date", "2026-12-14 08:30:00");
        body.put("category", 1);
        body.put("type", 1);
        body.put("state", 0);
        Message message = new Message("4600000001@" + DOMAIN, Message.Type.normal);
        message.setBody(body.toString());
        sender.sendPacket(message);
        for (int i = 0; i < 50 && !device.screen().contains("停电检修通知"); i++) {
            device.settle(5);
        }
        sender.disconnect();
        assertTrue(device.screen(), device.screen().contains("停电检修通知"));
        assertEquals(0, MessageManager.getInstance(device.current()).getMessageById("m-1").getState());

        device.tap("停电检修通知");
        assertTrue(device.screen(), device.current() instanceof MessageDetailsActivity);
        assertTrue(device.screen(), device.screen().contains("周六 8:00-12:00 二号楼停电检修。"));
        assertEquals("opened means read", 1, MessageManager.getInstance(device.current()).getMessageById("m-1").getState());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreen() {
        device.launch("nari.mip.msg.activity.LoginActivity", new Intent());
        device.type("ui_username_input", "4600000001");
        device.type("ui_password_input", "wrong");
        device.tap("ui_login_btn");
        String screen = device.screen();
        for (int i = 0; i < 50 && !screen.contains("登录失败"); i++) {
            device.settle(5);
            screen = device.screen();
        }
        assertTrue(screen, screen.contains("登录失败"));
        assertTrue(device.screen(), device.current() instanceof nari.mip.msg.activity.LoginActivity);
    }

    private ConnectionConfiguration senderConfig() {
        ConnectionConfiguration config = new ConnectionConfiguration(DOMAIN, port);
        config.setTruststorePath(System.getProperty("java.home") + "/lib/security/cacerts");
        return config;
    }
}

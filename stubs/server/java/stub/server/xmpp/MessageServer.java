package stub.server.xmpp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.vysper.mina.TCPEndpoint;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.cryptography.TLSContextFactory;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.MemoryOfflineStorageProvider;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.MessageStanza;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stub.server.AppServer;

/**
 * Stand-in for the company's message server (XMPP), which the message client (nari.mip.msg) logs in to at the
 * address the platform learns at login (msg_service_ip / msg_push_port): Apache Vysper on 127.0.0.1 and a free
 * port, STARTTLS as Smack asks (certificate stubs/server/data/xmpp-server.jks). Its accounts are the users of
 * users.json (work id and password, sent in plain by the client) and its own notice account. The messages of
 * xmppMessages.json are sent by the notice account to their user and kept until he logs in (offline storage),
 * as a message server delivers them. start() points the device-management server's msgServer setting (emm.json)
 * at its port and puts its certificate in the phone's trust store (Smack reads java.home/lib/security/cacerts).
 */
public class MessageServer {

    public static final String DOMAIN = "127.0.0.1";
    private static final File DATA = new File("stubs/server/data");

    private final XMPPServer xmpp;
    private final String javaHome = System.getProperty("java.home");

    private MessageServer(XMPPServer xmpp) {
        this.xmpp = xmpp;
    }

    public static MessageServer start(AppServer server) throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        MemoryStorageProviderRegistry registry = new MemoryStorageProviderRegistry();
        registry.add(new MemoryOfflineStorageProvider());
        AccountManagement accounts = (AccountManagement) registry.retrieve(AccountManagement.class);
        JSONArray users = server.list("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            accounts.addUser(EntityImpl.parse(user.getString("workId") + "@" + DOMAIN), user.getString("password"));
        }
        accounts.addUser(EntityImpl.parse("notice@" + DOMAIN), UUID.randomUUID().toString());
        XMPPServer xmpp = new XMPPServer(DOMAIN);
        xmpp.setStorageProviderRegistry(registry);
        xmpp.setTLSCertificateInfo(new File(DATA, "xmpp-server.jks"), "vysper");
        TCPEndpoint endpoint = new TCPEndpoint();
        endpoint.setPort(port);
        xmpp.addEndpoint(endpoint);
        xmpp.start();
        // STARTTLS in TLS 1.2, which the server's MINA 2.0 filter completes at once
        ((DefaultServerRuntimeContext) xmpp.getServerRuntimeContext()).setTlsContextFactory(new TLSContextFactory() {
            @Override
            public SSLContext getSSLContext() throws java.security.GeneralSecurityException, java.io.IOException {
                KeyStore keys = KeyStore.getInstance("JKS");
                try (InputStream in = new FileInputStream(new File(DATA, "xmpp-server.jks"))) {
                    keys.load(in, "vysper".toCharArray());
                }
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(keys, "vysper".toCharArray());
                SSLContext context = SSLContext.getInstance("TLSv1.2");
                context.init(factory.getKeyManagers(), null, null);
                return context;
            }
        });
        server.object("emm").getJSONObject("msgServer").put("host", DOMAIN);
        server.object("emm").getJSONObject("msgServer").put("port", String.valueOf(port));
        File security = new File(Files.createTempDirectory("phone-jre").toFile(), "lib/security");
        security.mkdirs();
        Files.copy(new File(DATA, "xmpp-cacerts.jks").toPath(), new File(security, "cacerts").toPath(), StandardCopyOption.REPLACE_EXISTING);
        MessageServer messages = new MessageServer(xmpp);
        System.setProperty("java.home", security.getParentFile().getParent());
        JSONArray seeded = server.list("xmppMessages");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject message = (JSONObject) seeded.getJSONObject(i).clone();
            messages.send(String.valueOf(message.remove("to")), message);
        }
        return messages;
    }

    /** The notice account sends the message (the JSON the client reads as its body) to the user with this work id. */
    public void send(String workId, JSONObject message) throws Exception {
        message.put("sender", "notice");
        Entity to = EntityImpl.parse(workId + "@" + DOMAIN);
        Stanza stanza = new MessageStanza(StanzaBuilder.createMessageStanza(EntityImpl.parse("notice@" + DOMAIN), to,
                MessageStanzaType.NORMAL, null, message.toJSONString()).build());
        xmpp.getServerRuntimeContext().getStanzaRelay().relay(to, stanza, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
    }

    public void stop() {
        System.setProperty("java.home", javaHome);
        xmpp.stop();
    }
}

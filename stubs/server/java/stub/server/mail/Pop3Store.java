package stub.server.mail;

import com.sun.mail.pop3.POP3Store;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.URLName;

/**
 * Stand-in wiring for the mail stand-in's POP3 port: JavaMail's POP3 store, connecting to the
 * port in the system property mail.pop3.port (set by MailServer) where the app leaves the
 * default (110). Its Provider, registered in META-INF/services/javax.mail.Provider, comes
 * before JavaMail's own.
 */
public class Pop3Store extends POP3Store {

    public Pop3Store(Session session, URLName url) {
        super(session, url);
    }

    @Override
    protected synchronized boolean protocolConnect(String host, int port, String user, String password) throws MessagingException {
        return super.protocolConnect(host, port == -1 ? Integer.getInteger("mail.pop3.port", -1) : port, user, password);
    }

    /** JavaMail's service entry for this class. */
    public static class Provider extends javax.mail.Provider {
        public Provider() {
            super(Type.STORE, "pop3", Pop3Store.class.getName(), "stand-in", null);
        }
    }
}

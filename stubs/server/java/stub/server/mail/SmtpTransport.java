package stub.server.mail;

import com.sun.mail.smtp.SMTPTransport;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.URLName;

/**
 * Stand-in wiring for the mail stand-in's SMTP port: JavaMail's SMTP transport, connecting to the
 * port in the system property mail.smtp.port (set by MailServer) where the app leaves the
 * default (25). Its Provider, registered in META-INF/services/javax.mail.Provider, comes
 * before JavaMail's own.
 */
public class SmtpTransport extends SMTPTransport {

    public SmtpTransport(Session session, URLName url) {
        super(session, url);
    }

    @Override
    protected synchronized boolean protocolConnect(String host, int port, String user, String password) throws MessagingException {
        return super.protocolConnect(host, port == -1 ? Integer.getInteger("mail.smtp.port", -1) : port, user, password);
    }

    /** JavaMail's service entry for this class. */
    public static class Provider extends javax.mail.Provider {
        public Provider() {
            super(Type.TRANSPORT, "smtp", SmtpTransport.class.getName(), "stand-in", null);
        }
    }
}

package stub.server.mail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Stand-in for the company's mail servers (pop3.corp.example and smtp.corp.example): GreenMail
 * serving POP3 and SMTP on 127.0.0.1 and free ports, with the mailboxes and first mails of
 * stubs/server/data/mail.json. The host names reach 127.0.0.1 through stubs/hosts
 * (-Djdk.net.hosts.file); the ports are published as the system properties mail.pop3.port and
 * mail.smtp.port, which Pop3Store and SmtpTransport (registered in META-INF/services/javax.mail.Provider)
 * use where the app leaves JavaMail's default port.
 */
public class MailServer {

    private MailServer() {
    }

    /** Starts the servers with the mailboxes of stubs/server/data/mail.json (below the working directory). */
    public static GreenMail start() throws Exception {
        return start(new File("stubs/server/data/mail.json"));
    }

    public static GreenMail start(File data) throws Exception {
        GreenMail greenMail = new GreenMail(new ServerSetup[]{
                new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_POP3),
                new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP)});
        greenMail.start();
        System.setProperty("mail.pop3.port", String.valueOf(greenMail.getPop3().getPort()));
        System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
        JSONObject json = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        JSONArray users = json.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            greenMail.setUser(user.getString("email"), user.getString("email"), user.getString("password"));
        }
        JSONArray mails = json.getJSONArray("mails");
        for (int i = 0; mails != null && i < mails.size(); i++) {
            JSONObject mail = mails.getJSONObject(i);
            deliver(greenMail, mail.getString("from"), mail.getString("to"), mail.getString("subject"), mail.getString("text"));
        }
        return greenMail;
    }

    /** Puts a plain-text mail straight into the mailbox of to. */
    public static void deliver(GreenMail greenMail, String from, String to, String subject, String text) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject, "UTF-8");
        message.setText(text, "UTF-8");
        message.setSentDate(new Date());
        GreenMailUser user = greenMail.getUserManager().getUserByEmail(to);
        user.deliver(message);
    }
}

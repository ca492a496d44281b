package nari.com.mail.bean;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import nari.com.baselibrary.Constant;

/**
 * Reads one received mail (a POP3 MimeMessage): sender, recipients, subject, sent time, body and
 * attachments. The body is parsed once, on first use; attachments are saved under
 * Constant.APP_SD_FILE_NAME/mail/uid.
 */
public class MailReceiver {
    private MimeMessage mimeMessage;
    private String uid = "";
    private boolean parsed;
    private boolean html;
    private StringBuilder plainText = new StringBuilder();
    private StringBuilder htmlText = new StringBuilder();
    private ArrayList<Attachment> attachments = new ArrayList<>();
    private HashSet<String> savedPaths = new HashSet<>();

    public MailReceiver(MimeMessage mimeMessage) {
        this.mimeMessage = mimeMessage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private InternetAddress getFromInternetAddress() throws MessagingException {
        Address[] from = mimeMessage.getFrom();
        if (from == null || from.length == 0 || !(from[0] instanceof InternetAddress)) {
            return null;
        }
        return (InternetAddress) from[0];
    }

    /**
     * The sender as "name <address>", or the address alone when there is no name.
     */
    public String getFrom() throws MessagingException {
        InternetAddress from = getFromInternetAddress();
        return from == null ? "" : from.toUnicodeString();
    }

    public String getFromName() throws MessagingException {
        InternetAddress from = getFromInternetAddress();
        return from == null || from.getPersonal() == null ? "" : from.getPersonal();
    }

    public String getFromAddress() throws MessagingException {
        InternetAddress from = getFromInternetAddress();
        return from == null || from.getAddress() == null ? "" : from.getAddress();
    }

    /**
     * The recipients of one kind: "TO", "CC" or "BCC".
     */
    public ArrayList<Person> getMailAddress(String type) throws MessagingException {
        Message.RecipientType recipientType;
        if ("CC".equalsIgnoreCase(type)) {
            recipientType = Message.RecipientType.CC;
        } else if ("BCC".equalsIgnoreCase(type)) {
            recipientType = Message.RecipientType.BCC;
        } else {
            recipientType = Message.RecipientType.TO;
        }
        ArrayList<Person> persons = new ArrayList<>();
        Address[] addresses = mimeMessage.getRecipients(recipientType);
        if (addresses != null) {
            for (Address address : addresses) {
                if (address instanceof InternetAddress) {
                    InternetAddress internetAddress = (InternetAddress) address;
                    Person person = new Person();
                    person.setEmailAddress(internetAddress.getAddress());
                    person.setName(internetAddress.getPersonal() == null ? internetAddress.getAddress() : internetAddress.getPersonal());
                    persons.add(person);
                }
            }
        }
        return persons;
    }

    public String getSubject() throws Exception {
        String subject = mimeMessage.getSubject();
        return subject == null ? "" : MimeUtility.decodeText(subject);
    }

    /**
     * The sent time as "yyyy-MM-dd HH:mm:ss", or "未知" when the mail has none.
     */
    public String getSentData() throws MessagingException {
        Date sent = mimeMessage.getSentDate();
        return sent == null ? "未知" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sent);
    }

    public String getCharset() throws MessagingException {
        String charset = new ContentType(mimeMessage.getContentType()).getParameter("charset");
        return charset == null ? "" : charset;
    }

    /**
     * The body: the plain text for type "content", the HTML otherwise.
     */
    public String getMailContent(String type, Context context, String uid) throws Exception {
        parse();
        return "content".equals(type) ? plainText.toString() : htmlText.toString();
    }

    public boolean isHtml() throws Exception {
        parse();
        return html;
    }

    public ArrayList<Attachment> getAttachments() throws Exception {
        parse();
        return attachments;
    }

    private synchronized void parse() throws Exception {
        if (!parsed) {
            parsePart(mimeMessage);
            parsed = true;
        }
    }

    private void parsePart(Part part) throws Exception {
        String disposition = part.getDisposition();
        if (part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                parsePart(multipart.getBodyPart(i));
            }
        } else if (part.getFileName() != null || Part.ATTACHMENT.equalsIgnoreCase(disposition)) {
            saveAttachment(part);
        } else if (part.isMimeType("text/html")) {
            html = true;
            htmlText.append(part.getContent());
        } else if (part.isMimeType("text/plain")) {
            plainText.append(part.getContent());
        }
    }

    private void saveAttachment(Part part) throws Exception {
        String name = part.getFileName() == null ? "attachment" : MimeUtility.decodeText(part.getFileName());
        File dir = new File(Constant.APP_SD_FILE_NAME, "mail" + File.separator + uid);
        dir.mkdirs();
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = "attachment";
        }
        File file = new File(dir, fileName);
        for (int i = 1; !savedPaths.add(file.getPath()); i++) {
            file = new File(dir, i + "_" + fileName);
        }
        InputStream in = part.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        Attachment attachment = new Attachment();
        attachment.setAttachmentName(name);
        attachment.setAttachmentPath(file.getPath());
        attachment.setSize(String.valueOf(file.length()));
        attachments.add(attachment);
    }
}

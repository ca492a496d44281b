/*
 * Sends mail from the logged-in mailbox through the compose, reply, reply-all and forward screens
 * and checks what the mail server receives. Each test fills fields by resource-id name and taps
 * the send label. waitForMail then polls the recipient's mailbox and returns the newest message,
 * whose subject, sender and parts are checked. The texts helper flattens a received MIME tree so
 * assertions can search for body text and "attachment <name>" markers. Attachments come from a
 * file written to external storage and picked in the file picker, or from the camera option in
 * PopFileActivity.
 */
package nari.com.mail;

import android.app.Activity;
import android.os.Environment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.Inbox.activity.MailDetailsActivity;
import nari.com.mail.db.DBManager;
import nari.com.mail.sendingbox.activity.ForwardActivity;
import nari.com.mail.sendingbox.activity.PopFileActivity;
import nari.com.mail.sendingbox.activity.ReplyActivity;
import nari.com.mail.sendingbox.activity.ReplyAllActivity;
import nari.com.mail.sendingbox.activity.SendActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Write and send a mail with an attachment (SendActivity, PopFileActivity), and reply,
 * reply all and forward a received one; each arrives in the recipients' mailboxes and is kept as
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WriteAndSendMailTest extends MailJobSupport {

    @Before
    public void logIn() {
        loggedInAs(ZHANG_WEI, ZHANG_WEI_PASSWORD);
    }

    /** The texts of a received mail's parts, and the names of its attachments. */
    private static String texts(Part part) throws Exception {
        // Recurses into multipart containers, joining each child's result with a newline so nested
        // parts all end up in one string.
        if (part.isMimeType("multipart/*")) {
            StringBuilder texts = new StringBuilder();
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                texts.append(texts(multipart.getBodyPart(i))).append('\n');
            }
            return texts.toString();
        }
        // A leaf with a file name counts as an attachment, and its MIME-encoded name is decoded so
        // non-ASCII names compare as plain text; other leaves give their content as a string.
        return part.getFileName() != null ? "attachment " + MimeUtility.decodeText(part.getFileName()) : String.valueOf(part.getContent());
    }

    private void openMail(String subject) {
        open(InBoxActivity.class);
        waitForScreen(subject);
        device.tap(subject);
        waitForTop(MailDetailsActivity.class);
        // Waiting for a label of the loaded details screen makes sure it has finished loading
        // before callers tap its buttons.
        waitForScreen("附件");
    }

    @Test
    public void writeAMailWithAnAttachment() throws Exception {
        // Writes a UTF-8 file under external storage's Download folder so the picker has something
        // to return.
        File report = new File(Environment.getExternalStorageDirectory(), "Download/周报.txt");
        report.getParentFile().mkdirs();
        Files.write(report.toPath(), "本周完成接口联调。".getBytes(StandardCharsets.UTF_8));
        open(InBoxActivity.class);
        device.tap("base_titlebar_img_right_one");
        waitForTop(SendActivity.class);
        // Kept so the test can check afterwards that the compose screen finishes once the mail is
        // sent.
        Activity send = device.current();
        device.type("activity_write_mail_sj_et", LI_NA + ";");
        device.type("activity_write_mail_zt_et", "本周周报");
        device.type("activity_write_mail_content", "李娜：\n周报见附件。");

        device.tap("添加附件");
        waitForTop(PopFileActivity.class);
        device.tap("选择文件");
        // the file picker lists the phone's files: a folder opens, a file is returned
        waitForTop(FilePickerActivity.class);
        // Folder entries in the picker end with "/", which is how the folder is told apart from
        // the file.
        device.tap("Download/");
        device.tap("周报.txt");
        waitForTop(SendActivity.class);
        waitForScreen("周报.txt");

        device.tap("发送");
        MimeMessage mail = waitForMail(LI_NA, 1);
        waitForScreen("发送成功");
        assertEquals("本周周报", mail.getSubject());
        assertEquals(ZHANG_WEI, ((InternetAddress) mail.getFrom()[0]).getAddress());
        String texts = texts(mail);
        // The newline typed in the body arrives as "<br>", so the body is sent with line breaks
        // turned into that tag.
        assertTrue(texts, texts.contains("李娜：<br>周报见附件。"));
        assertTrue(texts, texts.contains("attachment 周报.txt"));
        // A successful send closes the compose screen and adds the mail to the sent list.
        assertTrue(send.isFinishing());
        assertEquals("本周周报", DBManager.getInstance(device.current()).getSendMailList().get(0).getSubject());
    }

    @Test
    public void attachAPhotoFromTheCamera() throws Exception {
        open(InBoxActivity.class);
        device.tap("base_titlebar_img_right_one");
        waitForTop(SendActivity.class);
        device.type("activity_write_mail_sj_et", LI_NA + ";");
        device.type("activity_write_mail_zt_et", "现场照片");
        device.tap("添加附件");
        waitForTop(PopFileActivity.class);
        // the phone's camera writes its picture where the mail asks
        device.tap("拍照");
        waitForTop(SendActivity.class);
        // The camera picture shows as a row whose name ends in ".jpg".
        waitForScreen(".jpg");

        device.tap("发送");
        MimeMessage mail = waitForMail(LI_NA, 1);
        assertEquals("现场照片", mail.getSubject());
        // The name must be digits then ".jpg"; (?s) lets "." cross the newlines texts puts between
        // parts.
        assertTrue(texts(mail), texts(mail).matches("(?s).*attachment \\d+\\.jpg.*"));
    }

    @Test
    public void removeAPickedAttachmentBeforeSending() throws Exception {
        open(InBoxActivity.class);
        device.tap("base_titlebar_img_right_one");
        waitForTop(SendActivity.class);
        device.type("activity_write_mail_sj_et", LI_NA + ";");
        device.type("activity_write_mail_zt_et", "不带附件");
        device.tap("添加附件");
        waitForTop(PopFileActivity.class);
        device.tap("拍照");
        waitForTop(SendActivity.class);
        waitForScreen(".jpg");
        device.tap(".jpg"); // the picked file's row
        // Tapping the row removes it, so no ".jpg" text is left on screen.
        assertFalse(device.screen(), device.screen().contains(".jpg"));

        device.tap("发送");
        MimeMessage mail = waitForMail(LI_NA, 1);
        // No part of the received mail has a file name, so the removed picture was not sent.
        assertFalse(texts(mail), texts(mail).contains("attachment"));
    }

    @Test
    public void replyGoesToTheSender() throws Exception {
        openMail("周例会通知");
        device.tap("activity_mail_details_reply");
        waitForTop(ReplyActivity.class);
        // The reply subject is the original prefixed with "Re:" and no space.
        waitForScreen("Re:周例会通知");
        device.type("activity_write_mail_content", "收到，准时参加。");
        device.tap("发送");
        MimeMessage mail = waitForMail(LI_NA, 1);
        assertEquals("Re:周例会通知", mail.getSubject());
        String texts = texts(mail);
        assertTrue(texts, texts.contains("收到，准时参加。"));
    }

    @Test
    public void replyAllGoesToTheSenderAndTheCopies() throws Exception {
        MimeMessage copied = new MimeMessage(Session.getInstance(new Properties()));
        copied.setFrom(new InternetAddress(LI_NA));
        copied.setRecipients(Message.RecipientType.TO, InternetAddress.parse(ZHANG_WEI));
        copied.setRecipients(Message.RecipientType.CC, InternetAddress.parse(WANG_QIANG));
        copied.setSubject("预算评审", "UTF-8");
        copied.setText("请两位审阅预算。", "UTF-8");
        copied.setSentDate(new java.util.Date());
        // The mail names the logged-in user in To and another address in Cc, so reply-all has two
        // other people to reach.
        mailServer.getUserManager().getUserByEmail(ZHANG_WEI).deliver(copied);

        openMail("预算评审");
        device.tap("activity_mail_details_reply_all");
        waitForTop(ReplyAllActivity.class);
        device.type("activity_write_mail_content", "已审阅。");
        device.tap("发送");
        assertEquals("Re:预算评审", waitForMail(LI_NA, 1).getSubject());
        assertEquals("Re:预算评审", waitForMail(WANG_QIANG, 1).getSubject());
        // Reply-all must leave out the user's own address: no "Re:" mail may land in the own
        // mailbox.
        for (MimeMessage own : mailServer.getReceivedMessagesForDomain(ZHANG_WEI)) {
            assertTrue(own.getSubject(), !own.getSubject().startsWith("Re:"));
        }
    }

    @Test
    public void forwardQuotesTheMail() throws Exception {
        openMail("项目进度");
        device.tap("activity_mail_details_zf");
        waitForTop(ForwardActivity.class);
        device.type("activity_write_mail_sj_et", LI_NA + ";");
        device.tap("发送");
        MimeMessage mail = waitForMail(LI_NA, 1);
        // A forward prefixes the subject with "转发:" and quotes the original body.
        assertEquals("转发:项目进度", mail.getSubject());
        String texts = texts(mail);
        assertTrue(texts, texts.contains("项目第一阶段已完成"));
    }

    @Test
    public void aFailedSendKeepsTheMailOnScreen() {
        open(SendActivity.class);
        device.type("activity_write_mail_sj_et", LI_NA + ";");
        device.type("activity_write_mail_zt_et", "发不出去");
        // Stopping the SMTP service makes the send fail, so the app must stay on the compose
        // screen and keep nothing as sent.
        mailServer.getSmtp().stopService();
        device.tap("发送");
        waitForScreen("发送失败");
        assertEquals(SendActivity.class, device.current().getClass());
        assertEquals(0, DBManager.getInstance(device.current()).getSendMailList().size());
    }
}

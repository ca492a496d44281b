/*
 * Exercises inbox fetching over POP3 from the mail server started in MailJobSupport, with the
 * mailbox preset as logged in. Tests drive InBoxActivity through taps, long presses and direct
 * calls to onRefresh and onLoadMore. Results are checked both on screen and in the rows DBManager
 * keeps. The server's mailbox starts with two mails, which tests find by subject; more are added
 * with MailServer.deliver or built as MIME messages and handed to the server's user. Attachment
 * tests read the files the app writes under Constant.APP_SD_FILE_NAME, in a folder named after the
 * mail's uid.
 */
package nari.com.mail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import nari.com.baselibrary.Constant;

import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.Inbox.activity.MailDetailsActivity;
import nari.com.mail.bean.Mail;
import nari.com.mail.db.DBManager;
import stub.server.mail.MailServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Read the inbox (InBoxActivity over POP3): the first page is fetched and kept, a mail
 * opens with its text (MailDetailsActivity) and is then read, a pull fetches new mail, load more
 * fetches older mail, and mails are marked read or deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ReadInboxTest extends MailJobSupport {

    @Before
    public void logIn() {
        loggedInAs(ZHANG_WEI, ZHANG_WEI_PASSWORD);
    }

    /**
     * Reads the inbox rows as kept in the local database, not what the screen shows.
     */
    private ArrayList<Mail> inbox() {
        return DBManager.getInstance(RuntimeEnvironment.getApplication()).getMailList();
    }

    /**
     * Linear search by exact subject; the first match wins, and null means the mail is not among
     * the kept rows.
     */
    private Mail inInbox(String subject) {
        for (Mail mail : inbox()) {
            if (mail.getSubject().equals(subject)) {
                return mail;
            }
        }
        return null;
    }

    @Test
    public void fetchOpenRefreshAndDelete() throws Exception {
        open(InBoxActivity.class);
        waitForScreen("周例会通知");
        waitForScreen("项目进度");
        // isNews marks an unread mail: true right after the fetch, false once the mail has been
        // opened.
        assertTrue(inInbox("周例会通知").isNews());

        device.tap("周例会通知");
        waitForTop(MailDetailsActivity.class);
        waitForScreen("本周五下午三点在三楼会议室召开周例会");
        assertFalse(inInbox("周例会通知").isNews());
        device.back();
        waitForTop(InBoxActivity.class);

        // Delivered only after the first fetch, so only the refresh can bring it in; the count
        // then goes from the two seeded mails to three.
        MailServer.deliver(mailServer, WANG_QIANG, ZHANG_WEI, "会议纪要", "纪要见附件。");
        ((InBoxActivity) device.current()).onRefresh();
        waitForScreen("会议纪要");
        assertEquals(3, inbox().size());

        device.tap("项目进度");
        waitForTop(MailDetailsActivity.class);
        waitForScreen("项目第一阶段已完成");
        // Delete then confirm; the mail must leave both the list and the inbox rows, and head the
        // deleted list.
        device.tap("activity_mail_details_delete");
        device.tap("yes_delete_tv");
        waitForTop(InBoxActivity.class);
        assertFalse(device.screen().contains("项目进度"));
        assertNull(inInbox("项目进度"));
        assertEquals("项目进度", DBManager.getInstance(device.current()).getDeleteMailList().get(0).getSubject());
    }

    @Test
    public void aLongPressOnAMailAsksToDeleteItAndOpensNothing() {
        open(InBoxActivity.class);
        waitForScreen("周例会通知");
        // hold reports whether the long press was taken; settle(20) leaves time for any
        // navigation, so staying on the inbox shows nothing was opened.
        assertTrue(device.hold("周例会通知"));
        device.settle(20);
        assertEquals(InBoxActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("确定删除吗？"));
    }

    @Test
    public void markAllRead() {
        open(InBoxActivity.class);
        waitForScreen("项目进度");
        // Enter edit mode, check all, then mark read; every kept mail must afterwards be read.
        device.tap("activity_inbox_edit");
        device.tap("activity_inbox_linearlayout_bar_lin_ck");
        device.tap("activity_inbox_linearlayout_bar_lin_read");
        for (Mail mail : inbox()) {
            assertFalse(mail.getSubject(), mail.isNews());
        }
    }

    @Test
    public void theFirstPageIsTenMailsAndLoadMoreFetchesTheOlderOnes() throws Exception {
        // Eleven new mails plus the two seeded make thirteen; the first fetch keeps ten, and the
        // older seeded mail falls outside that page.
        for (int i = 1; i <= 11; i++) {
            MailServer.deliver(mailServer, LI_NA, ZHANG_WEI, "日报 " + i, "第 " + i + " 天");
        }
        open(InBoxActivity.class);
        waitForScreen("日报 11");
        assertEquals(10, inbox().size());
        assertNull(inInbox("周例会通知"));

        ((InBoxActivity) device.current()).onLoadMore();
        // Polls up to 50 times, stopping as soon as the older mail has been kept.
        for (int i = 0; i < 50 && inInbox("周例会通知") == null; i++) {
            device.settle(2);
        }
        assertNotNull(inInbox("周例会通知"));
        // Ten from the first page plus the three left over gives 13.
        assertEquals(13, inbox().size());
    }

    @Test
    public void aMailShowsItsAttachments() throws Exception {
        // A multipart message built by hand: one text part and one part with a file name, which is
        // what makes it an attachment.
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(LI_NA));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(ZHANG_WEI));
        message.setSubject("合同草案", "UTF-8");
        MimeMultipart parts = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText("请看附件。", "UTF-8");
        parts.addBodyPart(text);
        MimeBodyPart attachment = new MimeBodyPart();
        attachment.setContent("甲方：示例集团", "text/plain; charset=UTF-8");
        // The name is B-encoded in UTF-8 so the non-ASCII name travels in the header; the app must
        // decode it to show and save it.
        attachment.setFileName(MimeUtility.encodeText("合同.txt", "UTF-8", "B"));
        parts.addBodyPart(attachment);
        message.setContent(parts);
        message.setSentDate(new java.util.Date());
        // Delivers straight into the user's mailbox on the server, without going through SMTP.
        mailServer.getUserManager().getUserByEmail(ZHANG_WEI).deliver(message);

        open(InBoxActivity.class);
        waitForScreen("合同草案");
        device.tap("合同草案");
        waitForTop(MailDetailsActivity.class);
        waitForScreen("请看附件。");
        waitForScreen("合同.txt");
        waitForScreen("1个");
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(Constant.APP_SD_FILE_NAME, "mail/" + uidOf("合同草案") + "/合同.txt").toPath()), "UTF-8").contains("甲方：示例集团"));
    }

    @Test
    public void twoAttachmentsOfTheSameNameAreKeptApart() throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(LI_NA));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(ZHANG_WEI));
        message.setSubject("两份日报", "UTF-8");
        MimeMultipart parts = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText("两天的日报。", "UTF-8");
        parts.addBodyPart(text);
        // Both parts carry the same file name, so the check below passes only if the two saved
        // files do not overwrite each other.
        for (String day : new String[]{"周一", "周二"}) {
            MimeBodyPart attachment = new MimeBodyPart();
            attachment.setContent(day + "已完成", "text/plain; charset=UTF-8");
            attachment.setFileName(MimeUtility.encodeText("日报.txt", "UTF-8", "B"));
            parts.addBodyPart(attachment);
        }
        message.setContent(parts);
        message.setSentDate(new java.util.Date());
        mailServer.getUserManager().getUserByEmail(ZHANG_WEI).deliver(message);

        open(InBoxActivity.class);
        waitForScreen("两份日报");
        device.tap("两份日报");
        waitForTop(MailDetailsActivity.class);
        waitForScreen("两天的日报。");
        waitForScreen("2个");
        ArrayList<String> saved = new ArrayList<>();
        // Lists every file in the mail's folder, whatever names the app chose for them.
        for (File file : new File(Constant.APP_SD_FILE_NAME, "mail/" + uidOf("两份日报")).listFiles()) {
            saved.add(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
        }
        assertTrue(saved.toString(), saved.contains("周一已完成"));
        assertTrue(saved.toString(), saved.contains("周二已完成"));
    }

    @Test
    public void aMailWithoutAUidDoesNotHoldUpTheNextFetch() throws Exception {
        // Works on the database alone; no activity is started.
        final DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<Mail> withoutUid = new ArrayList<>();
        withoutUid.add(new Mail());
        withoutUid.get(0).setUid(null); // a POP3 server without UIDL gives no uid
        db.insertMailId(withoutUid);

        final ArrayList<Mail> next = new ArrayList<>();
        next.add(new Mail());
        next.get(0).setUid("UID-1");
        // The second insert runs on a daemon thread so a hang cannot keep the JVM alive; join
        // waits at most ten seconds, and isAlive tells whether it finished.
        Thread fetch = new Thread(() -> db.insertMailId(next));
        fetch.setDaemon(true);
        fetch.start();
        fetch.join(10000);
        assertFalse(fetch.isAlive());
        // The new uid must be kept even though a row with a null uid came first.
        assertTrue(db.getMessageIdList().contains("UID-1"));
    }

    /**
     * The uid also names the folder the app saves attachments in.
     */
    private String uidOf(String subject) {
        return inInbox(subject).getUid();
    }
}

/*
 * Checks the sent and deleted folders reached through the inbox's folder menu. Before each test
 * the mailbox is marked logged in and one sent mail with a single recipient is written into the
 * database. The sent folder therefore has content without anything being sent. Deleted content
 * comes from deleting a fetched inbox mail within the test. The menu helper taps the title bar's
 * second right icon, picks a folder by its label and waits for the expected screen.
 */
package nari.com.mail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.Inbox.activity.MenuActivity;
import nari.com.mail.Inbox.activity.SetActivity;
import nari.com.mail.bean.Attachment;
import nari.com.mail.bean.Mail;
import nari.com.mail.bean.Person;
import nari.com.mail.db.DBManager;
import nari.com.mail.deleted.DeleteListActivity;
import nari.com.mail.sendingbox.activity.SendDetailsActivity;
import nari.com.mail.sendingbox.activity.SendListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * See sent and deleted mail through the folder menu (MenuActivity): the sent folder
 * (SendListActivity) and the deleted folder (DeleteListActivity) list their mails, which open in
 * SendDetailsActivity; the menu also leads to the settings (SetActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SeeSentAndDeletedMailTest extends MailJobSupport {

    @Before
    public void mailbox() {
        loggedInAs(ZHANG_WEI, ZHANG_WEI_PASSWORD);
        // The sent row carries uid, subject, body, sender and date and time strings; the sent
        // folder lists it by subject and its details show the body and recipient.
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        Mail sent = new Mail();
        sent.setUid("sent-1");
        sent.setSubject("季度总结");
        sent.setContent("总结已提交。");
        sent.setFromAddress(ZHANG_WEI);
        sent.setDate("2026-12-01");
        sent.setTime("09:30");
        sent.setSentdata("2026-12-01 09:30:00");
        Person lina = new Person();
        lina.setName("李娜");
        lina.setEmailAddress(LI_NA);
        ArrayList<Person> to = new ArrayList<>();
        to.add(lina);
        // One recipient is stored; the three lists after it are empty, the last typed for
        // attachments.
        db.insertYiFaSong(sent, to, new ArrayList<Person>(), new ArrayList<Person>(), new ArrayList<Attachment>());
    }

    /**
     * Every folder is entered the same way, so a wrong label or screen fails here at waitForTop.
     */
    private void menu(String folder, Class<? extends android.app.Activity> screen) {
        device.tap("base_titlebar_img_right_two");
        waitForTop(MenuActivity.class);
        device.tap(folder);
        waitForTop(screen);
    }

    @Test
    public void sentAndDeletedFolders() {
        open(InBoxActivity.class);
        waitForScreen("项目进度");
        menu("已发送", SendListActivity.class);
        device.tap("季度总结");
        waitForTop(SendDetailsActivity.class);
        waitForScreen("总结已提交。");
        waitForScreen(LI_NA);
        // Two back presses, from the details and then the folder list, must bring the inbox back
        // to the top.
        device.back();
        device.back();
        waitForTop(InBoxActivity.class);

        // Opens the fetched mail, then delete and confirm move it into the deleted folder.
        device.tap("项目进度");
        device.tap("activity_mail_details_delete");
        device.tap("yes_delete_tv");
        waitForTop(InBoxActivity.class);
        menu("已删除", DeleteListActivity.class);
        waitForScreen("项目进度");
        device.tap("项目进度");
        // A deleted mail opens in the same details screen used for sent mail.
        waitForTop(SendDetailsActivity.class);
        waitForScreen("项目第一阶段已完成");
        device.back();

        menu("设置", SetActivity.class);
        waitForScreen("设置");
    }

    @Test
    public void aLongPressInTheSentAndDeletedFoldersAsksToDeleteAndOpensNothing() {
        open(InBoxActivity.class);
        waitForScreen("项目进度");
        device.tap("项目进度");
        device.tap("activity_mail_details_delete");
        device.tap("yes_delete_tv");
        waitForTop(InBoxActivity.class);

        menu("已发送", SendListActivity.class);
        // A long press in the sent folder must raise the delete question and leave
        // SendListActivity on top.
        assertTrue(device.hold("季度总结"));
        device.settle(20);
        assertEquals(SendListActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("确定删除吗？"));
        // Returns to the inbox so the menu can be opened again.
        device.back();
        device.back();
        waitForTop(InBoxActivity.class);

        menu("已删除", DeleteListActivity.class);
        // The same long-press rule holds in the deleted folder for the mail removed above.
        assertTrue(device.hold("项目进度"));
        device.settle(20);
        assertEquals(DeleteListActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("确定删除吗？"));
    }
}

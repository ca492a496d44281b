/*
 * Follows a draft from composing to sending, with the mailbox preset as logged in so no login
 * screen appears. A test writes in SendActivity and leaves through the title bar's left button to
 * reach the save prompt. It then checks both the screen text and the rows DBManager returns for
 * drafts, sent mail and recipients. Sending a draft is confirmed at the mail server with
 * waitForMail. The draft must then be gone from the drafts list and present in the sent list.
 */
package nari.com.mail;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.Inbox.activity.MenuActivity;
import nari.com.mail.bean.Person;
import nari.com.mail.db.DBManager;
import nari.com.mail.drafts.Activity.DraftsActivity;
import nari.com.mail.drafts.Activity.DraftsDetailsActivity;
import nari.com.mail.sendingbox.activity.PopExitActivity;
import nari.com.mail.sendingbox.activity.SendActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Manage drafts: leaving a new mail saves it as a draft (PopExitActivity), the drafts
 * folder lists it (DraftsActivity), and it is opened, edited, saved and sent
 * (DraftsDetailsActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ManageDraftsTest extends MailJobSupport {

    @Before
    public void logIn() {
        // Writes the same preference keys a good login leaves, so every test starts already signed
        // in.
        loggedInAs(ZHANG_WEI, ZHANG_WEI_PASSWORD);
    }

    @Test
    public void saveADraftThenEditAndSendIt() throws Exception {
        open(InBoxActivity.class);
        // The title bar's first right icon opens a new mail from the inbox.
        device.tap("base_titlebar_img_right_one");
        waitForTop(SendActivity.class);
        device.type("activity_write_mail_sj_et", LI_NA + ";");
        device.type("activity_write_mail_zt_et", "培训安排");
        device.type("activity_write_mail_content", "培训定在下周二。");
        device.tap("base_titlebar_left");
        waitForTop(PopExitActivity.class);
        // Options on the prompt are tapped by their visible label; saving returns to the inbox
        // rather than closing the app.
        device.tap("保存草稿");
        waitForTop(InBoxActivity.class);

        device.tap("base_titlebar_img_right_two");
        waitForTop(MenuActivity.class);
        device.tap("草稿箱");
        waitForTop(DraftsActivity.class);
        device.tap("培训安排");
        waitForTop(DraftsDetailsActivity.class);
        // The details screen fills recipients and body after it appears, so both are polled for
        // before the subject is edited.
        waitForScreen(LI_NA);
        waitForScreen("培训定在下周二。");
        device.type("activity_write_mail_zt_et", "培训安排（更新）");
        device.tap("activity_write_mail_li_bottom_save");
        waitForScreen("已保存至草稿箱");
        // Checks the database as well as the toast: the first draft row must carry the edited
        // subject.
        assertEquals("培训安排（更新）", DBManager.getInstance(device.current()).getDraftsMailList().get(0).getSubject());

        // Sending goes through SMTP, so the server must receive the edited subject before the app
        // returns to the drafts list.
        device.tap("发送");
        assertEquals("培训安排（更新）", waitForMail(LI_NA, 1).getSubject());
        waitForTop(DraftsActivity.class);
        // The sent draft is moved: the drafts list is empty and the sent list starts with the same
        // subject.
        assertEquals(0, DBManager.getInstance(device.current()).getDraftsMailList().size());
        assertEquals("培训安排（更新）", DBManager.getInstance(device.current()).getSendMailList().get(0).getSubject());
    }

    @Test
    public void aDraftToTwoPeopleKeepsBothRecipients() {
        open(SendActivity.class);
        // Two addresses, each ended by ";", typed into the one recipient field.
        device.type("activity_write_mail_sj_et", LI_NA + ";" + WANG_QIANG + ";");
        device.type("activity_write_mail_zt_et", "值班表");
        device.tap("base_titlebar_left");
        waitForTop(PopExitActivity.class);
        device.tap("保存草稿");

        // Opens the drafts folder directly, without the inbox and menu.
        open(DraftsActivity.class);
        device.tap("值班表");
        waitForTop(DraftsDetailsActivity.class);
        waitForScreen(WANG_QIANG);
        // The extra settle lets the field finish filling after the second address shows, so the
        // full text compared below is complete.
        device.settle(5);
        assertEquals(LI_NA + ";" + WANG_QIANG + ";", ((TextView) device.current().findViewById(R.id.activity_write_mail_sj_et)).getText().toString());
        device.tap("activity_write_mail_li_bottom_save");
        waitForScreen("已保存至草稿箱");
        // Recipients are stored per mail uid; reading them back shows both were kept, in the order
        // typed.
        String uid = DBManager.getInstance(device.current()).getDraftsMailList().get(0).getUid();
        ArrayList<Person> to = DBManager.getInstance(device.current()).getToList(uid);
        assertEquals(2, to.size());
        assertEquals(WANG_QIANG, to.get(1).getEmailAddress());
    }

    @Test
    public void leavingWithoutSavingKeepsNoDraft() {
        open(SendActivity.class);
        device.type("activity_write_mail_zt_et", "草草");
        device.tap("base_titlebar_left");
        waitForTop(PopExitActivity.class);
        device.tap("不保存");
        // Choosing not to save finishes the compose screen, and with nothing under it no activity
        // is left current.
        assertNull(device.current());
        assertEquals(0, DBManager.getInstance(RuntimeEnvironment.getApplication()).getDraftsMailList().size());
    }
}

/*
 * Drives the login screen through the device helper against the mail server started in
 * MailJobSupport. It checks what the app keeps in preferences and which activity ends on top. Each
 * test types credentials into fields addressed by resource-id name and taps the login button. It
 * then polls with waitForTop until the expected screen is current.
 */
package nari.com.mail;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.utils.AESUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.login.activity.LoginActivity;
import nari.com.mail.login.activity.LoginErrorActivity;
import nari.com.mail.sendingbox.activity.SendActivity;

import static org.junit.Assert.assertEquals;

/**
 * Log in to the mailbox (LoginActivity over POP3); the mailbox is kept and the inbox
 * opens (a mail to the contact, when a contact card asked for it); a wrong password leads to
 * LoginErrorActivity and keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LogInToMailboxTest extends MailJobSupport {

    @Test
    public void logInKeepsTheMailboxAndOpensTheInbox() {
        open(LoginActivity.class);
        // Only the part before the domain is typed, yet the assertion below expects the full
        // address under "un", so the stored value is not the raw field text.
        device.type("activity_login_et_un", "zhangwei");
        device.type("activity_login_et_pwd", ZHANG_WEI_PASSWORD);
        device.tap("activity_login_bt_login");
        waitForTop(InBoxActivity.class);

        assertEquals(ZHANG_WEI, PreferenceUtil.getSharedPreference("un", ""));
        // The password is kept encrypted; decrypting it with the application key must give back
        // exactly the typed password.
        assertEquals(ZHANG_WEI_PASSWORD, AESUtils.detrypt(PreferenceUtil.getSharedPreference("pwd", ""), BaseApplication.key));
        waitForScreen("周例会通知");
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndKeepsNothing() {
        open(LoginActivity.class);
        device.type("activity_login_et_un", ZHANG_WEI);
        device.type("activity_login_et_pwd", "wrong");
        device.tap("activity_login_bt_login");
        waitForTop(LoginErrorActivity.class);

        // The empty default means nothing was written under "un" by the failed login.
        assertEquals("", PreferenceUtil.getSharedPreference("un", ""));
        device.tap("activity_login_error_bt_know");
        waitForTop(LoginActivity.class);
    }

    @Test
    public void loggingInFromAContactCardOpensAMailToTheContact() {
        // The "email" extra is what sends a good login on to composing a mail instead of to the
        // inbox.
        device.launch(LoginActivity.class.getName(), new Intent().putExtra("email", LI_NA));
        device.type("activity_login_et_un", ZHANG_WEI);
        device.type("activity_login_et_pwd", ZHANG_WEI_PASSWORD);
        device.tap("activity_login_bt_login");
        waitForTop(SendActivity.class);
        // The recipient field holds each address followed by a semicolon, so one contact reads as
        // the address plus ";".
        assertEquals(LI_NA + ";", ((TextView) device.current().findViewById(R.id.activity_write_mail_sj_et)).getText().toString());
    }
}

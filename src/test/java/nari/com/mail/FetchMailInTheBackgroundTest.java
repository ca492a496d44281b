package nari.com.mail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.Message.MailMessage;
import stub.server.mail.MailServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The inbox starts MailService, which fetches the server's mail at once (the inbox was
 * fetched before) and then every hour, and tells the screens (DetailsUpdataEvent); each opening of
 * the inbox starts it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class FetchMailInTheBackgroundTest extends MailJobSupport {

    public static class Screen {
        public int updates;

        public void onEventMainThread(MailMessage.DetailsUpdataEvent event) {
            updates++;
        }
    }

    @Test
    public void theInboxStartsTheFetch() throws Exception {
        loggedInAs(ZHANG_WEI, ZHANG_WEI_PASSWORD);
        PreferenceUtil.setSharedPreference("is_frist", true);
        MailServer.deliver(mailServer, LI_NA, ZHANG_WEI, "值班表", "下周值班表已发布。");
        opensTheInboxAndFetchesTheNewMail();
        assertEquals(3, Constants.receiversMap.size());
    }

    @Test
    public void theInboxOpenedAgainHasTheRunningServiceFetchAtOnce() throws Exception {
        loggedInAs(ZHANG_WEI, ZHANG_WEI_PASSWORD);
        // the first opening fetches the inbox itself; MailService, started then, waits an hour
        open(InBoxActivity.class);
        for (int i = 0; i < 50 && !PreferenceUtil.getSharedPreference("is_frist", false); i++) {
            device.settle(2);
        }
        device.back();
        MailServer.deliver(mailServer, LI_NA, ZHANG_WEI, "值班表", "下周值班表已发布。");
        opensTheInboxAndFetchesTheNewMail();
    }

    /** Opens the inbox and waits for the fetch's one update, which brings the mail 值班表. */
    private void opensTheInboxAndFetchesTheNewMail() throws Exception {
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);

        open(InBoxActivity.class);
        for (int i = 0; i < 50 && screen.updates == 0; i++) {
            device.settle(2);
        }
        assertEquals(1, screen.updates);
        boolean fetched = false;
        for (nari.com.mail.bean.MailReceiver receiver : Constants.receiversMap.values()) {
            fetched |= receiver.getSubject().equals("值班表");
        }
        assertTrue(fetched);
    }
}

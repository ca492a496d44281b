/*
 * Drives the main screen on a simulated device after setUp logs in. The tests check that the
 * tag_page extra picks the selected tab and that the unread broadcast shows or hides the message
 * badge. They also check the workbench's notice badge, its themed icon and a banner that opens an
 * h5 page. The unread count is a static field on MainActivity, so each test sets it, sends the
 * broadcast and settles before it reads the badge. Every test starts from the screen that the
 * setUp login leaves.
 */
package nari.mip.console.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.H5MainActivity;
import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * Rules of the main screen: the page that tag_page asks for, and the unread-message badge. Jobs of the workbench:
 * the unread notices' badge, the theme's icon, an h5 banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainScreenTest {

    /**
     * One simulated device per test: created in setUp and stopped in tearDown.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        // The platform's SSO service is set to null before the device starts, so every test begins
        // without one.
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        // Only after these three steps does each test touch the main screen, so the login must
        // complete in setUp.
        device.type("login_username_spinner", "2");
        device.type("login_password_editTxt", "Xyz@67890");
        device.tap("login_btn");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void tagPageOneOpensTheMessagesAndTheBadgeCountsUnread() {
        // A tag_page of 1 must select the message tab, which is checked through isSelected on
        // main_tab_message.
        device.launch(MainActivity.class.getName(), new Intent().putExtra("tag_page", 1));
        MainActivity main = (MainActivity) device.current();
        assertTrue(main.findViewById(R.id.main_tab_message).isSelected());

        // 120 is more than two digits, so the badge must read "99+" rather than the number.
        MainActivity.msg_unreadCount = 120;
        main.sendBroadcast(new Intent("app_jiaobiao_gzt").putExtra("type", 1));
        // settle gives the broadcast time to be delivered before the badge is read.
        device.settle(1);
        TextView mark = (TextView) main.findViewById(R.id.main_msg_mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("99+", mark.getText().toString());

        // A count of zero must hide the badge entirely (GONE), not show 0.
        MainActivity.msg_unreadCount = 0;
        main.sendBroadcast(new Intent("app_jiaobiao_gzt").putExtra("type", 1));
        device.settle(1);
        assertEquals(View.GONE, mark.getVisibility());

        device.tap("main_tab_workbench");
        assertTrue(main.findViewById(R.id.main_tab_workbench).isSelected());
        // The workbench is recognised by a tile title in the screen text.
        assertTrue(device.screen().contains("集团新闻"));
    }

    @Test
    public void theNoticeTileCountsUnreadNoticesUntilTheyAreRead() {
        // The screen dump is the assertion message, so a failure shows what was on screen; there
        // are 2 unread notices at the start.
        assertTrue(device.screen(), device.screen().contains("txt_mark: 2"));
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("关于元旦放假安排的通知"));
        device.back();
        device.back();

        // Logs in again so the workbench shows fresh counts; only the password is typed this time.
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_password_editTxt", "Xyz@67890");
        device.tap("login_btn");
        // Reading one of the two notices must bring the badge from 2 to 1.
        assertTrue(device.screen(), device.screen().contains("txt_mark: 1"));
    }

    @Test
    public void theNoticeTileShowsItsThemedIcon() {
        ImageView icon = (ImageView) device.current().findViewById(R.id.tzgg_icon);
        // Polls up to 30 times, settling 5 each round, until the icon has a drawable, because the
        // icon arrives only after a delay.
        for (int i = 0; i < 30 && icon.getDrawable() == null; i++) {
            device.settle(5);
        }
        assertNotNull("the theme's icon of 002, served at /jlxmsh/static/theme/icon-002.png", icon.getDrawable());
    }

    @Test
    public void anH5BannerOpensItsPage() {
        ViewPager banner = (ViewPager) device.current().findViewById(R.id.vp);
        banner.setCurrentItem(3, false); // after the intranet's banner (the phone is on the VPN)
        device.settle(1);
        ((View) banner.findViewById(3).getParent()).performClick();
        // settle(20) leaves time for the h5 page to open and load.
        device.settle(20);

        // The banner must have opened H5MainActivity, and its page must show the promotion text.
        assertEquals(H5MainActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("春季促销：粮油、果蔬专区商品限时优惠"));
    }
}

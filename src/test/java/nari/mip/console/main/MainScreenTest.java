package nari.mip.console.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Rules of the main screen: the page that tag_page asks for, and the unread-message badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainScreenTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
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
        device.launch(MainActivity.class.getName(), new Intent().putExtra("tag_page", 1));
        MainActivity main = (MainActivity) device.current();
        assertTrue(main.findViewById(R.id.main_tab_message).isSelected());

        MainActivity.msg_unreadCount = 120;
        main.sendBroadcast(new Intent("app_jiaobiao_gzt").putExtra("type", 1));
        device.settle(1);
        TextView mark = (TextView) main.findViewById(R.id.main_msg_mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("99+", mark.getText().toString());

        MainActivity.msg_unreadCount = 0;
        main.sendBroadcast(new Intent("app_jiaobiao_gzt").putExtra("type", 1));
        device.settle(1);
        assertEquals(View.GONE, mark.getVisibility());

        device.tap("main_tab_workbench");
        assertTrue(main.findViewById(R.id.main_tab_workbench).isSelected());
        assertTrue(device.screen().contains("集团新闻"));
    }
}

/*
 * Logs in as user 1, the publisher, and opens a published meeting notice from the 已发布 tab. The
 * test reads the three counters on the detail page. From those counters it opens the attendee list
 * and the unread list, going back between them. It ends on a contact page reached from the unread
 * list.
 */
package nari.mip.console.tongzhigonggao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.contact.activity.ContactDetailActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** A meeting notice, from the launcher: its publisher sees who attends, with their remark, and who has not read it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TongZhiGongGao_HY_DetailActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void showsWhoAttendsAndWhoHasNotRead() {
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("已发布"));
        assertTrue(device.tap("年度总结会议"));
        assertEquals(TongZhiGongGao_HY_DetailActivity.class, device.current().getClass());
        String shown = device.screen();
        assertTrue(shown, shown.contains("年度总结会议") && shown.contains("发布人：信息通信部"));
        // The screen dump lists each view as id: text, so these checks pin the three counters to
        // 1, 0 and 1.
        assertTrue(shown, shown.contains("text_ycjn: 1") && shown.contains("text_bcjn: 0") && shown.contains("text_wckn: 1"));

        assertTrue(device.tap("text_ycjs"));
        assertEquals(YiCanJia_Activity.class, device.current().getClass());
        String attend = device.screen();
        assertTrue(attend, attend.contains("李娜") && attend.contains("准时参加"));
        assertFalse(attend, attend.contains("王强"));
        // Back returns to the detail page so that the next counter can be tapped.
        device.back();

        assertTrue(device.tap("text_wcks"));
        assertEquals(WeiChaKan_Activity.class, device.current().getClass());
        String unread = device.screen();
        assertTrue(unread, unread.contains("王强") && !unread.contains("李娜"));
        // Tapping a name in the unread list opens that person's contact page.
        assertTrue(device.tap("王强"));
        assertEquals(ContactDetailActivity.class, device.current().getClass());
    }
}

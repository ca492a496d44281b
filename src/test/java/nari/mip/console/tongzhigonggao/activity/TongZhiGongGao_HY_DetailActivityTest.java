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

import nari.mip.console.contact.activity.ContactDetailActivity;
import stub.device.Device;

/** Job 5 (a meeting notice): its publisher sees who attends, with their remark, and who has not read it. */
@RunWith(RobolectricTestRunner.class)
public class TongZhiGongGao_HY_DetailActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void showsWhoAttendsAndWhoHasNotRead() {
        device.launch(TongZhiGongGao_HY_DetailActivity.class.getName(), new Intent()
                .putExtra("noticeType", "会议详情").putExtra("noticeId", "T002").putExtra("isReading", "2"));
        String shown = device.screen();
        assertTrue(shown, shown.contains("年度总结会议") && shown.contains("发布人：信息通信部"));
        assertTrue(shown, shown.contains("text_ycjn: 1") && shown.contains("text_bcjn: 0") && shown.contains("text_wckn: 1"));

        assertTrue(device.tap("text_ycjs"));
        assertEquals(YiCanJia_Activity.class, device.current().getClass());
        String attend = device.screen();
        assertTrue(attend, attend.contains("李娜") && attend.contains("准时参加"));
        assertFalse(attend, attend.contains("王强"));
        device.back();

        assertTrue(device.tap("text_wcks"));
        assertEquals(WeiChaKan_Activity.class, device.current().getClass());
        String unread = device.screen();
        assertTrue(unread, unread.contains("王强") && !unread.contains("李娜"));
        assertTrue(device.tap("王强"));
        assertEquals(ContactDetailActivity.class, device.current().getClass());
    }
}

/*
 * Logs in as user 1 and opens the notice list, which starts on unread notices. The test answers a
 * meeting notice through its reply screen and checks this user's record on the stub server through
 * state. It then sees the notice leave the unread list and appear in the read tab beside a notice
 * that was already read.
 */
package nari.mip.console.tongzhigonggao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** From the launcher's 通知公告 tile: answer an unread meeting notice; once read it moves to the read tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TongZhiGongGao_MainActivityTest {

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

    /**
     * This returns the live recipient record of user 4600000001 for a notice, so each call reads
     * what the server holds at that moment. An unknown id fails with the id as the message.
     */
    private JSONObject state(String noticeId) {
        for (Object item : device.server().object("notices").getJSONArray("notices")) {
            if (((JSONObject) item).getString("noticeId").equals(noticeId)) {
                return ((JSONObject) item).getJSONObject("recipients").getJSONObject("4600000001");
            }
        }
        throw new AssertionError(noticeId);
    }

    @Test
    public void answersAMeetingThatThenCountsAsRead() {
        assertTrue(device.tap("通知公告"));
        assertEquals(TongZhiGongGao_MainActivity.class, device.current().getClass());
        String unread = device.screen();
        assertTrue(unread, unread.contains("年度总结会议"));
        // A notice already read does not appear in the first list.
        assertFalse(unread, unread.contains("关于元旦放假安排的通知"));

        assertTrue(device.tap("年度总结会议"));
        assertEquals(TongZhiGongGao_HY_SerchActivity.class, device.current().getClass());
        device.type("text_bz", "出差在外");
        assertTrue(device.tap("不参加"));
        // Tapping 不参加 sends the reply with the typed remark. isAttend becomes 0, and the remark is
        // stored as typed.
        assertEquals("0", state("T002").getString("isAttend"));
        assertEquals("出差在外", state("T002").getString("remark"));

        // After the reply the app is back on the list, which no longer shows the answered meeting.
        assertEquals(TongZhiGongGao_MainActivity.class, device.current().getClass());
        String left = device.screen();
        assertFalse(left, left.contains("年度总结会议"));
        assertTrue(device.tap("已查看"));
        String read = device.screen();
        assertTrue(read, read.contains("年度总结会议") && read.contains("关于元旦放假安排的通知"));
    }
}

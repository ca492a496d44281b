/*
 * Logs in as user 1, opens the new-notice form from the notice list and publishes a notice in each
 * test. Each test checks the last entry of the stub server's notices array, so it relies on a
 * publish appending at the end. The first sends to the default company scope. The second picks a
 * group in the group picker and gets its name back in the form. The third switches the notice type
 * to meeting and back before publishing a department notice.
 */
package nari.mip.console.tongzhigonggao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * From the launcher's 通知公告 tile: publish a notice to the whole company, or to a group picked in the
 * group picker; its recipients then have it unread, and it is listed as published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TongZhiGongGao_New_MainActivityTest {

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
    public void publishesANoticeToTheCompany() {
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("新增"));
        assertEquals(TongZhiGongGao_New_MainActivity.class, device.current().getClass());
        device.type("text_btnr", "项目周例会改期");
        device.type("text_fbnr", "本周例会改到周五上午。");
        device.type("text_fbznr", "信息通信部");
        // The send scope starts as the company, filled in before any choice is made.
        assertEquals("示例集团", ((TextView) device.current().findViewById(R.id.text_fsfwnr)).getText().toString());
        assertTrue(device.tap("发布"));
        String published = device.screen();
        assertTrue(published, published.contains("操作成功"));
        assertEquals(TongZhiGongGao_MainActivity.class, device.current().getClass());

        JSONArray notices = device.server().object("notices").getJSONArray("notices");
        // notices.size() - 1 picks the notice this test just published.
        JSONObject sent = notices.getJSONObject(notices.size() - 1);
        assertEquals("项目周例会改期", sent.getString("noticeTitle"));
        // Company scope is stored as level 0; the tests below expect 2 for a group and 1 for a
        // department.
        assertEquals("0", sent.getString("noticeLevel"));
        JSONObject recipients = sent.getJSONObject("recipients");
        // The whole company gives four recipients. 4600000003 is one of them, and that recipient
        // starts unread.
        assertEquals(4, recipients.size());
        assertEquals("0", recipients.getJSONObject("4600000003").getString("isRead"));
        assertTrue(device.tap("已发布"));
        assertTrue(device.screen().contains("项目周例会改期"));
    }

    @Test
    public void publishesANoticeToAGroupPickedInThePicker() {
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("新增"));
        device.type("text_btnr", "调度平台联调安排");
        device.type("text_fbnr", "下周二起联调，请项目组成员准备环境。");
        // The group type is chosen before the scope row is tapped, and the scope row then opens
        // the group picker.
        assertTrue(device.tap("群组"));
        assertTrue(device.tap("发送范围"));
        assertEquals(TonZhiGongGao_ContectQunZuActivity.class, device.current().getClass());
        String groups = device.screen();
        assertTrue(groups, groups.contains("调度平台项目组"));
        // This checks the first group's box. OK then brings the group's name back into the form's
        // scope field.
        assertTrue(device.tap("iv_Name"));
        assertTrue(device.tap("确定"));
        assertEquals(TongZhiGongGao_New_MainActivity.class, device.current().getClass());
        assertEquals("调度平台项目组", ((TextView) device.current().findViewById(R.id.text_fsfwnr)).getText().toString());
        assertTrue(device.tap("发布"));
        String published = device.screen();
        assertTrue(published, published.contains("操作成功"));

        JSONArray notices = device.server().object("notices").getJSONArray("notices");
        JSONObject sent = notices.getJSONObject(notices.size() - 1);
        assertEquals("调度平台联调安排", sent.getString("noticeTitle"));
        assertEquals("2", sent.getString("noticeLevel"));
        JSONObject recipients = sent.getJSONObject("recipients");
        // Only the group's two members receive the notice, and each starts unread.
        assertEquals("the group's members", 2, recipients.size());
        assertEquals("0", recipients.getJSONObject("4600000002").getString("isRead"));
        assertEquals("0", recipients.getJSONObject("4600000003").getString("isRead"));
    }

    @Test
    public void aDepartmentNoticeKeepsItsLevelAfterTheTypeWasSwitchedToMeetingAndBack() {
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("新增"));
        device.type("text_btnr", "部门安全例会");
        device.type("text_fbnr", "周四下午在三楼会议室。");
        device.type("text_fbznr", "信息通信部");
        // The taps go in this order: department level, then the meeting type, then back to the
        // notice type. The stored level must still be 1 afterwards.
        assertTrue(device.tap("部门"));
        assertTrue(device.tap("会议"));
        assertTrue(device.tap("通知"));
        assertTrue(device.tap("发布"));
        String published = device.screen();
        assertTrue(published, published.contains("操作成功"));

        JSONArray notices = device.server().object("notices").getJSONArray("notices");
        JSONObject sent = notices.getJSONObject(notices.size() - 1);
        assertEquals("部门安全例会", sent.getString("noticeTitle"));
        assertEquals("the department level picked before the type switches", "1", sent.getString("noticeLevel"));
    }
}

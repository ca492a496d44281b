/*
 * Logs in, opens the message tab and checks the message list against the server's messageNotices
 * data. Opening a type must mark its messages read, and a long-press menu must mark one type read
 * or delete it, with the badge on main_msg_mark dropping each time. The badge helper returns the
 * badge text only while it is visible, and "" otherwise. allRead scans the server list for any
 * unread message of one newsType. The last test points the server address at a closed port for one
 * refresh, to show that the failure does not stop the next refresh.
 */
package nari.mip.console.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.Mall_Message_Activity;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.xiaoxi.Msg_ChaiLvXQ_MainActivity;
import nari.mip.console.xiaoxi.Msg_ShoujibaoXQ_MainActivity;
import nari.mip.console.xiaoxi.Msg_Step_MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * Message centre: from the launcher's message tab, read a type's messages (also the repair, visitor and
 * feedback-reply ones), mark one read, delete one; the badge follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MAppStoreFragmentTest {

    /**
     * One simulated device per test, stopped in tearDown.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        // setUp only opens the entry screen; the tests log in with their own accounts.
        device.launch(MipEntryActivity.class.getName(), new Intent());
    }

    /**
     * Every test starts from the message list; the assertion fails if the message tab cannot be
     * found.
     */
    private void logInAndOpenMessages(String user, String password) {
        device.type("login_username_spinner", user);
        device.type("login_password_editTxt", password);
        device.tap("login_btn");
        assertTrue(device.tap("main_tab_message"));
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void readsMarksReadAndDeletesMessagesWithTheBadgeFollowing() {
        logInAndOpenMessages("1", "Abc@12345");
        String list = device.screen();
        // The screen dump is the assertion message, so a missing type shows what the list did
        // show.
        assertTrue(list, list.contains("员工报销") && list.contains("廉洁风险") && list.contains("物流运输"));
        // This account starts with a badge of 6.
        assertEquals("6", badge());

        assertTrue(device.tap("员工报销"));
        // Opening this type leads to the detail activity, whose web view is filled with the
        // message body as data.
        assertEquals(Msg_ChaiLvXQ_MainActivity.class, device.current().getClass());
        View page = device.current().findViewById(R.id.xiaoxi_wv_xiangqing_chailv);
        // shadowOf exposes Robolectric's record of the last loadDataWithBaseURL call, so the body
        // is checked without rendering it.
        assertTrue(shadowOf((android.webkit.WebView) page).getLastLoadDataWithBaseURL().data.contains("CL20261201已审批通过"));
        // After the type is opened, no message of newsType "4" may be left unread on the server.
        assertTrue(allRead("4"));
        device.back();
        // Back on the list the badge has gone from 6 to 5.
        assertEquals("5", badge());

        // hold is a long press, which opens the row's menu.
        assertTrue(device.hold("廉洁风险"));
        assertTrue(device.tap("标记为已读"));
        assertTrue(allRead("12"));
        // Marking this type read takes the badge from 5 to 3, a drop of two against one above.
        assertEquals("3", badge());

        assertTrue(device.hold("物流运输"));
        assertTrue(device.tap("删除"));
        String after = device.screen();
        assertFalse(after, after.contains("物流运输"));
        assertTrue(after, after.contains("廉洁风险"));
        // Deleting the logistics row takes the badge from 3 to 2.
        assertEquals("2", badge());
        // The deletion is checked on the server as well: no message of newsType "11" may remain.
        for (Object message : device.server().list("messageNotices")) {
            assertFalse("11".equals(((JSONObject) message).getString("newsType")));
        }
    }

    @Test
    public void theMallsMessagesShowWithTheOthersAndAreReadInTheMall() {
        logInAndOpenMessages("1", "Abc@12345");
        String list = device.screen();
        // The mall's messages come from the server's mall object, but they must appear in the same
        // list as the other types.
        assertTrue(list, list.contains("员工商城") && list.contains("您的订单HN202612010001已由京东物流发出"));

        assertTrue(device.tap("员工商城"));
        // A tap on the mall row opens the mall's own message screen rather than the shared detail
        // activity.
        assertEquals(Mall_Message_Activity.class, device.current().getClass());
        assertTrue(device.screen().contains("订单已发货"));
        device.back();
        // One below the 6 that this account starts with in the first test.
        assertEquals("5", badge());
        // The read flag must be set on the first news item of the server's mall object.
        assertTrue(device.server().object("mall").getJSONArray("news").getJSONObject(0).getBooleanValue("read"));
    }

    @Test
    public void opensTheDailyStepReportsAndThePhoneNewspaper() {
        // A second account, whose list holds the step and newspaper types.
        logInAndOpenMessages("2", "Xyz@67890");
        assertTrue(device.tap("运动计步"));
        assertEquals(Msg_Step_MainActivity.class, device.current().getClass());
        String reports = device.screen();
        // 李娜's uploaded days, newest first, with her places and the day's champion
        assertTrue(reports, reports.matches("(?s).*steps_tv: 8200.*steps_tv: 10000.*") && reports.contains("王强"));
        // Opening the step reports must leave no message of newsType "5" unread.
        assertTrue(allRead("5"));
        device.back();

        assertTrue(device.tap("企业手机报"));
        assertTrue(device.tap("企业手机报第50期"));
        assertEquals(Msg_ShoujibaoXQ_MainActivity.class, device.current().getClass());
        View page = device.current().findViewById(R.id.xiaoxi_wv_xiangqing_shoujibao);
        // The same web view check as the reimbursement detail, on the newspaper's detail view.
        assertTrue(shadowOf((android.webkit.WebView) page).getLastLoadDataWithBaseURL().data.contains("集团召开年度工作会议"));
    }

    @Test
    public void opensTheRepairVisitorAndFeedbackReplyMessages() {
        logInAndOpenMessages("1", "Abc@12345");
        // Each pair holds a type title and a text that its detail must show; all three open the
        // same detail activity.
        String[][] types = {{"维修管理", "报修单BX1001"}, {"访客预约", "预约单号YY20261201093000"}, {"意见反馈回复", "希望增加风险项的到期提醒"}};
        for (String[] type : types) {
            assertTrue(type[0], device.tap(type[0]));
            assertEquals(Msg_ChaiLvXQ_MainActivity.class, device.current().getClass());
            String screen = device.screen();
            // The dump lists a view as "id: text", so this checks that the title view itself holds
            // the type name.
            assertTrue(screen, screen.contains("tv_title: " + type[0]) && screen.contains(type[1]));
            // Goes back each time, so the next type is tapped from the list.
            device.back();
        }
    }

    @Test
    public void aRefreshThatFailsOnTheNetworkLeavesTheNextRefreshWorking() {
        logInAndOpenMessages("1", "Abc@12345");
        assertTrue(device.tap("维修管理"));
        // Saves the configured server address so it can be put back after the failed refresh.
        String ip = PreferenceUtil.getSharedPreference("IP", "");
        PreferenceUtil.setSharedPreference("IP", "http://127.0.0.1:1/"); // nothing listens there
        // A downward drag of 300 on the list starts a refresh, which goes to the closed port.
        assertTrue(device.drag("xx_list_chailv", 0, 300));
        device.settle(40); // the refused request's error comes back before the address is put back
        // The real address is restored before the second refresh.
        PreferenceUtil.setSharedPreference("IP", ip);
        // A new newsType 6 message is added to the server after the failed refresh, so only a
        // refresh that still works can show it.
        JSONObject added = JSONObject.parseObject("{\"userId\":\"4600000001\",\"newsType\":\"6\",\"msgContent\":"
                + "\"<p>报修单BX1002已受理</p>\",\"msgDateTime\":\"2026-12-13 09:00:00\",\"innerTitle\":\"报修已受理\"}");
        device.server().list("messageNotices").add(added);
        // The second drag must now fetch from the restored address.
        assertTrue(device.drag("xx_list_chailv", 0, 300));
        String screen = device.screen();
        // Both the new message and the older one must be listed.
        assertTrue(screen, screen.contains("报修单BX1002") && screen.contains("报修单BX1001"));
    }

    /**
     * A hidden badge gives "", so a numeric assertion fails when the badge is gone.
     */
    private String badge() {
        TextView mark = (TextView) device.current().findViewById(R.id.main_msg_mark);
        return mark.getVisibility() == View.VISIBLE ? mark.getText().toString() : "";
    }

    /**
     * Returns true when no message of this newsType lacks read: true. getBooleanValue gives false
     * for a missing read field, so such messages count as unread. A type with no messages also
     * gives true.
     */
    private boolean allRead(String type) {
        for (Object item : device.server().list("messageNotices")) {
            JSONObject message = (JSONObject) item;
            if (type.equals(message.getString("newsType")) && !message.getBooleanValue("read")) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Logs in and opens the to-do tile, the notice category and one notice, so each test starts on
 * RenWuXiangQing_Activity. The workItem helper looks the item up in the server's workitems data by
 * WORKITEMID. The tests check both what the screen shows and the item's done and RESULT fields. A
 * pass must mark the item done and return to the list. A reject of an item that is already done
 * must keep the detail screen open and show the server's hint.
 */
package nari.mip.console.renwudaiban.activity;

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

/** A notice to approve, from the launcher's 任务待办 tile as 张伟, the approver of work item 5001. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RenWuXiangQing_ActivityTest {

    /**
     * One simulated device per test, stopped in stop().
     */
    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        assertTrue(device.tap("任务待办"));
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("关于开展年度安全检查的通知"));
        // Each test relies on this detail screen being current.
        assertEquals(RenWuXiangQing_Activity.class, device.current().getClass());
    }

    @After
    public void stop() {
        device.stop();
    }

    /**
     * Returns the server record whose WORKITEMID field equals id.
     */
    private JSONObject workItem(String id) {
        return device.server().find("workitems", "WORKITEMID", id);
    }

    @Test
    public void approvesAPendingNoticeThatMovesToHandled() {
        String shown = device.screen();
        // The detail must show the notice title and its publisher line.
        assertTrue(shown, shown.contains("关于开展年度安全检查的通知") && shown.contains("发布人：示例集团"));

        assertTrue(device.tap("通过"));
        String answer = device.screen();
        // The screen must carry the approval message straight after the tap.
        assertTrue(answer, answer.contains("审批通过"));
        // On the server the item must be done, with RESULT set to the button's text.
        assertTrue(workItem("5001").getBooleanValue("done"));
        assertEquals("通过", workItem("5001").getString("RESULT"));
        // After the pass the app returns to the list, where the notice has left pending.
        assertEquals(RenWuDaiBan_Activity.class, device.current().getClass());
        assertFalse(device.screen().contains("关于开展年度安全检查的通知"));
        assertTrue(device.tap("已处理"));
        assertTrue(device.screen().contains("关于开展年度安全检查的通知"));
    }

    @Test
    public void anItemAlreadyHandledStaysOpenWithTheServersHint() {
        // a second device handled the item while this one still shows it
        workItem("5001").put("done", true);
        // Rejecting now meets an item that the server already holds as done.
        assertTrue(device.tap("驳回"));
        String answer = device.screen();
        // The server's hint must be shown, and the screen must not move back to the list.
        assertTrue(answer, answer.contains("待办不存在或已处理"));
        assertEquals(RenWuXiangQing_Activity.class, device.current().getClass());
    }
}

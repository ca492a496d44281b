/*
 * Logs in, opens the to-do tile and checks the categories and their pending and handled lists. It
 * also checks two approvals made in other apps' screens, each of which must return to the to-do
 * list with the item moved to handled. The first test adds a bill straight into the server's
 * attend data after the list has loaded. It then expects the bill to be listed once its category
 * is tapped, without a new login.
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

import nari.app.purchasing_management.activity.CaiGouShenQing_Activity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Pending tasks, from the launcher's 任务待办 tile as 张伟, who may handle every category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RenWuDaiBan_ActivityTest {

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
        // Every test starts on the to-do list; the tap must find the tile.
        assertTrue(device.tap("任务待办"));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void listsPendingTasksByCategory() {
        String shown = device.screen();
        // the categories by their pending counts, most first
        // (请假出差, the sixth, is off screen to the right)
        assertTrue(shown, shown.matches("(?s).*采购管理.*8.*工程服务.*3.*通知公告.*1.*员工报销.*考勤补录.*")
                && shown.contains("待处理"));

        assertTrue(device.tap("工程服务"));
        String engineering = device.screen();
        // The pending tab must show the engineering items of three different bill kinds.
        assertTrue(engineering, engineering.contains("任务单 RW20260301") && engineering.contains("报工单 BG20260305")
                && engineering.contains("补签单 BQ002"));
        assertTrue(device.tap("已处理"));
        // The handled tab holds the already handled sign-in bill.
        assertTrue(device.screen().contains("补签单 BQ001"));

        // a trip request of 王强's comes in for 张伟; its category is off screen: the user swipes the row to it
        JSONObject bill = new JSONObject(true);
        // The id comes from the server, so it does not clash with the bills already seeded.
        bill.put("pkId", device.server().newId());
        bill.put("billNo", "CC202612150001");
        // billType "3" with billTypeName 出差; status "1" and the approver field put it in this
        // user's pending list.
        bill.put("billType", "3");
        bill.put("billTypeName", "出差");
        bill.put("userId", "4600000003");
        bill.put("status", "1");
        bill.put("approver", "4600000001");
        bill.put("applyTime", "2026-12-15 08:40:00");
        // Added after the list has loaded, so only the fetch made when the category is tapped can
        // bring it in.
        device.server().object("attend").getJSONArray("bills").add(bill);
        // Checked against the dump taken at the start: the category was not on screen then, yet
        // the tap below must still reach it.
        assertFalse(shown, shown.contains("请假出差"));
        assertTrue(device.tap("请假出差"));
        assertTrue(device.tap("待处理"));
        String trips = device.screen();
        // The row shows the requester, the bill type and the number, followed by the apply time.
        assertTrue(trips, trips.contains("王强 : 出差 CC202612150001") && trips.contains("2026-12-15 08:40:00"));
    }

    @Test
    public void aWorkReportPassedInItsOwnScreenMovesToHandled() {
        assertTrue(device.tap("工程服务"));
        assertTrue(device.tap("报工单 BG20260305"));
        // The pass button is found by its view id, tv_pass.
        assertTrue(device.tap("tv_pass"));
        device.type("dialog_content", "同意");
        // Confirms the dialog with the typed opinion.
        assertTrue(device.tap("dialog_confirm_bn"));

        // Approving in the report's own screen must return to RenWuDaiBan_Activity, with the item
        // gone from pending.
        assertEquals(RenWuDaiBan_Activity.class, device.current().getClass());
        assertFalse(device.screen().contains("报工单 BG20260305"));
        assertTrue(device.tap("已处理"));
        String handled = device.screen();
        // The item must now be listed under handled.
        assertTrue(handled, handled.contains("报工单 BG20260305"));
    }

    @Test
    public void aPurchaseRequestApprovedInItsOwnScreenMovesToHandled() {
        assertTrue(device.tap("采购管理"));
        String pending = device.screen();
        // The request row is found by its time text, which is then tapped to open it.
        assertTrue(pending, pending.contains("2026-12-08 09:30"));

        assertTrue(device.tap("2026-12-08 09:30"));
        assertEquals(CaiGouShenQing_Activity.class, device.current().getClass());
        assertTrue(device.tap("通过"));
        device.type("purchasing_et_spyj", "同意采购");
        // Submits the pass with the typed approval opinion.
        assertTrue(device.tap("提交"));

        // Submitting must return to the to-do list, where the row is gone from pending and listed
        // under handled.
        assertEquals(RenWuDaiBan_Activity.class, device.current().getClass());
        String after = device.screen();
        assertFalse(after, after.contains("2026-12-08 09:30"));
        assertTrue(device.tap("已处理"));
        String handled = device.screen();
        assertTrue(handled, handled.contains("2026-12-08 09:30"));
    }
}

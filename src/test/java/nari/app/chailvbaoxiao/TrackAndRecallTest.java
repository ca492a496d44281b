/*
 * Opens one user's in-process list and picks a bill by its title. It recalls the bill through the
 * recall button and its confirmation, then checks the message, the bill's state read back through
 * ChailvJobs.bill, and the list. The second test sets the bill to done after the detail is open,
 * so the recall is refused and the state is kept.
 */
package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * The applicant sees the bills waiting for approval and takes one back.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackAndRecallTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void recallABillStillWaitingForApproval() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        String list = device.screen();
        assertTrue(list, list.contains("处理中"));
        assertTrue(list, list.contains("李娜审批中"));
        assertTrue(list, list.contains("北京项目验收"));

        device.tap("北京项目验收");
        device.tap("撤回");
        device.tap("确定");

        String after = device.screen();
        assertTrue(after, after.contains("单据撤回成功"));
        assertEquals("returned", ChailvJobs.bill(device, "CL2026001").getString("state"));
        // The recalled bill leaves the in-process list.
        assertFalse(after, after.contains("北京项目验收"));
    }

    @Test
    public void aBillApprovedMeanwhileCannotBeRecalled() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("北京项目验收");
        // Changed after the detail opens and before the recall, so the screen still offers the
        // recall button.
        ChailvJobs.bill(device, "CL2026001").put("state", "done");

        device.tap("撤回");
        device.tap("确定");

        assertTrue(device.screen().contains("当前工作项处于无法撤回状态"));
        assertEquals("done", ChailvJobs.bill(device, "CL2026001").getString("state"));
    }
}

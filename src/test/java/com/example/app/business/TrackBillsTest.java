/*
 * Seeds one bill with status "1" and one with status "3", starts as the applicant and checks that
 * each lands on a different list. The first shows under 处理中 with an unfinished approval flow. The
 * second shows only in 历史单据, with its trip details and no 驳回 action.
 */
package com.example.app.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The applicant follows bills in process and finds finished ones in the history, each read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackBillsTest extends BillsTestBase {

    @Test
    public void followABillInProcessAndFindAPassedOneInTheHistory() throws Exception {
        withServer(() -> bill("1", "1", "家中有事"));
        bill("3", "3", "外出开会");
        start(ME);
        String processing = device.screen();
        // The first screen after start is the in-process list, so the status-"3" bill must not
        // appear here.
        assertTrue(processing, processing.contains("处理中") && processing.contains("家中有事") && processing.contains("审批中"));
        assertFalse(processing, processing.contains("外出开会"));

        tap("家中有事");
        tap("审批流程");
        String flow = device.screen();
        assertTrue(flow, flow.contains("提交申请") && flow.contains("待审批"));
        assertFalse(flow, flow.contains("通过"));
        device.back();

        show("历史单据");
        String history = device.screen();
        assertTrue(history, history.contains("出差—本地因公外出") && history.contains("外出开会"));
        // The in-process bill must not show up in the history as well.
        assertFalse(history, history.contains("家中有事"));
        tap("外出开会");
        String detail = device.screen();
        assertTrue(detail, detail.contains("出差地点") && detail.contains("南京") && detail.contains("本地因公外出"));
        assertFalse(detail, detail.contains("驳回"));
    }
}

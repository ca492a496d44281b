/*
 * Walks the applicant from the 待处理 list into a returned bill, changes its cause and submits it
 * again, then checks both the kept bill record and the closing screen. The JSONObject that
 * withServer hands back is the record the screens update, so its fields are read only after the
 * taps.
 */
package com.example.app.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The applicant edits a returned bill from 待处理 and submits it again to the leader.
 */
@RunWith(RobolectricTestRunner.class)
public class ResubmitReturnedBillTest extends BillsTestBase {

    @Test
    public void editAReturnedBillAndSubmitItAgain() throws Exception {
        JSONObject bill = withServer(() -> bill("1", "2", "家中有事"));
        start(ME);
        show("待处理");
        String toDo = device.screen();
        assertTrue(toDo, toDo.contains("已退回") && toDo.contains("家中有事"));
        tap("家中有事");
        device.type("et_apply_cause", "家中老人就医");
        tap("提交");
        tap("确定提交");

        assertEquals("1", bill.getString("status"));
        assertEquals("家中老人就医", bill.getString("applyCase"));
        assertEquals(LEADER, bill.getString("approver"));
        // Index 1 reads the flow's second entry, which must carry the 重新提交 status after the
        // resubmission.
        assertEquals("重新提交", bill.getJSONArray("flow").getJSONObject(1).getString("flowStatus"));
        String after = device.screen();
        assertTrue(after, after.contains("提交成功"));
    }
}

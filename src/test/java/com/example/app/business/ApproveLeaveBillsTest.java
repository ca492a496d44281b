/*
 * Runs as the leader over bills and make-up requests seeded on the server before launch.
 * withServer starts the device and stores the first record, later bill calls reuse that device,
 * and start(LEADER) finds it already running. Tests read the status written back into the stored
 * objects. For bills, status 1 means waiting, 2 rejected and 3 passed. A make-up request moves
 * from applyStatus 02 to 03.
 */
package com.example.app.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The leader approves or rejects bills from 单据审批, one from its detail or several at once; a
 * make-up request in the same list opens its own detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveLeaveBillsTest extends BillsTestBase {

    @Test
    public void passABillFromItsDetail() throws Exception {
        // bill needs device.server(), so the first record goes through withServer, which starts
        // the device before seeding.
        JSONObject bill = withServer(() -> bill("1", "1", "家中有事"));
        start(LEADER);
        String list = device.screen();
        assertTrue(list, list.contains("单据审批") && list.contains("张伟") && list.contains("请假—事假"));

        tap("家中有事");
        tap("审批流程");
        String flow = device.screen();
        assertTrue(flow, flow.contains("待审批") && flow.contains("李娜"));
        tap("通过");
        tap("确定");

        assertEquals("3", bill.getString("status"));
        String after = device.screen();
        assertTrue(after, after.contains("审批通过"));
        // After passing, the screen shows 审批通过 and no longer shows 单据详情.
        assertFalse(after, after.contains("单据详情"));
    }

    @Test
    public void rejectSeveralBillsAtOnce() throws Exception {
        JSONObject first = withServer(() -> bill("1", "1", "家中有事"));
        JSONObject second = bill("3", "1", "外出开会");
        // This bill is already passed (status 3), so 全选 followed by 驳回 must leave it at 3.
        JSONObject others = bill("1", "3", "已通过的单据");
        start(LEADER);
        // Rejecting with nothing selected is refused with 请先选择单据 and changes no status.
        tap("驳回");
        String refused = device.screen();
        assertTrue(refused, refused.contains("请先选择单据"));
        assertEquals("1", first.getString("status"));

        tap("全选");
        tap("驳回");
        tap("确定");

        assertEquals("2", first.getString("status"));
        assertEquals("2", second.getString("status"));
        assertEquals("3", others.getString("status"));
    }

    @Test
    public void passAMakeUpRequestFromTheSameList() throws Exception {
        JSONObject request = withServer(() -> {
            JSONObject a = new JSONObject(true);
            a.put("pkId", device.server().newId());
            a.put("userId", ME);
            a.put("approver", LEADER);
            a.put("kqmxId", ME + "-2026-01-05-on");
            a.put("cardDate", "2026-01-05");
            a.put("weekDay", "周一");
            a.put("attendType", "1");
            a.put("attendStartTime", "09:00");
            a.put("attendEndTime", "17:00");
            a.put("applyReasonTypeId", "3");
            a.put("applyReason", "忘记打卡");
            a.put("applyDesc", "早上忘记打卡");
            a.put("applyStatus", "02");
            a.put("submitTime", "2026-01-05 18:00:00");
            a.put("flowInfo", new com.alibaba.fastjson.JSONArray());
            device.server().object("attend").getJSONArray("applications").add(a);
            return a;
        });
        start(LEADER);
        String list = device.screen();
        assertTrue(list, list.contains("补签—忘记打卡"));
        tap("早上忘记打卡");
        String detail = device.screen();
        assertTrue(detail, detail.contains("补签详情") && detail.contains("2026-01-05 (周一) 迟到"));
        tap("通过");

        // A make-up request passes without a confirm tap. applyStatus goes from 02 to 03 and the
        // request leaves the 单据审批 list.
        assertEquals("03", request.getString("applyStatus"));
        String after = device.screen();
        assertTrue(after, after.contains("审批通过") && after.contains("单据审批"));
        assertFalse(after, after.contains("早上忘记打卡"));
    }

    @Test
    public void passOneBillAfterLoadingTheNextPage() throws Exception {
        withServer(() -> bill("1", "1", "事由0"));
        // Together with 事由0 these make 21 waiting bills, enough for 查看更多 to load a further page.
        for (int i = 1; i <= 20; i++) {
            bill("1", "1", "事由" + i);
        }
        start(LEADER);
        tap("查看更多");
        tap("check_lin");
        tap("通过");
        tap("确定");
        // Settling lets the list reload before its rows are counted.
        device.settle(20);

        ListView list = (ListView) device.current().findViewById(android.R.id.list);
        // One of 21 bills was passed, so 20 rows remain once header and footer views are
        // subtracted from the count.
        assertEquals(20, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}

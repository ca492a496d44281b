package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * The approver passes or rejects bills, several at once from the list or one from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveBillsTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void passAllWaitingBillsAtOnce() throws Exception {
        device = ChailvJobs.start(ChailvJobs.LI);
        String list = device.screen();
        assertTrue(list, list.contains("单据审批"));
        assertTrue(list, list.contains("北京项目验收"));
        assertTrue(list, list.contains("上海技术交流"));

        device.tap("通过");
        assertTrue(device.screen().contains("请先选择单据"));

        device.tap("全选");
        device.tap("通过");
        device.tap("确定");

        String after = device.screen();
        assertTrue(after, after.contains("单据已审批通过"));
        assertEquals("done", ChailvJobs.bill(device, "CL2026001").getString("state"));
        assertEquals("done", ChailvJobs.bill(device, "CL2026002").getString("state"));
        assertTrue(after, after.contains("暂无单据"));
    }

    @Test
    public void rejectOneBillFromItsDetail() throws Exception {
        device = ChailvJobs.start(ChailvJobs.LI);
        device.tap("北京项目验收");
        String detail = device.screen();
        assertTrue(detail, detail.contains("报销单详情"));

        device.tap("驳回");
        device.tap("确定");

        assertTrue(device.screen().contains("单据已驳回"));
        assertEquals("returned", ChailvJobs.bill(device, "CL2026001").getString("state"));
        assertEquals("inprocess", ChailvJobs.bill(device, "CL2026002").getString("state"));
    }

    @Test
    public void aBillRecalledMeanwhileIsNotPassed() throws Exception {
        device = ChailvJobs.start(ChailvJobs.LI);
        ChailvJobs.bill(device, "CL2026002").put("state", "returned");

        device.tap("全选");
        device.tap("通过");
        device.tap("确定");

        assertTrue(device.screen().contains("请求失败"));
        assertEquals("returned", ChailvJobs.bill(device, "CL2026002").getString("state"));
        assertEquals("done", ChailvJobs.bill(device, "CL2026001").getString("state"));
    }

    @Test
    public void passOneBillAfterLoadingTheNextPage() throws Exception {
        device = ChailvJobs.start(ChailvJobs.LI);
        JSONArray bills = device.server().object("chailv").getJSONArray("bills");
        for (int i = 3; i <= 11; i++) {
            JSONObject bill = (JSONObject) ChailvJobs.bill(device, "CL2026001").clone();
            bill.put("formNo", "CL20261" + i);
            bill.put("toDoId", "T11" + i);
            bills.add(bill);
        }
        device.tap("查看更多");
        device.tap("check_lin");
        device.tap("通过");
        device.tap("确定");
        device.settle(20);

        ListView list = (ListView) device.current().findViewById(android.R.id.list);
        assertEquals(10, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}

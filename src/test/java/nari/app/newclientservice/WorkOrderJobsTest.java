package nari.app.newclientservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.app.newclientservice.activity.Finish_WorkOrder_Activity;
import nari.app.newclientservice.activity.MyWorkOrder_MainActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * The customer service work-order jobs, from the tile's activity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderJobsTest {

    private Device device;

    private void start(String workId, String name, Class<?> activity) throws Exception {
        device = Device.start();
        BaseActivity.WorkID = workId;
        BaseActivity.userName = name;
        device.launch(activity.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private JSONObject order(String id) {
        JSONArray orders = device.server().object("clientservice").getJSONArray("orders");
        for (int i = 0; i < orders.size(); i++) {
            if (id.equals(orders.getJSONObject(i).getString("bussinessId"))) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void listMyPendingOrdersWithTheAddButtonForAPermittedUser() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        String screen = device.screen();
        assertTrue(screen, screen.contains("WO1001"));
        assertTrue(screen, screen.contains("#iv_add"));
        assertFalse(screen, screen.contains("WO1003"));
    }

    @Test
    public void readAnOrdersCustomerInformation() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("南京分部视频会议终端无法开机");
        String screen = device.screen();
        assertTrue(screen, screen.contains("工单详情"));
        assertTrue(screen, screen.contains("陈敏"));
        assertTrue(screen, screen.contains("南京分部"));
    }

    @Test
    public void dispatchAnOrderToADepartmentsPeople() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("南京分部视频会议终端无法开机");
        device.tap("tv_bottom_button");
        device.type("et_branch_idea", "请上门处理");
        device.tap("派发");
        String refused = device.screen();
        assertTrue(refused, refused.contains("下一节点为派发时，接收部门、处理人员为必选"));

        device.tap("tv_branch_department");
        device.tap("确定");
        device.tap("tv_branch_person");
        device.tap("李娜");
        device.tap("确定");
        device.tap("派发");

        JSONObject order = order("WO1001");
        assertEquals("2", order.getString("workItemNameId"));
        assertEquals("[\"4600000002\"]", order.getJSONArray("owners").toJSONString());
        assertFalse(device.screen(), device.screen().contains("WO1001"));
    }

    @Test
    public void handleAConsultingOrderWithAnOpinion() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("合同条款咨询");
        device.tap("tv_bottom_button");
        device.tap("完成");
        String refused = device.screen();
        assertTrue(refused, refused.contains("请输入处理意见"));
        assertEquals("2", order("WO1002").getString("workItemNameId"));

        device.type("et_information_idea", "已电话答复客户");
        device.tap("完成");

        JSONObject order = order("WO1002");
        assertEquals("3", order.getString("workItemNameId"));
        assertEquals("[\"4600000002\"]", order.getJSONArray("owners").toJSONString());
        assertEquals("已电话答复客户", order.getJSONArray("log").getJSONObject(0).getString("dealAdvice"));
    }

    @Test
    public void recordAReturnVisitClosesTheOrder() throws Exception {
        start("4600000002", "李娜", MyWorkOrder_MainActivity.class);
        device.tap("苏州分部打印机卡纸");
        device.tap("tv_bottom_button");
        device.type("et_information_idea", "客户满意");
        device.tap("回访完成");

        assertTrue(order("WO1003").getBooleanValue("closed"));
        assertFalse(device.screen(), device.screen().contains("苏州分部打印机卡纸"));
    }

    @Test
    public void seeMyFinishedOrders() throws Exception {
        start("4600000002", "李娜", Finish_WorkOrder_Activity.class);
        String screen = device.screen();
        assertTrue(screen, screen.contains("WO1002"));
        assertFalse(screen, screen.contains("WO1001"));
    }
}

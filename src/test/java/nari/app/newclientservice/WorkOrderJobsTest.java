package nari.app.newclientservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import nari.app.newclientservice.activity.Dispose_Select_Activity;
import nari.app.newclientservice.activity.Finish_WorkOrder_Activity;
import nari.app.newclientservice.activity.MyWorkOrder_MainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import stub.device.Device;

/**
 * The customer service work-order jobs, from the tile's activity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderJobsTest {

    /**
     * Created either by start() or directly by a test that edits seeded orders before anything is
     * launched.
     */
    private Device device;

    private void start(String workId, String name, Class<?> activity) throws Exception {
        if (device == null) {
            device = Device.start();
        }
        BaseActivity.WorkID = workId;
        BaseActivity.userName = name;
        device.launch(activity.getName(), new Intent());
    }

    /** Taps the dialog's 确定 as a user does, not within a second of the last confirmed tap. */
    private void confirm() {
        // Resets the double-click guard, so a tap made soon after an earlier confirmed tap in the
        // same test is still accepted.
        NoDoubleClickUtils.initLastClickTime();
        device.tap("确定");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Finds an order by bussinessId with a linear scan and returns null when the id is absent;
     * tests also put fields on the result to change the seeded data before launching.
     */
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
        // The permitted user sees the pending order WO1001 and the add button, but not WO1003,
        // which is pending for the second user.
        assertTrue(screen, screen.contains("WO1001"));
        assertTrue(screen, screen.contains("#iv_add"));
        assertFalse(screen, screen.contains("WO1003"));
    }

    @Test
    public void filterMyOrdersToTheOverdueOnes() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("筛选");
        device.tap("查询");
        String refused = device.screen();
        // Querying with no criterion picked is refused with the empty-criteria message.
        assertTrue(refused, refused.contains("筛查条件不能为空"));

        // Picking only the overdue filter keeps WO1002 and drops WO1001.
        device.tap("tv_istimeout");
        confirm();
        device.tap("查询");
        String screen = device.screen();
        assertTrue(screen, screen.contains("WO1002"));
        assertFalse(screen, screen.contains("WO1001"));
    }

    private void pickDate(String target, int day) {
        // Builds a date of December 2026 on the given day and passes it to the Calendar overload.
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.DECEMBER, day);
        pickDate(target, date);
    }

    private void pickDate(String target, Calendar date) {
        device.tap(target);
        // Tapping the field opens the date dialog, whose three wheels are set directly; Calendar
        // counts months from zero, so DECEMBER, which is 11, is set as 12 on the month wheel.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_year)).setValue(date.get(Calendar.YEAR));
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_month)).setValue(date.get(Calendar.MONTH) + 1);
        ((NumberPicker) dialog.findViewById(nari.com.baselibrary.R.id.base_pick_day)).setValue(date.get(Calendar.DAY_OF_MONTH));
        // The sure button applies whatever values the wheels hold at this point.
        device.tap("base_pick_sure");
    }

    @Test
    public void filterMyOrdersByTheirArrivalDates() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("筛选");
        pickDate("tv_start_time", 11);
        pickDate("tv_last_time", 12);
        device.tap("查询");
        String screen = device.screen();
        // Arrival dates from the 11th to the 12th keep WO1002 and WO1004 and leave out WO1001.
        assertTrue(screen, screen.contains("WO1002") && screen.contains("WO1004"));
        assertFalse(screen, screen.contains("WO1001"));
    }

    @Test
    public void readAnOrdersCustomerInformation() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("南京分部视频会议终端无法开机");
        String screen = device.screen();
        // Tapping the order's title opens its detail screen, which must show the customer's
        // contact and unit.
        assertTrue(screen, screen.contains("工单详情"));
        assertTrue(screen, screen.contains("陈敏"));
        assertTrue(screen, screen.contains("南京分部"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void readAServiceRequestsFeedbackAndItsSource() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("WO1005");
        device.tap("业务受理信息");
        assertTrue(device.screen(), device.tap("已完成现场调试")); // the 反馈 row, reached by scrolling
        device.tap("tv_workorder_source");
        String source = device.screen();
        // The source view must show both the status and the source project's text.
        assertTrue(source, source.contains("已完成") && source.contains("调试项目现场设备"));
    }

    @Test
    public void dispatchAnOrderToADepartmentsPeople() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("南京分部视频会议终端无法开机");
        device.tap("tv_bottom_button");
        device.type("et_branch_idea", "请上门处理");
        device.tap("派发");
        String refused = device.screen();
        // Dispatching with only an opinion is refused until a receiving department and a handler
        // are both chosen.
        assertTrue(refused, refused.contains("下一节点为派发时，接收部门、处理人员为必选"));

        device.tap("tv_branch_department");
        // The department is confirmed as the picker offers it, and the person is picked from the
        // list it then shows.
        confirm();
        device.tap("tv_branch_person");
        device.tap("李娜");
        confirm();
        device.tap("派发");

        JSONObject order = order("WO1001");
        // The dispatched order moves to node 2 with the picked person as its only owner, and it
        // leaves the dispatcher's pending list.
        assertEquals("2", order.getString("workItemNameId"));
        assertEquals("[\"4600000002\"]", order.getJSONArray("owners").toJSONString());
        assertFalse(device.screen(), device.screen().contains("WO1001"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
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
        // With an opinion the order advances to 3, passes to the second user, and the first log
        // entry records the typed opinion.
        assertEquals("3", order.getString("workItemNameId"));
        assertEquals("[\"4600000002\"]", order.getJSONArray("owners").toJSONString());
        assertEquals("已电话答复客户", order.getJSONArray("log").getJSONObject(0).getString("dealAdvice"));

        // 已办理 by 处置时间 today lists the order with the time he handled it, and its flow his department's name
        device.tap("iv_cleared");
        // Both ends of the dispose-time range are today, so only orders handled today can pass the
        // filter.
        Calendar today = Calendar.getInstance();
        device.tap("筛选");
        pickDate("tv_dispose_start_time", today);
        pickDate("tv_dispose_last_time", today);
        device.tap("查询");
        String handled = device.screen();
        // The expected day is formatted from the same Calendar, so the assertion follows whatever
        // day the test runs on.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        assertTrue(handled, handled.contains("WO1002") && handled.contains("#tv_dispose_time: " + day));
        assertFalse(handled, handled.contains("WO1004"));

        device.tap("WO1002");
        device.tap("处理流程");
        // The handling flow must name the handler's department.
        assertTrue(device.screen(), device.screen().contains("#flow_del_partment: 信息通信部"));
    }

    @Test
    public void clearAMalfunctionOrder() throws Exception {
        // The device is started here so WO1002 can be turned into type 2 before the list loads;
        // start() then reuses this device.
        device = Device.start();
        order("WO1002").put("workTypeId", "2");
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("合同条款咨询");
        device.tap("tv_bottom_button");
        device.tap("tv_malfunction_type");
        confirm();
        device.type("tv_malfunction_cause", "电源模块损坏");
        device.type("et_malfunction_idea", "已更换电源模块");
        device.tap("消缺完成");

        // Clearing the malfunction moves the order to 3 and logs the typed treatment as the first
        // log entry's dealAdvice.
        assertEquals("3", order("WO1002").getString("workItemNameId"));
        assertEquals("已更换电源模块", order("WO1002").getJSONArray("log").getJSONObject(0).getString("dealAdvice"));
    }

    @Test
    public void finishAComplaintOrder() throws Exception {
        device = Device.start();
        // The same order is turned into type 3 before launching, so the detail screen offers the
        // complaint form.
        order("WO1002").put("workTypeId", "3");
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("合同条款咨询");
        device.tap("tv_bottom_button");
        device.tap("tv_complaint_type");
        confirm();
        device.type("et_complaint_idea", "已向客户致歉");
        device.tap("完成");

        assertEquals("3", order("WO1002").getString("workItemNameId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void recordAReturnVisitClosesTheOrder() throws Exception {
        // The second user, who owns WO1003, records the return visit.
        start("4600000002", "李娜", MyWorkOrder_MainActivity.class);
        device.tap("苏州分部打印机卡纸");
        device.tap("tv_bottom_button");
        device.type("et_information_idea", "客户满意");
        device.tap("回访完成");

        assertTrue(order("WO1003").getBooleanValue("closed"));
        assertFalse(device.screen(), device.screen().contains("苏州分部打印机卡纸"));

        // 已办理 by 处置时间: the day it closed lists it, not the order she handled that is still open
        start("4600000002", "李娜", Finish_WorkOrder_Activity.class);
        Calendar today = Calendar.getInstance();
        device.tap("筛选");
        pickDate("tv_dispose_start_time", today);
        pickDate("tv_dispose_last_time", today);
        device.tap("查询");
        String handled = device.screen();
        assertTrue(handled, handled.contains("WO1003") && !handled.contains("WO1002"));

        // Moving both ends back one day must drop WO1003, because it closed today.
        today.add(Calendar.DAY_OF_MONTH, -1);
        device.tap("筛选");
        pickDate("tv_dispose_start_time", today);
        pickDate("tv_dispose_last_time", today);
        device.tap("查询");
        assertFalse(device.screen(), device.screen().contains("WO1003"));
    }

    @Test
    public void seeMyFinishedOrders() throws Exception {
        start("4600000002", "李娜", Finish_WorkOrder_Activity.class);
        String screen = device.screen();
        // The finished list of the second user holds WO1002, which she handled, and not WO1001.
        assertTrue(screen, screen.contains("WO1002"));
        assertFalse(screen, screen.contains("WO1001"));
    }

    @Test
    public void loadMoreFinishedOrdersAfterAFailedTry() throws Exception {
        device = Device.start();
        JSONArray orders = device.server().object("clientservice").getJSONArray("orders");
        // Adds eight copies of WO1002 with the ids WO3001 to WO3008, so the finished list has more
        // orders to load.
        for (int i = 1; i <= 8; i++) { // with WO1002, WO1003 and WO1005: 11 she handled
            // Serialising and parsing again gives each copy its own object, so changing its id
            // leaves WO1002 untouched.
            JSONObject copy = JSON.parseObject(order("WO1002").toJSONString());
            copy.put("bussinessId", "WO300" + i);
            orders.add(copy);
        }
        start("4600000002", "李娜", Finish_WorkOrder_Activity.class);
        String port = PreferenceUtil.getSharedPreference("PORT", "");
        PreferenceUtil.setSharedPreference("PORT", "1"); // the phone is offline
        device.tap("base_xlistview_footer_hint");
        PreferenceUtil.setSharedPreference("PORT", port);
        device.tap("base_xlistview_footer_hint");
        String screen = device.screen();
        // WO3008 must appear, showing that a failed load-more does not block a later one.
        assertTrue(screen, screen.contains("WO3008"));
    }

    @Test
    public void createASelfServiceComplaintOrder() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("iv_add");
        confirm();
        device.tap("派发");
        String refused = device.screen();
        // Dispatching an empty new order is refused, starting with the missing contact.
        assertTrue(refused, refused.contains("请填写联系人"));

        device.type("et_lxr", "孙丽");
        device.type("et_lxdh", "13900000055");
        device.type("et_dwmc", "常州分部");
        device.type("et_xclxdh", "0519-8000055");
        device.type("et_slnr", "客服响应慢");
        device.type("et_slyj", "请核实");
        // Each picker field is opened and the value it opens on is confirmed.
        for (String field : new String[] {"tv_tslx", "tv_tsdj", "tv_sfbm", "tv_sfhf", "tv_jsbm"}) {
            device.tap(field);
            confirm();
        }
        device.tap("tv_clry");
        device.tap("李娜");
        confirm();
        device.tap("派发");

        JSONArray orders = device.server().object("clientservice").getJSONArray("orders");
        JSONObject created = orders.getJSONObject(orders.size() - 1);
        assertEquals("3", created.getString("workTypeId"));
        assertEquals("2", created.getString("workItemNameId"));
        assertEquals("[\"4600000002\"]", created.getJSONArray("owners").toJSONString());
        assertEquals("孙丽", created.getJSONObject("customer").getString("contactsName"));
    }

    @Test
    public void resubmitARejectedSelfServiceOrder() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("无锡分部服务申请");
        String screen = device.screen();
        // The rejected order opens with its saved contact already filled in.
        assertTrue(screen, screen.contains("郑红"));

        device.tap("tv_jsbm");
        confirm();
        device.tap("tv_clry");
        device.tap("李娜");
        confirm();
        device.tap("派发");

        JSONObject order = order("WO1004");
        // Resubmitting moves WO1004 to node 2 with the picked person as its only owner.
        assertEquals("2", order.getString("workItemNameId"));
        assertEquals("[\"4600000002\"]", order.getJSONArray("owners").toJSONString());
    }

    @Test
    public void changeARejectedOrderToACustomerReminderAndBack() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("无锡分部服务申请");
        device.tap("tv_ywlx");
        device.drag("pickerview_base", 0, -100); // the types wheel: 客户催办 last
        confirm();
        // Reopening the type picker shows its prompt, while the field still reads the reminder
        // type chosen before.
        device.tap("tv_ywlx");
        String screen = device.screen();
        assertTrue(screen, screen.contains("请选择业务类型") && screen.contains("#tv_ywlx: 客户催办"));
    }

    @Test
    public void dispatchACustomerReminderFromAnOrderNumberToADepartmentsPeople() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("iv_add");
        device.drag("pickerview_base", 0, -100); // the types wheel: 客户催办 last
        confirm();
        device.type("et_lxr", "钱进");
        device.type("et_lxdh", "13900000077");
        device.type("et_dwmc", "扬州分部");
        device.type("et_xclxdh", "0514-8000077");
        device.type("et_slnr", "催要机房巡检结果");
        device.type("et_slyj", "请尽快处理");
        // The reminder form takes the number of the order it refers to.
        device.type("tv_gdbh", "WO2026121301");
        device.tap("tv_jsbm");
        device.tap("tv_clry");
        // Tapping the person field without confirming a department opens the full selection screen
        // instead of a dialog.
        assertEquals(Dispose_Select_Activity.class, device.current().getClass());
        assertTrue(device.screen(), device.tap("马超")); // the 11th, reached by scrolling
        device.tap("提交");
        device.tap("派发");

        JSONArray orders = device.server().object("clientservice").getJSONArray("orders");
        JSONObject created = orders.getJSONObject(orders.size() - 1);
        // The created reminder must be type 5, store the typed order number as ascWkorderId, and
        // be owned only by the person picked on the selection screen.
        assertEquals("5", created.getString("workTypeId"));
        assertEquals("WO2026121301", created.getJSONObject("detail").getString("ascWkorderId"));
        assertEquals("[\"4600000111\"]", created.getJSONArray("owners").toJSONString());
    }

    @Test
    public void dispatchAndHandleACustomerReminder() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("WO1006");
        device.tap("tv_bottom_button");
        // The handling form of a customer reminder offers no return (退回) button.
        assertFalse(device.screen(), device.screen().contains("退回"));
        device.type("et_branch_idea", "请跟进巡检报告");
        device.tap("tv_branch_department");
        confirm();
        device.tap("tv_branch_person");
        device.tap("李娜");
        confirm();
        device.tap("派发");

        // The recipient handles the reminder on the same device; completion moves it to 3 and
        // hands ownership back to the first user.
        start("4600000002", "李娜", MyWorkOrder_MainActivity.class);
        device.tap("WO1006");
        device.tap("tv_bottom_button");
        device.type("et_information_idea", "已发送巡检报告");
        device.tap("完成");
        assertEquals("3", order("WO1006").getString("workItemNameId"));
        assertEquals("[\"4600000001\"]", order("WO1006").getJSONArray("owners").toJSONString());
    }

    @Test
    public void readAServiceRequestsServiceRecord() throws Exception {
        start("4600000001", "张伟", MyWorkOrder_MainActivity.class);
        device.tap("WO2026121301");
        device.tap("业务受理信息");
        assertTrue(device.screen(), device.tap("已完成机房巡检")); // the service row, reached by scrolling
        String screen = device.screen();
        // The service row must show the recorded start time and the duration of 2小时.
        assertTrue(screen, screen.contains("#tv_item_now_time: 2026-12-13 14:00") && screen.contains("2小时"));
    }
}

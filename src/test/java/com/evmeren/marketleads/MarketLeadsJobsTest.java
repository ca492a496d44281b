/*
 * Drives the market-lead activities through CrmDevice and, since results cannot come back from
 * answers, checks screens, toasts and the requests the server recorded. request(index) reads those
 * requests in send order. assertMixed checks that one went to the operateImpl path as RSA blocks
 * with no readable code, while readable requests expose code and params. detail builds a lead as a
 * list would pass it. Tests use isFrom 1 to view it with tracking and 0 before taking it into
 * tracking or closing it. Most jobs end on a failure toast, which marks that the request was sent.
 */
package com.evmeren.marketleads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.marketleads.bean.LeadsListBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import nari.app.huodongguanlis.CrmDevice;
import stub.device.Device;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Market leads, each job as far as the CRM's key allows: the screens, dialogs and checks, and the request
 * that reaches the CRM stand-in (most calls also send the request in plain text beside the mixed one, so
 * the stand-in reads their code and parameters), whose answer the app cannot read (README, Known limits).
 */
@RunWith(RobolectricTestRunner.class)
public class MarketLeadsJobsTest {

    /**
     * Package prefix joined to simple names, because the activities are launched by class-name
     * string.
     */
    private static final String P = "com.evmeren.marketleads.activity.";

    private Device device;

    @After
    public void tearDown() {
        CrmDevice.stop(device);
    }

    /** A lead as the lists hand it to the detail screen. */
    private static Intent detail(int isFrom) {
        // Gson fills only id, name and stage, so the detail screen gets a lead whose other fields
        // keep their defaults.
        LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean lead = new Gson().fromJson(
                "{\"id\":\"xs1\",\"xsname\":\"华宁变电站改造\",\"xssalesStage\":\"发现\"}",
                LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean.class);
        return new Intent().putExtra("param", lead).putExtra("isFrom", isFrom);
    }

    private JSONObject request(int index) {
        return CrmDevice.requests(device).getJSONObject(index);
    }

    /** A request the stand-in could not read: the unified entrance, RSA blocks only. */
    private void assertMixed(int index) {
        JSONObject request = request(index);
        assertEquals("operateImpl", request.getString("path"));
        // rsaBlocks above zero and a null code show the server got only encrypted blocks it could
        // not read.
        assertTrue(request.toJSONString(), request.getIntValue("rsaBlocks") > 0 && request.getString("code") == null);
    }

    @Test
    public void browseLeadsByStage() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.launch(device, P + "MarketLeads_MainActivity", new Intent(), "列表数据失败");
        device.settle(20);

        // Request 0 is the mixed one, and requests 1 to 4 are the four stage lists.
        assertMixed(0);
        String[] stages = {"发现", "跟踪", "审核", "关闭"};
        String[] lists = {"发现", "跟踪", "验证", "关闭"};
        // Stages are gathered in a sorted set and compared as a whole because their order is not
        // fixed. Toast names come from the lists array instead, where the third stage 审核 is shown
        // as the 验证 list.
        Set<String> asked = new TreeSet<>();
        for (int i = 0; i < stages.length; i++) {
            JSONObject list = request(i + 1); // the four lists ask at once, in any order
            assertEquals("00810", list.getString("code"));
            asked.add(list.getJSONObject("params").getString("xsSalesStage"));
            assertEquals("4600000001", list.getJSONObject("params").getString("username"));
            assertTrue(lists[i], ShadowToast.showedToast("获取" + lists[i] + "列表数据失败"));
        }
        assertEquals(new TreeSet<>(Arrays.asList(stages)), asked);
    }

    @Test
    public void searchLeadsWithACustomer() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.launch(device, P + "MarketLeads_MainActivity", new Intent(), "列表数据失败");
        device.tap("iv_menu_search");
        device.type("et_leads_name", "变电站");
        device.tap("线索阶段");
        device.tap("btn_sure");
        // After the stage picker is confirmed, 审核 is shown. Choosing 客户 without a customer name
        // makes 查询 refuse with 查询条件不能为空！ until business_name is typed.
        assertTrue(device.screen().contains("审核"));
        device.tap("客户");
        device.tap("查询");
        assertTrue(device.screen().contains("查询条件不能为空！"));
        device.type("business_name", "华宁电力");
        device.tap("查询");
        assertTrue(CrmDevice.waitFor(device, "查询失败").contains("查询失败"));
        device.tap("返回");
        // The request count is taken before the search, so btn_search must add exactly one
        // request, a mixed one at index before.
        int before = CrmDevice.requests(device).size();

        device.tap("btn_search");
        assertTrue(CrmDevice.waitFor(device, "获取发现列表数据失败").contains("获取发现列表数据失败"));
        assertEquals(before + 1, CrmDevice.requests(device).size());
        assertMixed(before);
    }

    @Test
    public void viewALeadWithItsTracking() throws Exception {
        device = CrmDevice.start(true);
        String screen = CrmDevice.launch(device, P + "LeadDetail_Activity", detail(1), "数据解析失败");

        assertTrue(screen, screen.contains("线索详情") && screen.contains("线索信息") && screen.contains("跟踪信息"));
        // Opening with isFrom 1 records exactly two requests, both mixed.
        assertEquals(2, CrmDevice.requests(device).size());
        assertMixed(0);
        assertMixed(1);
    }

    @Test
    public void takeALeadIntoTracking() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.launch(device, P + "LeadDetail_Activity", detail(0), "数据解析失败");
        device.tap("加入跟踪");
        device.tap("确定");

        assertTrue(CrmDevice.waitFor(device, "数据解析失败").contains("数据解析失败"));
        // The detail recorded one request on opening, so 加入跟踪 with 确定 adds the second, at index 1,
        // also mixed.
        assertEquals(2, CrmDevice.requests(device).size());
        assertMixed(1);
    }

    @Test
    public void reportFeedbackWithBidProducts() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.launch(device, P + "LeadDetail_Activity", detail(1), "数据解析失败");
        device.tap("上报反馈");
        device.tap("提交");
        assertTrue(device.screen().contains("类型不能为空"));
        device.tap("添加产品");
        // After 添加产品 the layout holds two product rows, so one row existed before the tap.
        assertEquals(2, ((ViewGroup) device.current().findViewById(R.id.products_layout)).getChildCount());

        // the feedback types come from the CRM's dictionary; each tap asks again
        device.tap("反馈类型");
        // The detail recorded two requests on opening, so the ones sent after it sit at indices 2
        // and 3, both mixed.
        assertEquals(4, CrmDevice.requests(device).size());
        assertMixed(2);
        assertMixed(3);
    }

    @Test
    public void closeALead() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.launch(device, P + "LeadDetail_Activity", detail(0), "数据解析失败");
        device.tap("关闭线索");
        assertTrue(device.screen().contains("华宁变电站改造"));
        device.tap("提交");
        assertTrue(device.screen().contains("请填写关闭原因"));
        // 提交 without a reason is refused with 请填写关闭原因 and the count stays at 1, so the check runs
        // before any request. Once close_lead_et_reason is filled, the close adds a mixed request
        // at index 1.
        assertEquals(1, CrmDevice.requests(device).size());

        device.type("close_lead_et_reason", "项目取消");
        device.tap("提交");
        assertTrue(CrmDevice.waitFor(device, "数据解析失败").contains("数据解析失败"));
        assertEquals(2, CrmDevice.requests(device).size());
        assertMixed(1);
    }

    @Test
    public void manageTheLeadsSalesReps() throws Exception {
        device = CrmDevice.start(true);
        device.launch(P + "SellerActivity", new Intent().putExtra("xsId", "xs1"));
        // Launched straight into SellerActivity with xsId. The first request, code 00814, carries
        // that id in its params.
        assertEquals("00814", request(0).getString("code"));
        assertEquals("xs1", request(0).getJSONObject("params").getString("xsId"));
        device.tap("iv_menu_search");
        device.type("search_et", "李");
        device.tap("搜索");
        // The search is expected at index 2 with code 00813 and the typed text in Salename.
        JSONObject search = request(2);
        assertEquals("00813", search.getString("code"));
        assertEquals("李", search.getJSONObject("params").getString("Salename"));

        device.tap("添加");
        assertEquals(P + "SellerActivity", device.current().getClass().getName());
        // 添加 stays on SellerActivity and sends code 00812 with xSOperationFlag "2" and an empty
        // salesRepString list.
        JSONObject add = request(3);
        assertEquals("00812", add.getString("code"));
        assertEquals("2", add.getJSONObject("params").getString("xSOperationFlag"));
        assertEquals("[]", add.getJSONObject("params").getString("salesRepString"));
    }

    /** From the workbench: the tile opens the module, which signs in to the CRM and stops at an answer it cannot read. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void openTheTileFromTheWorkbench() throws Exception {
        device = CrmDevice.openTile("市场线索");
        CrmDevice.waitFor(device, "登录CRM模块失败");

        assertEquals("com.evmeren.marketleads.activity.MarketLeads_MainActivity", device.current().getClass().getName());
        assertTrue(ShadowToast.showedToast("登录CRM模块失败，请稍后再试"));
        // The sign-in is found by its crmLogin path. It carries the module value shichangxiansuo
        // and RSA blocks, while the app stays on MarketLeads_MainActivity and toasts
        // 登录CRM模块失败，请稍后再试.
        JSONObject signIn = CrmDevice.first(device, "crmLogin");
        assertEquals("shichangxiansuo", signIn.getString("module"));
        assertTrue(signIn.toJSONString(), signIn.getIntValue("rsaBlocks") > 0);
    }
}

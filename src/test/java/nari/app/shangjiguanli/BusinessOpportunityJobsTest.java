/*
 * Runs the business-opportunity screens against the CRM stub provided by CrmDevice. The stub
 * records every request, and each test counts those requests. The app cannot read any answer from
 * the CRM, so every request that reaches it ends in a failure toast. assertMixedRequest checks
 * that exactly one new request of that kind arrived. Checks made on the form's own input must fail
 * without any request, and the loading dialogs must close after the failure. Each test starts its
 * own device, and tearDown hands it to CrmDevice.stop.
 */
package nari.app.shangjiguanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import nari.app.huodongguanlis.CrmDevice;
import nari.app.shangjiguanli.activity.CustomChooseActivity;
import stub.device.Device;

/**
 * Business opportunities, each job as far as the CRM's key allows: the screens, dialogs and checks, and the
 * mixed request that reaches the CRM stand-in, whose answer the app cannot read (README, Known limits).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessOpportunityJobsTest {

    /**
     * Name of the module's main screen, used with CrmDevice.launch and as the entry the workbench
     * tile must open.
     */
    private static final String MAIN = "nari.app.shangjiguanli.activity.SJGLMainActivity";

    private Device device;

    @After
    public void tearDown() {
        CrmDevice.stop(device);
    }

    /** A request the stand-in could not read: the unified entrance, RSA blocks only. */
    private void assertMixedRequest(int before) {
        assertEquals(before + 1, CrmDevice.requests(device).size());
        JSONObject request = CrmDevice.last(device);
        assertEquals("operateImpl", request.getString("path"));
        assertTrue(request.toJSONString(), request.getIntValue("rsaBlocks") > 0 && request.getString("code") == null);
    }

    @Test
    public void listAndFilterMyBusinessOpportunities() throws Exception {
        device = CrmDevice.start(true);
        // CrmDevice.launch returns the screen once the given text appears, so the list's failure
        // is already shown here.
        String screen = CrmDevice.launch(device, MAIN, new Intent(), "获取列表数据失败");

        assertTrue(screen, screen.contains("获取列表数据失败"));
        assertMixedRequest(0);
        // the list's loading dialog stays after the failure and keeps taps from the screen: the user closes it
        device.back();

        device.tap("筛选");
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.picker_ok_btn).performClick();
        // Confirming the filter without choosing a type sends no request; the count stays at the
        // launch's one.
        assertEquals(1, CrmDevice.requests(device).size());
        device.tap("筛选");
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing the second type before confirming makes the list reload. That yields a second
        // failed request, checked as the one after the first.
        filter.findViewById(R.id.tvtype2).performClick();
        filter.findViewById(R.id.picker_ok_btn).performClick();
        assertTrue(CrmDevice.waitFor(device, "获取列表数据失败").contains("获取列表数据失败"));
        assertMixedRequest(1);
    }

    @Test
    public void signInWithoutANetwork() throws Exception {
        device = CrmDevice.start(false);
        CrmDevice.noNetwork();
        String screen = CrmDevice.launch(device, MAIN, new Intent(), "登录CRM模块失败");

        assertTrue(screen, screen.contains("登录CRM模块失败，请稍后再试"));
        // The loading text must be gone once the sign-in failure is shown.
        assertFalse(device.screen().contains("正在加载数据..."));
    }

    @Test
    public void listWithoutANetwork() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.noNetwork();
        String screen = CrmDevice.launch(device, MAIN, new Intent(), "获取列表数据失败");

        assertTrue(screen, screen.contains("获取列表数据失败"));
        assertFalse(device.screen().contains("正在加载数据..."));
    }

    @Test
    public void pickACustomer() throws Exception {
        device = CrmDevice.start(true);
        device.launch("nari.app.shangjiguanli.activity.CustomChooseActivity", new Intent());
        device.tap("查询");
        assertTrue(device.screen().contains("查询条件不能为空！"));
        // An empty query is refused on the screen, so no request reaches the CRM.
        assertEquals(0, CrmDevice.requests(device).size());

        device.type("business_name", "华宁电力");
        device.tap("查询");
        assertTrue(CrmDevice.waitFor(device, "查询失败").contains("查询失败"));
        assertMixedRequest(0);

        device.tap("行业分类");
        assertTrue(CrmDevice.waitFor(device, "获取公共代码失败").contains("获取公共代码失败"));
        assertMixedRequest(1);
    }

    @Test
    public void pickACustomerWithoutANetwork() throws Exception {
        device = CrmDevice.start(true);
        device.launch("nari.app.shangjiguanli.activity.CustomChooseActivity", new Intent());
        CrmDevice.noNetwork();
        device.type("business_name", "华宁电力");
        device.tap("查询");
        assertTrue(CrmDevice.waitFor(device, "查询失败").contains("查询失败"));
        assertFalse(device.screen().contains("正在加载数据..."));

        device.tap("行业分类");
        assertTrue(CrmDevice.waitFor(device, "获取公共代码失败").contains("获取公共代码失败"));
        assertFalse(device.screen().contains("正在加载数据..."));
    }

    /** From a new potential customer: the CRM's unreadable answer is a failure, and the form stays to be sent again. */
    @Test
    public void aFailedSaveKeepsTheNewBusinessOpportunity() throws Exception {
        device = CrmDevice.start(true);
        Activity form = device.launch("nari.app.shangjiguanli.activity.NewBusinessActivity", new Intent()
                .putExtra("flag", "NewCustomActivity").putExtra("kh_name", "华宁电力")
                .putExtra("kh_obj_id", "kh1").putExtra("hyid", "hy1"));
        device.type("business_name", "华宁变电站改造");
        device.tap("商机类型");
        device.tap("竞争性");
        // A lone "." is not a valid amount. The save stops with a format message before any
        // request.
        device.type("value_new_xmje", ".");
        device.tap("项目所在城市");
        device.tap("辽宁");
        device.tap("大连");
        device.tap("保存");
        assertTrue(device.screen().contains("项目金额格式不正确！"));
        assertEquals(0, CrmDevice.requests(device).size());

        device.type("value_new_xmje", "120.5");
        device.tap("保存");
        String screen = CrmDevice.waitFor(device, "新增商机失败");
        assertTrue(screen, screen.contains("新增商机失败"));
        assertMixedRequest(0);
        // A failed save leaves the form open, with what was typed still there and the submit
        // progress text gone.
        assertFalse(form.isFinishing());
        screen = device.screen();
        assertTrue(screen, screen.contains("华宁变电站改造") && !screen.contains("正在提交..."));
    }

    /** The request needs a customer from the CRM, which is not here. */
    @Test
    public void createABusinessOpportunity() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.launch(device, MAIN, new Intent(), "获取列表数据失败");
        device.back();
        device.tap("新建");
        device.tap("新增商机");
        device.tap("保存");
        assertTrue(device.screen().contains("商机名称不能为空！"));

        device.type("business_name", "华宁变电站改造");
        device.tap("保存");
        assertTrue(device.screen().contains("客户不能为空！"));
        // The list returned here is discarded. The check below expects the first started entry to
        // be the customer picker opened by the 客户 tap.
        device.started();
        device.tap("客户");
        assertEquals(CustomChooseActivity.class.getName(), device.started().get(0).getComponent().getClassName());
        device.tap("返回");

        device.tap("商机类型");
        device.tap("竞争性");
        device.tap("项目所在城市");
        assertTrue(device.screen().contains("北京"));
        device.tap("辽宁");
        device.tap("大连");
        String screen = device.screen();
        assertTrue(screen, screen.contains("竞争性") && screen.contains("大连") && !screen.contains("省份"));
        // Choosing the type and the city sends no request, so the count stays at the launch's one.
        assertEquals(1, CrmDevice.requests(device).size());
    }

    /** The request needs the CRM's industry, province and customer-type dictionaries. */
    @Test
    public void createAPotentialCustomer() throws Exception {
        device = CrmDevice.start(true);
        CrmDevice.launch(device, MAIN, new Intent(), "获取列表数据失败");
        device.back();
        device.tap("新建");
        device.tap("新增潜在客户");
        device.tap("保存");
        assertTrue(device.screen().contains("客户名称不能为空！"));

        device.type("custom_name", "华宁电力");
        device.tap("保存");
        assertTrue(device.screen().contains("行业不能为空！"));
        device.tap("行业");
        assertTrue(CrmDevice.waitFor(device, "获取公共代码失败").contains("获取公共代码失败"));
        // The launch already sent one request, so the industry lookup is the second, checked as
        // the one after the first; the province lookup follows as the third.
        assertMixedRequest(1);
        device.tap("省份");
        assertTrue(CrmDevice.waitFor(device, "获取省份失败").contains("获取省份失败"));
        assertMixedRequest(2);
    }

    /** From the workbench: the tile opens the module, which signs in to the CRM and stops at an answer it cannot read. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void openTheTileFromTheWorkbench() throws Exception {
        device = CrmDevice.openTile("商机管理");
        CrmDevice.waitFor(device, "登录CRM模块失败");

        assertEquals("nari.app.shangjiguanli.activity.SJGLMainActivity", device.current().getClass().getName());
        assertTrue(ShadowToast.showedToast("登录CRM模块失败，请稍后再试"));
        // The first crmLogin request must name the shangji module and be sent in RSA blocks.
        JSONObject signIn = CrmDevice.first(device, "crmLogin");
        assertEquals("shangji", signIn.getString("module"));
        assertTrue(signIn.toJSONString(), signIn.getIntValue("rsaBlocks") > 0);
    }
}

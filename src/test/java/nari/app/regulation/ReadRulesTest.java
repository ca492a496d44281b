/*
 * Exercises the rules reader from its tabs through the stub Device. The device starts before each
 * test with a fixed work ID, launches the regulation activity, and stops afterwards. Tests drive
 * it by tapping visible text and typing into named fields. They assert on device.screen(), which
 * is passed as each assertion's message so a failure shows what was on screen. Some tests change
 * the server's data or stop the server before acting.
 */
package nari.app.regulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.app.regulation.activity.ReguInfoInnerAcctivity;
import nari.app.regulation.activity.ReguInfoOuterqAcctivity;
import nari.app.regulation.activity.ReguInfoTicketActivity;
import nari.app.regulation.activity.ReguMedicalAcctivity;
import nari.app.regulation.activity.RegulationActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Job: read the rules: the policy questions, a rules topic, the domestic and international travel
 * standards (with the country search) and a company's invoice details, each opened from its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadRulesTest {

    private Device device;

    /**
     * WorkID is set before the launch, so the activity starts already acting for that employee.
     */
    @Before
    public void setUp() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(RegulationActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** Taps a tab and draws a frame, which lets the pager scroll to its page as a screen would. */
    private void showTab(String title) {
        // The tab is tapped first; the draw that follows must happen before settle(2) lets the
        // pager reach its page.
        device.tap(title);
        View decor = device.current().getWindow().getDecorView();
        // The bitmap has the decor's current size. Bitmap.createBitmap rejects a width or height
        // of zero, so the decor must already be laid out.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        device.settle(2);
    }

    @Test
    public void policyQuestionsAndARulesTopic() {
        showTab("政策问答");
        assertTrue(device.screen(), device.screen().contains("年休假能否跨年使用？"));

        showTab("工作规范");
        device.tap("休假规定");
        assertEquals(ReguMedicalAcctivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("休假标准"));
        assertTrue(screen, screen.contains("婚假"));
        // The topic page shows only its own rules, so text from other topics must be absent.
        assertFalse(screen, screen.contains("工作时间"));
    }

    @Test
    public void internationalStandardsOfACountryFoundBySearch() {
        device.tap("国际差旅");
        assertEquals(ReguInfoOuterqAcctivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("德国-柏林"));

        // Typing "日" into the query field narrows the country list, so 日本 can be tapped to show
        // only Japan's cities.
        device.type("regu_outer_query", "日");
        device.tap("日本");
        String screen = device.screen();
        assertTrue(screen, screen.contains("日本-大阪"));
        assertFalse(screen, screen.contains("德国-柏林"));

        // This tab selects the standard for stays over 12 days. The figure 16000 must appear, and
        // the per-city rows disappear.
        device.tap("离抵镜>12天");
        screen = device.screen();
        assertTrue(screen, screen.contains("16000"));
        assertFalse(screen, screen.contains("日本-大阪"));

        // Clearing the query restores the full list, including the countries the filter had
        // hidden.
        device.type("regu_outer_query", "");
        screen = device.screen();
        assertTrue(screen, screen.contains("德国-柏林"));
        assertTrue(screen, screen.contains("日本-东京"));
    }

    @Test
    public void domesticStandardsOfMyProfitCentreAndByTraffic() {
        device.tap("国内差旅");
        assertEquals(ReguInfoInnerAcctivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("信息通信利润中心"));
        assertTrue(screen, screen.contains("住宿标准2"));

        device.tap("交通标准");
        device.tap("查询");
        screen = device.screen();
        assertTrue(screen, screen.contains("交通标准查询结果"));
        assertTrue(screen, screen.contains("二等座"));
    }

    @Test
    public void invoiceDetailsOfMyCompany() {
        device.tap("开票信息");
        assertEquals(ReguInfoTicketActivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("示例集团有限公司"));
        assertTrue(screen, screen.contains("91320000000000001X"));
    }

    @Test
    public void invoiceDetailsWhenACompanyAfterABranchHasNoBranchFlag() {
        // Removes isBranch from the second entry of the department list. This checks that the
        // invoice page still shows the department and the company's tax number when the flag is
        // absent.
        device.server().object("rules").getJSONObject("depts").getJSONArray("allDeptInfoList")
                .getJSONObject(1).remove("isBranch");
        device.tap("开票信息");
        String screen = device.screen();
        assertTrue(screen, screen.contains("信息通信部"));
        assertTrue(screen, screen.contains("91320000000000001X"));
    }

    @Test
    public void aRulesTopicWithTheServerDownReportsTheFailure() {
        showTab("工作规范");
        // The server is stopped after the tab is shown but before the topic is tapped, so only the
        // topic's own request fails.
        device.server().stop();
        device.tap("休假规定");
        String screen = device.screen();
        assertTrue(screen, screen.contains("请求失败"));
        // The progress message must be gone once the failure is shown.
        assertFalse(screen, screen.contains("正在处理中"));
    }
}

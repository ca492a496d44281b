/*
 * Creates new bills as ZHANG through the 新建 chooser, the basic form and the 报销信息 lines. It checks
 * the bill the server stores, as well as the list and detail screens that show the bill
 * afterwards. The chooser's two wheels are turned with drags: pv_1 for the profit centre and pv_2
 * for that centre's forms. Each test adds at most one bill, which newest() reads. Screen text
 * pairs view ids with their text, so checks such as "jtf: ¥ 680\n" pin an exact field value.
 */
package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * A new travel bill, from the profit centre and form type through its basic info and trip
 * lines to its submission, after which it waits for the approver.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateReimbursementTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * The seeded data holds four bills, so index 4 is the first bill a test adds. When nothing was
     * added, the call throws an index error instead of returning an older bill.
     */
    private JSONObject newest() {
        return device.server().object("chailv").getJSONArray("bills").getJSONObject(4);
    }

    @Test
    public void submitANewTravelBill() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        String choose = device.screen();
        assertTrue(choose, choose.contains("btn_sure"));
        Thread.sleep(1100); // the form ignores a second tap within a second of the first
        device.tap("btn_sure");
        String form = device.screen();
        assertTrue(form, form.contains("新建报销单"));

        device.type("value_baoxiaoshiyou", "广州客户培训");
        device.tap("报销信息");
        device.tap("提交");
        // Submitting without an arrival city is refused with this message, and the bill count
        // staying at 4 shows that nothing reached the server.
        assertTrue(device.screen().contains("提交失败:请选择到达地"));
        assertEquals(4, device.server().object("chailv").getJSONArray("bills").size());

        device.tap("baoxiao_end");
        // The city search accepts pinyin, so typing guang brings up 广州.
        device.type("clbx_city_search", "guang");
        device.tap("广州");
        String lines = device.screen();
        assertTrue(lines, lines.contains("广州"));

        device.tap("提交");
        String after = device.screen();
        assertTrue(after, after.contains("提交成功"));
        JSONObject bill = newest();
        assertEquals("inprocess", bill.getString("state"));
        assertEquals(ChailvJobs.LI, bill.getString("approver"));
        // With no wheel turned, the chooser's first centre and first form give costTypeNo 90, and
        // the bill's approver is LI.
        assertEquals("90", bill.getString("costTypeNo"));
        assertEquals("广州客户培训", bill.getJSONObject("basic").getString("expenseCause"));
        assertEquals("广州", bill.getJSONArray("items").getJSONObject(0).getString("destination"));
        // The new bill can also be looked up by the form number it was given.
        assertNotNull(ChailvJobs.bill(device, bill.getString("formNo")));
        // The settle lets the list reload before the new bill's cause is looked for.
        device.settle(20);
        assertTrue(device.screen().contains("广州客户培训"));
    }

    @Test
    public void aNewBillStartsUnderAProfitCentreWithFormsPastTwoWithout() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        // Clears the form lists of the first two profit centres in the server data before 新建, so
        // the wheel must be moved past them to a centre that still has forms.
        for (int i = 0; i < 2; i++) {
            device.server().object("chailv").getJSONArray("profitCenters").getJSONObject(i).getJSONArray("djlxList").clear();
        }
        device.tap("新建");
        device.drag("pv_1", 0, -44); // the second centre, also without forms
        device.drag("pv_1", 0, -44); // 华东子公司利润中心
        // Waits out the same one-second window before tapping btn_sure.
        Thread.sleep(1100);
        device.tap("btn_sure");
        String form = device.screen();
        assertTrue(form, form.contains("新建报销单"));
    }

    @Test
    public void aLineIsFilledFromItsPickers() throws Exception {
        startABillOnTheFirstForm("研发中心评审");
        device.tap("更多");
        device.tap("wbs_lay");
        String picker = device.screen();
        assertTrue(picker, picker.contains("选择部门"));
        assertTrue(picker, picker.contains("研发中心"));

        device.tap("研发中心");
        String line = device.screen();
        assertTrue(line, line.contains("研发中心"));
        device.tap("住宿费");
        device.type("tax_total", "900");
        device.tap("iv_tax");
        // Worked example: 900 includes tax, so 900 ÷ 1.06 ≈ 849.06, and 849.06 × 0.06 ≈ 50.94 is
        // the tax shown.
        device.tap("进项税率6%");
        String tax = device.screen();
        assertTrue(tax, tax.contains("50.94"));
        device.tap("确定");
        assertTrue(device.screen().contains("900"));

        device.tap("baoxiao_end");
        device.tap("上海");
        device.tap("baoxiao_start_time");
        // Both date pickers are confirmed with their defaults, which the asserts below expect to
        // be today.
        device.tap("确定");
        device.tap("baoxiao_end_time");
        device.tap("确定");
        device.drag("clbx_baoxiao_list", 0, -150); // the line is taller than the screen
        device.tap("市内交通费");
        device.tap("tv_snjt_date");
        // This single row is what the stored trafficMoney of 35.5 and trafficDays of 1 are checked
        // against.
        device.tap("base_pick_sure");
        device.type("et_snjt_money", "35.5");
        device.type("et_snjt_bxsy", "地铁往返客户现场");
        device.tap("提交");
        String snjt = device.screen();
        assertTrue(snjt, snjt.contains("35.5"));
        device.tap("提交");

        JSONObject item = newest().getJSONArray("items").getJSONObject(0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, item.getString("startDate"));
        assertEquals(today, item.getString("endDate"));
        // Picking 研发中心 in the department picker stores its number D0301 next to its name.
        assertEquals("D0301", item.getString("deptNo"));
        assertEquals("研发中心", item.getString("deptName"));
        assertEquals("900", item.getString("sleepMoney"));
        assertEquals("进项税率6%", item.getString("sleepTaxeName"));
        assertEquals("35.5", item.getString("trafficMoney"));
        assertEquals("1", item.getString("trafficDays"));
    }

    @Test
    public void aCityTrafficRowMovesUpWhenTheRowAboveIsDeleted() throws Exception {
        startABillOnTheFirstForm("市内交通");
        device.tap("更多");
        device.drag("clbx_baoxiao_list", 0, -150); // the line is taller than the screen
        device.tap("市内交通费");
        // 添加 adds a second, empty row; after the scroll only that second row is on screen, and it
        // is the one filled.
        device.tap("添加");
        device.drag("snjt_listview", 0, -400); // only the second row shows
        device.tap("tv_snjt_date");
        device.tap("base_pick_sure");
        device.type("et_snjt_money", "35.5");
        device.type("et_snjt_bxsy", "地铁往返客户现场");
        device.drag("snjt_listview", 0, 400);
        device.tap("iv_snjt_delete"); // the first, empty row
        String row = device.screen();
        // The filled values must now show in the one remaining row, so deleting the row above
        // moves the data up with its row instead of leaving it at the old position.
        assertTrue(row, row.contains("35.5") && row.contains("地铁往返客户现场"));
        device.tap("提交");
        String line = device.screen();
        assertTrue(line, line.contains("35.5"));
    }

    @Test
    public void aBillsLineDatesDaysAndTrafficFareReachItsListAndDetail() throws Exception {
        startABillOnTheFirstForm("北京验收往返");
        device.tap("baoxiao_end");
        device.tap("北京");
        device.tap("baoxiao_start_time");
        device.tap("确定");
        device.type("jtf", "680");
        // 添加行程 opens a second line, whose views are addressed below with the #2 suffix.
        device.tap("添加行程");
        device.tap("baoxiao_end#2");
        device.tap("南京");
        device.tap("baoxiao_start_time#2");
        device.tap("确定");
        device.tap("baoxiao_end_time#2");
        device.tap("确定");
        device.tap("更多");
        device.drag("clbx_baoxiao_list", 0, -300); // the opened line is taller than the screen
        device.type("qtfy", "50");
        device.drag("clbx_baoxiao_list", 0, -300); // the list went back up as qtfy changed the total
        device.drag("clbx_baoxiao_list", 0, -300);
        device.drag("clbx_baoxiao_list", 0, -300);
        device.type("jtbz", "45");
        device.tap("提交");
        device.settle(20);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String list = device.screen();
        // A first line to 北京 starting today and a second line starting and ending today give the
        // list a range from today to today and a count of 1 day.
        assertTrue(list, list.contains("value_date: " + today + "至" + today + "\n  TextView #value_days: 1\n"));

        device.tap("北京验收往返");
        device.tap("报销信息");
        String lines = device.screen();
        // The detail's cfrq and ddrq fields show the start and end dates that the pickers set.
        assertTrue(lines, lines.contains("cfrq: " + today) && lines.contains("ddrq: " + today));
        device.tap("展开");
        device.drag("xiang_baoxiao_listview", 0, -150);
        String line = device.screen();
        // Each value is checked with its trailing newline, so ¥ 680 cannot match a longer number
        // such as ¥ 6800.
        assertTrue(line, line.contains("jtf: ¥ 680\n") && line.contains("hsf: ¥ 50\n"));
        device.drag("xiang_baoxiao_listview", 0, -100);
        assertTrue(device.screen(), device.screen().contains("qtfy: ¥ 50\n"));
        device.drag("xiang_baoxiao_listview", 0, -600);
        assertTrue(device.screen(), device.screen().contains("jtbz: ¥ 45\n"));
    }

    @Test
    public void theLastLinesDatesLeaveThePreviousLinesDaysOnTheWayItsOwn() throws Exception {
        startABillOnTheFirstForm("北京当日往返");
        device.tap("baoxiao_end");
        device.tap("北京");
        device.tap("baoxiao_start_time");
        device.tap("确定");
        device.tap("添加行程");
        device.tap("baoxiao_end#2");
        device.tap("南京");
        device.tap("baoxiao_start_time#2");
        device.tap("确定");
        device.tap("baoxiao_end_time#2");
        device.tap("确定");
        device.tap("提交");

        // one day out and back on the same day: the first line is one day on the way, the last none
        JSONObject bill = newest();
        assertEquals("1", bill.getJSONArray("items").getJSONObject(0).getString("onDays"));
        assertEquals("0", bill.getJSONArray("items").getJSONObject(1).getString("onDays"));
    }

    @Test
    public void aClearedTrafficFareLeavesTheBillsTotal() throws Exception {
        startABillOnTheFirstForm("北京验收改乘专车");
        device.tap("baoxiao_end");
        device.tap("北京");
        device.type("jtf", "680");
        // Typing an empty string clears the 680 just entered. The stored trafficAmount must then
        // be empty and the bill total 0.0, so the cleared fare no longer counts.
        device.type("jtf", "");
        device.tap("提交");

        JSONObject bill = newest();
        assertEquals("", bill.getJSONArray("items").getJSONObject(0).getString("trafficAmount"));
        assertEquals("0.0", bill.getJSONObject("basic").getString("expenseAmount"));
    }

    @Test
    public void anInternationalLinesEngineeringServiceCategoryReachesItsDetailByName() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        // A drag of 44 moves a wheel by one row: -88 in one drag reaches the same centre as two
        // drags of -44 in an earlier test. So -264 moves six rows on, and +44 moves one row back.
        device.drag("pv_1", 0, -264); // 国际业务利润中心
        device.drag("pv_2", 0, 44); // its form 81, above N4
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.type("value_baoxiaoshiyou", "国际工程服务");
        device.tap("报销信息");
        device.tap("baoxiao_end");
        device.tap("广州");
        device.tap("更多");
        device.drag("clbx_baoxiao_list", 0, -300); // the line is taller than the screen
        device.tap("gcfwlb");
        // Picking 投运 stores its code 2 in projectServeType, while the detail later shows the name.
        device.tap("投运");
        device.type("gcfwts", "2");
        device.type("gcfwje", "300");
        device.tap("提交");
        assertTrue(device.screen().contains("提交成功"));
        assertEquals("2", newest().getJSONArray("items").getJSONObject(0).getString("projectServeType"));

        device.settle(20);
        device.tap("国际工程服务");
        device.tap("报销信息"); // 81's line shows its whole self
        device.drag("xiang_baoxiao_listview", 0, -400);
        assertTrue(device.screen(), device.screen().contains("gcfwlb: 投运\n"));
    }

    @Test
    public void submitAComprehensiveBillWithItsPickedTypeAndAmount() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        device.drag("pv_2", 0, 60); // the form types wheel: 综合报销单 above 差旅费报销单
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.type("value_baoxiaoshiyou", "部门会议费");
        device.tap("报销信息");
        device.tap("fylx_lay");
        device.tap("会议费");
        device.tap("lay_bxje");
        device.type("tax_total", "1200");
        device.tap("确定");
        device.tap("fwdq_layout");
        device.tap("驻场服务");
        // The service-area pick is shown here by name and stored as projectServeType 02.
        assertTrue(device.screen(), device.screen().contains("fwdq: 驻场服务"));
        device.tap("提交");
        assertTrue(device.screen().contains("提交成功"));

        JSONObject bill = newest();
        // The 综合报销单 form gives costTypeNo 92. Its line stores the picked cost type, and the 1200
        // typed in the tax dialog as its amount.
        assertEquals("92", bill.getString("costTypeNo"));
        JSONObject item = bill.getJSONArray("items").getJSONObject(0);
        assertEquals("会议费", item.getString("costTypeName"));
        assertEquals("1200", item.getString("expenseAmount"));
        assertEquals("02", item.getString("projectServeType"));
    }

    @Test
    public void aProjectBudgetLineTakesItsWbsElement() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.type("value_baoxiaoshiyou", "调度系统现场实施");
        device.tap("预算类型");
        // Choosing 项目预算 adds a WBS号 field to the line's extra fields, and the choice is stored as
        // budgetTypeCd 3.
        device.tap("项目预算");
        device.tap("报销信息");
        device.tap("更多");
        assertTrue(device.screen().contains("WBS号"));

        device.tap("nbdd_lay");
        String picker = device.screen();
        assertTrue(picker, picker.contains("北京调度系统项目"));
        device.tap("现场实施");
        // The WBS number shown here differs from the value stored in specialId below.
        assertTrue(device.screen().contains("WBS00101"));
        device.tap("baoxiao_end");
        device.tap("北京");
        device.tap("提交");

        JSONObject bill = newest();
        assertEquals("3", bill.getJSONObject("basic").getString("budgetTypeCd"));
        assertEquals("W-2026-001-01", bill.getJSONArray("items").getJSONObject(0).getString("specialId"));
    }

    @Test
    public void submitABillOnAnotherCompanysFormWithItsLinesTrafficSubsidy() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        device.drag("pv_1", 0, -176); // 西部子公司利润中心, whose middle form is N20
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.type("value_baoxiaoshiyou", "昆明现场调试");
        device.tap("报销信息");
        device.tap("baoxiao_end");
        device.tap("广州");
        device.drag("clbx_baoxiao_list", 0, -300); // the line is taller than the screen
        // Two drags bring the line's jtbz field into view.
        device.drag("clbx_baoxiao_list", 0, -300);
        device.type("jtbz", "45");
        device.tap("提交");
        assertTrue(device.screen().contains("提交成功"));

        JSONObject bill = newest();
        assertEquals("N20", bill.getString("costTypeNo"));
        // The stored form number and name come from the centre picked on the wheel, not from the
        // default form.
        assertEquals("昆明子公司差旅费报销单", bill.getString("costTypeName"));
        assertEquals("广州", bill.getJSONArray("items").getJSONObject(0).getString("destination"));
        device.settle(20);
        device.tap("昆明现场调试");
        device.tap("报销信息");
        // 展开 expands the line in the detail, so its jtbz row can then be scrolled to.
        device.tap("展开");
        device.drag("xiang_baoxiao_listview", 0, -600);
        assertTrue(device.screen(), device.screen().contains("jtbz: ¥ 45\n"));
    }

    @Test
    public void theWbsPickerListsEachProjectOnceAfterLoadingMore() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.tap("预算类型");
        // The WBS picker comes with a project budget, so 项目预算 is chosen before the picker is
        // opened.
        device.tap("项目预算");
        device.tap("报销信息");
        device.tap("更多");
        device.tap("nbdd_lay");
        device.tap("查看更多"); // the first page held both projects
        device.settle(20);
        String picker = device.screen();
        assertTrue(picker, picker.contains("南京运维项目"));
        // The first index equalling the last means 北京调度系统项目 is listed once, so loading more does
        // not add the first page's projects again.
        assertEquals(picker, picker.indexOf("北京调度系统项目"), picker.lastIndexOf("北京调度系统项目"));
    }

    @Test
    public void twoSameDayLinesOnAnotherCompanysFormCountOneDayOnTheRoad() throws Exception {
        startAnN20BillWithTwoLines("昆明广州往返");
        device.tap("baoxiao_end#2");
        device.tap("南京");
        device.drag("clbx_baoxiao_list", 0, -100); // to the second line's dates
        device.tap("baoxiao_start_time");
        device.tap("确定");
        device.tap("baoxiao_end_time");
        device.tap("确定");
        device.tap("提交");
        assertTrue(device.screen().contains("提交成功"));

        // Both lines fall on today, and on this form the first line still counts one day on the
        // road.
        assertEquals("1", newest().getJSONArray("items").getJSONObject(0).getString("onDays"));
    }

    @Test
    public void aLinesArrivalCanBeRepickedAfterTheLineAfterItIsDeleted() throws Exception {
        startAnN20BillWithTwoLines("昆明现场验收");
        device.tap("baoxiao_start_time#2");
        device.tap("确定");
        device.tap("baoxiao_delete_image"); // the second line's, the only line shown
        device.tap("删除");
        // With the second line gone, the first line's end date can be picked again.
        device.tap("baoxiao_end_time");
        device.tap("确定");
        device.tap("提交");
        assertTrue(device.screen().contains("提交成功"));

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(1, newest().getJSONArray("items").size());
        // Only the first line remains, and its end date is the one picked after the deletion.
        assertEquals(today, newest().getJSONArray("items").getJSONObject(0).getString("endDate"));
    }

    @Test
    public void aSpecialBudgetLineTakesTheFormsCostType() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        device.drag("pv_1", 0, -88); // 华东子公司利润中心
        device.drag("pv_2", 0, 88); // its first form, N5
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.type("value_baoxiaoshiyou", "南京专项调试");
        device.tap("预算类型");
        device.tap("专项预算");
        device.tap("报销信息");
        device.tap("baoxiao_end");
        device.tap("广州");
        device.drag("clbx_baoxiao_list", 0, -400); // the line is taller than the screen
        device.tap("fylx_lay");
        String types = device.screen();
        // The picker lists the form's cost types: 差旅费 and 培训费, but not 会议费.
        assertTrue(types, types.contains("差旅费") && types.contains("培训费") && !types.contains("会议费"));
        device.tap("培训费");
        device.drag("clbx_baoxiao_list", 0, -300);
        device.tap("nbdd_lay");
        device.tap("上海技术交流");
        String order = device.screen();
        // Picking the order 上海技术交流 fills in its number NB2026002, which is stored as the line's
        // specialId.
        assertTrue(order, order.contains("NB2026002"));
        device.tap("提交");

        JSONObject bill = newest();
        assertEquals("N5", bill.getString("costTypeNo"));
        // 专项预算 is stored as budgetTypeCd 2.
        assertEquals("2", bill.getJSONObject("basic").getString("budgetTypeCd"));
        assertEquals("NB2026002", bill.getJSONArray("items").getJSONObject(0).getString("specialId"));
        assertEquals("培训费", bill.getJSONArray("items").getJSONObject(0).getString("costTypeName"));
    }

    /** A new bill on the first profit centre's first form, with its reason, open at 报销信息. */
    private void startABillOnTheFirstForm(String reason) throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        // No wheel is turned, so the chooser's first profit centre and first form are used.
        device.tap("新建");
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.type("value_baoxiaoshiyou", reason);
        device.tap("报销信息");
    }

    /** A new bill on the N20 form: line 1 to 广州 with both dates today, then 添加行程. */
    private void startAnN20BillWithTwoLines(String reason) throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        device.drag("pv_1", 0, -176); // 西部子公司利润中心, whose middle form is N20
        Thread.sleep(1100);
        device.tap("btn_sure");
        device.type("value_baoxiaoshiyou", reason);
        device.tap("报销信息");
        device.tap("baoxiao_end");
        device.tap("广州");
        device.tap("baoxiao_start_time");
        device.tap("确定");
        device.tap("baoxiao_end_time");
        device.tap("确定");
        // The first line is complete when 添加行程 is tapped, and the second line it adds is left for
        // the calling test to fill.
        device.tap("添加行程");
    }
}

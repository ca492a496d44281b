/*
 * Tests related-purchase bills from the purchasing activity. It covers listing them, saving a
 * remark, submitting to the next approver or to countersigners, resubmitting bills returned to the
 * user, a computed detail field, and the lists and save button when the server stops. Each test
 * creates its own Device before launching, and tearDown stops it. related finds an entry in the
 * server's "glcg" array by the ERP_ZQCGXQ_ID of its nested row. Resubmissions are checked instead
 * on the last entry of "bills".
 */
package nari.app.purchasing_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.app.purchasing_management.activity.PurchasingManagement_MainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import stub.device.Device;

/**
 * Preparing a related-purchase bill for the bid committee, from the purchasing tile's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedPurchaseJobsTest {

    /**
     * Assigned at the start of each test; tearDown needs it set.
     */
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Returns the first glcg entry whose nested row has this ERP_ZQCGXQ_ID, or null when none
     * does. Every entry must carry a "row" object, or the lookup throws.
     */
    private JSONObject related(String id) {
        JSONArray rows = device.server().object("purchasing").getJSONArray("glcg");
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.getJSONObject(i).getJSONObject("row").getString("ERP_ZQCGXQ_ID"))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The value of the detail row with this name, read off its view (the row may lie below the fold). */
    private static String rowValue(View view, String name) {
        if (view.getId() == R.id.name_tv && name.equals(((TextView) view).getText().toString())) {
            View row = (View) view.getParent();
            while (row.findViewById(R.id.value_tv) == null) {
                row = (View) row.getParent();
            }
            return ((TextView) row.findViewById(R.id.value_tv)).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String value = rowValue(((ViewGroup) view).getChildAt(i), name);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    @Test
    public void submitARelatedPurchaseBillToTheCommittee() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
        device.tap("关联审批单");
        String lists = device.screen();
        assertTrue(lists, lists.contains("机房空调维保关联采购"));
        // The list shows 机房空调维保关联采购 but not 办公网络交换机关联采购.
        assertFalse(lists, lists.contains("办公网络交换机关联采购"));

        device.tap("机房空调维保关联采购");
        device.tap("行项目信息");
        device.type("mark_et", "按合同条款执行");
        device.tap("保存");
        // 保存 alone writes the remark into the entry's itemMap under BZ, before any submit.
        assertEquals("按合同条款执行", related("GL2001").getJSONObject("itemMap").getString("BZ"));

        device.tap("提交");
        // 是 answers the submit confirmation, and the chooser for the next approver opens after it.
        device.tap("是");
        String chooser = device.screen();
        assertTrue(chooser, chooser.contains("选择下级审批人"));
        // Resets the double-click guard so that the 确定 tap, following the chooser's opening
        // quickly, is not dropped.
        NoDoubleClickUtils.initLastClickTime();
        device.tap("确定");

        // The entry is submitted on the server before the main screen is checked.
        assertEquals("submitted", related("GL2001").getString("state"));
        // the main screen turns to its in-process list once it is back in front
        String main = device.screen();
        assertTrue(main, main.contains("提交成功"));
        assertTrue(main, main.contains("处理中"));
        assertTrue(main, main.contains("机房空调维保关联采购"));

        device.tap("机房空调维保关联采购");
        device.tap("审批流程");
        String flow = device.screen();
        assertTrue(flow, flow.contains("提交"));
        assertTrue(flow, flow.contains("张伟"));
    }

    @Test
    public void resubmitARelatedPurchaseBillReturnedToMe() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
        device.tap("tv_title");
        device.tap("待处理");
        device.tap("营业厅显示屏关联采购");
        device.tap("审批流程");
        String flow = device.screen();
        assertTrue(flow, flow.contains("李娜") && flow.contains("驳回"));

        device.tap("submit_tv");
        device.tap("是");
        NoDoubleClickUtils.initLastClickTime();
        device.tap("确定");
        String main = device.screen();
        assertTrue(main, main.contains("提交成功") && main.contains("处理中") && main.contains("营业厅显示屏关联采购"));
        JSONArray bills = device.server().object("purchasing").getJSONArray("bills");
        // The resubmitted bill is the last element of bills; its log then holds three entries.
        JSONObject bill = bills.getJSONObject(bills.size() - 1);
        assertEquals("GL2002", bill.getString("businessId"));
        assertEquals("running", bill.getString("state"));
        assertEquals(3, bill.getJSONArray("log").size());
    }

    @Test
    public void resubmitAReturnedRelatedPurchaseBillToCountersigners() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
        device.tap("tv_title");
        device.tap("待处理");
        device.tap("数据中心UPS关联采购");
        device.tap("submit_tv");
        device.tap("是");
        String picker = device.screen();
        assertTrue(picker, picker.contains("已选会签人员"));

        device.tap("ic_add");
        device.tap("cb");
        device.tap("确定");
        device.tap("确定");
        String main = device.screen();
        // A returned bill that asks for countersigners ends at step 1, owned only by the picked
        // person.
        assertTrue(main, main.contains("提交成功") && main.contains("专业会签"));
        JSONArray bills = device.server().object("purchasing").getJSONArray("bills");
        JSONObject bill = bills.getJSONObject(bills.size() - 1);
        assertEquals("GL2004", bill.getString("businessId"));
        assertEquals(1, bill.getIntValue("step"));
        assertEquals("[\"4600000004\"]", bill.getJSONArray("owners").toJSONString());
    }

    @Test
    public void aGuideTotalNearTheBidShowsItsTransferPointsWithALeadingZero() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
        device.tap("关联审批单");
        device.tap("机房空调维保关联采购");
        device.tap("行项目信息");
        // the guide total (万元) against the bid total of 5.6
        device.type("value_tv#7", "5.55");

        // 0.89% matches (5.6 − 5.55) / 5.6 = 0.05 / 5.6 ≈ 0.0089, shown with its leading zero.
        assertEquals("0.89%", rowValue(device.current().getWindow().getDecorView(), "转签点数"));
    }

    @Test
    public void saveARelatedPurchaseBillWhoseDetailCannotLoad() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
        device.tap("关联审批单");
        // Stopped after the list has loaded but before the detail opens, so 保存 acts on a detail
        // that never loaded; the detail activity must stay open with its save button.
        device.server().stop();
        device.tap("机房空调维保关联采购");
        device.tap("保存");

        String detail = device.screen();
        assertTrue(detail, detail.contains("RelativeDetailctivity") && detail.contains("保存"));
    }

    @Test
    public void relatedBillListsWhileTheServerCannotBeReached() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
        // Stopped before the related lists open: their tabs must still show, with no dialog.
        device.server().stop();
        device.tap("关联审批单");

        String lists = device.screen();
        assertTrue(lists, lists.contains("待提报") && lists.contains("已完结"));
        assertFalse(lists, lists.contains("-- dialog --"));
    }
}

/*
 * Drives the purchasing main activity through approving and rejecting bills, then checks both the
 * screen text and the server's "purchasing" data. Each test calls start with a work id before
 * anything else: start creates the Device, sets the static BaseActivity.WorkID and launches the
 * activity, and tearDown stops that same device after every test. The bill helper finds a bill in
 * the server's "bills" array by its businessId. The assertions then read that bill's step, owners,
 * state and log after the submission made through the UI.
 */
package nari.app.purchasing_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
 * Approving and rejecting purchase bills, from the purchasing tile's activity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveBillJobsTest {

    /**
     * Created by start in each test and stopped by tearDown, so every test must call start first
     * or tearDown meets a null device.
     */
    private Device device;

    private void start(String workId) throws Exception {
        device = Device.start();
        // Set before launch because the activity is launched right after it. It is a static field,
        // so each test sets it again rather than relying on a value left by an earlier test.
        BaseActivity.WorkID = workId;
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Scans the bills in order and returns the first whose businessId equals id. It returns null
     * when none matches, so a wrong id fails with a NullPointerException at the caller's first
     * getter. It is called after the UI action, so it reads the server's data as it stands at that
     * point.
     */
    private JSONObject bill(String id) {
        JSONArray bills = device.server().object("purchasing").getJSONArray("bills");
        for (int i = 0; i < bills.size(); i++) {
            // Calling equals on id means a bill with no businessId is skipped instead of throwing;
            // id itself must not be null.
            if (id.equals(bills.getJSONObject(i).getString("businessId"))) {
                return bills.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void approveAPurchaseRequestFromItsDetail() throws Exception {
        start("4600000001");
        String list = device.screen();
        // The whole screen text is passed as the message, so a failed check prints what was
        // actually shown.
        assertTrue(list, list.contains("单据审批"));
        assertTrue(list, list.contains("信息通信部服务器采购申请"));

        device.tap("信息通信部服务器采购申请");
        String detail = device.screen();
        assertTrue(detail, detail.contains("信息通信部服务器采购"));
        device.tap("通过");
        device.type("purchasing_et_spyj", "同意采购");
        device.tap("提交");

        // After the submit, CG1001 is at step 1 with a single owner, and the opinion typed into
        // purchasing_et_spyj is the CONTENT of the log entry at index 1.
        JSONObject bill = bill("CG1001");
        assertEquals(1, bill.getIntValue("step"));
        assertEquals("[\"4600000002\"]", bill.getJSONArray("owners").toJSONString());
        assertEquals("同意采购", bill.getJSONArray("log").getJSONObject(1).getString("CONTENT"));
        String after = device.screen();
        // Once approved, the bill no longer appears in the list shown after the submit.
        assertFalse(after, after.contains("信息通信部服务器采购申请"));
    }

    @Test
    public void approvalThatAsksForCountersignersSendsThePickedOnes() throws Exception {
        start("4600000001");
        device.tap("综合楼安防改造采购方案");
        device.tap("通过");
        device.tap("提交");
        String picker = device.screen();
        assertTrue(picker, picker.contains("已选会签人员"));
        // Checked while the picker is open: the first 提交 alone leaves the bill at step 0, and it
        // only advances once countersigners are confirmed.
        assertEquals(0, bill("CG1002").getIntValue("step"));

        device.tap("ic_add");
        String recent = device.screen();
        assertTrue(recent, recent.contains("赵敏"));
        // The first 确定 closes the selection and returns to the picker; the second sends the
        // approval with the ticked person as owner.
        device.tap("cb");
        device.tap("确定");
        device.tap("确定");

        JSONObject bill = bill("CG1002");
        assertEquals(1, bill.getIntValue("step"));
        assertEquals("[\"4600000004\"]", bill.getJSONArray("owners").toJSONString());
        // No opinion was typed in this test, yet the recorded content is 同意.
        assertEquals("同意", bill.getJSONArray("log").getJSONObject(0).getString("CONTENT"));
    }

    @Test
    public void rejectionNeedsAnOpinionAndReturnsTheBill() throws Exception {
        start("4600000001");
        device.tap("信息通信部服务器采购申请");
        device.tap("驳回");
        device.tap("提交");
        String refused = device.screen();
        // Submitting a rejection with an empty opinion shows a prompt and leaves the bill running;
        // only the second submit, made after typing, returns it.
        assertTrue(refused, refused.contains("请输入您的驳回意见"));
        assertEquals("running", bill("CG1001").getString("state"));

        device.type("purchasing_et_spyj", "预算不足");
        device.tap("提交");
        JSONObject bill = bill("CG1001");
        assertEquals("returned", bill.getString("state"));
        assertEquals("预算不足", bill.getJSONArray("log").getJSONObject(1).getString("CONTENT"));
    }

    @Test
    public void approvalThatAsksForTheNextApproverSendsTheChosenOne() throws Exception {
        start("4600000001");
        device.tap("WF20260003");
        device.tap("通过");
        device.tap("提交");
        String chooser = device.screen();
        assertTrue(chooser, chooser.contains("请选择创建类型"));
        // Resets NoDoubleClickUtils' last click time so that the 确定 tap, which follows 提交 quickly,
        // is not dropped as a double click.
        NoDoubleClickUtils.initLastClickTime();
        device.tap("确定");

        JSONObject bill = bill("CG1003");
        assertEquals(1, bill.getIntValue("step"));
        assertEquals("[\"4600000005\"]", bill.getJSONArray("owners").toJSONString());
    }

    @Test
    public void passAPricingBillAfterReadingItsQuotes() throws Exception {
        start("4600000001");
        device.tap("办公打印纸订价单");
        String basics = device.screen();
        assertTrue(basics, basics.contains("DJ2026-006"));
        device.tap("中标信息");
        String won = device.screen();
        assertTrue(won, won.contains("1000003501"));
        device.tap("比价明细");
        String totals = device.screen();
        assertTrue(totals, totals.contains("苏州纸业贸易公司"));
        // below the totals, the item's group under its description, which opens in full on a tap
        assertTrue(device.tap("A4复印纸 70克 500张"));
        String tip = device.screen();
        assertTrue(tip, tip.contains("progress_tip: A4复印纸 70克 500张"));
        // Closes the dialog showing the full description before the approval buttons are used.
        device.tap("btn_zc_dialog_ok");

        device.tap("通过");
        device.tap("提交");
        // A pricing bill passed here ends in state done rather than moving on to another owner.
        assertEquals("done", bill("CG1006").getString("state"));
        assertFalse(device.screen().contains("办公打印纸订价单"));
    }

    @Test
    public void passAFrameworkCollectionAfterReadingItsItems() throws Exception {
        start("4600000001");
        device.tap("电力电缆框架合集");
        String basics = device.screen();
        assertTrue(basics, basics.contains("KJ2026-007"));
        device.tap("明细列表");
        String items = device.screen();
        assertTrue(items, items.contains("YJV22-3x95 电力电缆"));

        device.tap("通过");
        device.tap("提交");
        assertEquals("done", bill("CG1007").getString("state"));
    }

    @Test
    public void passARelatedPurchaseBillForTheCommittee() throws Exception {
        start("4600000001");
        device.tap("配电房监控关联采购");
        device.tap("行项目信息");
        String items = device.screen();
        assertTrue(items, items.contains("南京安防科技有限公司"));
        device.tap("通过");
        device.tap("提交");

        assertEquals("done", bill("GL2003").getString("state"));
    }

    @Test
    public void passAPurchaseResult() throws Exception {
        start("4600000001");
        device.tap("机房UPS电池采购结果");
        String project = device.screen();
        assertTrue(project, project.contains("XM2026-24"));
        device.tap("通过");
        device.tap("提交");

        JSONObject bill = bill("CG1004");
        assertEquals(1, bill.getIntValue("step"));
        assertEquals("[\"4600000002\"]", bill.getJSONArray("owners").toJSONString());
    }

    @Test
    public void aPurchaseRequestShowsItsAmountsToTheLastDigit() throws Exception {
        start("4600000001");
        // Changes the bill's detail on the server before the bill is opened, so the screens load
        // these amounts. Values with four and five decimals, such as 308.64195, fail the checks if
        // any digit is rounded away.
        JSONObject detail = bill("CG1001").getJSONObject("detail");
        detail.getJSONObject("cgsqbHeadMap").put("HJ", "1234.5678");
        JSONObject row = detail.getJSONArray("cgsqbList").getJSONObject(0);
        row.put("DJ", "308.64195");
        row.put("YJZJE", "1234.5678");
        device.tap("信息通信部服务器采购申请");
        // the total lies below the fold
        assertEquals("1234.5678", shown(R.id.cgsqb_hj));

        device.tap("需求信息");
        assertEquals("308.64195", shown(R.id.cgsqb_dj));
        assertEquals("1234.5678", shown(R.id.cgsqb_yjzje));
    }

    /**
     * Casts the view to TextView, so id must name a TextView in the current activity; an id that
     * is absent gives a NullPointerException.
     */
    private String shown(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }
}

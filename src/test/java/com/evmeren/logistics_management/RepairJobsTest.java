/*
 * Launches the repair activities directly with an Intent and checks screens, toasts and the bills
 * array of the device's server "repair" object. Before launch, start sets a location system
 * property and BaseActivity's static WorkID and userName. The bill helper finds a bill by bxId, so
 * assertions do not rely on array order. Some tests also change that data directly before acting
 * on the screen, such as replacing a bill's time or registering an image. Requester and repair
 * worker are told apart by the work id passed to start.
 */
package com.evmeren.logistics_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.evmeren.logistics_management.repair.activity.RateAcitivity;
import com.evmeren.logistics_management.repair.activity.RepairService_NewBill_MainActivity;
import com.evmeren.logistics_management.repair.activity.RepairService_RecordSerch_MainActivity;
import com.evmeren.logistics_management.repair.activity.RepairService_Record_MainActivity;
import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * The repair request jobs (tiles 012 and 102), against the server stand-in's zones and requests.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairJobsTest {

    private Device device;

    /**
     * Statics and the location property are set after Device.start and before launch, so the
     * activity finds them when it starts.
     */
    private void start(String workId, String name, Class<?> activity, Intent intent) throws Exception {
        System.setProperty("baidu.location", "31.9201,118.8201");
        device = Device.start();
        BaseActivity.WorkID = workId;
        BaseActivity.userName = name;
        device.launch(activity.getName(), intent);
    }

    @After
    public void tearDown() {
        device.stop();
        System.clearProperty("baidu.location");
    }

    /**
     * Linear search by bxId over the server's bills, returning null when no bill matches. The
     * date-only test relies on edits made through the returned object reaching the server data.
     */
    private JSONObject bill(String id) {
        for (Object b : device.server().object("repair").getJSONArray("bills")) {
            if (((JSONObject) b).getString("bxId").equals(id)) {
                return (JSONObject) b;
            }
        }
        return null;
    }

    @Test
    public void createARepairRequestInTheZoneWhereIAm() throws Exception {
        start("4600000001", "张伟", RepairService_NewBill_MainActivity.class, new Intent());
        // An empty phone is typed first, so the first submit is refused with 请填写联系电话 before the
        // other fields are filled.
        device.type("ygbx_xjbx_et_phone", "");
        device.tap("提交");
        String refused = device.screen();
        assertTrue(refused, refused.contains("请填写联系电话"));

        device.type("ygbx_xjbx_et_phone", "13800000001");
        device.type("ygbx_xjbx_et_address", "5号楼302");
        device.type("ygbx_xjbx_et_content", "门锁损坏");
        device.tap("提交");

        JSONArray bills = device.server().object("repair").getJSONArray("bills");
        JSONObject filed = bills.getJSONObject(bills.size() - 1);
        assertEquals("门锁损坏", filed.getString("bxnr"));
        assertEquals("江宁园区", filed.getString("zone"));
        // No worker is picked on the form, yet the filed bill is expected to carry worker id
        // 4600000002 in wxrgh.
        assertEquals("4600000002", filed.getString("wxrgh"));
        assertEquals(RepairService_Record_MainActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("报修记录"));
    }

    @Test
    public void pickAnotherZoneForARequest() throws Exception {
        start("4600000001", "张伟", RepairService_NewBill_MainActivity.class, new Intent());
        // Tapping the shown zone name opens the zone choice, and the zone picked there is what the
        // filed bill stores.
        device.tap("江宁园区");
        device.tap("浦口园区");
        device.type("ygbx_xjbx_et_phone", "13800000001");
        device.type("ygbx_xjbx_et_address", "2号楼101");
        device.type("ygbx_xjbx_et_content", "灯管不亮");
        device.tap("提交");

        JSONArray bills = device.server().object("repair").getJSONArray("bills");
        assertEquals("浦口园区", bills.getJSONObject(bills.size() - 1).getString("zone"));
    }

    @Test
    public void openMyRequestsFromTheForm() throws Exception {
        start("4600000001", "张伟", RepairService_NewBill_MainActivity.class, new Intent());
        device.tap("报修记录");
        assertEquals(RepairService_Record_MainActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("BX1002"));
    }

    @Test
    public void trackMyRequestsByState() throws Exception {
        // Launched with isFromCreat, as the requester's own list: BX1002 appears in the first tab,
        // and BX1001 only after switching to 已处理.
        start("4600000001", "张伟", RepairService_Record_MainActivity.class, new Intent().putExtra("isFromCreat", true));
        String initiated = device.screen();
        assertTrue(initiated, initiated.contains("BX1002"));
        assertFalse(initiated, initiated.contains("BX1001"));
        device.tap("已处理");
        String done = device.screen();
        assertTrue(done, done.contains("BX1001"));
    }

    @Test
    public void trackMyRequestsWhenOneWasFiledWithADateOnly() throws Exception {
        start("4600000001", "张伟", RepairService_Record_MainActivity.class, new Intent().putExtra("isFromCreat", true));
        // After the list has loaded, the bill's bxsj is replaced with a date that has no time
        // part. The 已处理 tab must still list the bill with that shorter value.
        bill("BX1001").put("bxsj", "2026-12-08");
        device.tap("已处理");
        String done = device.screen();
        assertTrue(done, done.contains("BX1001"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void viewRevokeAndEditARequestISubmitted() throws Exception {
        start("4600000001", "张伟", RepairService_Record_MainActivity.class, new Intent().putExtra("isFromCreat", true));
        device.tap("BX1002");
        // Tapping a submitted bill opens it in the new-bill activity as a detail. 撤回 then 确定 is
        // expected to set wxzt to "-1" and turn the screen into the 修改报修单 form.
        assertEquals(RepairService_NewBill_MainActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("空调漏水") && detail.contains("3号楼105办公室"));
        device.tap("撤回");
        device.tap("确定");
        assertEquals("-1", bill("BX1002").getString("wxzt"));
        String form = device.screen();
        assertTrue(form, form.contains("修改报修单") && form.contains("空调漏水"));

        device.type("ygbx_xjbx_et_content", "空调漏水，已滴到电脑");
        device.tap("提交");
        // Resubmitting updates the same bill: wxzt becomes "0", bxnr is replaced, and the bills
        // count stays 2, so nothing new was appended.
        assertEquals("0", bill("BX1002").getString("wxzt"));
        assertEquals("空调漏水，已滴到电脑", bill("BX1002").getString("bxnr"));
        assertEquals(2, device.server().object("repair").getJSONArray("bills").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void deleteAnUploadedPhotoOfTheRequestIEdit() throws Exception {
        String kept = "/jlxmsh/logistic/rest/repair/queryImage/77-door.jpg";
        // The intent carries a bill with two image paths, and only the first is registered in the
        // server's images map. The adapter counts three items for the two paths.
        Repair_Form_Detail_Response revoked = new Repair_Form_Detail_Response("张伟", "4600000001", "信息通信部",
                "13800000001", "5号楼302", "门锁损坏", new String[] {kept, "/jlxmsh/logistic/rest/repair/queryImage/78-gone.jpg"});
        revoked.setBxId("BX1002");
        Bundle bundle = new Bundle();
        bundle.putSerializable("repair_Form_Detail_Response", revoked);
        start("4600000001", "张伟", RepairService_NewBill_MainActivity.class, new Intent().putExtra("repair_Form_Detail_Response", bundle));
        device.server().object("repair").getJSONObject("images").put(kept, 10);
        GridView photos = (GridView) device.current().findViewById(R.id.repair_service_ygbx_gridview);
        assertEquals(3, photos.getAdapter().getCount());

        // The first delete leaves the images map empty and the count at 2. The second delete finds
        // no image on the server, so the toast reads 图片不存在 and the count stays 2.
        device.tap("delete");
        assertTrue(device.server().object("repair").getJSONObject("images").isEmpty());
        assertEquals(2, photos.getAdapter().getCount());
        device.tap("delete");
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, photos.getAdapter().getCount());
    }

    @Test
    public void aRepairWorkerReportsARequestDone() throws Exception {
        start("4600000002", "李娜", RepairService_Record_MainActivity.class, new Intent());
        device.tap("BX1002");
        // Submitting without repair content is refused with 请输入维修内容. Once content is typed and the
        // ygbx_bxxq_iv_sfywxwc icon is tapped, submit stores the content in wxnr and sets wxzt to
        // "2".
        device.tap("提交");
        String refused = device.screen();
        assertTrue(refused, refused.contains("请输入维修内容"));

        device.type("ygbx_xjbx_et_repair_content", "更换排水管");
        device.tap("ygbx_bxxq_iv_sfywxwc");
        device.tap("提交");

        JSONObject bill = bill("BX1002");
        assertEquals("2", bill.getString("wxzt"));
        assertEquals("更换排水管", bill.getString("wxnr"));
    }

    @Test
    public void rateACompletedRepairAndTheListShowsIt() throws Exception {
        start("4600000001", "张伟", RepairService_Record_MainActivity.class, new Intent().putExtra("isFromCreat", true));
        device.tap("已处理");
        // 未评价 on a finished bill opens RateAcitivity. The rating is set on the RatingBar itself,
        // then stored as pjxj "4" with pjzt "1", and the list switches the label to 已评价.
        device.tap("未评价");
        assertEquals(RateAcitivity.class, device.current().getClass());
        ((RatingBar) device.current().findViewById(com.evmeren.logistics_management.R.id.rate_rb)).setRating(4);
        device.type("rate_content_et", "维修及时");
        device.tap("提交");

        assertEquals("1", bill("BX1001").getString("pjzt"));
        assertEquals("4", bill("BX1001").getString("pjxj"));
        String list = device.screen();
        assertTrue(list, list.contains("已评价"));
    }

    @Test
    public void searchMyFinishedRepairsByTheRequestersNumber() throws Exception {
        start("4600000002", "李娜", RepairService_Record_MainActivity.class, new Intent());
        device.tap("已处理");
        device.tap("repair_button_search");
        assertEquals(RepairService_RecordSerch_MainActivity.class, device.current().getClass());
        // The search runs three times: with a number that has bills, with one that has none
        // (暂无数据), and with the first number again. The last run must show BX1001 without 暂无数据, so
        // no empty state may linger from the previous query.
        device.type("ygbx_xjbx_et_recordno", "4600000001");
        device.tap("查询");
        String found = device.screen();
        assertTrue(found, found.contains("BX1001") && !found.contains("暂无数据"));

        device.type("ygbx_xjbx_et_recordno", "4600000099");
        device.tap("查询");
        String none = device.screen();
        assertTrue(none, none.contains("暂无数据") && !none.contains("BX1001"));

        device.type("ygbx_xjbx_et_recordno", "4600000001");
        device.tap("查询");
        String again = device.screen();
        assertTrue(again, again.contains("BX1001") && !again.contains("暂无数据"));
    }
}

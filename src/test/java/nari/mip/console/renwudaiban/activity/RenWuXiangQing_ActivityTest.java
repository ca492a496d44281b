package nari.mip.console.renwudaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;
import nari.mobile.core.util.AESUtil;
import stub.device.Device;

/** Job 1 and 2 (a notice to approve): open the pending notice, read it, approve it; it counts as handled. */
@RunWith(RobolectricTestRunner.class)
public class RenWuXiangQing_ActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // signed in as 张伟, the approver of work item 5001
        OkHttpUtils.post(device.server().baseUrl() + "/jlxmsh/iscintegrate/rest/common/loginuser/validate")
                .params("userName", "4600000001").params("password", AESUtil.encrypt("Abc@12345"))
                .execute(new StringCallback() {
                });
        device.settle(10);
    }

    @After
    public void stop() {
        device.stop();
    }

    private JSONObject workItem(String id) {
        return device.server().find("workitems", "WORKITEMID", id);
    }

    private Activity open(String workItemId, String businessId) {
        // the pending list hands the row over as it came from daibanQuery
        TongZhiGongGaoBean.ResultValueBean.ItemsBean item = new Gson().fromJson("{\"workItemId\": " + workItemId
                + ", \"businessId\": \"" + businessId + "\", \"processInstId\": 7001, \"processDefName\": \"notice\","
                + " \"processInstName\": \"关于开展年度安全检查的通知\", \"createTime\": \"2026-12-10 09:30:00\"}",
                TongZhiGongGaoBean.ResultValueBean.ItemsBean.class);
        return device.launch(RenWuXiangQing_Activity.class.getName(),
                new Intent().putExtra("itemList", item).putExtra("renwuleixing", "daiban"));
    }

    @Test
    public void approvesAPendingNotice() {
        Activity activity = open("5001", "N2001");
        String shown = device.screen();
        assertTrue(shown, shown.contains("关于开展年度安全检查的通知") && shown.contains("发布人：示例集团"));

        assertTrue(device.tap("通过"));
        String answer = device.screen();
        assertTrue(answer, answer.contains("审批通过"));
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isSuccess", false));
        assertTrue(workItem("5001").getBooleanValue("done"));
        assertEquals("通过", workItem("5001").getString("RESULT"));
    }

    @Test
    public void anItemAlreadyHandledStaysOpenWithTheServersHint() {
        Activity activity = open("5002", "N2001");
        device.screen();
        assertTrue(device.tap("驳回"));
        String answer = device.screen();
        assertTrue(answer, answer.contains("待办不存在或已处理"));
        assertFalse(activity.isFinishing());
    }
}

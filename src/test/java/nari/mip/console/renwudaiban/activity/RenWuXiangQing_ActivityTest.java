package nari.mip.console.renwudaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.mip.console.renwudaiban.bean.CGGL_ListData;
import nari.mip.console.renwudaiban.bean.ChaiLvBean;
import nari.mip.console.renwudaiban.bean.KaoQinBuLuBean;
import nari.mip.console.renwudaiban.bean.QingJiaChuChaiBean;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;
import nari.mip.console.renwudaiban.contract.RWDB_Contract;
import nari.mip.console.renwudaiban.model.RWDB_ModelImpl;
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

    /** The user's pending notice items, fetched as the pending list fetches them. */
    private List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> pending(String query) {
        final List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> items = new ArrayList<>();
        new RWDB_ModelImpl().requestTZGGData("{\"pageIndex\":1,\"pageSize\":\"10\"}", query, new RWDB_Contract.Response() {
            public void ChaiLvResponse(ChaiLvBean bean) {
            }

            public void KQBLResponse(KaoQinBuLuBean bean) {
            }

            public void TZGGResponse(TongZhiGongGaoBean bean) {
                items.addAll(bean.getResultValue().getItems());
            }

            public void QJCCResponse(QingJiaChuChaiBean bean) {
            }

            public void CGGLResponse(CGGL_ListData bean) {
            }

            public void FailResponse(String hint) {
                throw new AssertionError(hint);
            }
        });
        device.settle(10);
        return items;
    }

    private Activity open(TongZhiGongGaoBean.ResultValueBean.ItemsBean item, String renwuleixing) {
        return device.launch(RenWuXiangQing_Activity.class.getName(),
                new Intent().putExtra("itemList", item).putExtra("renwuleixing", renwuleixing));
    }

    @Test
    public void approvesAPendingNotice() {
        List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> pending = pending("daibanQuery");
        assertEquals(1, pending.size());
        Activity activity = open(pending.get(0), "daiban");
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
        assertEquals(0, pending("daibanQuery").size());
        assertEquals(5001, pending("yibanQuery").get(0).getWorkItemId());
    }

    @Test
    public void anItemAlreadyHandledStaysOpenWithTheServersHint() {
        // a second device's screen still shows the item after this one handled it
        TongZhiGongGaoBean.ResultValueBean.ItemsBean item = pending("daibanQuery").get(0);
        workItem("5001").put("done", true);
        Activity activity = open(item, "daiban");
        device.screen();
        assertTrue(device.tap("驳回"));
        String answer = device.screen();
        assertTrue(answer, answer.contains("待办不存在或已处理"));
        assertFalse(activity.isFinishing());
    }
}

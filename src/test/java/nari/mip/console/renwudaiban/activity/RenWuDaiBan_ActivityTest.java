package nari.mip.console.renwudaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mobile.core.util.AESUtil;
import stub.device.Device;

/** Job 1 and 2 (pending tasks): the notices category counts and lists the user's pending item and opens it for approval. */
@RunWith(RobolectricTestRunner.class)
public class RenWuDaiBan_ActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // signed in as 张伟, who may approve notices only
        OkHttpUtils.post(device.server().baseUrl() + "/jlxmsh/iscintegrate/rest/common/loginuser/validate")
                .params("userName", "4600000001").params("password", AESUtil.encrypt("Abc@12345"))
                .execute(new StringCallback() {
                });
        device.settle(10);
        BaseActivity.WorkID = "4600000001";
        MainActivity.WorkId = "4600000001";
        BaseActivity.isChaiLvBaoXiaoRole = false;
        BaseActivity.Roles_KQDK = false;
        BaseActivity.Roles_QJCC = false;
        BaseActivity.Roles_Notification = true;
        BaseActivity.Roles_GCFW = false;
        BaseActivity.Roles_CGGL = false;
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void listsAPendingNoticeAndOpensIt() {
        device.launch(RenWuDaiBan_Activity.class.getName(), new Intent());
        device.settle(10);
        String shown = device.screen();
        assertTrue(shown, shown.contains("通知公告") && shown.contains("关于开展年度安全检查的通知") && shown.contains("待处理"));

        assertTrue(device.tap("关于开展年度安全检查的通知"));
        List<Intent> started = device.started();
        Intent opened = started.get(started.size() - 1);
        assertEquals(RenWuXiangQing_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("daiban", opened.getStringExtra("renwuleixing"));
    }
}

package nari.mip.console.tongzhigonggao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.mobile.core.util.AESUtil;
import stub.device.Device;

/** Job 5 (the notice itself): read an unread notice, which then counts as read, and download its attachment. */
@RunWith(RobolectricTestRunner.class)
public class TongZhiGongGao_DetailActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // signed in as 李娜, as the login screen leaves the app
        OkHttpUtils.post(device.server().baseUrl() + "/jlxmsh/iscintegrate/rest/common/loginuser/validate")
                .params("userName", "4600000002").params("password", AESUtil.encrypt("Xyz@67890"))
                .execute(new StringCallback() {
                });
        device.settle(10);
    }

    @After
    public void stop() throws Exception {
        device.stop();
        // signed out: the app's HTTP client, with the session cookie it keeps, is dropped
        Field client = OkHttpUtils.class.getDeclaredField("mInstance");
        client.setAccessible(true);
        client.set(null, null);
    }

    private JSONObject findNotice(String noticeId) {
        for (Object item : device.server().object("notices").getJSONArray("notices")) {
            if (((JSONObject) item).getString("noticeId").equals(noticeId)) {
                return (JSONObject) item;
            }
        }
        throw new AssertionError("no notice " + noticeId);
    }

    @Test
    public void readsANoticeAndDownloadsItsAttachment() throws Exception {
        assertEquals("0", findNotice("T001").getJSONObject("recipients").getJSONObject("4600000002").getString("isRead"));
        device.launch(TongZhiGongGao_DetailActivity.class.getName(), new Intent()
                .putExtra("noticeType", "通知详情").putExtra("noticeId", "T001").putExtra("isReading", "0"));
        String shown = device.screen();
        assertTrue(shown, shown.contains("关于元旦放假安排的通知") && shown.contains("安全生产规定.docx"));
        assertEquals("1", findNotice("T001").getJSONObject("recipients").getJSONObject("4600000002").getString("isRead"));
        assertEquals("0", findNotice("T001").getJSONObject("recipients").getJSONObject("4600000003").getString("isRead"));

        assertTrue(device.tap("下载"));
        String downloaded = device.screen();
        assertTrue(downloaded, downloaded.contains("附件下载成功") && downloaded.contains("查看"));
        File file = new File(Environment.getExternalStorageDirectory(), "mip/apps/extras/安全生产规定.docx");
        assertEquals("安全生产规定全文", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}

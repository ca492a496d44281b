package nari.mip.console.tongzhigonggao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.mip.console.main.activity.MainActivity;
import nari.mobile.core.util.AESUtil;
import stub.device.Device;

/** Job 5: read the unread notices; a notice read moves from the unread to the read tab; answer a meeting. */
@RunWith(RobolectricTestRunner.class)
public class TongZhiGongGao_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        OkHttpUtils.post(device.server().baseUrl() + "/jlxmsh/iscintegrate/rest/common/loginuser/validate")
                .params("userName", "4600000003").params("password", AESUtil.encrypt("New@11111"))
                .execute(new StringCallback() {
                });
        device.settle(10);
        BaseActivity.WorkID = "4600000003";
        MainActivity.WorkId = "4600000003";
    }

    @After
    public void stop() throws Exception {
        device.stop();
        // signed out: the app's HTTP client, with the session cookie it keeps, is dropped
        Field client = OkHttpUtils.class.getDeclaredField("mInstance");
        client.setAccessible(true);
        client.set(null, null);
    }

    private JSONObject state(String noticeId) {
        for (Object item : device.server().object("notices").getJSONArray("notices")) {
            if (((JSONObject) item).getString("noticeId").equals(noticeId)) {
                return ((JSONObject) item).getJSONObject("recipients").getJSONObject("4600000003");
            }
        }
        throw new AssertionError(noticeId);
    }

    @Test
    public void readsANoticeAndAnswersAMeeting() {
        device.launch(TongZhiGongGao_MainActivity.class.getName(), new Intent());
        String unread = device.screen();
        assertTrue(unread, unread.contains("关于元旦放假安排的通知") && unread.contains("年度总结会议"));

        assertTrue(device.tap("关于元旦放假安排的通知"));
        assertEquals(TongZhiGongGao_DetailActivity.class, device.current().getClass());
        device.back();
        String after = device.screen();
        assertFalse(after, after.contains("关于元旦放假安排的通知"));
        assertTrue(device.tap("已查看"));
        assertTrue(device.screen().contains("关于元旦放假安排的通知"));

        assertTrue(device.tap("未查看"));
        assertTrue(device.tap("年度总结会议"));
        assertEquals(TongZhiGongGao_HY_SerchActivity.class, device.current().getClass());
        device.type("text_bz", "出差在外");
        assertTrue(device.tap("不参加"));
        assertEquals("0", state("T002").getString("isAttend"));
        assertEquals("出差在外", state("T002").getString("remark"));
    }
}

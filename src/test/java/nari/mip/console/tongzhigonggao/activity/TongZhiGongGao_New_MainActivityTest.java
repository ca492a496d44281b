package nari.mip.console.tongzhigonggao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import stub.device.Device;

/** Job 6: publish a notice to the whole company; everyone then has it unread, and it is listed as published. */
@RunWith(RobolectricTestRunner.class)
public class TongZhiGongGao_New_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        MainActivity.WorkId = "4600000001";
        BaseActivity.userName = "张伟";
        BaseActivity.depId = "D0101";
        BaseActivity.depName = "信息通信部";
        BaseActivity.comId = "C01";
        BaseActivity.comName = "示例集团";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void publishesANoticeToTheCompany() {
        device.launch(TongZhiGongGao_MainActivity.class.getName(), new Intent());
        assertTrue(device.tap("新增"));
        assertEquals(TongZhiGongGao_New_MainActivity.class, device.current().getClass());
        device.type("text_btnr", "项目周例会改期");
        device.type("text_fbnr", "本周例会改到周五上午。");
        device.type("text_fbznr", "信息通信部");
        assertEquals("示例集团", ((TextView) device.current().findViewById(R.id.text_fsfwnr)).getText().toString());
        assertTrue(device.tap("发布"));
        String published = device.screen();
        assertTrue(published, published.contains("操作成功"));
        assertEquals(TongZhiGongGao_MainActivity.class, device.current().getClass());

        JSONArray notices = device.server().object("notices").getJSONArray("notices");
        JSONObject sent = notices.getJSONObject(notices.size() - 1);
        assertEquals("项目周例会改期", sent.getString("noticeTitle"));
        assertEquals("0", sent.getString("noticeLevel"));
        JSONObject recipients = sent.getJSONObject("recipients");
        assertEquals(3, recipients.size());
        assertEquals("0", recipients.getJSONObject("4600000003").getString("isRead"));
        assertTrue(device.tap("已发布"));
        assertTrue(device.screen().contains("项目周例会改期"));
    }
}

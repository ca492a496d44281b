package nari.mip.console.testx5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.main.activity.MainActivity;
import stub.device.Device;

/**
 * Job 2 of the activities: read an activity's comments and write one; the server keeps it and the
 * list shows it under the writer's masked name.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentOnActivityTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        MainActivity.WorkId = "4600000001";
        BaseActivity.userName = "张伟";
        BaseActivity.depName = "信息通信部";
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void aCommentIsSavedAndListed() {
        device.launch("nari.mip.console.testx5.CommentActivity", new Intent().putExtra("activityId", "1"));
        String screen = device.screen();
        assertTrue(screen, screen.contains("支持张三！"));

        device.type("content_et", "张三实至名归");
        device.tap("发送");
        screen = device.screen();
        assertTrue(screen, screen.contains("评论成功") && screen.contains("张三实至名归") && screen.contains("张*"));
        JSONArray messages = device.server().object("votes").getJSONArray("messages");
        assertEquals(2, messages.size());
        assertEquals("张三实至名归", messages.getJSONObject(1).getString("messageContent"));
        assertEquals("1", messages.getJSONObject(1).getString("activityId"));
    }
}

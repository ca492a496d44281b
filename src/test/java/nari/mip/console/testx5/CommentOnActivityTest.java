/*
 * Logs in, opens the activities tile and the first activity image, then works the comment page. A
 * sent comment must be stored as a second entry in the server's votes messages and listed under a
 * masked name. An empty comment, or one over 100 characters, must be refused with a message and
 * leave the server's single existing comment alone.
 */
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
import org.robolectric.annotation.Config;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * From an activity's vote page, read its comments and write one; the server
 * keeps it and the list shows it under the writer's masked name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CommentOnActivityTest {

    /**
     * One simulated device per test, stopped in tearDown.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        device.tap("图文召集");
        // ygfc_image opens the activity's page, and setUp leaves each test there.
        device.tap("ygfc_image");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void aCommentIsSavedAndListed() {
        // The comment page must already list the seeded comment.
        device.tap("评论");
        String screen = device.screen();
        assertTrue(screen, screen.contains("支持张三！"));

        device.type("content_et", "张三实至名归");
        device.tap("发送");
        screen = device.screen();
        // Checks the success text, the new comment and the masked writer name "张*" in a single
        // dump.
        assertTrue(screen, screen.contains("评论成功") && screen.contains("张三实至名归") && screen.contains("张*"));
        JSONArray messages = device.server().object("votes").getJSONArray("messages");
        // Two entries, the seeded one and the one just sent, so index 1 is the new comment.
        assertEquals(2, messages.size());
        assertEquals("张三实至名归", messages.getJSONObject(1).getString("messageContent"));
        // The stored comment must carry activity "1" and the logged-in user's id.
        assertEquals("1", messages.getJSONObject(1).getString("activityId"));
        assertEquals("4600000001", messages.getJSONObject(1).getString("userId"));
        // the mask is only for the list: the user's name stays whole for the other apps
        assertEquals("张伟", BaseActivity.userName);
    }

    @Test
    public void anEmptyOrTooLongCommentIsNotSent() {
        device.tap("评论");
        // Sending with nothing typed must be refused.
        device.tap("发送");
        String screen = device.screen();
        assertTrue(screen, screen.contains("评论内容不能为空"));

        // new char[101] holds 101 '\0' characters, and replace turns them into 101 copies of one
        // character, one over the limit of 100.
        device.type("content_et", new String(new char[101]).replace('\0', '好'));
        device.tap("发送");
        screen = device.screen();
        assertTrue(screen, screen.contains("评论内容不能超过100字"));
        // Only the one seeded comment remains: neither refused send reached the server.
        assertEquals(1, device.server().object("votes").getJSONArray("messages").size());
    }
}

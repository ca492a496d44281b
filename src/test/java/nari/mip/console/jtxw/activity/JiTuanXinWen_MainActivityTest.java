/*
 * Logs in as user 1 and opens the 集团新闻 tile, then reads the stub server's news. The group list
 * shows titles and plain-text summaries without the articles' HTML, and every article has a row,
 * including the last one. Staff articles appear only under 员工风采, which also offers the 我要投稿 form.
 * The second test adds two marquee headlines before the tile is opened, then swipes the headline
 * pager to reach the fourth. A tall screen keeps every row laid out and present in the screen
 * text.
 */
package nari.mip.console.jtxw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** From the launcher's 集团新闻 tile (003): read the group news, the staff articles and an article's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class JiTuanXinWen_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void readsTheNewsByKind() {
        assertTrue(device.tap("集团新闻"));
        assertEquals(JiTuanXinWen_MainActivity.class, device.current().getClass());
        String group = device.screen();
        // Screen lines read as a view id, a colon and then the text, so this check ties the title
        // to its title view.
        assertTrue(group, group.contains("tv_newstitle: 集团召开年度工作会议"));
        // Article content arrives as HTML (the headlines added below wrap theirs in <p>), so the
        // summary must show the text with no tag left.
        assertTrue(group, group.contains("tv_jianyao: 集团年度工作会议在总部召开，部署明年重点工作。") && !group.contains("<p>"));
        // The last article is checked on its own because a missing final row would otherwise go
        // unnoticed.
        assertTrue("the last article has its row: " + group, group.contains("tv_newstitle: 新一代调度平台上线运行"));
        // A staff article must not be mixed into the group news list.
        assertFalse(group, group.contains("篮球赛圆满落幕"));
        assertTrue(device.tap("新一代调度平台上线运行"));
        assertTrue(device.screen().contains("信息通信部/示例集团"));
        device.back();

        assertTrue(device.tap("员工风采"));
        String staff = device.screen();
        assertTrue(staff, staff.contains("篮球赛圆满落幕") && staff.contains("我要投稿"));
        assertTrue(device.tap("篮球赛圆满落幕"));
        assertEquals(XinWenXiangQing_MainActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("篮球赛圆满落幕") && detail.contains("李娜/综合管理部"));
        device.back();

        assertTrue(device.tap("我要投稿"));
        assertEquals(TouGao_MainActivity.class, device.current().getClass());
    }

    @Test
    public void aFourthHeadlineCanBeTurnedTo() {
        JSONArray items = device.server().object("news").getJSONArray("items");
        // 头条3 and 头条4 are added as marquee items with newstype 0, so they join the headline pager.
        for (int i = 3; i <= 4; i++) {
            items.add(JSONObject.parseObject("{\"newsid\": \"M" + i + "\", \"newstype\": \"0\", \"marquee\": true, \"newstitle\": \"头条" + i
                    + "\", \"newstime\": \"2026-10-0" + i + " 09:00:00\", \"newscontent\": \"<p>头条" + i + "</p>\", \"picture\": \"\"}"));
        }
        assertTrue(device.tap("集团新闻"));
        for (int i = 0; i < 3; i++) {
            // Each drag of -300 moves the pager one page to the left; three drags from the first
            // page reach the fourth headline.
            assertTrue(device.drag("xinwen_pager", -300, 0));
        }
        // Dragging must not open an article, so the news list is still the current screen.
        assertEquals(JiTuanXinWen_MainActivity.class, device.current().getClass());
        assertTrue(device.tap("头条4"));
        assertEquals(XinWenXiangQing_MainActivity.class, device.current().getClass());
    }
}

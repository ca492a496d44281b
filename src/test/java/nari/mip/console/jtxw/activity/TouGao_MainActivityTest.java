/*
 * Logs in as user 2, whose name is 李娜, and fills the 我要投稿 form reached from the staff news. The
 * first test submits without content to see the refusal. It then adds content and a camera photo,
 * sends the article, and checks the server's last news item: newstype 1, the author, and an http
 * picture URL that also appears as an img tag in the content. It finishes on the article's detail
 * page. The second test switches to another section, comes back and reopens the form, then checks
 * that the sent item carries newscode 1. No screen qualifiers are set, so Robolectric's default
 * screen is used.
 */
package nari.mip.console.jtxw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Send in a staff article with a photo; it is then listed among the staff articles. */
@RunWith(RobolectricTestRunner.class)
public class TouGao_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "2");
        device.type("login_password_editTxt", "Xyz@67890");
        device.tap("login_btn");
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void sendsAnArticleWithAPhoto() {
        device.tap("集团新闻");
        device.tap("员工风采");
        device.tap("我要投稿");
        Activity tougao = device.current();
        assertEquals(TouGao_MainActivity.class, tougao.getClass());
        device.type("ed_newstitle", "秋日登山活动");
        device.tap("提交");
        // Without content the form refuses with 请输入内容, and the server still holds its four items,
        // so nothing was sent.
        assertTrue(device.screen().contains("请输入内容"));
        assertEquals(4, device.server().object("news").getJSONArray("items").size());
        device.type("ed_newscontent", "部门组织了登山活动。");
        // Tapping the empty image slot offers the photo sources, one of which is 拍照.
        assertTrue(device.tap("itemImage"));
        // the phone's camera answers with its picture's thumbnail
        assertTrue(device.tap("拍照"));
        String uploaded = device.screen();
        // The device records the camera use, and the app confirms the upload with 图片上传成功.
        assertTrue(uploaded, uploaded.contains("Camera: took a picture") && uploaded.contains("图片上传成功"));

        assertTrue(device.tap("提交"));
        assertTrue(device.screen().contains("投稿成功"));
        // After a successful send, the form closes back to the news list.
        assertEquals(JiTuanXinWen_MainActivity.class, device.current().getClass());

        JSONArray items = device.server().object("news").getJSONArray("items");
        // New items are appended, so the last item is the article just sent.
        JSONObject sent = items.getJSONObject(items.size() - 1);
        assertEquals("秋日登山活动", sent.getString("newstitle"));
        assertEquals("1", sent.getString("newstype"));
        assertEquals("李娜", sent.getString("addpeople"));
        assertTrue(sent.getString("picurl"), sent.getString("picurl").startsWith("http"));
        // The uploaded picture's URL is embedded in the content as the src of an img tag.
        assertTrue(sent.getString("newscontent"), sent.getString("newscontent").contains("<img src='" + sent.getString("picurl")));

        // The detail page is launched directly with the newsid the server assigned.
        device.launch(XinWenXiangQing_MainActivity.class.getName(), new Intent().putExtra("news_id", sent.getString("newsid")));
        String detail = device.screen();
        assertTrue(detail, detail.contains("秋日登山活动") && detail.contains("李娜/综合管理部"));
    }

    @Test
    public void aReopenedFormSendsToTheSectionItShows() {
        device.tap("集团新闻");
        device.tap("员工风采");
        device.tap("我要投稿");
        // Switching to text_zailushang and back changes which section the list shows before the
        // form is reopened.
        assertTrue(device.tap("text_zailushang"));
        device.back();
        assertTrue(device.tap("我要投稿"));
        assertEquals(TouGao_MainActivity.class, device.current().getClass());
        device.type("ed_newstitle", "新春联欢会");
        device.type("ed_newscontent", "各部门表演了节目。");
        assertTrue(device.tap("提交"));
        assertTrue(device.screen().contains("投稿成功"));

        JSONArray items = device.server().object("news").getJSONArray("items");
        JSONObject sent = items.getJSONObject(items.size() - 1);
        assertEquals("新春联欢会", sent.getString("newstitle"));
        // The sent article's newscode must be the section the list showed when the form was
        // reopened, here 1.
        assertEquals("1", sent.getString("newscode"));
    }
}

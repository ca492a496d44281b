/*
 * Logs in as user 2 and follows the notice tile into a notice's page. The read test checks the
 * stub server's recipient records before and after opening, so the read flag is shown to change
 * only for the logged-in recipient. It then downloads the attachment and reads the file back from
 * external storage. The two image tests differ only in the is_vpn preference, and both open the
 * notice's image in the full-screen pager.
 */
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
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * The notice itself, from the launcher's 通知公告 tile as 李娜: read an unread notice, which then counts as read, and download its
 * attachment; a tap on a notice's image opens it full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TongZhiGongGao_DetailActivityTest {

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

    /**
     * This scans the server's notices array by noticeId and returns the live JSON object, so each
     * call sees the current state. An unknown id fails the test.
     */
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
        // Recipients are keyed by work id, and 4600000002 is the user that start logs in.
        assertEquals("0", findNotice("T001").getJSONObject("recipients").getJSONObject("4600000002").getString("isRead"));
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("关于元旦放假安排的通知"));
        assertEquals(TongZhiGongGao_DetailActivity.class, device.current().getClass());
        String shown = device.screen();
        assertTrue(shown, shown.contains("关于元旦放假安排的通知") && shown.contains("安全生产规定.docx"));
        // Opening the page marks the notice read for this user only. The other recipient,
        // 4600000003, still has 0.
        assertEquals("1", findNotice("T001").getJSONObject("recipients").getJSONObject("4600000002").getString("isRead"));
        assertEquals("0", findNotice("T001").getJSONObject("recipients").getJSONObject("4600000003").getString("isRead"));

        assertTrue(device.tap("下载"));
        String downloaded = device.screen();
        assertTrue(downloaded, downloaded.contains("附件下载成功") && downloaded.contains("查看"));
        // The attachment lands under mip/apps/extras on external storage, under its own file name.
        File file = new File(Environment.getExternalStorageDirectory(), "mip/apps/extras/安全生产规定.docx");
        assertEquals("安全生产规定全文", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void opensANoticesImageFullScreen() {
        // on the intranet (VPN) the notice's page gives its images the tap that opens them
        PreferenceUtil.setSharedPreference("is_vpn", true);
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("新办公楼启用公告"));
        assertTrue(device.tap("新办公楼效果图"));
        assertEquals(ImagePagerActivity.class, device.current().getClass());
        // The pager receives a list of TImage. The first item's original path must be an absolute
        // http address ending in the server's image path.
        List<?> images = (List<?>) device.current().getIntent().getSerializableExtra("image_urls");
        String picture = ((TImage) images.get(0)).getOriginalPath();
        assertTrue(picture, picture.startsWith("http://") && picture.endsWith("/jlxmsh/static/notice/office.png"));
    }

    @Test
    public void opensANoticesImageFullScreenOffTheIntranet() {
        // off the intranet (no VPN) the page's client is the one that refuses bad certificates
        PreferenceUtil.setSharedPreference("is_vpn", false);
        assertTrue(device.tap("通知公告"));
        assertTrue(device.tap("新办公楼启用公告"));
        assertTrue(device.tap("新办公楼效果图"));
        assertEquals(ImagePagerActivity.class, device.current().getClass());
    }
}

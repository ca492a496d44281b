/*
 * Logs in as user 1, opens the mine tab, and checks the about, QR code, what's-new and
 * introduction pages. The what's-new test adds a later version to the stub server. It expects the
 * list to stop at the running version 1.0, newest first, and each version's page to load from the
 * server. The introduction test takes the url the web view last loaded and fetches it directly to
 * check the page content.
 */
package nari.mip.console.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.testx5.utils.X5WebView;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: about, the download QR code, what's new (with each version's page) and the feature introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AboutAndWhatsNewTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        device.tap("main_tab_mine");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void whatsNewListsTheVersionsUpToThisOneAndOpensTheirPages() {
        // This version is above the running 1.0, so the list must leave it out.
        device.server().list("appVersions").add(JSON.parseObject(
                "{\"version\":\"2.0\",\"createTime\":\"2027-01-01\",\"versionDesc\":\"V2.0 未发布\",\"upd_log\":\"-\"}"));
        device.tap("新功能介绍");

        String screen = device.screen();
        assertTrue(screen, screen.contains("V1.0 消息中心与快速注册") && screen.contains("V0.9 移动门户试运行") && !screen.contains("V2.0"));
        // Newer versions come first: V1.0's text sits before V0.9's text in the dump.
        assertTrue(screen, screen.indexOf("V1.0") < screen.indexOf("V0.9"));
        device.tap("V1.0 消息中心与快速注册");
        assertEquals(NewGongNengJieShaoDetalis_Activity.class, device.current().getClass());
        String page = shadowOf((WebView) device.current().findViewById(R.id.wv_new_gnjs)).getLastLoadedUrl();
        // The version page address is the server's base url plus a fixed path ending in the
        // version number, here 1.0.
        assertEquals(device.server().baseUrl() + "/jlxmsh/app/rest/tbdycode/versionPage/1.0", page);
    }

    @Test
    public void aboutQrCodeAndIntroductionShowThisVersion() throws Exception {
        device.tap("关于");
        // The about page shows the running version, 1.0, in wo_tv_platForm.
        assertTrue(device.screen().contains("#wo_tv_platForm: 1.0"));
        // Each page is left with back, so the next item is tapped on the mine tab.
        device.back();

        device.tap("下载二维码");
        assertTrue(device.screen().contains("（版本号V1.0）"));
        device.back();

        device.tap("功能介绍");
        assertEquals(GongNengJieShao_Activity.class, device.current().getClass());
        assertTrue(device.screen().contains("#actionbar_wo_title_tv: 功能介绍"));
        // the page as shown, with the version line the app writes into it when it has loaded
        assertTrue(device.screen(), device.screen().contains("#wo_gnjs_webview: 功能介绍") && device.screen().contains("(当 前 版 本 号 V1.0)"));
        // the page loads as the web view would fetch it: through the device's proxy
        View web = ((X5WebView) device.current().findViewById(R.id.wo_gnjs_webview)).getView();
        // X5WebView hands out an inner view. That view is cast to WebView so that Robolectric's
        // shadow can report the last loaded url.
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        // The url is fetched over HTTP outside the app. The response must be 200, and the body
        // must contain the version list, the txt element and the changeVersion function.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        // The \A delimiter makes Scanner return the whole body as a single token.
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("V1.0 消息中心与快速注册") && html.contains("id=\"txt\"") && html.contains("function changeVersion()"));
    }
}

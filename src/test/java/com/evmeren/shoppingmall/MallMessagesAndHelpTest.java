/*
 * Opens the message screen directly, with a last-message-time extra given as a string, and checks
 * that a message leads to its order detail. It then follows the order center's more menu to the
 * help centre and checks both the URL the WebView was given and that the server answers that URL
 * with the help page.
 */
package com.evmeren.shoppingmall;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.H5MainActivity;
import com.evmeren.shoppingmall.activity.Mall_Message_Activity;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read the mall messages (opened from the message centre) and open the help pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MallMessagesAndHelpTest extends MallJobSupport {

    @Test
    public void aMessageOpensItsOrder() {
        device.launch(Mall_Message_Activity.class.getName(), new Intent().putExtra("lastMessageTime", "1764745200000"));
        waitForScreen("订单已发货");
        device.tap("订单已发货");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        waitForScreen("订单编号: HN202612010001");
    }

    @Test
    public void theHelpCentreOpensItsPage() throws Exception {
        openMall();
        tab(4);
        device.tap("更多");
        waitForScreen("帮助中心");
        device.tap("帮助中心");
        assertEquals(H5MainActivity.class, device.current().getClass());
        // The WebView is the first child of the content frame; Robolectric's WebView records the
        // URL but fetches nothing, hence the direct fetch below.
        WebView page = (WebView) ((ViewGroup) device.current().findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(device.server().baseUrl() + "/mall/help.html", url);
        // the page is served where the WebView fetches it
        HttpURLConnection fetch = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        try (Scanner in = new Scanner(fetch.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token.
            assertTrue(in.useDelimiter("\\A").next().contains("<h3>帮助中心</h3>"));
        }
    }
}

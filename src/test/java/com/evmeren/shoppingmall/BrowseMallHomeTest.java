package com.evmeren.shoppingmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.H5MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Browse the mall home: new goods, the catalog modules (of one, two and three goods), and a banner that opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BrowseMallHomeTest extends MallJobSupport {

    @Test
    public void theHomeShowsNewGoodsAndModulesAndABannerOpensItsPage() {
        openMall();
        String screen = waitForScreen("压榨花生油");
        assertEquals(screen, 2, screen.split("东北大米").length - 1);
        assertEquals(screen, 1, screen.split("¥49.90|49.90").length - 1);
        assertTrue(screen, screen.contains("#tv_goods_name: 纯牛奶整箱") && screen.contains("#tv_goods_name2: 赣南脐橙")); // one- and three-goods modules

        device.tap("vp"); // the banner's first picture, under the finger
        assertEquals(H5MainActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("春季促销")); // the page that the stand-in serves
    }

    @Test
    public void withTheServerDownTheMallStillHasItsCartAndOrderCenter() {
        device.server().stop();
        openMall(); // waits for the order center tab
        assertTrue(device.screen(), device.screen().contains("购物车"));
    }
}

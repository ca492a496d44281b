/*
 * Follows a user from the launcher. The support class's logIn runs first, then this class's
 * @Before logs in through the entry screen's form. The test then opens the mall tile and a goods
 * screen, adds the goods, and opens the cart from the goods screen, which lands back in the mall
 * main activity.
 */
package com.evmeren.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;
import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;

/**
 * The mall from its tile 华宁商城 (020): log in, open the tile, open goods from the home, add them and
 * open the cart from the goods screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MallFromTileTest extends MallJobSupport {

    @Before
    public void logInThroughTheLauncher() {
        Platform.getCurrent().setSSOService(null);
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
    }

    @Test
    public void theGoodsScreensCartButtonOpensTheCartWithTheGoods() {
        device.tap("华宁商城");
        assertEquals(Mall_MainActivity.class, device.current().getClass());
        waitForScreen("东北大米");
        device.tap("东北大米");
        assertEquals(GoodsDisplayActivity.class, device.current().getClass());
        waitForScreen("¥49.90");
        // The goods picture is the first child of the pager's first page; it loads apart from the
        // text, so the loop settles in steps of 5, up to 30 times, until the picture has a
        // drawable.
        ImageView picture = (ImageView) ((ViewGroup) ((ViewPager) device.current().findViewById(R.id.vp)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < 30 && picture.getDrawable() == null; i++) {
            device.settle(5);
        }
        assertNotNull("the goods picture, served at /jlxmsh/static/mall/G001.png", picture.getDrawable());
        device.tap("加入购物车");
        waitForScreen("添加成功");
        device.tap("layout_shopping_cart");
        assertEquals(Mall_MainActivity.class, device.current().getClass());
        String cart = waitForScreen("结算");
        assertTrue(cart, cart.contains("东北大米") && cart.contains("49.90"));
    }
}

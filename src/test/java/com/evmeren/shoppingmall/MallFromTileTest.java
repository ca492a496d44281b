package com.evmeren.shoppingmall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;

/** The mall from its tile 华宁商城 (020): log in, open the tile, browse the home and see the cart. */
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
    public void theMallTileShowsTheGoodsAndMyCart() {
        inCart("G001", "1", "P01", 1);
        device.tap("华宁商城");
        assertEquals(Mall_MainActivity.class, device.current().getClass());
        waitForScreen("东北大米");
        tab(3);
        waitForScreen("49.90");
    }
}

/*
 * Walks the category tab and the JD tab: each category list must show only its own goods, checked
 * by the other category's goods being absent from the same screen text, and a JD category must
 * open the JD search result screen with its goods.
 */
package com.evmeren.shoppingmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.JDGoodsSearchResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Browse the categories and the JD area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BrowseCategoriesTest extends MallJobSupport {

    @Test
    public void aCategoryListsItsGoodsAndAJdCategoryOpensItsGoods() {
        openMall();
        tab(1);
        String screen = waitForScreen("东北大米 5kg/袋");
        assertFalse(screen, screen.contains("纯牛奶整箱"));
        device.tap("乳品饮料");
        screen = waitForScreen("纯牛奶整箱");
        assertFalse(screen, screen.contains("东北大米"));

        tab(2);
        waitForScreen("厨房电器");
        device.tap("电饭煲");
        assertEquals(JDGoodsSearchResultActivity.class, device.current().getClass());
        waitForScreen("智能电饭煲");
    }
}

/*
 * Robolectric tests of goods search from the home screen's search entry. Typing a key and tapping
 * the search icon, or tapping a listed hot word, must each land on the results screen with
 * matching goods.
 */
package com.evmeren.shoppingmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.GoodsSearchActivity;
import com.evmeren.shoppingmall.activity.GoodsSearchResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Search goods by a typed key or a hot word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchGoodsTest extends MallJobSupport {

    @Test
    public void searchByATypedKeyThenByAHotWord() {
        openMall();
        waitForScreen("东北大米");
        device.tap("搜索商品");
        assertEquals(GoodsSearchActivity.class, device.current().getClass());
        // A hot word must be shown before typing, which shows the search screen has loaded.
        waitForScreen("食用油");
        device.type("et_search", "油");
        device.tap("iv_search");
        assertEquals(GoodsSearchResultActivity.class, device.current().getClass());
        String screen = waitForScreen("压榨花生油");
        // A rice item seen on the home screen must be absent, so the results are filtered by the
        // key and are not the full list.
        assertFalse(screen, screen.contains("东北大米"));
    }

    @Test
    public void aHotWordSearchesAtOnce() {
        openMall();
        waitForScreen("东北大米");
        device.tap("搜索商品");
        waitForScreen("食用油");
        device.tap("牛奶");
        assertEquals(GoodsSearchResultActivity.class, device.current().getClass());
        // No icon is tapped here: the hot word alone must start the search.
        waitForScreen("纯牛奶整箱");
    }
}

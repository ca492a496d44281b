/*
 * Seeds two cart rows on the server, one for each dispatch type, then raises the first row's
 * quantity, checks the total of the chosen goods, and deletes the second row in edit mode.
 */
package com.evmeren.shoppingmall;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Manage the cart: change a quantity, see the total of the chosen goods, delete goods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ManageCartTest extends MallJobSupport {

    @Test
    public void changeAQuantityAndDeleteGoods() {
        inCart("G001", "1", "P01", 1);
        inCart("G002", "2", "A001", 1);
        openMall();
        tab(3);
        waitForScreen("压榨花生油");
        waitForScreen("购物车(2)");

        tapNth("ivAdd", 0);
        // The server row changes right after the tap, with no save step: 1 becomes 2.
        assertEquals(2, row("carts", "goodsId", "G001").getIntValue("quantity"));
        waitForScreen("tvNum2: 2");
        device.tap("ivSelectAll");
        // With both rows chosen, the total holds G001 at 2 × 49.90 = 99.80 plus G002.
        waitForScreen("￥191.8");

        device.tap("编辑");
        device.tap("ivSelectAll");
        tapNth("ivCheckGood", 1);
        device.tap("删除");
        waitForScreen("删除成功");
        assertNull(row("carts", "goodsId", "G002"));
        assertEquals(1, table("carts").size());
        waitForScreen("购物车(1)");
    }
}

/*
 * Drives the goods screen with the device helpers and checks both the screen text and the server's
 * carts and goods rows. The tests add one item for pick-up and three for delivery, refuse goods
 * without stock, disable buying JD goods that have no stock, and keep the picture dots right after
 * a refusal. Rows read with row or table are the server's live data, so what the app changes shows
 * there right after the taps.
 */
package com.evmeren.shoppingmall;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * View goods and add them to the cart, for pick-up or for delivery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AddGoodsToCartTest extends MallJobSupport {

    @Test
    public void addTheGoodsForPickUpThenForDelivery() {
        openMall();
        waitForScreen("东北大米");
        device.tap("东北大米");
        assertEquals(GoodsDisplayActivity.class, device.current().getClass());
        waitForScreen("总部食堂一楼自提点");
        waitForScreen("¥49.90");
        device.tap("layout_pickup");
        device.tap("研发楼B座大厅自提点");
        device.tap("确定");
        // The screen text pairs a view's id name with its text, so this checks that the chosen
        // point reached the pick-up address view, not just some other part of the screen.
        waitForScreen("tv_pickup_address: 研发楼B座大厅自提点");
        device.tap("加入购物车");
        waitForScreen("添加成功");
        JSONObject pickUp = row("carts", "dispatchType", "1");
        assertEquals("G001", pickUp.getString("goodsId"));
        assertEquals(1, pickUp.getIntValue("quantity"));
        assertEquals("P02", pickUp.getString("pickupAddressNo"));

        device.tap("layout_choose_num");
        // The quantity chooser starts at 1, so two taps on ivAdd make the 3 that the delivery row
        // is checked for.
        device.tap("ivAdd");
        device.tap("ivAdd");
        device.tap("确定");
        device.tap("物流配送");
        waitForScreen("¥52.90");
        waitForScreen("江苏省南京市江宁区东山街道诚信大道19号");
        device.tap("加入购物车");
        waitForScreen("添加成功");
        JSONObject delivery = row("carts", "dispatchType", "2");
        assertEquals(3, delivery.getIntValue("quantity"));
        assertEquals("A001", delivery.getString("addressId"));
        // The badge is 4: the pick-up row's 1 plus the delivery row's 3, because each dispatch
        // type gets its own cart row.
        waitForScreen("txt_mark: 4");
    }

    @Test
    public void goodsOutOfStockAreNotAdded() {
        openMall();
        tab(1);
        device.tap("乳品饮料");
        device.tap("纯牛奶整箱");
        assertEquals(GoodsDisplayActivity.class, device.current().getClass());
        waitForScreen("¥59.00");
        device.tap("加入购物车");
        waitForScreen("库存不足");
        assertEquals(0, table("carts").size());
    }

    @Test
    public void jdGoodsWithoutStockAtTheAddressCannotBeBought() {
        // Stock is set to 0 on the server's row before the mall opens, so the goods screen loads
        // it already empty.
        row("goods", "goodsId", "J001").put("stock", 0);
        openMall();
        tab(2);
        device.tap("电饭煲");
        device.tap("智能电饭煲");
        assertEquals(GoodsDisplayActivity.class, device.current().getClass());
        waitForScreen("该地区暂时无货");
        assertFalse(device.current().findViewById(R.id.layout_join_shopping_cart).isEnabled());
        assertFalse(device.current().findViewById(R.id.layout_buy_now).isEnabled());
    }

    @Test
    public void theGoodsReloadedAfterARefusalShowOneDotAPicture() {
        openMall();
        tab(1);
        device.tap("乳品饮料");
        device.tap("纯牛奶整箱");
        waitForScreen("¥59.00");
        device.tap("加入购物车");
        waitForScreen("库存不足");
        // Lets the reload after the refusal finish; the indicator must then hold exactly one dot
        // for the picture, not a second set added by the reload.
        device.settle(20);
        assertEquals(1, ((ViewGroup) device.current().findViewById(R.id.indicator)).getChildCount());
    }
}

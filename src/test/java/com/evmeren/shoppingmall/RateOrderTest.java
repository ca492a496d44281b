/*
 * Robolectric tests that drive the mall app through the inherited device helpers to rate an order
 * from the order list, then check the order's stored record for its status and its rating entries.
 * Both tests reach the list the same way: open the mall, go to tab 4, jump the pager to page 4
 * without animation and let the device settle before reading the screen. The first test rates with
 * the middle level, words and a photo, and the second rates a pick-up order with the top level and
 * words only.
 */
package com.evmeren.shoppingmall;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.OrderCommentActivity;

import static org.junit.Assert.assertEquals;

/**
 * Rate a received order, each of its goods with a level, words and a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RateOrderTest extends MallJobSupport {

    /** The photo grid's first cell, 选择图片, and the phone's gallery answering with a picture. */
    private void pickAPhoto() {
        // The grid is looked up on whatever screen is current, so this must run while the rating
        // screen is open.
        GridView photos = (GridView) device.current().findViewById(R.id.ordercomment_gridview);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        // The picker is given time to open before its choice is tapped.
        device.settle(5);
        device.tap("选择图片");
    }

    @Test
    public void rateTheGoodsOfAReceivedOrder() {
        openMall();
        tab(4);
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(4, false);
        device.settle(20);
        waitForScreen("¥95.00");
        device.tap("评价");
        assertEquals(OrderCommentActivity.class, device.current().getClass());
        waitForScreen("压榨花生油");
        // The middle level is the one checked below as estimateResult 2.
        device.tap("中评");
        device.type("ordercomment_content_et", "油不错，包装有点破");
        pickAPhoto();
        device.tap("发表评价");
        JSONObject order = row("orders", "orderNo", "HN202611200003");
        assertEquals("5", order.getString("orderStatus"));
        JSONObject rating = order.getJSONArray("estimateList").getJSONObject(0);
        assertEquals("G002", rating.getString("goodsId"));
        assertEquals(2, rating.getIntValue("estimateResult"));
        assertEquals("油不错，包装有点破", rating.getString("estimateContent"));
        assertEquals(1, rating.getJSONArray("imgUrl").size());
        // The photo's URL must equal the first entry of the uploads table, so the rating refers to
        // the file that was uploaded from the picker.
        assertEquals(table("uploads").getString(0), rating.getJSONArray("imgUrl").getString(0));
    }

    @Test
    public void rateAPickedUpOrder() {
        openMall();
        tab(4);
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(4, false);
        device.settle(20);
        device.tap("pay_order_tv#2"); // 海南香蕉, fetched at 总部食堂一楼自提点
        // The pick-up order's rating screen is recognised by its pick-up label instead of a price.
        waitForScreen("自提");
        device.tap("好评");
        device.type("ordercomment_content_et", "香蕉很新鲜");
        device.tap("发表评价");
        JSONObject order = row("orders", "orderNo", "HN202611150006");
        // Both tests expect status "5" once the rating is sent, whatever the way of delivery.
        assertEquals("5", order.getString("orderStatus"));
        assertEquals("香蕉很新鲜", order.getJSONArray("estimateList").getJSONObject(0).getString("estimateContent"));
    }
}

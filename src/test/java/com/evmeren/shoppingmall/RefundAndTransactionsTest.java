/*
 * Robolectric tests that walk from the mall's fourth tab to an order's refund screen and to the
 * transaction list of the user's work card. The refund test checks that screen by its goods, time
 * and amount. The transactions test checks that the list's first page holds both canteen spending
 * and top-ups, while page 2 of its pager holds top-ups only.
 */
package com.evmeren.shoppingmall;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.RefundsDetailActivity;
import com.evmeren.shoppingmall.activity.Transaction_Details_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * See an order's refund, and the card's transactions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RefundAndTransactionsTest extends MallJobSupport {

    @Test
    public void seeTheRefundOfAnOrder() {
        openMall();
        tab(4);
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(4, false);
        device.settle(20);
        waitForScreen("¥95.00");
        // Tapping the price opens that order's detail, which must show the order number awaited
        // next.
        device.tap("¥95.00");
        waitForScreen("订单编号: HN202611200003");
        device.tap("查看退款");
        assertEquals(RefundsDetailActivity.class, device.current().getClass());
        waitForScreen("压榨花生油");
        waitForScreen("2026-11-23 16:00:00");
        waitForScreen("¥95.00");
    }

    @Test
    public void seeTheCardsTransactions() {
        openMall();
        tab(4);
        waitForScreen("查看工卡号为6230000000000001的交易明细");
        device.tap("查看工卡号为6230000000000001的交易明细");
        assertEquals(Transaction_Details_Activity.class, device.current().getClass());
        String screen = waitForScreen("职工食堂");
        // The screen text is passed as the assertion message, so a failure prints what was shown.
        assertTrue(screen, screen.contains("一卡通充值"));
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(2, false);
        device.settle(20);
        // After switching to page 2 without animation and settling, only top-ups may remain.
        screen = waitForScreen("一卡通充值");
        assertFalse(screen, screen.contains("职工食堂"));
    }
}

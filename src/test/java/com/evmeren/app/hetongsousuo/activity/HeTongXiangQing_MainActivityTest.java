/*
 * Covers the contract detail screen on a stub device. The static user id, org id and follow flag
 * of YiGuanZhuHeTong_MainActivity are set before each test, so screens launched directly run with
 * that context. One test follows a contract from its detail, checks the stub server's followers
 * list, and checks that the results screen shows the change after going back. Another checks the
 * finance tab of an already followed contract. The last checks that the progress page holds
 * exactly one DrawView after leaving the detail and returning.
 */
package com.evmeren.app.hetongsousuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.bean.SelectEntry;
import com.evmeren.app.hetongsousuo.fragment.DrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.device.Device;

/** A contract's detail with its tabs, following it, and its finance and dunning info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HeTongXiangQing_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // These static fields persist across tests in one JVM, so each test resets them, including
        // the follow flag.
        YiGuanZhuHeTong_MainActivity.userId = "4600000001";
        YiGuanZhuHeTong_MainActivity.orgId = "C01";
        YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao = false;
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void followingFromTheDetailShowsInTheSearchResults() {
        // Only the name is set, so the search matches contracts by that name alone.
        SelectEntry all = new SelectEntry();
        all.setContractName("配电网");
        device.launch(SearchResult_MainActivity.class.getName(), new Intent().putExtra("selectEntry", all));
        assertTrue(device.screen().contains("加关注"));

        // The row is tapped by its numbered title as shown in the results.
        device.tap("1.配电网监控平台");
        assertEquals(HeTongXiangQing_MainActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("￥45.00万") && detail.contains("已签订") && detail.contains("+ 加关注")
                && detail.contains("基本信息") && detail.contains("4500012346")
                && detail.contains("WBS-002-01"));

        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(2, false);
        // The page switch is not animated, and settling lets the progress page load before it is
        // read.
        device.settle(10);
        String progress = device.screen();
        // Screen text lists views as "#id: text". The production rate must show 30%, and the
        // procurement rate row must be absent altogether.
        assertTrue(progress, progress.contains("#xq_jdzx_rate_shengchan: 30%") && !progress.contains("xq_jdzx_rate_caigou"));

        device.tap("htxq_tv_isguanzhu");
        assertTrue(device.screen().contains("取消关注"));
        // The stub server's contract record, found by orderNo, must now hold this user among its
        // followers.
        assertTrue(device.server().find("contracts", "orderNo", "4500012346").getJSONArray("followers").contains("4600000001"));

        device.tap("r_back");
        assertEquals(SearchResult_MainActivity.class, device.current().getClass());
        String results = device.screen();
        // The results list shows 已关注 after returning, so it reflects the follow made on the
        // detail.
        assertTrue(results, results.contains("已关注"));
    }

    @Test
    public void financeTabShowsInvoicesPaymentsAndDunning() {
        // isConcern is passed as a string, and with "true" the detail offers 取消关注.
        device.launch(HeTongXiangQing_MainActivity.class.getName(), new Intent()
                .putExtra("orderNo", "4500012345").putExtra("division", "D1").putExtra("isConcern", "true"));
        assertTrue(device.screen().contains("取消关注"));
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(1, false);
        device.settle(10);
        String finance = device.screen();
        assertTrue(finance, finance.contains("开票金额:") && finance.contains(" 60.00万") && finance.contains("来款日期:")
                && finance.contains(" 2026-06-20"));
        assertTrue(finance, finance.contains("变电站自动化系统改造一期") && finance.contains("10.00万") && finance.contains("2026-07-01"));
    }

    @Test
    public void progressIsDrawnOnceAfterComingBackToTheDetail() {
        device.launch(HeTongXiangQing_MainActivity.class.getName(), new Intent()
                .putExtra("orderNo", "4500012346").putExtra("division", "D1").putExtra("isConcern", "false"));
        ((ViewPager) device.current().findViewById(R.id.pager)).setCurrentItem(2, false);
        device.settle(10);
        // Leaving for another screen and pressing back returns to the same detail instance, and
        // the count below catches a second DrawView added on return.
        device.launch(HeTongSouSuo_MainActivity.class.getName(), new Intent());
        device.back();
        assertEquals(HeTongXiangQing_MainActivity.class, device.current().getClass());
        ViewGroup progress = (ViewGroup) device.current().findViewById(R.id.layout);
        int drawn = 0;
        // Only direct children of the layout are counted.
        for (int i = 0; i < progress.getChildCount(); i++) {
            drawn += progress.getChildAt(i) instanceof DrawView ? 1 : 0;
        }
        assertEquals(1, drawn);
    }
}

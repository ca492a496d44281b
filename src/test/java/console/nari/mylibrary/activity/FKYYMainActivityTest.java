/*
 * Launches the visitor appointment list as a fixed host, then reads the rendered screen text to
 * check what each tab, search and page load shows, and opens detail screens by tapping rows. Each
 * test gets a fresh device in start() and stops it in stop(). The static work ID set in start()
 * decides whose visits are listed, so a visit of another host must never appear. The paging check
 * reads the AllFragment's ListView adapter instead of the screen text.
 */
package console.nari.mylibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import console.nari.mylibrary.R;
import console.nari.mylibrary.bean.FKYYListBean;
import console.nari.mylibrary.fragment.AllFragment;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** My visitor appointments listed by state, searched by name, one opened (also a VIP's). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FKYYMainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
    }

    @After
    public void stop() {
        device.stop();
    }

    /**
     * A loading dialog can still be shown when its list answers late; a user closes it.
     */
    private void closeLeftLoadingDialog() {
        // Presses back at most three times and stops as soon as the loading text is gone. If the
        // text is still there after three presses, the next screen assertion sees it and fails, so
        // the loop never runs on.
        for (int i = 0; i < 3 && device.screen().contains("正在加载数据..."); i++) {
            device.back();
        }
    }

    @Test
    public void listsByStateSearchesByNameAndOpensOne() {
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        String all = device.screen();
        assertTrue(all, all.contains("赵敏") && all.contains("钱进") && all.contains("孙立"));
        assertFalse("another host's visitor", all.contains("周芳"));

        // A one-character search must narrow the all-visits list to the single matching visitor.
        device.type("et_sousuo", "赵");
        device.tap("tv_sousuo");
        String found = device.screen();
        assertTrue(found, found.contains("赵敏"));
        assertFalse(found, found.contains("钱进"));

        ((ViewPager) device.current().findViewById(R.id.main_vp)).setCurrentItem(3, false);
        // The page switch skips its animation. Page index 3 is the 已离开 tab, and settle(20) gives
        // it time to load before the screen is read.
        device.settle(20);
        String left = device.screen();
        assertTrue(left, left.contains("孙立") && left.contains("已离开"));
        assertFalse(left, left.contains("赵敏") || left.contains("钱进"));

        device.tap("孙立");
        assertEquals(DJXQActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("单据编号:DJ20261126002") && detail.contains("苏B66666")
                && detail.contains("2026-11-26 11:20:00"));
    }

    @Test
    public void aSearchWithoutMatchesShowsNoEarlierRows() {
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        assertTrue(device.screen(), device.screen().contains("赵敏"));

        device.type("et_sousuo", "无此人");
        device.tap("tv_sousuo");
        String found = device.screen();
        // An empty result must clear the list, so any row kept from the earlier load makes this
        // fail.
        assertFalse(found, found.contains("赵敏") || found.contains("钱进") || found.contains("孙立"));
    }

    @Test
    public void aSearchAfterMorePagesLoadsItsNextPage() {
        JSONArray visitors = device.server().list("visitors");
        JSONObject first = visitors.getJSONObject(0);
        // Adds 24 clones of the first visitor, 访客10 to 访客33. Each clone's createTime minute equals
        // its number, so a higher number is a newer visit.
        for (int n = 10; n < 34; n++) {
            JSONObject visit = first.clone();
            visit.put("id", "p" + n);
            visit.put("visitName", "访客" + n);
            visit.put("createTime", "2026-11-01 10:" + n + ":00");
            visitors.add(visit);
        }
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        // Loads one extra page of the unfiltered list first, so the list has already paged before
        // the search starts.
        device.tap("查看更多");

        device.type("et_sousuo", "访客");
        device.tap("tv_sousuo");
        device.tap("查看更多");
        List<String> names = new ArrayList<>();
        ListAdapter rows = allList().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Only ItemsBean entries are collected, so any other kind of adapter entry cannot
            // shift the indexes checked below.
            if (rows.getItem(i) instanceof FKYYListBean.ResultValueBean.ItemsBean) {
                names.add(((FKYYListBean.ResultValueBean.ItemsBean) rows.getItem(i)).visitName);
            }
        }
        // The expected 20 rows run from 访客33 down to 访客14, which are the twenty newest clones in
        // newest-first order. They must come from the search result plus one further load, with no
        // row carried over from the pages loaded before the search.
        assertEquals(20, names.size());
        assertEquals("访客33", names.get(0));
        assertEquals("访客14", names.get(19));
    }

    private ListView allList() {
        for (Fragment fragment : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllFragment) {
                return (ListView) fragment.getView().findViewById(R.id.listview);
            }
        }
        // Without an AllFragment the test fails here with a message, instead of a
        // NullPointerException on a null list.
        throw new AssertionError("no list of all visits");
    }

    @Test
    public void aVipVisitOpensWithoutTheBookingRows() {
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        assertTrue(device.screen(), device.screen().contains("VIP"));

        device.tap("吴刚");
        assertEquals(DJXQActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("单据编号:DJ20261210003") && detail.contains("示例电力公司") && detail.contains("2026-12-10 14:10:00"));
        // A VIP visit's detail must leave out the booking fields, so neither the visit-reason
        // label nor the visitor-count label may appear.
        assertFalse(detail, detail.contains("来访事由") || detail.contains("来访人数"));
    }
}

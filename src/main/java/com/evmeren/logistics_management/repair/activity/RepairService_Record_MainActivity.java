/*
 * Shows repair records as three swipeable tabs, choosing the header text and tab labels from the
 * boolean "isFromCreat" intent extra, and refreshes the third tab when a "RATE_POI" broadcast
 * arrives. init loads the layout, reads the flag, builds the pager with all three fragments
 * created from that same flag, and only then registers the receiver. onDestroy unregisters that
 * receiver. The receiver reaches the third fragment by its index in fgs, so the fragment order
 * built in initPagerView is part of how the receiver works.
 */
package com.evmeren.logistics_management.repair.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.fragments.Repair_Completed_Fragment;
import com.evmeren.logistics_management.repair.fragments.Repair_HasInitiated_Fragment;
import com.evmeren.logistics_management.repair.fragments.Repair_Processing_Fragment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;

public class RepairService_Record_MainActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout lv_Back;
    private TextView tv_title;
    /**
     * Read once in init, and false when the extra is absent; it must be set before initPagerView
     * because both the fragments and the tab titles depend on it.
     */
    public boolean isFromCreat;//true是新建报修，false是处理维修

    private MyPagerSlidingAdapter adapter;
    /**
     * Fragments in tab order; RepairBroad casts index 2 to Repair_Completed_Fragment, so
     * reordering this list breaks the broadcast refresh.
     */
    private List<Fragment> fgs = null;
    private DisplayMetrics dm;

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repair_service__record__main);
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Must come before initPagerView, otherwise every fragment and the title would be built
        // from the default false.
        isFromCreat = getIntent().getBooleanExtra("isFromCreat", false);
        initPagerView();
        // Registered after initPagerView so fgs is already filled when the first broadcast
        // arrives; it is paired with unregisterReceiver in onDestroy.
        registerReceiver(repairBroad, new IntentFilter("RATE_POI"));
    }

    /**
     * One final instance, so onDestroy unregisters the same object that init registered.
     */
    private final RepairBroad repairBroad = new RepairBroad();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(repairBroad);
    }


    private void initPagerView() {
        dm = getResources().getDisplayMetrics();
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        fgs = new ArrayList<>();
        fgs.add(Repair_HasInitiated_Fragment.newInstance(isFromCreat));
        fgs.add(Repair_Processing_Fragment.newInstance(isFromCreat));
        fgs.add(Repair_Completed_Fragment.newInstance(isFromCreat));
        String[] titles = null;
        // Both branches use the same three fragments and adapter type; only the header text and
        // the three tab labels differ.
        if (isFromCreat) {
            tv_title.setText("报修记录");
            titles = new String[]{"已发起", "处理中", "已处理"};
            adapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), fgs, titles);
        } else {
            tv_title.setText("维修记录");
            titles = new String[]{"已接收", "未完成", "已处理"};
            adapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), fgs, titles);

        }
        pager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive, so from the middle tab all three
        // fragments stay loaded.
        pager.setOffscreenPageLimit(1);
        tabs.setViewPager(pager);
        setTabsValue();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lv_Back) {
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Converts dp and sp sizes using dm, which initPagerView sets first; for example, 2 dp at
     * density 2.0 becomes 4 px, and the int cast drops any fraction.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(Color.TRANSPARENT);
    }

    class RepairBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("RATE_POI")) {
                // Falls back to -1 when the extra is missing, and that value is passed on to
                // refreshList unchanged.
                int poi = intent.getIntExtra("position", -1);
                Repair_Completed_Fragment fragment = (Repair_Completed_Fragment) fgs.get(2);
                fragment.refreshList(poi);
            }

        }
    }

}

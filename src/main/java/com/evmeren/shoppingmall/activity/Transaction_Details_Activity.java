/*
 * Shows a back-navigable screen whose pager holds three Consumer_Details_List_Fragment pages,
 * created with the arguments "0", "1" and "2" and labelled by the three strings in titles, and
 * binds a PagerSlidingTabStrip to that pager. initView builds the views and stores the display
 * metrics, then setTabsValue uses those metrics to turn dp and sp sizes into pixels for styling
 * the strip, so the metrics must be set before the styling runs.
 */
package com.evmeren.shoppingmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.fragment.Consumer_Details_List_Fragment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;

public class Transaction_Details_Activity extends BaseActivity implements View.OnClickListener {

    private PagerSlidingTabStrip tabs;
    private MyPagerSlidingAdapter adapter;
    private DisplayMetrics dm;
    private TextView tv_title;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction__details_);
        initView();
    }

    private void initView() {
        LinearLayout lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("交易明细");

        // The fragments are added in the same order as the titles array, so each page index lines
        // up with its tab label; adding a tab means extending both.
        List<Fragment> fgs = new ArrayList<>();
        fgs.add(Consumer_Details_List_Fragment.newInstance("0"));
        fgs.add(Consumer_Details_List_Fragment.newInstance("1"));
        fgs.add(Consumer_Details_List_Fragment.newInstance("2"));

        //得到一个DisplayMetrics对象  屏幕分辨率对象
        dm = getResources().getDisplayMetrics();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ImageView iv_fenge = (ImageView) findViewById(R.id.iv_fenge);
        iv_fenge.setVisibility(View.VISIBLE);

        String[] titles = new String[]{"全部", "支出", "收入"};
        adapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), fgs, titles);
        pager.setAdapter(adapter);

        //ViewPagerIndicator进行一些属性的设置
        tabs.setViewPager(pager);
        setTabsValue();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the back container is registered with this listener, so any other id is ignored.
        if (viewId == R.id.lv_Back) {
            finish();
        }
    }

    /**
     * Each size goes through TypedValue.applyDimension with the stored dm and is then cast to int,
     * which truncates: on a display of density 1.5 the 1dp underline gives 1.5 and becomes 1
     * pixel, while the 2dp indicator gives exactly 3 pixels.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);//平分整个版面大小
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);//将分割线设置为透明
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
        tabs.setTabBackground(0);
    }

}

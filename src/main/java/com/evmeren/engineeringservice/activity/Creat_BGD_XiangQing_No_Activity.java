/*
 * Shows a three-tab detail screen for one task record. init reads "rwd_id" and, only when
 * "isCreatReport" is true, a serialized row bean from the launching intent. It builds one
 * parameter map, hands it to three fragments that a ViewPager pages through, and links the pager
 * to a tab strip. setTabsValue then styles that strip, so it must run after init has looked up the
 * tabs and assigned the display metrics.
 */
package com.evmeren.engineeringservice.activity;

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

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.fragment.Baogongdan_JiBenMsg_Fragment;
import com.evmeren.engineeringservice.fragment.RwdInfoJobContentFragment;
import com.evmeren.engineeringservice.fragment.RwdInfoProjectFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;

/**
 * 报工单详情
 */
public class Creat_BGD_XiangQing_No_Activity extends BaseActivity
{
    private PagerSlidingTabStrip tabs;
    /**
     * Pages in display order; index i here is labelled by titles[i] in init.
     */
    private List<Fragment> fgs = null;
    private DisplayMetrics dm;
    MyPagerSlidingAdapter pagerSlidingAdapter;
    /**
     * Stays null unless the intent set "isCreatReport" to true, and is then passed as null to the
     * first fragment.
     */
    RwdListBean.ResultValueBean.RowsBean rowsBean;

    @Override
    public void init(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_creat__bgd__xiang_qing_);
        // The intent must carry extras: getExtras returns null when it has none, and the next line
        // would then throw.
        Bundle bundle = getIntent().getExtras();

        // The same id is stored under both "rwd_id" and "taskNumber" below, so all three fragments
        // receive it through the shared map.
        String rwd_id = (String) bundle.get("rwd_id");
        boolean isCreatReport = bundle.getBoolean("isCreatReport", false);
        if (isCreatReport)
            rowsBean = (RwdListBean.ResultValueBean.RowsBean) bundle.getSerializable("rowsBean");
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        //设置标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("详情信息");
        LinearLayout layout_head_img= (LinearLayout) findViewById(R.id.layout_head_img);
        // INVISIBLE hides the header image but keeps its space in the layout.
        layout_head_img.setVisibility(View.INVISIBLE);
        // Kept in a field because setTabsValue needs it to turn dp and sp sizes into pixels.
        dm = getResources().getDisplayMetrics();
        ViewPager pager = (ViewPager) findViewById(R.id.rwdb_pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.rwdb_tabs);
        fgs = new ArrayList<>();

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("bgd_id", "");
        paramMap.put("rwd_id", rwd_id);
        paramMap.put("taskNumber", rwd_id);

        // Only this first fragment receives the optional row bean; the other two get just the map.
        fgs.add(Baogongdan_JiBenMsg_Fragment.newInstance(paramMap, rowsBean));
        fgs.add(RwdInfoProjectFragment.newInstance(paramMap));
        fgs.add(RwdInfoJobContentFragment.newInstance(paramMap, true));

        // Must stay the same length and order as fgs, or tabs would be mislabelled.
        String[] titles = {"基本信息", "项目信息", "工作内容"};
        pagerSlidingAdapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), fgs,
                titles);
        pager.setAdapter(pagerSlidingAdapter);
        // The adapter is set first so the strip is linked to a pager that already holds its pages;
        // styling follows in setTabsValue.
        tabs.setViewPager(pager);
        setTabsValue();
    }
    /**
     * Every size passes through applyDimension and is truncated by the int cast; at a density of
     * 2.0 the 1dp underline becomes 2px and the 2dp indicator 4px, and at a scaled density of 2.0
     * the 16sp text becomes 32px.
     */
    private void setTabsValue()
    {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }
}

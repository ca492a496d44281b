/*
 * Shows one report in three sliding tabs: basic information, project information and work content.
 * init reads the BGDH and rwd_id extras into a shared parameter map and, when isCreatReport is
 * set, also reads a serialized row bean. Each fragment receives the same map and row. setTabsValue
 * then styles the tab strip, converting dp and sp sizes with the display metrics captured in init.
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
import com.evmeren.engineeringservice.fragment.Baogongdan_GZNR_Fragment;
import com.evmeren.engineeringservice.fragment.Baogongdan_JiBenMsg_Fragment;
import com.evmeren.engineeringservice.fragment.Baogongdan_XiangMuMsg_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;

/**
 * Owns no data of its own; everything shown comes from the three fragments it builds.
 */
public class Creat_BGD_XiangQing_Activity extends BaseActivity {
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private List<Fragment> fgs =null;
    MyPagerSlidingAdapter pagerSlidingAdapter;
    /**
     * Set only when isCreatReport is true; otherwise all three fragments receive null.
     */
    RwdListBean.ResultValueBean.RowsBean rowsBean;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creat__bgd__xiang_qing_);

        Bundle bundle = getIntent().getExtras();
        // Both ids are cast to String from the extras and may be null if the caller did not supply
        // them.
        String bgd_id = (String) bundle.get("BGDH");
        String rwd_id = (String) bundle.get("rwd_id");
        boolean isCreatReport = bundle.getBoolean("isCreatReport",false);

        if (isCreatReport) {
            rowsBean= (RwdListBean.ResultValueBean.RowsBean) bundle.getSerializable("rowsBean");
        }

        //返回
        ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
        TextView tv_back = (TextView)findViewById(R.id.tv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("详情信息");
        LinearLayout layout_head_img = (LinearLayout)findViewById(R.id.layout_head_img);
        // INVISIBLE rather than GONE, so the header image keeps its layout space while hidden.
        layout_head_img.setVisibility(View.INVISIBLE);

        // Must be assigned before setTabsValue runs, because it converts every size through these
        // metrics.
        dm = getResources().getDisplayMetrics();
        ViewPager pager = (ViewPager)findViewById(R.id.rwdb_pager);
        tabs = (PagerSlidingTabStrip)findViewById(R.id.rwdb_tabs);
        fgs = new ArrayList<>();
        // One map instance is shared by all three fragments.
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("bgd_id", bgd_id);
        paramMap.put("rwd_id",rwd_id);
        fgs.add(Baogongdan_JiBenMsg_Fragment.newInstance(paramMap,rowsBean));
        fgs.add(Baogongdan_XiangMuMsg_Fragment.newInstance(paramMap,rowsBean));
        fgs.add(Baogongdan_GZNR_Fragment.newInstance(paramMap,rowsBean));
        // Title order must match the order in which fgs was filled.
        String[] titles = new String[]{"基本信息", "项目信息", "工作内容"};
        pagerSlidingAdapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), fgs, titles);
        pager.setAdapter(pagerSlidingAdapter);
        // Called after setAdapter, so the strip has pages and titles to draw.
        tabs.setViewPager(pager);
        setTabsValue();

    }


    /**
     * Converts 1dp, 2dp and 16sp to pixels and truncates each to int. On a 1.5-density screen the
     * underline is 1.5, giving 1px, the indicator is 3px, and the text is 24px if the font scale
     * matches the density.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }
}

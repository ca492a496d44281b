/*
 * Hosts two TransDoingFragment pages in a ViewPager linked to a TabLayout: order status "0" under
 * the first tab and "1" under the second. init binds views before initTitle and initTabs, because
 * both of them use the bound fields. The title bar's right button opens FilterActivity, and the
 * back button finishes the activity.
 */
package com.evmeren.logisticstransportation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.fragment.TransDoingFragment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.adapter.MyTabAdapter;
import nari.com.baselibrary.https.OkHttpUtils;

/**
 *物流运输界面
 * 进行中、已完成两个tab展示订单
 * 物流筛选跳转到FilterActivity
 */

public class TransActivity extends BaseActivity {

    //页面TAG值
    private String TAG = "TransActivity";

    @BindView(R.id.lv_Back)
    LinearLayout lvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.rv_right)
    RelativeLayout rvRight;

    @BindView(R.id.vp_trans_list)
    ViewPager vpTransList;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_titlebar)
    RelativeLayout rlvTitlebar;

    //fragment list，与viewpager绑定，实现左右滑动切换界面
    private List<Fragment> fgs = new ArrayList<>();
    /**
     * Tab titles are kept parallel to fgs: index i of each list belongs to the same page.
     */
    private List<String> pagerTitles = new ArrayList<>();

    //页面初始化
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trans);
        ButterKnife.bind(this);
        initTitle();
        initTabs();
    }

    /**
     * 初始化title
     */
    private void initTitle(){
        tvTitle.setText("物流运输");
        titlebarIvRight.setImageResource(R.drawable.wlys_jxzlb_ss);
        rvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化tab
     * 2个fragment
     */
    private void initTabs() {

        // Titles and fragments are added in the same order, so page 0 is the status "0" fragment
        // under 进行中 and page 1 is status "1" under 已完成.
        String[] titles = {"进行中","已完成"};
        for (int i = 0; i < titles.length; i++) {
            pagerTitles.add(titles[i]);
        }
        TransDoingFragment handingFragment = new TransDoingFragment();
        TransDoingFragment finishedFragment = new TransDoingFragment();
        handingFragment.setOrderStatus("0");
        finishedFragment.setOrderStatus("1");
        fgs.add(handingFragment);
        fgs.add(finishedFragment);

        // With only two pages, a limit of 1 keeps both fragments alive while the user swipes
        // between them.
        vpTransList.setOffscreenPageLimit(1);
        vpTransList.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fgs, pagerTitles));
        tablayout.setupWithViewPager(vpTransList);
        // MODE_FIXED spreads the two tabs across the full width instead of making them scrollable.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Both ids share one handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.lv_Back, R.id.rv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lv_Back:
                finish();
                break;
            case R.id.rv_right:
                Intent intent = new Intent(TransActivity.this,FilterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}

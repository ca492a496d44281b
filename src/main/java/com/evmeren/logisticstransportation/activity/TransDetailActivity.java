/*
 * Shows the logistics detail screen for one shipment, identified by the "FHDH" string from the
 * launching intent. init() binds the views, sets the title, and builds four tab fragments:
 * document info, shipping info, sign-off info and waybill progress. Each fragment is given the
 * same FHDH value. The fragments are placed in a ViewPager and mirrored by a TabLayout. Leaving
 * the screen cancels any OkHttp requests tagged with this activity's TAG.
 */
package com.evmeren.logisticstransportation.activity;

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

import com.evmeren.logisticstransportation.fragment.GoodsSendingFragment;
import com.evmeren.logisticstransportation.fragment.OrderMsgFragment;
import com.evmeren.logisticstransportation.fragment.SignMsgFragment;
import com.evmeren.logisticstransportation.fragment.TransProcessFragment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.adapter.MyTabAdapter;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.mip.console.R;

public class TransDetailActivity extends BaseActivity {
    /**
     * OkHttp request tag; onDestroy cancels by this same string.
     */
    private String TAG = "TransDetailActivity";
    @BindView(R.id.lv_Back)
    LinearLayout lvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.rv_right)
    RelativeLayout rvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_titlebar)
    RelativeLayout rlvTitlebar;
    @BindView(com.evmeren.logisticstransportation.R.id.vp_trans_list)
    ViewPager vpTransList;
    @BindView(com.evmeren.logisticstransportation.R.id.tablayout)
    TabLayout tablayout;
    /**
     * Shipment key read from the "FHDH" extra; it stays null if the extra is absent, and is passed
     * unchanged to every fragment.
     */
    private String fhdh ;
    /**
     * The fragment at index i pairs with the title at pagerTitles index i, so both lists must be
     * filled in the same order.
     */
    private List<Fragment> fgs = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(com.evmeren.logisticstransportation.R.layout.activity_trans);
        ButterKnife.bind(this);
        tvTitle.setText("物流详情");
        // fhdh has to be read before initTabs(), because the fragments copy it when they are
        // created.
        fhdh=getIntent().getStringExtra("FHDH");
        initTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only defers to the base class; the screen is built in init().
        super.onCreate(savedInstanceState);
    }

    private void initTabs() {
        // The order of these titles must match the order in which fragments are added to fgs
        // below.
        String[] titlenames = {"单据信息","发货信息","签收信息","运单进度"};
        for (String string : titlenames) {
            pagerTitles.add(string);
        }
        OrderMsgFragment orderMsgFragment = new OrderMsgFragment();
        GoodsSendingFragment goodsFragment=new GoodsSendingFragment();
        SignMsgFragment signFragment=new SignMsgFragment();
        TransProcessFragment transFragment=new TransProcessFragment();
        // Each fragment receives the key before it reaches the adapter, so it has the key by the
        // time it loads.
        orderMsgFragment.setFhdh(fhdh);
        goodsFragment.setFhdh(fhdh);
        signFragment.setFhdh(fhdh);
        transFragment.setFhdh(fhdh);
        fgs.add(orderMsgFragment);
        fgs.add(goodsFragment);
        fgs.add(signFragment);
        fgs.add(transFragment);
        // Keeps one page on each side of the current one alive; pages farther away may be
        // destroyed and recreated by the adapter.
        vpTransList.setOffscreenPageLimit(1);
        vpTransList.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fgs, pagerTitles));
        // Tabs are created from the adapter's page titles, so the adapter must be set before this
        // call.
        tablayout.setupWithViewPager(vpTransList);
        // Fixed mode gives the four tabs equal widths with no horizontal scrolling.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick({R.id.lv_Back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the back item's id finishes the activity; a click on tv_right reaches this method
        // and does nothing.
        if (view.getId() == com.evmeren.logisticstransportation.R.id.lv_Back) {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this screen's TAG so no responses are delivered after it is
        // gone.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}

/*
 * Hosts two pages in a ViewPager, one HonestyRiskPrevention_Fragment and one
 * Two_Responsibility_Fragment, and switches between them from a RadioGroup. Page positions follow
 * the order in which the fragments are added to the list, so the two radio ids map to positions 0
 * and 1.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.MyFragmentPagerAdapter;
import com.evmeren.app.honesty_risk_prevention.fragment.HonestyRiskPrevention_Fragment;
import com.evmeren.app.honesty_risk_prevention.fragment.Two_Responsibility_Fragment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

/**
 * 二期主界面
 */

public class Second_Phase_MainActivity extends BaseActivity {
    private RadioGroup rgHonestyRisk;
    private ViewPager vpContent;
    private List<Fragment> fragments = new ArrayList<>();
    private HonestyRiskPrevention_Fragment honestyRiskPrevention_fragment;//诚信风险防控Fragment
    private Two_Responsibility_Fragment two_responsibility_fragment;//两个责任Fragment


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_second_phase_main);
        initView();//初始化控件
        initData();//初始化数据
    }
    /**
     * 初始化控件
     */
    private void initView() {
        vpContent = (ViewPager) findViewById(R.id.vp_content);//viewpager
        rgHonestyRisk = (RadioGroup) findViewById(R.id.rg_honesty_risk);//切换页面的RadioGroup

        /**
         * 诚信风险防控和两个责任fragment
         */
        honestyRiskPrevention_fragment = new HonestyRiskPrevention_Fragment();
        two_responsibility_fragment = new Two_Responsibility_Fragment();
        /**
         * fragment加入集合中
         */
        fragments.add(honestyRiskPrevention_fragment);
        fragments.add(two_responsibility_fragment);
        /**
         * 为viewpager设置适配器
         */
        vpContent.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The listener must be set before the default check below so that the check triggers it;
        // passing false jumps to the page without a scroll animation.
        rgHonestyRisk.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.rb_honesty_risk) {
                    vpContent.setCurrentItem(0, false);//获取第一个，意思就是诚信风险防控fragment
                } else if (i == R.id.rb_two_responsibility) {
                    vpContent.setCurrentItem(1, false);//获取第二个，意思就是两个责任fragment
                }
            }
        });



        // Checking the first button fires the listener, which shows page 0 at start; any id other
        // than the two buttons leaves the page unchanged.
        rgHonestyRisk.check(R.id.rb_honesty_risk);//默认选中rb_honesty_risk


    }
    /**
     * 初始化数据
     */

    private void initData() {
    }



}

package com.example.app.business.adapter.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The bill's tabs: 基本信息, 审批流程.
 */
public class Xiang_MyPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"基本信息", "审批流程"};
    private final List<Fragment> fgs;

    public Xiang_MyPagerAdapter(FragmentManager fm, List<Fragment> fgs) {
        super(fm);
        this.fgs = fgs;
    }

    @Override
    public Fragment getItem(int position) {
        return fgs.get(position);
    }

    @Override
    public int getCount() {
        return fgs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}

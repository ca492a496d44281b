/*
 * Serves the given fragments as the pages of a make-up application view and titles them from a
 * fixed pair.
 */
package com.elrotia.baidu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two tabs of a make-up application: its detail and its approval flow.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * getPageTitle indexes this array, so the fragment list may hold at most two pages, detail
     * first and approval flow second.
     */
    private final String[] titles = {"补签详情", "审批流程"};
    private List<Fragment> fgs;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fgs) {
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
        return titles[position];
    }
}

/*
 * Serves a fragment list to a ViewPager, one page per entry in list order, with no page titles.
 */
package com.evmeren.engineeringservice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The punch screen's pages (打卡, 补签, 统计), switched by its radio buttons. */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so the list must not change size without notifying the adapter.
     */
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

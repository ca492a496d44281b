/*
 * Serves the given fragments to a ViewPager: position n is entry n of the list, and the page count
 * is the list's size.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the second-phase screen, in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so changes to the list show up in getItem and getCount.
     */
    private final List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

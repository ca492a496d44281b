/*
 * Serves a fixed list of contract-detail fragments to a ViewPager, one per position, with titles
 * for the tab strip.
 */
package com.evmeren.app.hetongsousuo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The contract detail's pages: basic info, finance, progress; the tab strip reads their titles.
 */
public class Xiang_MyPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"基本信息", "财务执行", "进度执行"};
    private final List<Fragment> fragments;

    public Xiang_MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the fixed three-entry array, so the list passed in must hold at most
        // three fragments, in the same order as the titles.
        return TITLES[position];
    }
}

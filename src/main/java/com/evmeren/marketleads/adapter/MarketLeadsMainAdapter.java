/*
 * Pager adapter for the main screen's stage tabs. It serves fragments from a fixed list and titles
 * from an array that setTitles can swap.
 */
package com.evmeren.marketleads.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The four stage tabs of the main screen; the titles carry the counts and change with them. */
public class MarketLeadsMainAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private String[] titles;

    public MarketLeadsMainAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * notifyDataSetChanged makes the pager's tab strip read the titles again. The new array needs
     * at least as many entries as there are fragments, or getPageTitle throws.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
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
        return titles[position];
    }
}

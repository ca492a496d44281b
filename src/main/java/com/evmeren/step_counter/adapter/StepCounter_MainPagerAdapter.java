/*
 * Serves a caller's list of fragments to a ViewPager: page i is element i of the list, and the
 * page count is the list size.
 */
package com.evmeren.step_counter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The step counter's main pages, in the order StepCounter_MainActivity's radio buttons select them. */
public class StepCounter_MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public StepCounter_MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list reference is stored as given, so later changes to it by the caller change what
        // getItem and getCount return.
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

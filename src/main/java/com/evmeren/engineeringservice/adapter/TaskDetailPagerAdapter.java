/*
 * Serves a fragment list to a ViewPager and gives each page a fixed title by its position.
 */
package com.evmeren.engineeringservice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Detail tabs under a PagerSlidingTabStrip; the titles follow the order the screen adds its fragments in. */
public class TaskDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * getPageTitle indexes this array by position, so the fragment list must hold at most three
     * fragments, in title order.
     */
    private String[] titles = {"任务单信息", "项目信息", "作业内容"};
    private List<Fragment> fragments;

    public TaskDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check; the position comes from getCount.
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

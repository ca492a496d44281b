/*
 * Serves the given fragments as pager pages, with the fixed titles matched to them by position.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the notices: unread, read, published.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"未查看", "已查看", "已发布"};

    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
        // Only three titles exist, so the fragments list must hold at most three pages or the
        // title lookup fails.
        return TITLES[position];
    }
}

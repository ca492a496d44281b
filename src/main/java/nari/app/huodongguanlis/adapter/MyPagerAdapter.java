/*
 * Serves a fragment list to a ViewPager as pages titled from a fixed two-entry array.
 * setPagerItems swaps in a new list and notifies the pager. Because getItemPosition reports every
 * page as gone, that notification makes the pager rebuild all pages from the new list.
 */
package nari.app.huodongguanlis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The activity log's two pages, today's and this week's activities; the pages can be replaced after a
 * reload.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

    public interface OnReloadListener {
        void onReload(String date);
    }

    /**
     * Titles are looked up by position, so the fragment list must hold at most two pages, or
     * getPageTitle throws for the third.
     */
    private static final String[] TITLES = {"今日活动", "本周活动"};

    private List<Fragment> fragments;
    private OnReloadListener onReloadListener;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void setPagerItems(List<Fragment> fragments) {
        this.fragments = fragments;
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
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes notifyDataSetChanged drop and recreate the
        // fragments instead of keeping the old ones.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}

/*
 * Gives the ViewPager the fragment and the title at each position. The fragment list's size sets
 * the page count, so titles needs at least that many entries or getPageTitle fails.
 * PagerSlidingTabStrip reads these titles as its tab texts. Both lists are held by reference, not
 * copied.
 */
package nari.com.baselibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments with one title each, for a ViewPager under a PagerSlidingTabStrip. */
public class MyPagerSlidingAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public MyPagerSlidingAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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

/*
 * Feeds a ViewPager with a list of BaseFragment pages and a matching array of tab titles. The page
 * count comes from the title array alone, so both must be in the same order and the fragment list
 * must be at least as long. The one-argument constructor leaves both null, which gives zero pages.
 */
package console.nari.mylibrary.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import console.nari.mylibrary.base.BaseFragment;

import java.util.List;

/**
 * 功能  主页viewpager的适配器
 */
public class FKYYMainViewpager extends FragmentPagerAdapter {
    private String[] mMainTitles;
    private List<BaseFragment> mFragments;

    public FKYYMainViewpager(FragmentManager fm) {
        super(fm);
    }

    public FKYYMainViewpager(FragmentManager fm, String[] mainTitles, List<BaseFragment> fragments) {
        super(fm);
        this.mMainTitles = mainTitles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = mFragments.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null title array means zero pages; getItem and getPageTitle are never asked for a
        // page.
        return mMainTitles!=null ? mMainTitles.length : 0;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mMainTitles[position];
    }

}

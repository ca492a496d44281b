/*
 * Serves a ready-made list of fragments to a ViewPager by position, with tab titles taken from a
 * parallel array. getCount follows the list's size, so titles must have at least as many entries,
 * or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package nari.mip.console.renwudaiban.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The to-do screens' pages (pending/handled, detail/process), titled for the tab strip.
 */
public class RenWuDaiBan_Main_Adapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the caller's list change what the pager serves; the
     * pager must then be told with notifyDataSetChanged.
     */
    private final List<Fragment> fragments;
    private final String[] titles;

    public RenWuDaiBan_Main_Adapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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

/*
 * Feeds a ViewPager with the fragments it is given, in list order, and names each page from a
 * fixed table of titles at the same position.
 */
package nari.app.regulation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The four pages of the rules screen, titled in the order RegulationActivity adds them.
 */
public class MyTabPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"差旅标准", "工作规范", "员工服务", "政策问答"};
    private List<Fragment> fgs;

    public MyTabPagerAdapter(FragmentManager fm, List<Fragment> fgs) {
        super(fm);
        this.fgs = fgs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles go by position only, so the fragment list must keep four or fewer pages in the
        // titles' order; a fifth position would throw.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fgs.get(position);
    }

    @Override
    public int getCount() {
        return fgs.size();
    }
}

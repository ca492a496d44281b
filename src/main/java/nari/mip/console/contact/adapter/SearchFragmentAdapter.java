package nari.mip.console.contact.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import nari.mip.console.R;

/**
 * Pages of the contact search: people (0) and units (1), titled for the TabLayout.
 */
public class SearchFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;

    public SearchFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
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
        return context.getResources().getStringArray(R.array.contact_search_tabs)[position];
    }
}

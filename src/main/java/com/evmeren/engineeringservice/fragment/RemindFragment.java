/*
 * Hosts three child fragments as swipeable tabs: a ViewPager over AttentionFragment,
 * QuestionFragment and FeedBackFragment, linked to a TabLayout whose labels come from titles at
 * the same index.
 */
package com.evmeren.engineeringservice.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmeren.engineeringservice.R;

import java.util.ArrayList;
import java.util.List;

public class RemindFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyAdapter adapter;
    private List<Fragment> list;
    /**
     * Tab labels are read by position, so they must stay in the same order and count as the
     * fragments added to list.
     */
    private String[] titles = {"注意事项", "遗留问题", "工程反措"};
    public RemindFragment() {

    }

    public static RemindFragment newInstance() {
        RemindFragment fragment = new RemindFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_remind, container, false);
        viewPager = (ViewPager) viewFrag.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) viewFrag.findViewById(R.id.tablayout);

        list = new ArrayList<Fragment>();

        list.add(new AttentionFragment());
        list.add(new QuestionFragment());
        list.add(new FeedBackFragment());
        // The child fragment manager keeps the page fragments nested inside this fragment's own
        // lifecycle.
        adapter = new MyAdapter(getChildFragmentManager());


        //关联适配器
        viewPager.setAdapter(adapter);
        //tabLayout和ViewPager进行关联
        tabLayout.setupWithViewPager(viewPager);

        return viewFrag;
    }

    //ViewPager的适配器
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the instances built in onCreateView rather than creating new pages here.
         */
        @Override
        public Fragment getItem(int position) {
            //返回该条目显示的布局
            return list.get(position);
        }

        @Override
        public int getCount() {
            //返回条目的数量
            return list.size();
        }

        //获取页面标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles by the page position, so each label matches the fragment at the same
            // index in list.
            return titles[position];
        }
    }
}

/*
 * Shows a two-tab attendance statistics screen. One page holds personal attendance and the other
 * unit attendance, and each page is a child fragment inside a ViewPager with a sliding tab strip
 * above it. newInstance stores two strings in the arguments bundle, and onCreate reads them back
 * into fields. The view is inflated, the pager and tabs are wired together, and then the strip is
 * styled using the screen's display metrics.
 */
package com.evmeren.engineeringservice.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmeren.engineeringservice.R;

import java.util.ArrayList;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;

public class TongJi_Fragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerSlidingAdapter adapter;
    private DisplayMetrics dm;

    public TongJi_Fragment() {
        // Required empty public constructor
    }



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     *
     * @return A new instance of fragment TongJi_Fragment.
     */
    public static TongJi_Fragment newInstance(String param1, String param2) {
        TongJi_Fragment fragment = new TongJi_Fragment();
        // Values are kept in the arguments bundle, so onCreate reads them back from there rather
        // than through constructor fields.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_engine_tongji_main, container, false);

        //考勤统计标签页
        tabs=(PagerSlidingTabStrip)view.findViewById(R.id.kqdk_tongji_tabs);
        pager=(ViewPager)view.findViewById(R.id.kqdk_tongji_pager);

        // Stored for setTabsValue to turn dp and sp sizes into pixels, so it must be set before
        // that call.
        dm= getResources().getDisplayMetrics();

        //初始化数据源
        ArrayList<Fragment> fgs=new ArrayList<Fragment>();
        fgs.add(MyKqFragment.newInstance());
        fgs.add(UnitFragment.newInstance());

        // Titles are matched to pages by position, so their order must follow the order of fgs.
        String titles[]={"我的考勤","单位考勤"};

        //初始换pagerTitleStrip
        adapter=new MyPagerSlidingAdapter(getChildFragmentManager(),fgs,titles);
        pager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either one.
        pager.setOffscreenPageLimit(2);
        // The adapter is attached before the strip is bound, so the strip can read the titles from
        // it.
        tabs.setViewPager(pager);
        //设置样式
        setTabsValue();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }
}

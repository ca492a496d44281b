/*
 * Shows a unit's overtime data as three pages (this month, last month, whole year) for the org id
 * given to newInstance, with three tab labels that follow the pager and one period line per tab.
 * Period strings arrive as broadcasts with actions "jb1" to "jb3". The receiver caches each string
 * and shows it only while its tab is current, and changeTab puts the cached string back on each
 * tab change, so at most one period line is filled at a time. The fragment registers for EventBus
 * in onCreate and for broadcasts in onCreateView, and drops both in onDestroy.
 */
package com.elrotia.baidu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.baidu.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;
import nari.com.baselibrary.bean.EventBusTypeBean;

/**
 * 单位下面 加班
 */
public class UnitOverTimeFragment extends Fragment implements View.OnClickListener, Serializable {
    private ViewPager pager;
    private TextView monthTv, lastTv, yearTv;
    /**
     * Org id read from the arguments in onCreate and passed to all three child pages.
     */
    private String OrgId;
    private TextView monthCycleTv, lastCycleTv, yearCycleTv;

    public static UnitOverTimeFragment newInstance(String OrgId) {
        UnitOverTimeFragment fragment = new UnitOverTimeFragment();
        Bundle args = new Bundle();
        args.putString("OrgId", OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    public UnitOverTimeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets this fragment receive EventBusTypeBean posts, such as a unit
        // confirmed in UnitKqFragment's picker, until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");
             }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiaban, container, false);
        monthTv = view.findViewById(R.id.month_tv);
        lastTv = view.findViewById(R.id.lastmonth_tv);
        yearTv = view.findViewById(R.id.year_tv);

        monthCycleTv = view.findViewById(R.id.month_timecycle);
        lastCycleTv = view.findViewById(R.id.lastmonth_timecycle);
        yearCycleTv = view.findViewById(R.id.year_timecycle);

        pager = view.findViewById(R.id.unit_kq_vp);
        monthTv.setOnClickListener(this);
        lastTv.setOnClickListener(this);
        yearTv.setOnClickListener(this);
        ArrayList<Fragment> fgs = new ArrayList<>();
        // Page order (0 month, 1 last month, 2 year) must match changeTab and the broadcast
        // handling, which use the same indices.
        fgs.add(OverTimeBaseFragment1.newInstance(OrgId));
        fgs.add(OverTimeBaseFragment2.newInstance(OrgId));
        fgs.add(OverTimeBaseFragment3.newInstance(OrgId));


        String titles[] = {"本月", "上月", "全年"};

        MyPagerSlidingAdapter adapter = new MyPagerSlidingAdapter(getChildFragmentManager(),
                fgs, titles);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // As in the parent tab bar, the leftmost visible page drives changeTab, which also
                // records it in index for the receiver.
                changeTab(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One receiver instance is registered for three actions; onReceive tells them apart by
        // action string.
        getActivity().registerReceiver(unitRecevier, new IntentFilter("jb1"));
        getActivity().registerReceiver(unitRecevier, new IntentFilter("jb2"));
        getActivity().registerReceiver(unitRecevier, new IntentFilter("jb3"));

        return view;
    }


    /**
     * Created at field initialisation, so the instance registered in onCreateView is the same one
     * unregistered in onDestroy.
     */
    private UnitRecevier unitRecevier = new UnitRecevier();

    class UnitRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String aciton = intent.getAction();
            // Each action carries its text under a matching extra key, e.g. "jb2" under "zq2"; the
            // value is cached even while another tab is showing, so changeTab can show it later.
            if (aciton.equals("jb1")) {
                //本月
                zq1 = intent.getStringExtra("zq1");
                // Shown only if the month tab is current; clearing the other two keeps a single
                // period line visible.
                if (index == 0) {
                    monthCycleTv.setText(zq1);
                    lastCycleTv.setText("");
                    yearCycleTv.setText("");
                }
            } else if (aciton.equals("jb2")) {
                //上月
                zq2 = intent.getStringExtra("zq2");
                if (index == 1) {
                    lastCycleTv.setText(zq2);
                    yearCycleTv.setText("");
                    monthCycleTv.setText("");
                }
            } else if (aciton.equals("jb3")) {
                //全年
                zq3 = intent.getStringExtra("zq3");
                if (index == 2) {
                    yearCycleTv.setText(zq3);
                    monthCycleTv.setText("");
                    lastCycleTv.setText("");
                }
            }
        }
    }


    /**
     * EventBus事件回调
     *
     * @param event
     */
    public void onEventMainThread(EventBusTypeBean event) {
        // Called by EventBus on the main thread for each posted EventBusTypeBean while this
        // fragment is registered.
        event.getmMsg();
    }

    /**
     * Current tab as set by changeTab; it starts at 0 to match the pager's first page, so a "jb1"
     * broadcast that arrives before any scroll is shown.
     */
    private int index;
    /**
     * Last period text received for each tab, empty until the matching broadcast arrives.
     */
    private String zq1 = "", zq2 = "", zq3 = "";

    /**
     * Highlights tab pos with white text on the selected background, greys the other two, and
     * shows the cached period text for pos while blanking the other lines.
     */
    private void changeTab(int pos) {
        index = pos;
        if (pos == 0) {
            monthTv.setTextColor(Color.parseColor("#ffffff"));
            monthTv.setBackgroundResource(R.drawable.bg_chuqing_moth);

            lastTv.setTextColor(Color.parseColor("#a3a3a3"));
            lastTv.setBackgroundResource(R.drawable.bg_chuqing_moth_n);

            yearTv.setTextColor(Color.parseColor("#a3a3a3"));
            yearTv.setBackgroundResource(R.drawable.bg_chuqing_moth_n);

            monthCycleTv.setText(zq1);
            lastCycleTv.setText("");
            yearCycleTv.setText("");


        } else if (pos == 1) {
            monthTv.setTextColor(Color.parseColor("#a3a3a3"));
            monthTv.setBackgroundResource(R.drawable.bg_chuqing_moth_n);

            lastTv.setTextColor(Color.parseColor("#ffffff"));
            lastTv.setBackgroundResource(R.drawable.bg_chuqing_moth);

            yearTv.setTextColor(Color.parseColor("#a3a3a3"));
            yearTv.setBackgroundResource(R.drawable.bg_chuqing_moth_n);

            lastCycleTv.setText(zq2);
            yearCycleTv.setText("");
            monthCycleTv.setText("");
        } else if (pos == 2) {
            monthTv.setTextColor(Color.parseColor("#a3a3a3"));
            monthTv.setBackgroundResource(R.drawable.bg_chuqing_moth_n);

            lastTv.setTextColor(Color.parseColor("#a3a3a3"));
            lastTv.setBackgroundResource(R.drawable.bg_chuqing_moth_n);

            yearTv.setTextColor(Color.parseColor("#ffffff"));
            yearTv.setBackgroundResource(R.drawable.bg_chuqing_moth);

            yearCycleTv.setText(zq3);
            monthCycleTv.setText("");
            lastCycleTv.setText("");

        }
    }

    @Override
    public void onClick(View v) {
        // Jumps without animation; the scroll callback that follows updates the highlight and
        // index.
        if (v == monthTv) {
            pager.setCurrentItem(0, false);
        } else if (v == lastTv) {
            pager.setCurrentItem(1, false);
        } else if (v == yearTv) {
            pager.setCurrentItem(2, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate and the receiver registration from
        // onCreateView.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(unitRecevier);

    }

}

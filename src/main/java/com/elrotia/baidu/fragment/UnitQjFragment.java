/*
 * Hosts three pages of unit statistics for one OrgId (this month, last month, whole year) in a
 * ViewPager, with three labels acting as tabs. Scrolling calls changeTab, which records the active
 * index, styles the labels and shows that page's cycle text; tapping a label jumps the pager.
 * Cycle texts arrive as the broadcasts qj1, qj2 and qj3 and are cached in zq1 to zq3. The receiver
 * redraws only when its page is the active one. The EventBus registration lasts from onCreate to
 * onDestroy, and the receiver from onCreateView to onDestroy.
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

import java.util.ArrayList;

import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;
import nari.com.baselibrary.bean.EventBusTypeBean;

/**
 * 单位请假
 */
public class UnitQjFragment extends Fragment implements View.OnClickListener {

    private TextView monthTv, lastTv, yearTv;
    private TextView monthCycleTv, lastCycleTv, yearCycleTv;
    private ViewPager pager;
    /**
     * Read from the arguments in onCreate, before onCreateView passes it to all three pages.
     */
    private String OrgId;
    private UnitRecevier unitRecevier = new UnitRecevier();

    public static UnitQjFragment newInstance(String OrgId) {
        UnitQjFragment fragment = new UnitQjFragment();
        Bundle args = new Bundle();
        args.putString("OrgId", OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiaban, container, false);
        monthTv = (TextView) view.findViewById(R.id.month_tv);
        lastTv = (TextView) view.findViewById(R.id.lastmonth_tv);
        yearTv = (TextView) view.findViewById(R.id.year_tv);
        monthCycleTv = (TextView) view.findViewById(R.id.month_timecycle);
        lastCycleTv = (TextView) view.findViewById(R.id.lastmonth_timecycle);
        yearCycleTv = (TextView) view.findViewById(R.id.year_timecycle);

        monthTv.setOnClickListener(this);
        lastTv.setOnClickListener(this);
        yearTv.setOnClickListener(this);
        pager = (ViewPager) view.findViewById(R.id.unit_kq_vp);
        ArrayList<Fragment> fgs = new ArrayList<>();
        // Page order (0 this month, 1 last month, 2 year) must match changeTab, onClick and the
        // qj1 to qj3 actions.
        fgs.add(OverTimeBaseFragment7.newInstance(OrgId));
        fgs.add(OverTimeBaseFragment8.newInstance(OrgId));
        fgs.add(OverTimeBaseFragment9.newInstance(OrgId));
        String[] titles ={"本月", "上月", "全年"};
        MyPagerSlidingAdapter adapter = new MyPagerSlidingAdapter(getChildFragmentManager(), fgs, titles);
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all of them alive from any position, so none is
        // recreated when switching.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame with the leftmost visible page. Dragging from page
                // 0 to 1 keeps page 0 styled until page 1 settles and position becomes 1.
                changeTab(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One receiver listens for the three actions, each registered with its own filter.
        getActivity().registerReceiver(unitRecevier, new IntentFilter("qj1"));
        getActivity().registerReceiver(unitRecevier, new IntentFilter("qj2"));
        getActivity().registerReceiver(unitRecevier, new IntentFilter("qj3"));
        return view;
    }

    public void onEventMainThread(EventBusTypeBean mEvent) {
        String msg = mEvent.getmMsg();
    }

    /**
     * The active page as last set by changeTab. It starts at 0, matching the pager's first page.
     */
    private int index;

    private void changeTab(int pos) {
        index = pos;
        // Each branch lights one label, dims the other two and shows only the active page's cycle
        // text, which is blank until its broadcast has arrived.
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
        if (v == monthTv) {
            // Passing false jumps straight to the page without a scroll animation.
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
        // Both the bus and the receiver are released here, pairing with onCreate and onCreateView.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(unitRecevier);
    }

    /**
     * The last cycle text for each page, kept so changeTab can show it when that page becomes
     * active.
     */
    private String zq1 = "";
    private String zq2 = "";
    private String zq3 = "";

    class UnitRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String aciton = intent.getAction();
            // Each action caches its text, but the text is drawn at once only if its page is
            // active; otherwise changeTab draws it on the next switch. For example, qj3 arriving
            // while index is 0 updates zq3 and leaves the labels untouched.
            if (aciton.equals("qj1")) {
                zq1 = intent.getStringExtra("zq1");
                if (index == 0) {
                    monthCycleTv.setText(zq1);
                    lastCycleTv.setText("");
                    yearCycleTv.setText("");
                }
            } else if (aciton.equals("qj2")) {
                zq2 = intent.getStringExtra("zq2");
                if (index == 1) {
                    lastCycleTv.setText(zq2);
                    yearCycleTv.setText("");
                    monthCycleTv.setText("");
                }
            } else if (aciton.equals("qj3")) {
                zq3 = intent.getStringExtra("zq3");
                if (index == 2) {
                    yearCycleTv.setText(zq3);
                    monthCycleTv.setText("");
                    lastCycleTv.setText("");
                }
            }
        }
    }
}

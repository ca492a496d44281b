/*
 * Shows three pages of unit statistics for one org, for this month, last month and the whole year,
 * with three text tabs kept in step with the pager. Scrolling the pager calls changeTab. That call
 * records the current index, highlights one tab and shows only that page's period label. The pages
 * send their period text by broadcast ("cc1" to "cc3"); the receiver saves the text in zq1 to zq3
 * and shows it only when that page is current. EventBus is registered in onCreate and the receiver
 * in onCreateView, and onDestroy unregisters both.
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
 * 单位出差
 */
public class UnitCcFragment extends Fragment implements View.OnClickListener {

    /**
     * Clickable tab labels; index 0, 1 and 2 match the pager pages in the same order.
     */
    private TextView monthTv, lastTv, yearTv;
    /**
     * Period labels under each tab; at most one shows text at a time, the others are cleared.
     */
    private TextView monthCycleTv, lastCycleTv, yearCycleTv;
    private ViewPager pager;
    private String OrgId;

    /**
     * Created with the fragment so that registerReceiver and unregisterReceiver act on the same
     * instance.
     */
    private UnitRecevier unitRecevier = new UnitRecevier();

    public static UnitCcFragment newInstance(String OrgId) {
        UnitCcFragment fragment = new UnitCcFragment();
        Bundle args = new Bundle();
        args.putString("OrgId", OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; greenrobot EventBus register fails for a class with
        // no onEvent method, which onEventMainThread supplies.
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
        // The page order must match titles and the tab indexes used by changeTab and onClick.
        fgs.add(OverTimeBaseFragment4.newInstance(OrgId));
        fgs.add(OverTimeBaseFragment5.newInstance(OrgId));
        fgs.add(OverTimeBaseFragment6.newInstance(OrgId));
        String[] titles ={"本月", "上月", "全年"};
        // fragment 适配器
        MyPagerSlidingAdapter adapter = new MyPagerSlidingAdapter(getChildFragmentManager(), fgs, titles);
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all of them alive from any position.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, so dragging from page 1 toward 0
                // highlights tab 0 at once, while dragging toward page 2 keeps tab 1 until the
                // scroll settles at 2.
                changeTab(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The one receiver is registered once per action, so it hears all three broadcasts.
        getActivity().registerReceiver(unitRecevier, new IntentFilter("cc1"));
        getActivity().registerReceiver(unitRecevier, new IntentFilter("cc2"));
        getActivity().registerReceiver(unitRecevier, new IntentFilter("cc3"));
        return view;
    }

    /**
     * The method name makes EventBus deliver events on the main thread; the message is read but
     * changes nothing.
     */
    public void onEventMainThread(EventBusTypeBean mEvent) {
        String msg = mEvent.getmMsg();
    }

    /**
     * Last page index passed to changeTab; the receiver reads it to decide whether a new period
     * text is visible now.
     */
    private int index;

    /**
     * For pos 1 the last-month tab turns white on the selected background, the other two grey on
     * the plain one, and only lastCycleTv shows zq2; a pos outside 0 to 2 only updates index.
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
        if (v == monthTv) {
            // smoothScroll is false so the pager jumps straight there; the highlight then follows
            // through onPageScrolled and changeTab, not here.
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
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(unitRecevier);
    }

    /**
     * Latest period text per page, empty until its broadcast arrives, so labels start blank.
     */
    private String zq1 = "";
    private String zq2 = "";
    private String zq3 = "";

    class UnitRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String aciton = intent.getAction();
            if (aciton.equals("cc1")) {
                zq1 = intent.getStringExtra("zq1");
                if (index == 0) {
                    monthCycleTv.setText(zq1);
                    lastCycleTv.setText("");
                    yearCycleTv.setText("");
                }
            } else if (aciton.equals("cc2")) {
                zq2 = intent.getStringExtra("zq2");
                if (index == 1) {
                    lastCycleTv.setText(zq2);
                    yearCycleTv.setText("");
                    monthCycleTv.setText("");
                }
            } else if (aciton.equals("cc3")) {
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

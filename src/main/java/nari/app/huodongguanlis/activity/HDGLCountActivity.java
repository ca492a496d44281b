/*
 * Shows an activity-statistics screen whose three pages (day, week, month) sit in a ViewPager and
 * are kept in step with a three-button RadioGroup. onCreate builds the title bar, looks up and
 * wires the radio group, then fills the pager. Tapping a button moves the pager to the page of the
 * same index, and swiping the pager checks the matching button, so either control can drive the
 * other. In the title bar, the back area closes the screen and the query area opens
 * HDGLQueryActivity.
 */
package nari.app.huodongguanlis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.fragment.count.DayFragment;
import nari.app.huodongguanlis.fragment.count.MonthFragment;
import nari.app.huodongguanlis.fragment.count.WeekFragment;

/**
 * <p/>
 * 活动统计页面：按日、周、月切换统计
 * <p/>
 */
public class HDGLCountActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private ViewPager main_viewPager;
    private ArrayList<Fragment> fragmentList;
    RadioGroup record_choice_radio_group;
    RadioButton record_choice_radio_today, record_choice_radio_week,
            record_choice_radio_month;
    private LinearLayout layBack;
    private RelativeLayout Laytitle, layQuery;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is set, so this call
        // has to stay ahead of setContentView or the framework throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hdgl_count_activity);
        initActionBar();
        InitView();
        initViewPager();
    }

    private void InitView() {
        record_choice_radio_group = (RadioGroup) this
                .findViewById(R.id.record_choice_radio_group);
        record_choice_radio_today = (RadioButton) this
                .findViewById(R.id.record_choice_radio_today);
        record_choice_radio_week = (RadioButton) this
                .findViewById(R.id.record_choice_radio_week);
        record_choice_radio_month = (RadioButton) this
                .findViewById(R.id.record_choice_radio_month);

        record_choice_radio_group.setOnCheckedChangeListener(this);
    }

    private void initActionBar() {
        Laytitle = (RelativeLayout) findViewById(R.id.actionbar_title_lay);
        // The title, back and query views are looked up inside the included title bar layout
        // rather than the whole window, so the ids only need to be unique within that bar.
        tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_title_tv);
        layBack = (LinearLayout) Laytitle.findViewById(R.id.layBack);
        layQuery = (RelativeLayout) Laytitle.findViewById(R.id.action_query_lay);
        tvTitle.setText("活动统计");
        // The query button is part of the shared title bar but is turned on for this screen, and
        // its listener below opens the query screen on top of this one.
        layQuery.setVisibility(View.VISIBLE);
        layBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        layQuery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(HDGLCountActivity.this, HDGLQueryActivity.class));

            }
        });

    }

    public void initViewPager() {
        main_viewPager = (ViewPager) findViewById(R.id.stasitic_main_ViewPager);
        fragmentList = new ArrayList<Fragment>();
        Fragment dFragment = DayFragment.newInstance();
        Fragment XiaoxiFragment = WeekFragment.newInstance();
        Fragment CRMFragment = MonthFragment.newInstance();
        fragmentList.add(dFragment);
        fragmentList.add(XiaoxiFragment);
        fragmentList.add(CRMFragment);
        // The adapter serves the list in insertion order, so page 0 is day, 1 is week and 2 is
        // month, the same indexes onCheckedChanged and onPageSelected use. With three pages, the
        // offscreen limit of 2 keeps every fragment alive, so switching tabs never rebuilds a
        // page.
        main_viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),
                fragmentList));
        // 默认焦点在第一个页面
        main_viewPager.setCurrentItem(0);
        // 缓存fragment页面
        main_viewPager.setOffscreenPageLimit(2);
        main_viewPager.setOnPageChangeListener(new MyListner());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches none of the three buttons falls back to page 0.
        int current = 0;
        if (checkedId == R.id.record_choice_radio_today) {
            current = 0;
        } else if (checkedId == R.id.record_choice_radio_week) {
            current = 1;
        } else if (checkedId == R.id.record_choice_radio_month) {
            current = 2;
        }
        // Skipping setCurrentItem when the pager already shows the page stops a loop: a swipe
        // checks a button in onPageSelected, which calls back here with the page already in place.
        if (main_viewPager.getCurrentItem() != current) {
            main_viewPager.setCurrentItem(current);
        }
    }

    /**
     * The constructor replaces the initial empty list with the caller's list, so the adapter reads
     * the activity's own fragmentList, and getCount follows its size (three here).
     */
    public class MyAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list = new ArrayList<Fragment>();

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    public class MyListner implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Maps the shown page back to its button, for example page 2 checks the month button.
            // Any index outside 0 to 2 leaves the group unchanged.
            int current = main_viewPager.getCurrentItem();
            switch (current) {
                case 0:
                    record_choice_radio_group
                            .check(R.id.record_choice_radio_today);
                    break;
                case 1:
                    record_choice_radio_group
                            .check(R.id.record_choice_radio_week);
                    break;
                case 2:
                    record_choice_radio_group
                            .check(R.id.record_choice_radio_month);
                    break;
                default:
                    break;
            }
        }

    }
}

/*
 * Shows related approval task lists in two swipeable tabs, pending submission and completed,
 * backed by PendingReferenceFragment and CompleteFragment under a tab strip. init sets the layout,
 * wires the views, builds the pages and registers for EventSubSuc, on which the screen closes;
 * onDestroy unregisters.
 */
package nari.app.purchasing_management.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.EventSubSuc;
import nari.app.purchasing_management.fragment.CompleteFragment;
import nari.app.purchasing_management.fragment.PendingReferenceFragment;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;

/**
 * @describe 关联审批单列表
 */
public class RelationApproveBillsActivity extends BaseActivity {
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    /**
     * Order matches titles: index 0 is pending submission, index 1 is completed.
     */
    private List<Fragment> fgs = null;
    private MyPagerSlidingAdapter adapter;
    private PendingReferenceFragment pendingReferenceFragment;
    private CompleteFragment completeFragment;
    private String[] titles = new String[]{"待提报", "已完结"};
    private DisplayMetrics dm;
    private TextView tv_title;
    private LinearLayout back_layout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_relation_approve_bills);
        dm = getResources().getDisplayMetrics();
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    public void initView() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("关联任务单列表");
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void initData() {
        try {
            // One empty map is shared by both fragments, so they receive the same empty parameter
            // set.
            Map<String, String> paramMap = new HashMap<String, String> ();          // 参数集
            pendingReferenceFragment = PendingReferenceFragment.newInstance(paramMap);
            completeFragment = CompleteFragment.newInstance(paramMap);
            fgs = new ArrayList<Fragment>();
            fgs.add(pendingReferenceFragment);
            fgs.add(completeFragment);
            //初始化viewpager的适配器，
            adapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), fgs,titles);
            // With only two pages, a limit of 2 keeps both alive, so switching tabs does not
            // rebuild a fragment.
            pager.setOffscreenPageLimit(2);//设置缓存数量
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            setTabsValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sizes are turned into pixels with the screen's display metrics and truncated by the int
     * cast; at density 2.0 the underline is 2 px and the indicator 4 px, and 16 sp at scaled
     * density 2.0 becomes 32.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    /**
     * 接收eventbus
     *
     * @param event
     */
    public void onEventMainThread(EventSubSuc event) {
        // The same event makes the main purchasing screen switch to its processing list, so after
        // a submission this list closes while that screen changes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

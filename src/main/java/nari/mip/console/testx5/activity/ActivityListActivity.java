/*
 * Shows the vote activity list as a single page: init sets the title, puts one
 * ActivityListFragment into a list, hands that list to MyPagerAdapter on the ViewPager, and makes
 * the back area run the normal back action.
 */
package nari.mip.console.testx5.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.jtxw.adapter.MyPagerAdapter;
import nari.mip.console.testx5.fragment.ActivityListFragment;

/**
 * 投票子页面
 */
public class ActivityListActivity extends BaseActivity {
    /**
     * Kept in a field so getAdapter can return it, and it stays null until init has run.
     */
    private MyPagerAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.jtxw_main);
        RelativeLayout back = (RelativeLayout) findViewById(R.id.r_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("投票活动");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // tab标签，单页时隐藏
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The tab strip is still bound to the pager below and is only hidden.
        tabs.setVisibility(View.GONE);
        List<Fragment> fgs = new ArrayList<Fragment>();
        fgs.add(ActivityListFragment.newInstance());

        adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Adds nothing to the base class behaviour.
     */
    protected void onResume() {
        super.onResume();
    }

    public MyPagerAdapter getAdapter() {
        return adapter;
    }
}

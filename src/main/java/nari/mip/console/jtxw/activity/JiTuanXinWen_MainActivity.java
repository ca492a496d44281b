/*
 * Shows the enterprise news screen: a ViewPager of three news fragments tied to a
 * PagerSlidingTabStrip, plus a back button. init inflates the layout, builds the fragment list and
 * adapter, binds the tab strip to the pager and then styles the tabs.
 */
package nari.mip.console.jtxw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.jtxw.adapter.MyPagerAdapter;
import nari.mip.console.jtxw.fragment.JiTuanYaoWen_Fragment;
import nari.mip.console.jtxw.fragment.MeiTiJuJiao_Fragment;
import nari.mip.console.jtxw.fragment.YuanGongFengCai_Fragment;

/**
 * @Description: 企业新闻
 */
public class JiTuanXinWen_MainActivity extends BaseActivity {

    private PagerSlidingTabStrip tabs;
    private RelativeLayout back;
    private List<Fragment> fgs = null;
    private MyPagerAdapter adapter;
    private DisplayMetrics dm;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.jtxw_main);

        // dm must be set before setTabsValue runs, because that method converts 1 dp, 2 dp and 14
        // sp into pixels with it; at density 3 and font scale 1 these become 3, 6 and 42 px.
        dm = getResources().getDisplayMetrics();
        back = (RelativeLayout) findViewById(R.id.r_back);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The order in which fragments are added here fixes the tab order.
        fgs = new ArrayList<Fragment>();

        fgs.add(JiTuanYaoWen_Fragment.newInstance());
        fgs.add(YuanGongFengCai_Fragment.newInstance());
        fgs.add(MeiTiJuJiao_Fragment.newInstance());

        adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // recreate them.
        pager.setOffscreenPageLimit(2);
        tabs.setViewPager(pager);
        //调用该方法可以将tab页分割线，颜色等效果显示出来
        setTabsValue();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view takes the same path as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    /**
     * Returns null until init has run.
     */
    public MyPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}

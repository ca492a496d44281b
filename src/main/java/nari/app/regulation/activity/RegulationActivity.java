/*
 * Hosts the four service-guide sections as fragments in a swipeable pager with a tab strip above
 * it. onCreate sets the title and back button, then initTab builds the fragment list, binds it to
 * the pager through MyTabPagerAdapter, links the strip to the pager and styles the strip. The
 * order of fgs is the order of the pages.
 */
package nari.app.regulation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.app.regulation.R;
import nari.app.regulation.adapter.CustomViewPager;
import nari.app.regulation.adapter.MyTabPagerAdapter;
import nari.app.regulation.fragment.ReguInfoFragment;
import nari.app.regulation.fragment.ReguPolicyFragment;
import nari.app.regulation.fragment.ReguServiceFragment;
import nari.app.regulation.fragment.ReguWorkFragment;
import nari.app.regulation.util.PagerSlidingTabStrip;

public class RegulationActivity extends FragmentActivity {

    private List<Fragment> fgs = null;
    private CustomViewPager pager;
    private MyTabPagerAdapter adapter;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private LinearLayout layBack;
    private TextView tvTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regu_main_activity);
        initActionBar();
        initTab();
    }
    
    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        layBack = (LinearLayout) findViewById(R.id.layBack);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_tv);
        tvTitle.setText("服务指南");
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化TAb
     */
    private void initTab(){
        // Kept in a field because setTabsValue needs it to turn dp and sp values into pixels.
        dm = getResources().getDisplayMetrics();
        pager = (CustomViewPager)findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        fgs = new ArrayList<>();
        fgs.add(ReguInfoFragment.newInstance());
        fgs.add(ReguWorkFragment.newInstance());
        fgs.add(ReguServiceFragment.newInstance());
        fgs.add(ReguPolicyFragment.newInstance());
        adapter = new MyTabPagerAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager); 
        // The limit counts pages kept on each side of the current one; with four pages the
        // farthest is three away, so every page stays created.
        pager.setOffscreenPageLimit(4); // 设置预缓存页面数
        setTabsValue(); //自定义tab样式
    }
    
    private void setTabsValue() {
        //设置tab是否占满整个空间
        tabs.setShouldExpand(true);
        //设置tab间没有分割线
        tabs.setDividerColor(Color.TRANSPARENT);
        //设置tab底部横线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        //设置tab下面横线的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        //设置默认字体的size
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm));
        //设置下划线和选中字体的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        //设置tab被点击时的颜色
        tabs.setTabBackground(0);
    }
}

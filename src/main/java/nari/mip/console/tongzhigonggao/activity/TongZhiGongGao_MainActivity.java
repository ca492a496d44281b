/*
 * Shows the notice screen as three swipeable tabs: WeiChaKan_Fragment, YiChaKan_Fragment and
 * YiFaBu_Fragment. onCreate builds the fragment list, hands it to a TabPagerAdapter on the
 * ViewPager, binds the PagerSlidingTabStrip to that pager and then styles the strip in
 * setTabsValue. The header's add button opens TongZhiGongGao_New_MainActivity, and its back button
 * goes through onBackPressed.
 */
package nari.mip.console.tongzhigonggao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import nari.mip.console.R;
import nari.mip.console.tongzhigonggao.adapter.TabPagerAdapter;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;

/*
 * 通知公告-我的通知公告查看
 * */
public class TongZhiGongGao_MainActivity extends FragmentActivity {

	/**
	 * Filled in onCreate before setTabsValue runs, because setTabsValue needs it to turn dp and sp
	 * sizes into pixels.
	 */
	private DisplayMetrics dm;
	private PagerSlidingTabStrip tabs;

	private TabPagerAdapter adapter;

	/**
	 * The order of this list is the order of the tabs and pages, and the adapter is built from it.
	 */
	public List<Fragment> fgs = null;

	public RelativeLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above the next line.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tzgg_main);
		dm = getResources().getDisplayMetrics();

		back = (RelativeLayout) findViewById(R.id.tzgg_r_back);
		ViewPager pager = (ViewPager) findViewById(R.id.tzgg_pager);
		tabs = (PagerSlidingTabStrip)findViewById(R.id.tzgg_tabs);
		RelativeLayout tzgg_rlv_gengduo = (RelativeLayout)findViewById(R.id.tzgg_rlv_gengduo);

		// 获取fragment对象
		fgs = new ArrayList<Fragment>();
		// Index 0 is the first tab, 1 the second and 2 the third.
		fgs.add(WeiChaKan_Fragment.newInstance());
		fgs.add(YiChaKan_Fragment.newInstance());
		fgs.add(YiFaBu_Fragment.newInstance());

		// 实例化适配器
		adapter = new TabPagerAdapter(getSupportFragmentManager(),fgs);

		// 适配器与数据进行绑定
		pager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps both other pages alive whichever page is shown, so
		// no fragment is torn down while swiping.
		pager.setOffscreenPageLimit(2);

		// The strip reads its tab titles and page changes from the pager, so the pager's adapter
		// has to be set first.
		tabs.setViewPager(pager);
		setTabsValue();

		// 通知公告--新增
		tzgg_rlv_gengduo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TongZhiGongGao_MainActivity.this, TongZhiGongGao_New_MainActivity.class);
				startActivity(intent);
			}
		});


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


	/**
	 * Each size is converted from dp or sp to pixels and then cast, which truncates. For example,
	 * at density 2.0 the 1 dp underline is 2 px and the 2 dp indicator is 4 px. At a scaled
	 * density of 2.0 the 16 sp text is 32 px.
	 */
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
				TypedValue.COMPLEX_UNIT_SP, 16, dm));
		// 设置Tab Indicator的颜色
		tabs.setIndicatorColor(Color.parseColor("#009AFC"));
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
		// 取消点击Tab时的背景色
		tabs.setTabBackground(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Returns the adapter created in onCreate, so it is null if called before onCreate.
	 */
	public TabPagerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Both the header back button and the system back key end here and close this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}

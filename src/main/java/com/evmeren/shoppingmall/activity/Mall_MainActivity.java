/*
 * Hosts the mall's bottom tabs in a FragmentTabHost. init adds the home and classification tabs at
 * once, then asks the server whether the area tab should show. Either callback calls initTabShow,
 * which adds the optional area tab, the cart and the order center, applies a one-shot request to
 * open the cart, and registers PayReceiver. Because the area tab goes in before the cart and order
 * tabs, their positions shift by one with it, so every index chosen later depends on isShowJDArea.
 * PayReceiver only records the wanted order tab, and onResume switches to it.
 */
package com.evmeren.shoppingmall.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.fragment.AreaFragment;
import com.evmeren.shoppingmall.fragment.Cart_Fragment;
import com.evmeren.shoppingmall.fragment.ClassificationFragment;
import com.evmeren.shoppingmall.fragment.HomePageFragment;
import com.evmeren.shoppingmall.fragment.OrderFragment;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.FragmentTabHost;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 说明：作为一级主Tab：商城
 */
public class Mall_MainActivity extends BaseActivity {

	/**
	 * Keys for _addTabSpec's switch, not tab positions: MALL_AREA is 4 here but lands at position
	 * 2 when shown, since tabs take positions in the order they are added.
	 */
	public final int MALL_TAB_HOME = 0;
	public final int MALL_CLASSIFICATION = 1;
	public final int MALL_SHOPPING_CART = 2;
	public final int MALL_ORDER_CENTER = 3;
	public final int MALL_AREA = 4;

	/**
	 * Handed to ClassificationFragment.refreshDataByCatalogId each time the classification tab is
	 * selected.
	 */
	public String catalogId = "";
	public String JD_catalogId = "";

	private ImageView imgBack;
	private TextView tvTitle;
	private ProgressDialog mProgressDialog; // 加载数据缓冲条

	// 商城一级分支界面Tab标识
	private final String TAG_MALL_TAB_HOME = "home";
	private final String TAG_CLASSIFICATION = "classification"; // 分类
	private final String TAG_HOPPING_CART = "shopping cart";
	private final String TAG_ORDER_CENTER = "order center";
	private final String TAG_AREA = "area";
	public FragmentTabHost mTabHost;
	/**
	 * Registered only in initTabShow, so it is registered only once the visibility check has
	 * answered or failed.
	 */
	private PayReceiver payReceiver = new PayReceiver();

	/**
	 * Default until the server answers.
	 */
	public boolean isShowJDArea=true;
	/** The order center tab that a payment (or its cancel) asks for; the mall is stopped then, so it shows it on resume. */
	private int orderTab = -1;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mall__main);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.getTabWidget().setDividerDrawable(null); // 去掉Tab之间的dividerDrawable
		// Only these two are added here, so they hold positions 0 and 1 whatever the server
		// answers; the rest follow in initTabShow.
		_addTabSpec(MALL_TAB_HOME);
		_addTabSpec(MALL_CLASSIFICATION);
		getshowJDAreaTag();
	}

	//加载tab
	private void initTabShow(){
		//是否展示京东专区
		if (isShowJDArea){
			// Added before cart and order so it takes position 2, which moves the cart to 3 and
			// the order center to 4.
			_addTabSpec(MALL_AREA);
		}
		_addTabSpec(MALL_SHOPPING_CART);
		_addTabSpec(MALL_ORDER_CENTER);

		// 设置默认显Tab
		mTabHost.setCurrentTab(0);
		// One-shot request to open the cart (the goods screen's 购物车), read once the cart tab
		// exists: initTabShow adds it after the JD area answer. The flag is cleared and committed
		// before switching, so it fires only once. Cart is position 3 with the JD area tab, 2 without.
		SharedPreferences sp = getSharedPreferences("Shopping_mall",MODE_PRIVATE);
		if(sp.getBoolean("isShowShoppingMall",false)){
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isShowShoppingMall", false);
			editor.commit();
			if (isShowJDArea){
				mTabHost.setCurrentTab(3);
			}else {
				mTabHost.setCurrentTab(2);
			}
		}

		// 改变Tab切换事件监听器
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// 刷新Tab
				if(TAG_MALL_TAB_HOME.equals(tabId)) {

				}
				else if(TAG_HOPPING_CART.equals(tabId)) {

				}
				else if(TAG_ORDER_CENTER.equals(tabId)) {
					// Selecting the order center broadcasts ORDER_TAB_CHANGED; the home and cart
					// branches do nothing.
					sendBroadcast(new Intent("ORDER_TAB_CHANGED"));
				}
				else if(TAG_CLASSIFICATION.equals(tabId)) {
					// The fragment is looked up by its tab tag. It is null until the tab host has
					// created it, and then no refresh is made.
					ClassificationFragment bf = (ClassificationFragment)getSupportFragmentManager().findFragmentByTag(tabId);
					if(bf!=null) {
						bf.refreshDataByCatalogId(catalogId);
					}
				}
			}
		});
		// One receiver is registered once for each action; the single unregisterReceiver in
		// onDestroy removes both registrations.
		registerReceiver(payReceiver,new IntentFilter("PAY_SUC_MONEY"));
		registerReceiver(payReceiver,new IntentFilter("CANCALE_PAY_MONEY"));
	}

	/**
	 * 添加Tab
	 */
	public void _addTabSpec(int p_tabType) {
		TabHost.TabSpec tabSpec;
		// Each call appends one tab at the next position, so the order of calls sets the layout; a
		// type with no case adds nothing.
		switch(p_tabType) {
		case MALL_TAB_HOME:	// 首页
			tabSpec = mTabHost.newTabSpec(TAG_MALL_TAB_HOME);
			tabSpec.setIndicator(this._createTabView(R.drawable.ic_homepage_selector, "首页"));
			mTabHost.addTab(tabSpec, HomePageFragment.class, null);
			break;

		case MALL_CLASSIFICATION:	// 分类
			tabSpec = mTabHost.newTabSpec(TAG_CLASSIFICATION);
			tabSpec.setIndicator(this._createTabView(R.drawable.ic_list_selector, "分类"));
			mTabHost.addTab(tabSpec, ClassificationFragment.class, null);
			break;

		case MALL_SHOPPING_CART:	// 购物车
			tabSpec = mTabHost.newTabSpec(TAG_HOPPING_CART);
			tabSpec.setIndicator(this._createTabView(R.drawable.ic_shopping_chart_selector, "购物车"));
			mTabHost.addTab(tabSpec, Cart_Fragment.class, null);
			break;

		case MALL_ORDER_CENTER:		// 订单中心
			tabSpec = mTabHost.newTabSpec(TAG_ORDER_CENTER);
			tabSpec.setIndicator(this._createTabView(R.drawable.ic_order_center_selector, "订单中心"));
			mTabHost.addTab(tabSpec, OrderFragment.class, null);
			break;
		case MALL_AREA:		// 京东专区
			tabSpec = mTabHost.newTabSpec(TAG_AREA);
			tabSpec.setIndicator(this._createTabView(R.drawable.ic_jd_selector, "京东专区"));
			mTabHost.addTab(tabSpec, AreaFragment.class, null);
			break;
		}
	}

	/**
	 * 创建Tab View
	 */
	public View _createTabView(int p_imageResID, String p_text) {
		// Inflated without a parent; the icon is a selector drawable and the label is fixed at
		// 12sp.
		View view = LayoutInflater.from(this).inflate(R.layout.tab, null);

		ImageView image = (ImageView)view.findViewById(R.id.icon);
		image.setImageDrawable(this.getResources().getDrawable(p_imageResID));

		TextView text = (TextView)view.findViewById(R.id.title);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		text.setText(p_text);

		return view;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Wrapped because the receiver is registered only once the check has answered, and
			// unregistering a receiver never registered throws IllegalArgumentException.
			unregisterReceiver(payReceiver);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An orderTab of -1 means nothing is pending. It is cleared after switching so that later
		// resumes leave the user's tab alone.
		if (orderTab >= 0) {
			mTabHost.setCurrentTab(orderTab);
			orderTab = -1;
		}
	}
    public void getshowJDAreaTag(){
		// The spinner stays up until one of the IsShowJDAreaBack callbacks closes it.
		showProgress();
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("userId", WorkID);
			Log.i("京东专区是否展示参数",jsonObj.toString());
			// Posts WorkID as userId to the address built from the stored IP and PORT preferences
			// plus the area path from HttpAPI.
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.IS_SHOW_JD_AREA)
					.postJson(jsonObj.toString())
					.execute(new IsShowJDAreaBack());
		}catch (Exception ex){}
	}
	class IsShowJDAreaBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			// A failed request still adds the remaining tabs, using isShowJDArea as it stands,
			// which is true unless it was changed.
			super.onError(isFromCache, call, response, e);
			closeProgress();
			initTabShow();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			closeProgress();
			if(t != null) {
				try {
					Log.i("京东专区是否展示:", t.toString());
					JSONObject json = JSON.parseObject(t.toString());
					if(json.getBoolean("successful")) {
						// Only a resultValue whose text is 1 shows the area tab; any other value
						// hides it. With 0, isShowJDArea becomes false, so the cart sits at
						// position 2 and the order center at 3.
						if (json.get("resultValue").toString().equals("1")){
							isShowJDArea=true;
						}else {
							isShowJDArea=false;
						}
						initTabShow();
					} else {
						// Shows the server hint if present, otherwise a fixed message, then
						// adds the remaining tabs with the default.
						String msg = json.getString("resultHint");
						if(StringUtil.empty(msg)) {
							Toast.makeText(Mall_MainActivity.this, "获取京东专区是否显示失败", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(Mall_MainActivity.this, msg, Toast.LENGTH_LONG).show();
						}
						initTabShow();
					}
				} catch (Exception e) {
					Log.e("json解析", e.toString());
				}
			} else {
				Toast.makeText(Mall_MainActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}

		}
	}

	class PayReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context p_context, Intent p_intent) {
			// Both actions choose the order center the same way: position 4 with the area tab, 3
			// without.
			String action = p_intent.getAction();
			// 支付成功
			if(action.equals("PAY_SUC_MONEY")) {
				if (isShowJDArea){
					orderTab = 4;
				}else {
					orderTab = 3;
				}
			}
			// 取消支付
			else if(action.equals("CANCALE_PAY_MONEY")) {
				if (isShowJDArea){
					orderTab = 4;
				}else {
					orderTab = 3;
				}
			}
		}
	}
	/**
	 * 加载数据缓冲条
	 */
	private void showProgress() {
		// Created lazily; closeProgress drops the dialog, so the next call builds a new one.
		if (mProgressDialog == null)
			mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在加载数据...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
	}

	protected void closeProgress() {
		// A second call finds null and does nothing.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

}

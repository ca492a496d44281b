/*
 * Shows one business indicator in a swipeable pager: the indicator's own fragment followed by a
 * sub-unit fragment, chosen by the int "flag" intent extra (1 to 4). init builds the action bar,
 * finds the views, and fills the pager behind a spinner dialog. A "tab" broadcast, listened for
 * only while the activity is resumed, starts a Timer that polls every 10 ms. Once isOver has been
 * set through setIsOver, the timer posts to myHandler on the main thread. The handler closes the
 * dialog and either drops the second page and hides the strip, or styles and shows the tabs, and
 * then stops the timer.
 */
package nari.app.opreatemonitor.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.adapter.CustomViewPager;
import nari.app.opreatemonitor.adapter.MyTabPagerAdapter;
import nari.app.opreatemonitor.fragment.OperateAccountFragment;
import nari.app.opreatemonitor.fragment.OperateNewFragment;
import nari.app.opreatemonitor.fragment.OperatePaymentFragment;
import nari.app.opreatemonitor.fragment.OperateProfitFragment;
import nari.app.opreatemonitor.fragment.OperateSubFragment;
import nari.app.opreatemonitor.util.MyApplication;
import nari.app.opreatemonitor.util.PagerSlidingTabStrip;
import nari.com.baselibrary.BaseActivity;

/**
 * 
 * 运行监测
 * 
 */
public class OperateNewActivity extends BaseActivity {
	private int flag;
	private DisplayMetrics dm;
	private LinearLayout layBack;
	private TextView tvTitle, tvRight;
	private PagerSlidingTabStrip tabs;
	private CustomViewPager pager;
	private List<Fragment> fgs = null;
	private String cooperation;
	private Timer time;
	private MyTabPagerAdapter adapter;
	/**
	 * Set to true only when the handler reduces the pager to a single page.
	 */
	private boolean hasNew;
	/**
	 * Read on the Timer thread and written through setIsOver. The polling tasks do nothing until
	 * it is true.
	 */
	private boolean isOver;
	private ProgressDialog mProgressDialog;
	private TabReceiver receiver;

	/**
	 * Runs on the Timer thread, so it only posts message 0. All view work happens in myHandler on
	 * the main thread.
	 */
	private TimerTask task = new TimerTask() {
		public void run() {
			if (isOver) {
				myHandler.sendEmptyMessage(0);
			}
		}
	};

	public boolean isOver() {
		return isOver;
	}

	public void setIsOver(boolean isOver) {
		this.isOver = isOver;
	}

	public boolean isHasNew() {
		return hasNew;
	}

	public void setHasNew(boolean hasNew) {
		this.hasNew = hasNew;
	}

	private TimerTask task1 = new TimerTask() {
		public void run() {
			if (isOver) {
				myHandler.sendEmptyMessage(1);
			}
		}
	};

	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			closeProgress();
			// Message 0 comes from a broadcast whose boolean "flag" was false or missing. It keeps
			// only the first page and hides the tab strip.
			if (msg.what == 0) {
				// Removing index 1 drops the sub-unit page. A repeated message finds one fragment
				// left and removes nothing more.
				if (fgs.size() == 2) {
					fgs.remove(1);
				}
				if (fgs != null && fgs.size() > 0) {
					setHasNew(true);
					// A fresh adapter makes the pager pick up the shortened list.
					adapter = new MyTabPagerAdapter(getSupportFragmentManager(),
							fgs, getIntent().getIntExtra("flag", 100));
					pager.setAdapter(adapter);

				}
				if (tabs != null) {
					tabs.setViewPager(pager);
					tabs.setVisibility(View.GONE);
				}
				// Cancelling stops further posts. Messages already queued still run, and
				// closeProgress ignores them because the dialog field is then null.
				time.cancel();
			} else if (msg.what == 1) {
				// 正常显示
				if (tabs != null) {
					tabs.setViewPager(pager);
					setTabsValue();
					tabs.setVisibility(View.VISIBLE);
				}
				time.cancel();
			}

		};

	};

	@Override
	protected void onResume() {
		super.onResume();
		receiver = new TabReceiver();
		// A new receiver is registered on every resume and paired with the unregister in onPause.
		registerReceiver(receiver, new IntentFilter("tab"));

	}

	@Override
	public void init(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.operate_new_activity);
		MyApplication.getInstance().addActivity(this);
		initActionBar();
		initTab();
		setViewwpager();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void initTab() {
		// Without the extra, flag is 100, and the pager gets only the sub-unit page.
		flag = getIntent().getIntExtra("flag", 100);
		dm = getResources().getDisplayMetrics();
		pager = (CustomViewPager) findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		fgs = new ArrayList<Fragment>();

	}

	private void initActionBar() {
		layBack = (LinearLayout) findViewById(R.id.layBack);
		tvTitle = (TextView) findViewById(R.id.actionbar_title_tv);
		tvRight = (TextView) findViewById(R.id.actionbar_right_tv);

		tvRight.setVisibility(View.VISIBLE);
		if (getIntent().getIntExtra("flag", 100) == 1) {
			tvTitle.setText("新签合同额");
		} else if (getIntent().getIntExtra("flag", 100) == 2) {
			tvTitle.setText("营业收入");
		} else if (getIntent().getIntExtra("flag", 100) == 3) {
			tvTitle.setText("利润总额");
		} else if (getIntent().getIntExtra("flag", 100) == 4) {
			tvTitle.setText("回款额");
		}
		// A marquee scrolls only when the view is single-line and selected, so all of these
		// settings are needed together.
		tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tvTitle.setMarqueeRepeatLimit(10000);
		tvTitle.setSingleLine(true);
		tvTitle.setSelected(true);
		tvTitle.setFocusable(true);
		tvTitle.setFocusableInTouchMode(true);

		layBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes every activity tracked by MyApplication, not only this one.
				MyApplication.getInstance().exit();
			}
		});

	}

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

	public MyTabPagerAdapter getAdapter() {
		return adapter;
	}

	public void setViewwpager() {
		// The dialog stays up until the first handler message calls closeProgress.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在处理中...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
		if (flag == 1) {
			fgs.add(OperateNewFragment.newInstance());
		} else if (flag == 2) {
			fgs.add(OperateAccountFragment.newInstance());
		} else if (flag == 3) {
			fgs.add(OperateProfitFragment.newInstance());
		} else if (flag == 4) {
			fgs.add(OperatePaymentFragment.newInstance());
		}

		// The sub-unit page is always appended last, so with flag 1 to 4 it sits at index 1, which
		// the handler may remove.
		fgs.add(OperateSubFragment.newInstance());

		if (fgs != null && fgs.size() > 0) {
			adapter = new MyTabPagerAdapter(getSupportFragmentManager(), fgs,
					getIntent().getIntExtra("flag", 100));
			pager.setAdapter(adapter);
		}
	}

	public void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	class TabReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			// The old Timer is cancelled first so two pollers never run at once. A cancelled Timer
			// can't schedule again, so a new one is created.
			if (time != null) {
				time.cancel();
			}
			if (!data.getBooleanExtra("flag", false)) {
				time = new Timer();
				// The shared task is wrapped because a single TimerTask object can be scheduled
				// only once. Without wrap, the second broadcast would throw.
				time.schedule(wrap(task), 0, 10); // 延时0ms，每隔10ms执行一次run方法
			} else {
				time = new Timer();
				time.schedule(wrap(task1), 0, 10); // 延时0ms，每隔10ms执行一次run方法
			}
		}

	}

	/**
	 * Returns a fresh TimerTask that delegates to target, so the same logic can be scheduled on a
	 * new Timer each time.
	 */
	private TimerTask wrap(final TimerTask target) {
		return new TimerTask() {
			public void run() {
				target.run();
			}
		};
	}

	public String getCooperation() {
		return cooperation;
	}

	public void setCooperation(String cooperation) {
		this.cooperation = cooperation;
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);

	}

	@Override
	protected void onDestroy() {
		// Stops polling and drops queued messages so the handler never touches views after the
		// activity is gone.
		if (time != null) {
			time.cancel();
		}
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}

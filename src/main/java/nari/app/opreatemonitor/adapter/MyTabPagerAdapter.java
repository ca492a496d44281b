/*
 * Pages through a caller-supplied fragment list, taking tab titles from the array chosen by flag 1
 * to 5. Any other flag gives null titles. setPagerItems removes the old fragments from the manager
 * before swapping lists. reLoad tells an optional listener and then refreshes the pager.
 */
package nari.app.opreatemonitor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.List;

public class MyTabPagerAdapter extends FragmentPagerAdapter {
	private static final String TAG = "PageAdapter";
	private List<Fragment> fgs = null;
	private final String[] titles1 = { "新签合同额","下级单位情况" };
	private final String[] titles2 = { "营业收入", "下级单位情况" };
	private final String[] titles3 = { "利润总额", "下级单位情况"};
	private final String[] titles4 = { "回款额", "下级单位情况"};
	private final String[] titles5 = { "单位赛况", "个人赛况", "活动留言" };
	private int flag;
	
	private FragmentManager mFragmentManager;

	public MyTabPagerAdapter(FragmentManager fm, List<Fragment> fgs, int flag) {
		super(fm);
		this.fgs = fgs;
		this.flag = flag;
		mFragmentManager = fm;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The position must be below the chosen array's length: 2 for flags 1 to 4, and 3 for flag
		// 5.
		return flag == 1 ? titles1[position]
				: flag == 2 ? titles2[position]
				: flag == 3 ? titles3[position]
				: flag == 4 ? titles4[position]
				: flag == 5 ? titles5[position]
				: null;
	}

	@Override
	public Fragment getItem(int i) {
		Log.i(TAG, "ITEM CREATED...");
		return fgs.get(i);
	}

	@Override
	public int getCount() {
		return fgs.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager re-query every page on each notifyDataSetChanged, so
		// replaced or removed fragments show up.
		return POSITION_NONE;
	}

	/**
	 * 替换Pager内容
	 * 
	 * @param items
	 */
	public void setPagerItems(List<Fragment> items) {
		if (items != null) {
			// Each old fragment is removed in its own committed transaction. A null items argument
			// leaves everything unchanged, and the pager is not refreshed here.
			for (int i = 0; i < fgs.size(); i++) {
				mFragmentManager.beginTransaction().remove(fgs.get(i)).commit();
			}
			this.fgs = items;
		}
	}

	private OnReloadListener mListener;

	/**
	 * 刷新Page
	 * 
	 * @param xzqh
	 */
	public void reLoad(String xzqh) {
		// The listener is optional. The pager refresh happens whether or not one is set.
		if (mListener != null) {
			mListener.onReload(xzqh);
		}
		notifyDataSetChanged();
	}

	public void setOnReloadListener(OnReloadListener listener) {
		this.mListener = listener;
	}

	/**
	 * 更新Page接口
	 */
	public interface OnReloadListener {
		public void onReload(String xzqh);
	}
}

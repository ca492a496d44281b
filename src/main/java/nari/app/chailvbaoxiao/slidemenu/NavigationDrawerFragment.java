/*
 * Runs a query form inside a DrawerLayout panel: setFlag relabels the form for one of three modes,
 * and the OK button closes the drawer and sends four form values to the host activity through
 * NavigationDrawerCallbacks. onAttach stores the host as the callback and onDetach clears it.
 * onCreateView must run before setFlag, and the host must call setUp before the drawer can be
 * closed or queried.
 */
package nari.app.chailvbaoxiao.slidemenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

@SuppressLint("NewApi")
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	/**
	 * Shared preference key recording whether the user has learned the drawer.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private NavigationDrawerCallbacks mCallbacks;

	//当前被选择的Item
	private int mCurrentSelectedPosition = 0;
	//是否从保存的状态恢复
	private boolean mFromSavedInstanceState;
	//是否使用了
	private boolean mUserLearnedDrawer;
	
	/**
	 * Both are set only by setUp; while they are null, isDrawerOpen returns false and selectItem
	 * skips closing the drawer.
	 */
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	private EditText tv_wbs_ys;
	private EditText tv_wbs_ms;
	private EditText tv_xm_ms;
	
	private Button btn_wbs_ok;
	
	private String flag;
	
	private TextView tv_profitcenter_code;
	private TextView tv_02;
	private TextView tv_03;
	
	private RelativeLayout wbsLay;
	
	private EditText serch_xingming;
	
	private View view;
	
	private String[] serch_djlxs = {"", ""};
	
	int year = 0;
	int month = 0;
	int day = 0;
	
	int hour = 0;
	int min = 0;
	
	
	/**
	 * Must be called after onCreateView, because it writes to views found there, and flag must be
	 * non-null. The code label gets str in every mode, but the WBS row is shown only in mode "3";
	 * any other flag leaves the previous labels in place.
	 */
	public void setFlag(String flag, String str) {
		this.flag = flag;
		tv_profitcenter_code.setText(str);
		if (flag.equals("1")) {
			tv_02.setText("成本中心编码");
			tv_03.setText("成本中心描述");
			wbsLay.setVisibility(View.GONE);
		}else if (flag.equals("2")) {
			tv_02.setText("内部订单号");
			tv_03.setText("内部订单描述");
			wbsLay.setVisibility(View.GONE);
		}else if (flag.equals("3")) {
			tv_02.setText("WBS元素");
			tv_03.setText("WBS元素描述");
			wbsLay.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Defaults to false when the key has never been written.
		mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER,false);

		// A non-null Bundle means the fragment is being recreated; getInt returns 0 if
		// STATE_SELECTED_POSITION was never stored.
		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			mFromSavedInstanceState = true;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 参与ActionBar选项菜单
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wbs_query_frag,container, false);
		tv_profitcenter_code = (TextView) view.findViewById(R.id.tv_profitcenter_code);
		tv_02 = (TextView) view.findViewById(R.id.tv_02);
		tv_03 = (TextView) view.findViewById(R.id.tv_03);
		wbsLay = (RelativeLayout) view.findViewById(R.id.wbsLay);
		tv_wbs_ys = (EditText) view.findViewById(R.id.tv_wbs_ys);
		tv_wbs_ms = (EditText) view.findViewById(R.id.tv_wbs_ms);
		tv_xm_ms = (EditText) view.findViewById(R.id.tv_xm_ms);
		
		btn_wbs_ok = (Button) view.findViewById(R.id.btn_wbs_ok);
		
		btn_wbs_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Passes, in order, the code label's text and the texts of tv_wbs_ys, tv_wbs_ms
				// and tv_xm_ms.
				String tv1 = tv_profitcenter_code.getText().toString() + "";
				String tv2 = tv_wbs_ys.getText().toString() + "";
				String tv3 = tv_wbs_ms.getText().toString() + "";
				String tv4 = tv_xm_ms.getText().toString() + "";
				selectItem(tv1, tv2, tv3, tv4);
				
			}
		});
		return view;
	}

	

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	
	/**
	 * Looks up the drawer's content view in the host activity by fragmentId, so it can run only
	 * once the fragment is attached; closeDrawer and isDrawerOpen act on that view.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		}

	/**
	 * Each step is skipped when its target is null, so a click before setUp or after onDetach runs
	 * without error.
	 */
	private void selectItem(String sname, String stime, String etime, String sdjlx) {
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(sname, stime, etime, sdjlx);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Rethrows with a message naming the required interface, so a wrong host fails when the
		// fragment attaches instead of on the first click.
		try {
			//使Activity继承到接口
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	
	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	
	//这个Activity必须实现该接口
	public interface NavigationDrawerCallbacks {
		
		//点击确定按钮时回调
		void onNavigationDrawerItemSelected(String sname, String stime, String etime, String sdjlx);
	}

}

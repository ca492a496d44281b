/*
 * MainAct hosts four list fragments in one container and switches between them from a popup grid
 * menu, using a two-phase 3D flip. On start it posts a login request, and the reply decides which
 * fragment appears first. The new-item button starts a chain of calls. First a profit center
 * request runs, then ProfitCenterHttpsCallBack fills the lists and maps and opens the picker
 * dialog. Confirming the dialog runs getAllInfo, and its reply fills the option arrays and calls
 * startDetail, which launches Xinjian_MainActivity. The dialog selections and callback results
 * share state through fields that startDetail reads, so each step depends on the one before it
 * having run.
 */
package nari.app.chailvbaoxiao.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nari.app.chailvbaoxiao.dialog.MyDialog;
import nari.app.chailvbaoxiao.fragment.ApproveFragment;
import nari.app.chailvbaoxiao.fragment.HistoryFragment;
import nari.app.chailvbaoxiao.fragment.ProcessingFragment;
import nari.app.chailvbaoxiao.fragment.WaittingFragment;
import nari.app.chailvbaoxiao.util.NoDoubleClickUtils;
import nari.app.chailvbaoxiao.util.SharePreferenceUtil;
import nari.app.chailvbaoxiao.util.Util_Rotate3DAnimation;
import nari.app.chailvbaoxiao.view.PickerView;
import nari.app.chailvbaoxiao.view.PickerView.onSelectListener;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAct extends FragmentActivity {

	private TextView tv_title;
	private LinearLayout layBack;
	private FrameLayout framelayout;
	private RelativeLayout rlv_xinjian, rlv_popwindow;
	private PopupWindow popuWindow;
	private View view;
	private GridView gridView;
	/**
	 * Set by LoginHttpsCallBack: "1" shows fragment 0 and "0" shows fragment 2; null or any other
	 * value leaves the container as it was.
	 */
	private String haveTodotask;// 首页有无待办任务信息：0无，1有
	private MyDialog builder;
	/**
	 * profitCenterNo and profitCenterName change with the dialog's first picker;
	 * jbxxProfitCenterNo comes from the all-info reply and is compared with profitCenterNo in
	 * startDetail.
	 */
	private String profitCenterNo, profitCenterName, jbxxProfitCenterNo;// 跨利润中心编码和名称
	/**
	 * These arrays are rebuilt at the size of each all-info reply and passed whole as extras;
	 * index i of a name array pairs with index i of its No array.
	 */
	private String[] ccxzlist, yslxlist, zffslist, ccxzNo, yslxNo, zffsNo;// 差旅性质，预算类型，支付方式数组
	/**
	 * formNo decides which all-info endpoint getAllInfo calls; "90" selects
	 * APP_CHAILV_ALLINFO_OLD.
	 */
	private String formNo, formName;// 单据类型num，name
	/**
	 * Scratch holder, reassigned for each popup grid item.
	 */
	private HashMap<String, Object> map = null;
	/**
	 * Index of the fragment last picked in the popup, compared with the new pick to choose the
	 * flip direction; ReplaceFragmentMethod does not update it.
	 */
	private int presentPostion = 0;
	/**
	 * The index order here must match the popup grid positions and the indexes passed to
	 * ReplaceFragmentMethod (0 approve, 2 processing).
	 */
	List<Fragment> fragList;
	/**
	 * profitCenterNameList and profitCenterNoList are parallel, so the same index refers to the
	 * same center; both are cleared and refilled on each profit center reply.
	 */
	ArrayList<String> profitCenterNameList = new ArrayList<String>();
	ArrayList<String> profitCenterNoList = new ArrayList<String>();
	/**
	 * Keyed by profit center name, this holds that center's form names in reply order and feeds
	 * the second picker.
	 */
	HashMap<String, ArrayList<String>> djlxListMap = new HashMap<String, ArrayList<String>>();
	/**
	 * Keyed by profit center name, then form name, this gives formNo; an entry is replaced when a
	 * later reply carries the same center name.
	 */
	HashMap<String, HashMap<String, String>> djlxListNoMap = new HashMap<String, HashMap<String, String>>();
	/**
	 * Parallel tax code lists, cleared and refilled by each all-info reply and passed on as
	 * ArrayList extras.
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();
	private  ArrayList<String> taxCodeNameList = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is added, so this call has to stay
		// ahead of setContentView.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_main);
		// The four fragments are created once, and every later switch reuses these instances
		// instead of building new ones.
		fragList = new ArrayList<>();
		ApproveFragment frag1 = ApproveFragment.newInstance();
		WaittingFragment frag2 = WaittingFragment.newInstance();
		ProcessingFragment frag3 = ProcessingFragment.newInstance();
		HistoryFragment frag4 = HistoryFragment.newInstance();

		fragList.add(frag1);
		fragList.add(frag2);
		fragList.add(frag3);
		fragList.add(frag4);
		// 依次是待审批，待处理，处理中，历史单据

		findViews();
		InitData();
	}

	private void findViews() {
		framelayout = (FrameLayout) findViewById(R.id.fragment_content);
		rlv_xinjian = (RelativeLayout) findViewById(R.id.rlv_xinjian);
		rlv_popwindow = (RelativeLayout) findViewById(R.id.rlv_popwindow);
		tv_title = (TextView) findViewById(R.id.tv_title);
		layBack = (LinearLayout) findViewById(R.id.bx_back_iv);
		layBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The same NoDoubleClickUtils guard is checked by the new-item button and by the dialog's
		// confirm button, so a rapid second tap on either starts no extra request.
		NoDoubleClickUtils.initLastClickTime();
		rlv_xinjian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!NoDoubleClickUtils.isDoubleClick()) {
					// Starts the creation chain; nothing is shown until the profit center reply
					// arrives.
					getProfitCenterInfo();
				}
			}
		});
		// 筛选
		rlv_popwindow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh popup is built on every tap; the previous one is not reused.
				initPopupWindow(v);
			}
		});
	}

	/**
	 * 首页popupWindow显示
	 * 
	 * @param v
	 */
	private void initPopupWindow(View v) {
		view = getLayoutInflater().inflate(R.layout.clbx_popuwindow, null);
		popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popuWindow.setOutsideTouchable(true);
		popuWindow.setAnimationStyle(R.style.popwin_anim_style);
		gridView = (GridView) view.findViewById(R.id.gridView);
		// 0x000000 has an alpha byte of zero, so this background is fully transparent; it is only
		// here so that outside touches dismiss the popup.
		ColorDrawable cd = new ColorDrawable(0x000000);
		// 这样才设置点击Popupwindow之外的地方Popupwindow会消失
		popuWindow.setBackgroundDrawable(cd);
		// 显示的时候以外层布局为参照物
		popuWindow.showAtLocation((View) v.getParent(),
				Gravity.TOP, 0, 0);
		// Four entries, in the same order as fragList, so a grid position can index fragList
		// directly.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		map = new HashMap<String, Object>();
		map.put("itemsIcon", R.drawable.ic_clbx_djsp);
		map.put("itemsTitle", "单据审批");
		listItem.add(map);
		map = new HashMap<String, Object>();
		map.put("itemsIcon", R.drawable.ic_clbx_dcl);
		map.put("itemsTitle", "待处理");
		listItem.add(map);
		map = new HashMap<String, Object>();
		map.put("itemsIcon", R.drawable.ic_clbx_clz);
		map.put("itemsTitle", "处理中");
		listItem.add(map);
		map = new HashMap<String, Object>();
		map.put("itemsIcon", R.drawable.ic_clbx_lsdj);
		map.put("itemsTitle", "历史单据");
		listItem.add(map);
		// The adapter binds itemsIcon to itemImage and itemsTitle to itemText for each of the four
		// maps.
		SimpleAdapter sa = new SimpleAdapter(this, listItem,
				R.layout.clbx_popuwindow_item, new String[] { "itemsIcon",
						"itemsTitle" }, new int[] { R.id.itemImage,
						R.id.itemText });
		gridView.setAdapter(sa);
		gridView.setOnItemClickListener(new ItemClickListener());

	}

	/**
	 * Swaps in fragList.get(count) with no animation; it is used by the login reply and the
	 * delayed result handler, which may run after state is saved, hence commitAllowingStateLoss,
	 * and any exception from the commit is ignored.
	 */
	private void ReplaceFragmentMethod(int count) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment_content, fragList.get(count));
		try {
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
		}
	}

	// popupwindow中item的点击监听事件
	class ItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowid) {

			// The popup is dismissed before the flip starts, so the animation plays on an
			// uncovered container.
			popuWindow.dismiss();
			// Picking a higher index gives zheng true and end 90; a lower or equal index gives
			// false and -90. Going from 0 to 2 rotates 0→90 and then -90→0, while going from 3 to
			// 1 rotates 0→-90 and then 90→0. Picking the current item still flips. With four grid
			// items, default is not reached.
			switch (position) {
			case 0:
				tv_title.setText("单据审批");
				applyRotation(position > presentPostion, fragList.get(position),
						0, position <= presentPostion ? -90 : 90);
				presentPostion = position;
				break;

			case 1:
				tv_title.setText("待处理");
				applyRotation(position > presentPostion, fragList.get(position),
						0, position <= presentPostion ? -90 : 90);
				presentPostion = position;
				break;
			case 2:
				tv_title.setText("处理中");
				applyRotation(position > presentPostion, fragList.get(position),
						0, position <= presentPostion ? -90 : 90);
				presentPostion = position;
				break;
			case 3:
				tv_title.setText("历史单据");
				applyRotation(position > presentPostion, fragList.get(position),
						0, position <= presentPostion ? -90 : 90);
				presentPostion = position;
				break;
			default:
				tv_title.setText("未知界面");

			}

		}

	}

	/**
	 * Setup a new 3D rotation on the container view.
	 * 
	 * @param zheng
	 *            direction of the second half of the rotation
	 * @param fragment
	 *            the fragment shown after the rotation
	 * @param start
	 *            the start angle at which the rotation must begin
	 * @param end
	 *            the end angle of the rotation
	 */
	public void applyRotation(boolean zheng, Fragment fragment, float start,
			float end) {
		// Find the center of the container
		final float centerX = framelayout.getWidth() / 2.0f;
		final float centerY = framelayout.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Util_Rotate3DAnimation rotation = new Util_Rotate3DAnimation(
				start, end, centerX, centerY, 310.0f, true);
		// Each half lasts 250 ms, so a full switch takes about 500 ms.
		rotation.setDuration(250);
		// Fill-after holds the container edge-on at the end angle until SwapViews starts the
		// second half, so the old fragment never snaps back into view.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener carries the direction and the target fragment through to SwapViews once
		// this first half ends.
		rotation.setAnimationListener(new DisplayNextView(zheng, fragment));

		framelayout.startAnimation(rotation);
	}

	/**
	 * This class listens for the end of the first half of the animation. It
	 * then posts a new action that effectively swaps the views when the
	 * container is rotated 90 degrees and thus invisible.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		/**
		 * Copied from zheng; SwapViews uses it to pick the starting angle of the second half.
		 */
		private final boolean mForward;
		private final Fragment mfragment;

		private DisplayNextView(boolean zheng, Fragment fragment) {
			mForward = zheng;
			mfragment = fragment;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posting defers the swap to a later pass of the UI loop, after the animation callback
			// returns.
			framelayout.post(new SwapViews(mForward, mfragment));
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * This class is responsible for swapping the views and start the second
	 * half of the animation.
	 */
	private final class SwapViews implements Runnable {
		private final boolean mForward;
		private final Fragment mfragment;

		public SwapViews(boolean forward, Fragment fragment) {
			mForward = forward;
			mfragment = fragment;
		}

		public void run() {
			// The center is read again at swap time, so the second half pivots on the container's
			// current size.
			final float centerX = framelayout.getWidth() / 2.0f;
			final float centerY = framelayout.getHeight() / 2.0f;

			Util_Rotate3DAnimation rotation;

			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// The fragment is replaced while the container is edge-on at ±90°, so the change
			// itself is never seen.
			transaction.replace(R.id.fragment_content, mfragment);
			// The second half starts on the opposite side of the first half's end angle. When
			// forward, the first half ended at 90 and this half runs -90→0, so the spin continues
			// in one direction.
			if (mForward) {
				rotation = new Util_Rotate3DAnimation(-90, 0, centerX, centerY,
						310.0f, false);
			} else {
				rotation = new Util_Rotate3DAnimation(90, 0, centerX, centerY,
						310.0f, false);
			}

			transaction.commit();

			rotation.setDuration(250);
			rotation.setFillAfter(true);
			// Accelerating into the edge-on point and decelerating out of it makes the two halves
			// read as one turn.
			rotation.setInterpolator(new DecelerateInterpolator());

			framelayout.startAnimation(rotation);
		}
	}

	/**
	 * Builds the selection dialog, with pv_1 listing profit centers and pv_2 listing the forms of
	 * the chosen center. It needs djlxListMap and djlxListNoMap to hold an entry for every name in
	 * profitName, which ProfitCenterHttpsCallBack fills just before calling it. Confirming the
	 * dialog continues into getAllInfo.
	 */
	private void showChooseView(ArrayList<String> profitName, final ArrayList<String> profitNo) {
		View viewDialog = LayoutInflater.from(this).inflate(
				R.layout.dialog_choose_company, null);

		builder = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
		final PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pv_1);
		final PickerView pv_2 = (PickerView) viewDialog.findViewById(R.id.pv_2);

		Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
		
		// The first center becomes the default selection; with an empty list a toast is shown and
		// the dialog is never opened.
		if (profitName.size() > 0) {
			profitCenterName = profitName.get(0);// 利润中心名称
			profitCenterNo = profitNo.get(0);// 利润中心编码
		} else {
			Toast.makeText(MainAct.this, "跨利润中心信息获取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		pv_1.setData(profitName, profitNo, 0);

		// Choosing a center reloads pv_2 with that center's forms and resets the form selection to
		// the middle one.
		pv_1.setOnSelectListener(new onSelectListener() {

			@Override
			public void onSelect(String text, String num) {
				profitCenterName = text;// 利润中心名称
				profitCenterNo = num;// 利润中心编码

				ArrayList<String> djlxList = djlxListMap.get(profitCenterName);
				pv_2.setData(djlxList);
				// The middle index is size/2, so with 5 forms the default is index 2. With an
				// empty list formName is null, and the HashMap lookup of a null key then yields a
				// null formNo.
				formName = djlxList.size() > 0 ? djlxList.get(djlxList.size() / 2) : null;// 单据名称
				formNo = djlxListNoMap.get(profitCenterName).get(formName);// 单据编码
				
			}
			@Override
			public void onSelect(String text) {

			}
		});

		// 添加单据名
		ArrayList<String> djlxList = djlxListMap.get(profitCenterName);
		// The same initial fill as the listener above, applied to the default first center.
		pv_2.setData(djlxList);
		formName = djlxList.size() > 0 ? djlxList.get(djlxList.size() / 2) : null;// 单据名称
		formNo = djlxListNoMap.get(profitCenterName).get(formName);// 单据编码

		// Only the one-argument callback updates the form here; the two-argument one does nothing
		// for pv_2.
		pv_2.setOnSelectListener(new onSelectListener() {

			@Override
			public void onSelect(String text, String num) {

			}

			@Override
			public void onSelect(String text) {
				formName = text;// 单据名称
				formNo = djlxListNoMap.get(profitCenterName).get(formName);// 单据编码
			}

		});

		// Confirm only sends the all-info request; the dialog stays open until startDetail
		// dismisses it after launching.
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!NoDoubleClickUtils.isDoubleClick()) {
					getAllInfo();
				}
			}

		});
		builder.show();
	}

	/**
	 * Packs the person info, the option arrays, the tax lists, the company info and the phone into
	 * extras for Xinjian_MainActivity. Any key missing from info or companyInfo makes getString
	 * throw JSONException, which is caught here, so nothing is launched and the dialog stays open.
	 */
	protected void startDetail(JSONObject info, JSONObject companyInfo, String phone) {
		Intent intent = new Intent(MainAct.this, Xinjian_MainActivity.class);
		try {
			// When no center has been set, the middle entry of the lists is used; with 3 centers
			// that is index 1.
			if (TextUtils.isEmpty(profitCenterNo) || TextUtils.isEmpty(profitCenterName)) {// 如果用户未切换利润中心，则以列表中间项为默认
				intent.putExtra("operateProfitCenterNo",
						profitCenterNoList.get(profitCenterNoList.size() / 2));
				intent.putExtra("operateProfitCenterName",
						profitCenterNameList.get(profitCenterNameList.size() / 2));
			} else {// 使用用户选择的利润中心
				intent.putExtra("operateProfitCenterNo",
						profitCenterNo);
				intent.putExtra("operateProfitCenterName",
						profitCenterName);
			}
			intent.putExtra("profitCenterNo",
					info.getString("profitCenterNo")); // 利润中心编码
			intent.putExtra("profitCenterName",
					info.getString("profitCenterName")); // 利润中心名称
			intent.putExtra("operateId", info.getString("operateId"));// 操作人编码(登入人编码)
			intent.putExtra("operateName",
					info.getString("operateName"));// 操作人名称
			intent.putExtra("operateDeptId",
					info.getString("operateDeptId"));// 操作人部门编码
			intent.putExtra("operateDeptName",
					info.getString("operateDeptName"));// 操作人部门名称
			intent.putExtra("expensePersionId",
					info.getString("expensePersionId"));// 填单人编码
			intent.putExtra("expensePersionName",
					info.getString("expensePersionName"));// 填单人姓名
			intent.putExtra("deptNo", info.getString("deptNo"));// 操作人部门编码
			intent.putExtra("deptName",
					info.getString("deptName"));// 操作人部门名称
			intent.putExtra("receiveProviderId",
					info.getString("receiveProviderId"));// 收款方号
			intent.putExtra("receiveProviderName",
					info.getString("receiveProviderName"));// 收款方名称
			intent.putExtra("isOut", info.getString("isOut"));// 是否为外部员工
			intent.putExtra("openAccountBank",
					info.getString("openAccountBank"));// 开户行
			intent.putExtra("openAccountName",
					info.getString("openAccountName"));// 开户人
			intent.putExtra("openAccountNo",
					info.getString("openAccountNo"));// 银行账号
			intent.putExtra("payModeInfo", zffslist);// 支付方式info
			intent.putExtra("payModeNo", zffsNo);// 支付方式no
			intent.putExtra("budgetTypeName", yslxlist);// 预算类型
			intent.putExtra("budgetTypeNo", yslxNo);// 预算类型
			intent.putExtra("evectionNatureName", ccxzlist);// 出差性质
			intent.putExtra("formNo", formNo);// 单据类型num
			intent.putExtra("formName", formName);// 单据类型name
			intent.putExtra("evectionNatureNo", ccxzNo);// 出差性质
			intent.putStringArrayListExtra("taxCodeNoList", taxCodeNoList);//taxNo
			intent.putStringArrayListExtra("taxCodeNameList", taxCodeNameList);//taxname
			intent.putExtra("companyCd", info.getString("companyCd"));//申请人公司编码
			intent.putExtra("companyName", info.getString("companyName"));//申请人公司名称
			intent.putExtra("postName", info.getString("postName"));//申请人岗位名称
			intent.putExtra("staffLevels", info.getString("staffLevels"));//申请人职员级别
			intent.putExtra("professional", info.getString("professional"));//申请人职能工种
			
			intent.putExtra("shjd", "");//审核进度
			intent.putExtra("businessNo", companyInfo.getString("businessNo"));//业务单据编码
			intent.putExtra("operateCompanyCd", companyInfo.getString("operateCompanyCd"));//操作公司编码
			intent.putExtra("operateCompanyName", companyInfo.getString("operateCompanyName"));//操作公司名称
			intent.putExtra("phone",phone );//返回结算中心电话
			// The flag is true only when the center in the all-info reply equals the operating
			// center chosen in the dialog.
			if(jbxxProfitCenterNo.equals(profitCenterNo)){
				intent.putExtra("diaplay_deptno", true);
			}else{
				intent.putExtra("diaplay_deptno", false);
			}
			
			// Request code 0; onActivityResult reacts to RESULT_OK without checking the code.
			startActivityForResult(intent, 0);
			builder.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 接口调用初始化请求
	 */
	private void InitData() {
		// Sends the login request with body {"params":{"userName":…,"password":…}} to a base URL
		// built from the stored IP and PORT preferences plus the API path; the reply goes to
		// LoginHttpsCallBack.
		JSONObject params = new JSONObject();
		try {
			params.put("userName", SharePreferenceUtil.getUserName(this));// 工号
			params.put("password", "PASSWORD_PLACEHOLDER");
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_LOGIN)
					.postJson(jsonObj.toString()).execute(new LoginHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跨利润中心接口调用
	 */
	private void getProfitCenterInfo() {
		// Sends the same envelope with only userName; ProfitCenterHttpsCallBack handles the reply.
		JSONObject params = new JSONObject();
		try {
			params.put("userName", SharePreferenceUtil.getUserName(this));// 工号
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_PROFIT)
					.postJson(jsonObj.toString()).execute(new ProfitCenterHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新建基本信息全部接口调用
	 */
	private void getAllInfo() {
		// Falls back to the first center's number when none is set; the request carries it as
		// lrzxbm.
		if (TextUtils.isEmpty(profitCenterNo) || TextUtils.isEmpty(profitCenterName)) {// 如果用户未切换利润中心，则以第一个为默认
			profitCenterNo = profitCenterNoList.get(0);
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userName", SharePreferenceUtil.getUserName(this));// 工号
			params.put("lrzxbm", profitCenterNo);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("新建基本信息" ,jsonObj.toString());
			// Both endpoints send the same body and share AllInfoHttpsCallBack; only the path
			// differs.
			if(formNo.equals("90")){
				OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_ALLINFO_OLD)
						.postJson(jsonObj.toString()).execute(new AllInfoHttpsCallBack());
			
			}else{
				OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_ALLINFO)
				.postJson(jsonObj.toString()).execute(new AllInfoHttpsCallBack());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 新建页面返回成功后切换到处理中
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the new form returns RESULT_OK, the processing fragment (index 2) is shown one
		// second later through the main-thread Handler.
		if (resultCode == RESULT_OK) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					tv_title.setText("处理中");
					ReplaceFragmentMethod(2);
				}
			}, 1000);
		}
	}

	// 首页登录返回待办信息
	class LoginHttpsCallBack extends StringCallback {

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
		}

		@Override
		public void onResponse(boolean isFromCache, String result, Request request, Response response) {
			super.onResponse(isFromCache, result, request, response);
			// The reply must have "successful"; resultValue is an array in which any element may
			// carry haveTodoTask and/or the loginInfo and loginFlag pair.
			if (result != null) {
				try {
					JSONObject data = new JSONObject(result.toString());
					Log.i("chailvbaoxiao_login", data.toString());
					boolean successLogin = data.getBoolean("successful");
					if (successLogin) {
						JSONArray array = data.getJSONArray("resultValue");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = (JSONObject) array.get(i);
							if (object.has("haveTodoTask")) {
								haveTodotask = object.getString("haveTodoTask");
								Log.i("haveTodotask", haveTodotask);
							}
							if (object.has("loginInfo") && object.has("loginFlag")) {
								// Only loginFlag "1" shows loginInfo to the user; other flags are
								// read and ignored.
								if (object.getString("loginFlag").equals("1")) {
									Toast.makeText(MainAct.this, object.getString("loginInfo"), Toast.LENGTH_LONG).show();
								}
							}
						}
						// Runs after the loop, so if several elements carry haveTodoTask the last
						// one decides which fragment is shown.
						if (haveTodotask != null) {
							if (haveTodotask.equals("1")) {
								tv_title.setText("单据审批");
								ReplaceFragmentMethod(0);
							} else if (haveTodotask.equals("0")) {
								tv_title.setText("处理中");
								ReplaceFragmentMethod(2);
							}
						}
					} else {
						Toast.makeText(MainAct.this, "员工报销登录失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(MainAct.this, "员工报销登录失败", Toast.LENGTH_SHORT).show();
			}
		}

	}

	// 跨利润中心接口返回信息
	class ProfitCenterHttpsCallBack extends StringCallback {

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
		}

		@Override
		public void onResponse(boolean isFromCache, String result, Request request, Response response) {
			super.onResponse(isFromCache, result, request, response);
			if (result != null) {
				try {
					JSONObject data = new JSONObject(result.toString());
					Log.i("跨利润中心", data.toString());
					boolean successLogin = data.getBoolean("successful");
					// The lists are cleared before the success check, so an unsuccessful reply
					// leaves them empty.
					profitCenterNameList.clear();// 先清空，再添加
					profitCenterNoList.clear();
					if (successLogin) {
						JSONArray array = data.getJSONArray("resultValue");
						for (int i = 0; i < array.length(); i++) {
							// Each element supplies lrzxName, lrzxNo and a djlxList array of
							// forms; a missing key throws JSONException and stops the loop at that
							// element.
							profitCenterNameList.add(array.getJSONObject(i).getString("lrzxName"));
							profitCenterNoList.add(array.getJSONObject(i).getString("lrzxNo"));
							
							ArrayList<String> djlxListList = new ArrayList<String>();
							ArrayList<String> djlxListNoList = new ArrayList<String>();
							HashMap<String,String> no = new HashMap<String, String>();
							
							JSONArray dj = array.getJSONObject(i).getJSONArray("djlxList");
							

							// 利润中心和单据类型多对多的关系
							for (int j = 0; j < dj.length(); j++) {
								// get(...) + "" turns any JSON value into text, so a numeric
								// formNo of 90 becomes "90", the string getAllInfo compares
								// against.
								djlxListList.add(dj.getJSONObject(j).get("formName") + "");
								djlxListNoList.add(dj.getJSONObject(j).get("formNo") + "");

								// When a center lists the same formName twice, the list keeps both
								// but the map keeps the later formNo.
								no.put(dj.getJSONObject(j).get("formName") + "", dj.getJSONObject(j).get("formNo") + "");
							}

							djlxListMap.put(array.getJSONObject(i).getString("lrzxName"), djlxListList);
							djlxListNoMap.put(array.getJSONObject(i).getString("lrzxName"), no);
						
						}
						// The dialog opens only after every center's forms are stored, because
						// showChooseView looks them up by name right away.
						showChooseView(profitCenterNameList, profitCenterNoList);
					} else {
						Toast.makeText(MainAct.this, "跨利润中心信息获取失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(MainAct.this, "跨利润中心信息获取失败", Toast.LENGTH_SHORT).show();
			}
		}

	}

	// 新建基本信息返回全部信息
	class AllInfoHttpsCallBack extends StringCallback {

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
		}

		@Override
		public void onResponse(boolean isFromCache, String result, Request request, Response response) {
			super.onResponse(isFromCache, result, request, response);
			if (result != null) {
				try {
					JSONObject data = new JSONObject(result.toString());
					Log.i("新建基本信息", data.toString());

					// personInfo and payModeInfo are checked explicitly. budgetTypeInfo,
					// evectionNatureInfo, taxsInfo and companyInfo are read with getters that
					// throw when absent, and that throw skips startDetail.
					if (data.has("personInfo") && data.has("payModeInfo")) {
						JSONObject info = data.getJSONObject("personInfo");// 基本信息
						JSONArray array = data.getJSONArray("payModeInfo");// 支付方式
						JSONArray array1 = data.getJSONArray("budgetTypeInfo");// 预算类型
						JSONArray array2 = data.getJSONArray("evectionNatureInfo");// 出差性质
						JSONArray array3 = data.getJSONArray("taxsInfo");  //税率
						JSONObject companyInfo = data.getJSONObject("companyInfo");//业务单据公司

						// The arrays are reallocated at the sizes of this reply, replacing those
						// of any earlier reply.
						zffslist = new String[array.length()];
						zffsNo = new String[array.length()];
						yslxlist = new String[array1.length()];
						yslxNo = new String[array1.length()];
						ccxzlist = new String[array2.length()];
						ccxzNo = new String[array2.length()];
						
						for (int i = 0; i < array.length(); i++) {
							zffslist[i] = array.getJSONObject(i).getString("modeName");
							zffsNo[i] = array.getJSONObject(i).getString("modeNo");
						}
						for (int i = 0; i < array1.length(); i++) {
							yslxlist[i] = array1.getJSONObject(i).getString("budgetTypeName");
							yslxNo[i] = array1.getJSONObject(i).getString("budgetTypeNo");
							
						}

						// Stored here so startDetail can compare it with the operating center.
						jbxxProfitCenterNo = info.getString("profitCenterNo");//基本信息中心返回的利润编码
						for (int i = 0; i < array2.length(); i++) {
							ccxzlist[i] = array2.getJSONObject(i).getString("evectionNatureName");
							ccxzNo[i] = array2.getJSONObject(i).getString("evectionNatureNo");
						}
						//tax单独list存储，先清空，再添加
						taxCodeNoList.clear();
						taxCodeNameList.clear();
						for (int i = 0; i < array3.length(); i++) {
							taxCodeNoList.add(array3.getJSONObject(i).getString("taxCodeNo"));
							taxCodeNameList.add(array3.getJSONObject(i).getString("taxCodeName"));
						}
						
						// phoneNo is read with getString, so a reply without it throws before
						// startDetail runs.
						startDetail(info, companyInfo,data.getString("phoneNo"));
					} else {
						Toast.makeText(MainAct.this, "新建基本信息获取失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(MainAct.this, "新建基本信息获取失败", Toast.LENGTH_SHORT).show();
			}
		}

	}

}

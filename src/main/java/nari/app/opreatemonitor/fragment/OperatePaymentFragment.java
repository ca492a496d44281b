/*
 * Shows a payment-collection detail screen: it reads query values and display labels from the
 * hosting activity's intent, posts them to the server, turns the JSON answer into a list of row
 * maps plus pie-slice arrays, and paints the progress bars, text fields and a pager of pie charts.
 * Control runs onCreateView, then initView, then setListener, then getXQInfo; the
 * XQInfoHttpsCallBack answer goes to getPaymentList, which ends in initData. The row list, the
 * five pie arrays and the angle array are state shared between the parser and the painter.
 * initData needs initView to have bound the views and a full row list to exist, so it runs only
 * after parsing succeeds or when this instance already holds rows.
 */
package nari.app.opreatemonitor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.activity.OperateMonitorActivity;
import nari.app.opreatemonitor.activity.OperateNewActivity;
import nari.app.opreatemonitor.adapter.MyTabPagerAdapter;
import nari.app.opreatemonitor.util.DataUtil;
import nari.app.opreatemonitor.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.IsProgressView;
import nari.app.opreatemonitor.view.MiddlelProgressView;
import nari.app.opreatemonitor.view.TotalProgressView;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @descroption 运营监控回款额Fragment
 */
@SuppressLint("ValidFragment")
public class OperatePaymentFragment extends Fragment {

	/**
	 * Request parameters copied from the activity intent in initView and sent unchanged by
	 * getXQInfo.
	 */
	private String year;
	private String month;
	private String unitcode;
	private String idxCode;
	private String yylrTime;
	private TextView total_progress_tv1, bottom_tv;//回款额累计,归属单位
	private IsProgressView total;//应收账款占比
	private TotalProgressView totalProgress;//回款额累计完成比例
	private MiddlelProgressView progress1, progress2, progress4, progress5, progress6;
	private TextView total_progress_tv, finishrate_value4, payment_yingshou_tv, isprogres_total_tv;
	private TextView zb_value1, zb_value2, zb_value4, zb_value5, zb_value6,
		hte_value1, hte_value2, hte_value4, hte_value5, hte_value6,
		name1, name2, name4, name5, name6;
	private ImageView total_display1;
	private TextView tvUnit1, tvUnit2, tvUnit3, tvUnit4, tvUnit5, tvUnit6,
		tvUnit7, tvUnit8, tvUnit9, tvUnit10, tvUnit11, total_display_tv1, total_display_tv2, total_display_tv3,total_display_tv4;
	private ViewPager pager;
	private MyTabPagerAdapter adapter;
	private TextView homeBtn;
	/**
	 * Rows in the fixed order getPaymentList adds them: 0 summary, 1–3 and 5–6 the five category
	 * rows, 4 the receivables row, 7 the money-unit row; initData reads them by these positions.
	 */
	private List<Map<String, String>> operaterList = new ArrayList<>();
	/**
	 * Per-chart slice values, replaced by the arrays parsed from the answer; element 0 is the
	 * percentage that gets turned into an angle.
	 */
	private float pie1[] = new float[4];
	private float pie2[] = new float[4];
	private float pie3[] = new float[4];
	private float pie4[] = new float[4];
	private float pie5[] = new float[4];
	/**
	 * One angle in degrees per pie chart, every chart fragment gets this same array.
	 */
	private float humidity[] = new float[5];
	/**
	 * Rebuilt on each initData call, holding the five chart fragments shown by the pager.
	 */
	private List<Fragment> fgs = null;

	/**
	 * Takes no arguments; the fragment gets all its inputs from the hosting activity's intent.
	 */
	public static OperatePaymentFragment newInstance() {
		OperatePaymentFragment fragement = new OperatePaymentFragment();
		return fragement;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The hosting activity is cast to OperateNewActivity, so this fragment only works inside that
	 * activity.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.operate_payment_fragment, container, false);
		initView(view);
		setListener();
		// With no new data on the activity the detail request is sent and the screen fills in when
		// it answers; otherwise initData runs at once on the list this instance already holds,
		// if the details came.
		if (!((OperateNewActivity) getActivity()).isHasNew()) {
			getXQInfo();
		} else if (!operaterList.isEmpty()) {
			initData();
		}
		return view;
	}

	/**
	 * Must run before initData or setListener, because both use the views found here.
	 */
	private void initView(View view) {
		// 获取前面页面携带数据
		year = getActivity().getIntent().getStringExtra("year");
		month = getActivity().getIntent().getStringExtra("month");
		unitcode = getActivity().getIntent().getStringExtra("unitcode");
		idxCode = getActivity().getIntent().getStringExtra("idxCode");
		yylrTime = getActivity().getIntent().getStringExtra("yylrTime");

		total_progress_tv1 = (TextView) view.findViewById(R.id.total_progress_tv1);
		bottom_tv = (TextView) view.findViewById(R.id.bottom_tv1);
		pager = (ViewPager) view.findViewById(R.id.pager);
		totalProgress = (TotalProgressView) view.findViewById(R.id.total);
		// 回款额累计进度条
		progress1 = (MiddlelProgressView) view.findViewById(R.id.progress1);
		progress2 = (MiddlelProgressView) view.findViewById(R.id.progress2);
		progress4 = (MiddlelProgressView) view.findViewById(R.id.progress4);
		progress5 = (MiddlelProgressView) view.findViewById(R.id.progress5);
		progress6 = (MiddlelProgressView) view.findViewById(R.id.progress6);
		// 应收账款进度条占比
		total = (IsProgressView) view.findViewById(R.id.total1);
		total_progress_tv = (TextView) view.findViewById(R.id.total_progress_tv);

		total_display1 = (ImageView) view.findViewById(R.id.total_display1);
		total_display_tv1 = (TextView) view.findViewById(R.id.total_display_tv1);//回款额累计
		total_display_tv2 = (TextView) view.findViewById(R.id.total_display_tv2);
		total_display_tv3 = (TextView) view.findViewById(R.id.total_display_tv3);
		total_display_tv4 = (TextView) view.findViewById(R.id.total_display_tv4);

		// Every bar starts with the same background colour; initData later sets the fill colours
		// and percentages.
		total.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		totalProgress.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress1.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress2.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress4.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress5.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress6.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		zb_value1 = (TextView) view.findViewById(R.id.zb_value1);
		zb_value2 = (TextView) view.findViewById(R.id.zb_value2);
		zb_value4 = (TextView) view.findViewById(R.id.zb_value4);
		zb_value5 = (TextView) view.findViewById(R.id.zb_value5);
		zb_value6 = (TextView) view.findViewById(R.id.zb_value6);

		hte_value1 = (TextView) view.findViewById(R.id.hte_value1);
		hte_value2 = (TextView) view.findViewById(R.id.hte_value2);
		hte_value4 = (TextView) view.findViewById(R.id.hte_value4);
		hte_value5 = (TextView) view.findViewById(R.id.hte_value5);
		hte_value6 = (TextView) view.findViewById(R.id.hte_value6);

		name1 = (TextView) view.findViewById(R.id.name1);
		name2 = (TextView) view.findViewById(R.id.name2);
		name5 = (TextView) view.findViewById(R.id.name5);
		name6 = (TextView) view.findViewById(R.id.name6);
		name4 = (TextView) view.findViewById(R.id.name4);

		finishrate_value4 = (TextView) view.findViewById(R.id.finishrate_value4);
		payment_yingshou_tv = (TextView) view.findViewById(R.id.payment_yingshou_tv);
		isprogres_total_tv = (TextView) view.findViewById(R.id.isprogres_total_tv);
		homeBtn = (TextView) view.findViewById(R.id.homeBtn);

		tvUnit1 = (TextView) view.findViewById(R.id.tv_unit1);
		tvUnit2 = (TextView) view.findViewById(R.id.tv_unit2);
		tvUnit3 = (TextView) view.findViewById(R.id.tv_unit3);
		tvUnit4 = (TextView) view.findViewById(R.id.tv_unit4);
		tvUnit5 = (TextView) view.findViewById(R.id.tv_unit5);
		tvUnit6 = (TextView) view.findViewById(R.id.tv_unit6);
		tvUnit7 = (TextView) view.findViewById(R.id.tv_unit7);
		tvUnit8 = (TextView) view.findViewById(R.id.tv_unit8);
		tvUnit9 = (TextView) view.findViewById(R.id.tv_unit9);
		tvUnit10 = (TextView) view.findViewById(R.id.tv_unit10);
		tvUnit11 = (TextView) view.findViewById(R.id.tv_unit11);
	}

	/**
	 * Each value equal to "-" means the server had no figure: text shows "-" and a bar gets 0,
	 * because Float.parseFloat cannot read "-". Rows are read by index, so the list must hold at
	 * least seven rows.
	 */
	private void initData() {
		total_progress_tv1.setText("回款额累计");

		// The location caption is built only when the intent has a "unit" extra; otherwise the
		// caption keeps its layout text and the activity's cooperation value is not set.
		if (getActivity().getIntent().hasExtra("unit")) {
			if (Stringutil.isEmpty(getActivity().getIntent().getStringExtra("cooperation"))) {
				if (Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))) {
					bottom_tv.setText(SharePreferenceUtil.getComName(getActivity()));

				} else {
					bottom_tv.setText(
						SharePreferenceUtil.getComName(getActivity()) + getActivity().getIntent().getStringExtra("unit"));
				}
			} else {
				// When cooperation without its first character equals unit, only cooperation is
				// appended, so the unit is not shown twice: cooperation "/A" and unit "A" give
				// company name + "/A", while unit "B" gives company name + "/A" + "B".
				if (getActivity().getIntent().getStringExtra("cooperation") != null && getActivity().getIntent()
					.getStringExtra("cooperation").substring(1).equals(getActivity().getIntent().getStringExtra("unit"))) {
					bottom_tv.setText(
						SharePreferenceUtil.getComName(getActivity()) + getActivity().getIntent()
							.getStringExtra
								("cooperation"));
				} else {
					bottom_tv.setText(
						SharePreferenceUtil.getComName(getActivity()) + getActivity().getIntent()
							.getStringExtra
								("cooperation") + getActivity().getIntent().getStringExtra("unit"));
				}
			}
			// The activity's cooperation value uses only the company name and unit, never the
			// cooperation extra, whatever caption was shown above.
			if (Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))) {
				((OperateNewActivity) getActivity()).setCooperation(SharePreferenceUtil.getComName(getActivity()));
			} else {
				((OperateNewActivity) getActivity()).setCooperation(
					SharePreferenceUtil.getComName(getActivity()) + getActivity().getIntent().getStringExtra
						("unit"));
			}
		}
		totalProgress.setMonthColor(getActivity().getResources().getColor(R.color.thimcolor));
		totalProgress.setTotalColor(getActivity().getResources().getColor(R.color.new_color_4));
		// Row 0 drives the overall bar: db_orangeRate is the month part and db_finishRate the
		// cumulative part.
		if (!operaterList.get(0).get("db_orangeRate").equals("-")) {
			totalProgress.setMonthPercent(Float.parseFloat(operaterList.get(0).get("db_orangeRate")));
		} else {
			totalProgress.setMonthPercent(0);
		}
		if (!operaterList.get(0).get("db_finishRate").equals("-")) {
			totalProgress.setTotalPercent(Float.parseFloat(operaterList.get(0).get("db_finishRate")));
		} else {
			totalProgress.setTotalPercent(0);
		}
		//回款额累计完成比例
		if (!operaterList.get(0).get("db_finishRate").equals("-")) {
			total_progress_tv.setText(operaterList.get(0).get("db_finishRate") + "%");
		} else {
			total_progress_tv.setText("-");
		}
		//回款额累计
		if (!operaterList.get(0).get("db_dataValueSum").equals("-")) {
			total_display_tv1.setText(operaterList.get(0).get("db_dataValueSum"));
		} else {
			total_display_tv1.setText("-");
		}
		// The other three summary figures of row 0 are shown as they come; only the growth rate
		// gets a "%" suffix.
		if (!operaterList.get(0).get("db_dataValue").equals("-")) {
			total_display_tv2.setText(operaterList.get(0).get("db_dataValue"));
		} else {
			total_display_tv2.setText("-");
		}
		if (!operaterList.get(0).get("db_tqValueSum").equals("-")) {
			total_display_tv3.setText(operaterList.get(0).get("db_tqValueSum"));
		} else {
			total_display_tv3.setText("-");
		}
		if (!operaterList.get(0).get("db_ljRate").equals("-")) {
			total_display_tv4.setText(operaterList.get(0).get("db_ljRate")+"%");
		} else {
			total_display_tv4.setText("-");
		}

		// A rate below zero picks the down arrow, zero or above picks the up arrow; "-" leaves the
		// arrow's background unchanged.
		if (!operaterList.get(0).get("db_ljRate").equals("-")) {
			// 增长率为负，向下
			if (Float.parseFloat(operaterList.get(0).get("db_ljRate")) < 0) {
				total_display1.setBackgroundResource(R.drawable.operate_down);
			} else {
				// 向上
				total_display1.setBackgroundResource(R.drawable.operate_up);
			}
		}
		// View slots 1, 2, 4, 5, 6 take rows 1, 2, 3, 5, 6; row 4 is skipped here because it
		// carries the receivables figures used by the total bar below.
		if (!operaterList.get(1).get("db_zb").equals("-")) {
			zb_value1.setText(operaterList.get(1).get("db_zb") + "%");
		} else {
			zb_value1.setText("-");
		}

		if (!operaterList.get(1).get("idxName").equals("-")) {
			name1.setText(operaterList.get(1).get("idxName"));
		} else {
			name1.setText("-");
		}
		if (!operaterList.get(2).get("db_zb").equals("-")) {
			zb_value2.setText(operaterList.get(2).get("db_zb") + "%");
		} else {
			zb_value2.setText("-");
		}
		if (!operaterList.get(2).get("idxName").equals("-")) {
			name2.setText(operaterList.get(2).get("idxName"));
		} else {
			name2.setText("-");
		}
		if (!operaterList.get(3).get("db_zb").equals("-")) {
			zb_value4.setText(operaterList.get(3).get("db_zb") + "%");
		} else {
			zb_value4.setText("-");
		}
		if (!operaterList.get(3).get("idxName").equals("-")) {
			name4.setText(operaterList.get(3).get("idxName"));
		} else {
			name4.setText("-");
		}

		if (!operaterList.get(5).get("db_zb").equals("-")) {
			zb_value5.setText(operaterList.get(5).get("db_zb") + "%");
		} else {
			zb_value5.setText("-");
		}
		if (!operaterList.get(5).get("idxName").equals("-")) {
			name5.setText(operaterList.get(5).get("idxName"));
		} else {
			name5.setText("-");
		}
		if (!operaterList.get(6).get("db_zb").equals("-")) {
			zb_value6.setText(operaterList.get(6).get("db_zb") + "%");
		} else {
			zb_value6.setText("-");
		}
		if (!operaterList.get(6).get("idxName").equals("-")) {
			name6.setText(operaterList.get(6).get("idxName"));
		} else {
			name6.setText("-");
		}

		// Same row-to-slot mapping as above, this time for the cumulative amount of each category.
		if (!operaterList.get(1).get("db_dataValueSum").equals("-")) {
			hte_value1.setText(operaterList.get(1).get("db_dataValueSum"));
		} else {
			hte_value1.setText("-");
		}
		if (!operaterList.get(2).get("db_dataValueSum").equals("-")) {
			hte_value2.setText(operaterList.get(2).get("db_dataValueSum"));
		} else {
			hte_value2.setText("-");
		}
		if (!operaterList.get(3).get("db_dataValueSum").equals("-")) {
			hte_value4.setText(operaterList.get(3).get("db_dataValueSum"));
		} else {
			hte_value4.setText("-");
		}
		if (!operaterList.get(5).get("db_dataValueSum").equals("-")) {
			hte_value5.setText(operaterList.get(5).get("db_dataValueSum"));
		} else {
			hte_value5.setText("-");
		}
		if (!operaterList.get(6).get("db_dataValueSum").equals("-")) {
			hte_value6.setText(operaterList.get(6).get("db_dataValueSum"));
		} else {
			hte_value6.setText("-");
		}

		// Each category bar gets its own colour before its percentage, taken from the same db_zb
		// value shown as text above.
		progress1.setProgressColor(getActivity().getResources().getColor(R.color.new_color_1));
		progress2.setProgressColor(getActivity().getResources().getColor(R.color.new_color_3));
		progress4.setProgressColor(getActivity().getResources().getColor(R.color.new_color_5));
		progress5.setProgressColor(getActivity().getResources().getColor(R.color.new_color_6));
		progress6.setProgressColor(getActivity().getResources().getColor(R.color.new_color_7));
		if (!operaterList.get(1).get("db_zb").equals("-")) {
			progress1.setPercent(Float.parseFloat(operaterList.get(1).get("db_zb")));
		} else {
			progress1.setPercent(0);
		}
		if (!operaterList.get(2).get("db_zb").equals("-")) {
			progress2.setPercent(Float.parseFloat(operaterList.get(2).get("db_zb")));
		} else {
			progress2.setPercent(0);
		}
		if (!operaterList.get(3).get("db_zb").equals("-")) {
			progress4.setPercent(Float.parseFloat(operaterList.get(3).get("db_zb")));
		} else {
			progress4.setPercent(0);
		}
		if (!operaterList.get(5).get("db_zb").equals("-")) {
			progress5.setPercent(Float.parseFloat(operaterList.get(5).get("db_zb")));
		} else {
			progress5.setPercent(0);
		}
		if (!operaterList.get(6).get("db_zb").equals("-")) {
			progress6.setPercent(Float.parseFloat(operaterList.get(6).get("db_zb")));
		} else {
			progress6.setPercent(0);
		}

		// The receivables bar draws two parts whose colours match the category bars for slots 4
		// and 2.
		total.setHasColor(getActivity().getResources().getColor(R.color.new_color_5));
		total.setHasNotColor(getActivity().getResources().getColor(R.color.new_color_3));

		// Row 4 gives the two shares of the receivables bar: db_redRate for the first part and
		// db_blueRate for the second.
		if (!operaterList.get(4).get("db_redRate").equals("-")) {
			total.setHasPercent(Float.parseFloat(operaterList.get(4).get("db_redRate")));
		} else {
			total.setHasPercent(0);
		}
		if (!operaterList.get(4).get("db_blueRate").equals("-")) {
			total.setHasNotPercent(Float.parseFloat(operaterList.get(4).get("db_blueRate")));
		} else {
			total.setHasNotPercent(0);
		}

		// The finish rate is shown only for row 3 (slot 4); the other category rows show no finish
		// rate.
		if (!operaterList.get(3).get("db_finishRate").equals("-")) {
			finishrate_value4.setText(operaterList.get(3).get("db_finishRate") + "%");
		} else {
			finishrate_value4.setText("-");
		}
		// Row 4 also holds the two receivables totals, under keys that only the getYszk row has.
		if (!operaterList.get(4).get("db_dataValueSum1").equals("-")) {
			isprogres_total_tv.setText(operaterList.get(4).get("db_dataValueSum1"));
		} else {
			isprogres_total_tv.setText("-");
		}
		if (!operaterList.get(4).get("db_dataValueSum2").equals("-")) {
			payment_yingshou_tv.setText(operaterList.get(4).get("db_dataValueSum2"));
		} else {
			payment_yingshou_tv.setText("-");
		}

		// The unit row is the eighth entry; with any other size the unit labels keep their layout
		// text.
		if (operaterList.size() == 8) {
			String unit = operaterList.get(7).get("moneyUnit");
			tvUnit1.setText(unit);
			tvUnit2.setText(unit);
			tvUnit3.setText(unit);
			tvUnit4.setText(unit);
			tvUnit5.setText(unit);
			tvUnit6.setText(unit);
			tvUnit7.setText(unit);
			tvUnit8.setText(unit);
			tvUnit9.setText(unit);
			tvUnit10.setText(unit);
			// The last label puts the unit in parentheses after the receivables caption, e.g. unit
			// "X" gives 应收账款(X).
			tvUnit11.setText("应收账款" + "(" + unit + ")");
		}

		// Five chart fragments share the angle array and get their own slice array and a position
		// from 1 to 5.
		fgs = new ArrayList<>();
		fgs.add(PieFragment.newInstance(humidity, pie1, 1));
		fgs.add(PieFragment.newInstance(humidity, pie2, 2));
		fgs.add(PieFragment.newInstance(humidity, pie3, 3));
		fgs.add(PieFragment.newInstance(humidity, pie4, 4));
		fgs.add(PieFragment.newInstance(humidity, pie5, 5));
		// A new adapter replaces any earlier one, so a second parse rebuilds the charts from the
		// newest arrays.
		adapter = new MyTabPagerAdapter(getChildFragmentManager(), fgs, 2000);
		pager.setAdapter(adapter);
	}

	/**
	 * The home button is shown and wired only when the intent carries isshow=true.
	 */
	private void setListener() {
		// INVISIBLE keeps the button's space in the layout while hiding it.
		if (!getActivity().getIntent().getBooleanExtra("isshow", false)) {
			homeBtn.setVisibility(View.INVISIBLE);
		} else {
			homeBtn.setVisibility(View.VISIBLE);
			homeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Opens the monitor screen for the same unit code, marked as a sub view.
					Intent intent = new Intent();
					intent.putExtra("unitcode", getActivity().getIntent().getStringExtra("unitcode"));
					intent.putExtra("isSub", true);
					// The title is the unit with its first character dropped, e.g. unit "/A" gives
					// title "A"; an empty unit sends no title.
					if (getActivity().getIntent().hasExtra("unit")
						&& !Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))) {
						intent.putExtra("title", getActivity().getIntent().getStringExtra("unit").substring(1));
					}
					intent.setClass(getActivity(), OperateMonitorActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * 获取详情信息
	 */
	private void getXQInfo() {
		// The body holds the five intent values; a null extra leaves its key out, since
		// JSONObject.put with a null value removes the key.
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("year", year);
			jsonObj.put("month", month);
			jsonObj.put("unitcode", unitcode);
			jsonObj.put("idxCode", idxCode);
			jsonObj.put("yylrTime", yylrTime);
			Log.i("回款额参数", jsonObj.toString());
			// The address is the stored IP prefix, then the stored port, then the API path, with
			// defaults when nothing is stored; the answer arrives in XQInfoHttpsCallBack.
			OkHttpUtils
				.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_XQIN)
				.postJson(jsonObj.toString())
				.execute(new XQInfoHttpsCallBack());
		} catch (Exception e) {
			// Any failure while building or sending is only printed, so no answer comes back and
			// the screen keeps its layout values.
			e.printStackTrace();
		}
	}

	/**
	 * 解析回款额数据并刷新界面
	 */
	private List<Map<String, String>> getPaymentList(JSONObject data) {
		try {
			// Clearing first keeps rows from piling up across repeated answers; if a later key is
			// missing, the list stays partly filled and initData is not reached.
			operaterList.clear();
			JSONObject jsonObject = data.getJSONObject("resultValue");
			JSONObject jsonObject1 = jsonObject.getJSONObject("hkelj");
			JSONObject jsonObject2 = jsonObject.getJSONObject("xqhthk");
			JSONObject jsonObject3 = jsonObject.getJSONObject("xtwkhhk");
			JSONObject jsonObject5 = jsonObject.getJSONObject("nmynyshk");
			JSONObject jsonObject8 = jsonObject.getJSONObject("jtnkhhk");
			JSONObject jsonObject9 = jsonObject.getJSONObject("xtnjtwkhhk");
			JSONObject jsonObject6 = jsonObject.getJSONObject("yszk");
			JSONObject jsonObject7 = jsonObject.getJSONObject("pie");
			// Adding order sets the indexes initData reads: the yszk row goes in fifth (index 4),
			// between nmynyshk and jtnkhhk.
			operaterList.add(DataUtil.getXqhtelj(jsonObject1));
			operaterList.add(DataUtil.getNbhtjye(jsonObject2));
			operaterList.add(DataUtil.getNbhtjye(jsonObject3));
			operaterList.add(DataUtil.getNbhtjye(jsonObject5));
			operaterList.add(DataUtil.getYszk(jsonObject6));
			operaterList.add(DataUtil.getNbhtjye(jsonObject8));
			operaterList.add(DataUtil.getNbhtjye(jsonObject9));
			// The money unit is kept as its own single-key map so it fits the same list type as
			// the data rows.
			String money = jsonObject.getString("moneyUnit");
			Map<String, String> row = new HashMap<String, String>();
			row.put("moneyUnit", money);
			operaterList.add(row);
			// DataUtil.getPie must return at least five arrays, one per chart, or list.get throws.
			ArrayList<float[]> list = DataUtil.getPie(jsonObject7);
			pie1 = list.get(0);
			pie2 = list.get(1);
			pie3 = list.get(2);
			pie4 = list.get(3);
			pie5 = list.get(4);
			// 百分比换算为角度
			humidity[0] = (float) (3.6 * pie1[0]);
			humidity[1] = (float) (3.6 * pie2[0]);
			humidity[2] = (float) (3.6 * pie3[0]);
			humidity[3] = (float) (3.6 * pie4[0]);
			humidity[4] = (float) (3.6 * pie5[0]);
			// Painting happens here, so a successful parse is the only path from the request to a
			// filled screen.
			initData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the same list held in operaterList, not a copy; the caller ignores it.
		return operaterList;
	}

	/**
	 * Handles the detail response on the callback; the error path only closes the activity's
	 * progress dialog.
	 */
	class XQInfoHttpsCallBack extends StringCallback {

		/**
		 * Only dismisses the activity's progress dialog, and only while the fragment is still
		 * attached; no message is shown.
		 */
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			if (getActivity() != null) {
				((OperateNewActivity) getActivity()).closeProgress();
			}
		}

		/**
		 * A detached fragment has no activity, so the answer is dropped before any cast or Toast.
		 */
		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			if (getActivity() == null) {
				return;
			}
			if (t != null) {
				try {
					JSONObject data = new JSONObject(t.toString());
					Log.i("回款额结果", t.toString());
					// A missing "successful" key throws and is only printed; setIsOver then is
					// never called.
					boolean successful = data.getBoolean("successful");
					((OperateNewActivity) getActivity()).setIsOver(true);
					// The activity is marked done before the success check, so a "successful":
					// false answer also counts as finished.
					if (successful) {
						getPaymentList(data);
					} else {
						Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A null body shows a request-failed message and leaves the activity's finished
				// flag unchanged.
				Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}

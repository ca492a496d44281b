/*
 * Shows a revenue detail dashboard inside an OperateNewActivity. It reads its query parameters
 * from the host activity's intent, posts them as JSON to a detail endpoint, and flattens the reply
 * into operaterList plus two twelve-slot histogram arrays. It then fills progress views, text
 * fields and a histogram from that shared state. onCreateView runs initView first, then either
 * starts the request chain (getXQInfo, then XQInfoHttpsCallBack, then getAccountList, then
 * initData) or renders rows already held. initData depends on the row order that getAccountList
 * builds, so the two must change together.
 */
package nari.app.opreatemonitor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import nari.app.opreatemonitor.util.DataUtil;
import nari.app.opreatemonitor.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.HistogramView;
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

@SuppressLint("ValidFragment")
public class OperateAccountFragment extends Fragment {
	private MiddlelProgressView progress1;
	private MiddlelProgressView progress2;
	private MiddlelProgressView progress3;
	private HistogramView histogramview;
	private TextView name1, name2, name3;
	private TextView zb_value1, zb_value2, zb_value3;
	private TextView hte_value1, hte_value2, hte_value3;
	private TextView total_diaplay_key;
	/**
	 * Copied from the host intent in initView and sent as the request body keys by getXQInfo; an
	 * absent extra is null, and org.json's put with a null value leaves that key out of the body.
	 */
	private String year, month, yylrTime, unitcode, idxCode;
	private ImageView total_display1, total_display2;
	/**
	 * tv1/tv2 show cumulative and same-period cumulative values, tv4/tv5 the month and same-period
	 * month values, and tv3/tv6 the two rates, all from row 0.
	 */
	private TextView total_display_tv1, total_display_tv2, total_display_tv3, total_display_tv4, total_display_tv5,
			total_display_tv6;
	/**
	 * tvUnit1 to tvUnit10 receive the bare money unit; tvUnit11 receives it inside a longer label.
	 */
	private TextView tvUnit1, tvUnit2, tvUnit3, tvUnit4, tvUnit5, tvUnit6, tvUnit7, tvUnit8, tvUnit9, tvUnit10,
			tvUnit11;
	private TextView total_progress_tv, isprogres_total_tv;
	private TotalProgressView totalProgress;
	private IsProgressView total;
	private TextView account_hasnot;
	private TextView account_has;
	private TextView bottom_tv;
	private TextView homeBtn;

	/**
	 * Row order is fixed by getAccountList: 0 cumulative totals, 1 to 3 the three business lines,
	 * 4 contract amounts, 5 the yearly series, and 6 a lone moneyUnit entry; a value of "-" means
	 * no data.
	 */
	private List<Map<String, String>> operaterList = new ArrayList<Map<String, String>>();
	/**
	 * Start as twelve zeros and are replaced whole by the arrays DataUtil.getHistogram returns, so
	 * after a response their length is whatever DataUtil produced.
	 */
	private float[] dnHistogram = new float[12];
	private float[] qnHistogram = new float[12];

	/**
	 * Takes no arguments because the fragment reads all of its inputs from the host activity's
	 * intent rather than from a Bundle.
	 */
	public static OperateAccountFragment newInstance() {
		OperateAccountFragment fragement = new OperateAccountFragment();
		return fragement;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.operate_account_fragment, container, false);
		// Must run before the branches below, which use homeBtn and bottom_tv.
		initView(view);

		// A missing "isshow" extra counts as false; INVISIBLE hides the button but keeps its space
		// in the layout.
		if (!getActivity().getIntent().getBooleanExtra("isshow", false)) {
			homeBtn.setVisibility(View.INVISIBLE);
		} else {
			homeBtn.setVisibility(View.VISIBLE);
			homeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.putExtra("unitcode", getActivity().getIntent().getStringExtra("unitcode"));
					intent.putExtra("isSub", true);
					// The unit extra must be both present and non-empty. substring(1) then drops
					// its first character, so a unit of "-abc" is passed on as "abc". The
					// cooperation extra carries bottom_tv's text as initData composed it, or the
					// layout's text if initData has not run yet.
					boolean hasUnit = getActivity().getIntent().hasExtra("unit")
							&& !Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"));
					if (hasUnit)
						intent.putExtra("title", getActivity().getIntent().getStringExtra("unit").substring(1));
					intent.putExtra("cooperation", bottom_tv.getText().toString());
					if (hasUnit)
						intent.putExtra("unit", getActivity().getIntent().getStringExtra("unit").substring(1));
					intent.setClass(getActivity(), OperateMonitorActivity.class);
					startActivity(intent);
				}
			});
		}
		// Requests details only when the activity reports no new data. Otherwise it renders
		// straight from operaterList without a request, if the details came.
		if (!((OperateNewActivity) getActivity()).isHasNew()) {
			// Returns at once; the views are filled later, when the response callback calls
			// initData.
			getXQInfo();
		} else if (!operaterList.isEmpty()) {
			initData();
		}

		return view;
	}

	/**
	 * All five query fields come from the host intent, so they are fixed for the fragment's
	 * lifetime. Every view is looked up here once.
	 */
	private void initView(View view) {
		year = getActivity().getIntent().getStringExtra("year");
		month = getActivity().getIntent().getStringExtra("month");
		unitcode = getActivity().getIntent().getStringExtra("unitcode");
		idxCode = getActivity().getIntent().getStringExtra("idxCode");
		yylrTime = getActivity().getIntent().getStringExtra("yylrTime");
		bottom_tv = (TextView) view.findViewById(R.id.bottom_tv1);
		totalProgress = (TotalProgressView) view.findViewById(R.id.total);
		progress1 = (MiddlelProgressView) view.findViewById(R.id.progress1);
		progress2 = (MiddlelProgressView) view.findViewById(R.id.progress2);
		progress3 = (MiddlelProgressView) view.findViewById(R.id.progress3);

		total = (IsProgressView) view.findViewById(R.id.total1);
		total_display1 = (ImageView) view.findViewById(R.id.total_display1);
		total_display2 = (ImageView) view.findViewById(R.id.total_display2);
		// Sets the background track color before any percentage is applied.
		total.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		totalProgress.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress1.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress2.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress3.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		total_progress_tv = (TextView) view.findViewById(R.id.total_progress_tv);
		total_display_tv1 = (TextView) view.findViewById(R.id.total_display_tv1);
		total_display_tv2 = (TextView) view.findViewById(R.id.total_display_tv2);
		total_display_tv3 = (TextView) view.findViewById(R.id.total_display_tv3);
		total_display_tv4 = (TextView) view.findViewById(R.id.total_display_tv4);
		total_display_tv5 = (TextView) view.findViewById(R.id.total_display_tv5);
		total_display_tv6 = (TextView) view.findViewById(R.id.total_display_tv6);

		total_diaplay_key = (TextView) view.findViewById(R.id.total_diaplay_key);
		total_diaplay_key.setText("本月收入");

		zb_value1 = (TextView) view.findViewById(R.id.zb_value1);
		zb_value2 = (TextView) view.findViewById(R.id.zb_value2);
		zb_value3 = (TextView) view.findViewById(R.id.zb_value3);

		hte_value1 = (TextView) view.findViewById(R.id.hte_value1);
		hte_value2 = (TextView) view.findViewById(R.id.hte_value2);
		hte_value3 = (TextView) view.findViewById(R.id.hte_value3);

		name1 = (TextView) view.findViewById(R.id.name1);
		name2 = (TextView) view.findViewById(R.id.name2);
		name3 = (TextView) view.findViewById(R.id.name3);

		histogramview = (HistogramView) view.findViewById(R.id.histogramview);
		account_hasnot = (TextView) view.findViewById(R.id.account_hasnot);
		account_has = (TextView) view.findViewById(R.id.account_has);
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
	 * Needs operaterList to hold at least rows 0 to 5, because it indexes them directly. Any value
	 * used as a percent that is not "-" must parse as a float. It touches views, so it runs on the
	 * thread that calls it: onCreateView or the response callback.
	 */
	private void initData() {

		// The caption is built only when a "unit" extra exists. With company name "X", cooperation
		// empty and unit "Y", it reads "XY". With cooperation "-Y" and unit "Y", cooperation minus
		// its first character equals the unit, so it reads "X-Y" without repeating the unit.
		// Otherwise it joins company, cooperation and unit.
		if (getActivity().getIntent().hasExtra("unit")) {
			if (Stringutil.isEmpty(getActivity().getIntent().getStringExtra("cooperation"))) {
				if (Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))) {
					bottom_tv.setText(SharePreferenceUtil.getComName(getActivity()));
				} else {
					bottom_tv.setText(SharePreferenceUtil.getComName(getActivity())
							+ getActivity().getIntent().getStringExtra("unit"));
				}
			} else {// 有合作单位时，标题中带上合作单位名称
				if (getActivity().getIntent().getStringExtra("cooperation") != null
						&& getActivity().getIntent().getStringExtra("cooperation").substring(1)
								.equals(getActivity().getIntent().getStringExtra("unit"))) {
					bottom_tv.setText(SharePreferenceUtil.getComName(getActivity())
							+ getActivity().getIntent().getStringExtra("cooperation"));
				} else {
					bottom_tv.setText(SharePreferenceUtil.getComName(getActivity())
							+ getActivity().getIntent().getStringExtra("cooperation")
							+ getActivity().getIntent().getStringExtra("unit"));
				}
			}
			// The host's cooperation value ignores the cooperation extra and is always the company
			// name plus the unit, or the company name alone when the unit is empty.
			if (Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))) {
				((OperateNewActivity) getActivity()).setCooperation(SharePreferenceUtil.getComName(getActivity()));
			} else
				((OperateNewActivity) getActivity())
						.setCooperation(SharePreferenceUtil.getComName(getActivity())
								+ getActivity().getIntent().getStringExtra("unit"));
		}

		// Month progress uses db_orangeRate and total progress uses db_finishRate, both from row
		// 0; "-" becomes 0.
		totalProgress.setMonthColor(getActivity().getResources().getColor(R.color.thimcolor));
		totalProgress.setTotalColor(getActivity().getResources().getColor(R.color.new_color_2));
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

		total.setHasColor(getActivity().getResources().getColor(R.color.new_color_3));
		total.setHasNotColor(getActivity().getResources().getColor(R.color.new_color_2));
		// Row 4 supplies the confirmed and unconfirmed shares for the two-part bar; a "-" share
		// draws as 0.
		if (!operaterList.get(4).get("db_yqrzb").equals("-")) {
			total.setHasPercent(Float.parseFloat(operaterList.get(4).get("db_yqrzb")));
		} else {
			total.setHasPercent(0);
		}
		if (!operaterList.get(4).get("db_wqrzb").equals("-")) {
			total.setHasNotPercent(Float.parseFloat(operaterList.get(4).get("db_wqrzb")));
		} else {
			total.setHasNotPercent(0);
		}
		// The arrow is set only when a rate exists; with "-" the image keeps its layout
		// background. A rate of "-3.2" gives the down arrow, and "0" counts as up.
		if (!operaterList.get(0).get("db_ljRate").equals("-")) {
			if (Float.parseFloat(operaterList.get(0).get("db_ljRate")) < 0) {
				total_display1.setBackgroundResource(R.drawable.operate_down);
			} else {
				total_display1.setBackgroundResource(R.drawable.operate_up);
			}
		}
		if (!operaterList.get(0).get("db_tbRate").equals("-")) {
			if (Float.parseFloat(operaterList.get(0).get("db_tbRate")) < 0) {
				total_display2.setBackgroundResource(R.drawable.operate_down);
			} else {
				total_display2.setBackgroundResource(R.drawable.operate_up);
			}
		}

		// Each middle bar takes its own color and the share db_zb from rows 1, 2 and 3 in turn.
		progress1.setProgressColor(getActivity().getResources().getColor(R.color.new_color_1));
		if (!operaterList.get(1).get("db_zb").equals("-")) {
			progress1.setPercent(Float.parseFloat(operaterList.get(1).get("db_zb")));
		} else {
			progress1.setPercent(0);
		}
		progress2.setProgressColor(getActivity().getResources().getColor(R.color.new_color_4));
		if (!operaterList.get(2).get("db_zb").equals("-")) {
			progress2.setPercent(Float.parseFloat(operaterList.get(2).get("db_zb")));
		} else {
			progress2.setPercent(0);
		}
		progress3.setProgressColor(getActivity().getResources().getColor(R.color.new_color_3));
		if (!operaterList.get(3).get("db_zb").equals("-")) {
			progress3.setPercent(Float.parseFloat(operaterList.get(3).get("db_zb")));
		} else {
			progress3.setPercent(0);
		}
		// Shows the finish rate with a percent sign appended, so "85.5" shows as "85.5%"; the
		// placeholder is shown bare.
		if (!operaterList.get(0).get("db_finishRate").equals("-")) {
			total_progress_tv.setText(operaterList.get(0).get("db_finishRate") + "%");
		} else {
			total_progress_tv.setText("-");
		}

		// Absolute values are copied as strings without parsing, so any server formatting passes
		// straight through.
		if (!operaterList.get(0).get("db_dataValueSum").equals("-")) {
			total_display_tv1.setText(operaterList.get(0).get("db_dataValueSum"));
		} else {
			total_display_tv1.setText("-");
		}
		if (!operaterList.get(0).get("db_tqValueSum").equals("-")) {
			total_display_tv2.setText(operaterList.get(0).get("db_tqValueSum"));
		} else {
			total_display_tv2.setText("-");
		}
		if (!operaterList.get(0).get("db_dataValue").equals("-")) {
			total_display_tv4.setText(operaterList.get(0).get("db_dataValue"));
		} else {
			total_display_tv4.setText("-");
		}
		if (!operaterList.get(0).get("db_tqValue").equals("-")) {
			total_display_tv5.setText(operaterList.get(0).get("db_tqValue"));
		} else {
			total_display_tv5.setText("-");
		}
		if (!operaterList.get(0).get("db_ljRate").equals("-")) {
			total_display_tv3.setText(operaterList.get(0).get("db_ljRate") + "%");
		} else {
			total_display_tv3.setText("-");
		}
		if (!operaterList.get(0).get("db_tbRate").equals("-")) {
			total_display_tv6.setText(operaterList.get(0).get("db_tbRate") + "%");
		} else {
			total_display_tv6.setText("-");
		}

		// Row 1 fills the first share and name pair; rows 2 and 3 below fill the second and third
		// the same way.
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
			zb_value3.setText(operaterList.get(3).get("db_zb") + "%");
		} else {
			zb_value3.setText("-");
		}
		if (!operaterList.get(3).get("idxName").equals("-")) {
			name3.setText(operaterList.get(3).get("idxName"));
		} else {
			name3.setText("-");
		}

		// Cumulative values for the three business lines, from rows 1 to 3 in the same order as
		// the bars.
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
			hte_value3.setText(operaterList.get(3).get("db_dataValueSum"));
		} else {
			hte_value3.setText("-");
		}
		// Both series arrays come from getAccountList; the average line comes from row 5's
		// db_pjydjh.
		histogramview.setDnHistogram(dnHistogram);
		histogramview.setQnHistogram(qnHistogram);
		if (!operaterList.get(5).get("db_pjydjh").equals("-")) {
			histogramview.setAverage(Float.parseFloat(operaterList.get(5).get("db_pjydjh")));
		} else {
			histogramview.setAverage(0);
		}
		// Row 4 also gives the confirmed, unconfirmed and total amounts shown beside the two-part
		// bar.
		if (!operaterList.get(4).get("db_yqr").equals("-")) {
			account_has.setText(operaterList.get(4).get("db_yqr"));
		} else {
			account_has.setText("-");
		}
		if (!operaterList.get(4).get("db_wqr").equals("-")) {
			account_hasnot.setText(operaterList.get(4).get("db_wqr"));
		} else {
			account_hasnot.setText("-");
		}
		if (!operaterList.get(4).get("db_zonghe").equals("-")) {
			isprogres_total_tv.setText(operaterList.get(4).get("db_zonghe"));
		} else {
			isprogres_total_tv.setText("-");
		}

		// The unit row exists only when getAccountList reached its end; a list of six rows leaves
		// the layout's unit text in place.
		if (operaterList.size() == 7) {
			String moneyUnit = operaterList.get(6).get("moneyUnit");
			tvUnit1.setText(moneyUnit);
			tvUnit2.setText(moneyUnit);
			tvUnit3.setText(moneyUnit);
			tvUnit4.setText(moneyUnit);
			tvUnit5.setText(moneyUnit);
			tvUnit6.setText(moneyUnit);
			tvUnit7.setText(moneyUnit);
			tvUnit8.setText(moneyUnit);
			tvUnit9.setText(moneyUnit);
			tvUnit10.setText(moneyUnit);
			tvUnit11.setText("在执行合同金额" + "（" + moneyUnit + "）");

		}
	}

	// 按年、月、单位和指标请求营业收入详情
	private void getXQInfo() {
		// Any exception while building the body or posting is printed and swallowed, and no
		// request is sent.
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("year", year);
			jsonObj.put("month", month);
			jsonObj.put("unitcode", unitcode);
			jsonObj.put("idxCode", idxCode);
			jsonObj.put("yylrTime", yylrTime);
			Log.i("营业收入参数", jsonObj.toString());
			// The base address comes from the saved IP and PORT preferences, falling back to
			// built-in defaults, with the endpoint path appended. execute is asynchronous and
			// reports through the callback.
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_XQIN)
					.postJson(jsonObj.toString()).execute(new XQInfoHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the detail response on the callback the library delivers to. A response that
	 * arrives after the fragment is detached is ignored.
	 */
	class XQInfoHttpsCallBack extends StringCallback {

		/**
		 * On a failed request the host's progress indicator is closed and the views stay as they
		 * were.
		 */
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			if (getActivity() != null) {
				((OperateNewActivity) getActivity()).closeProgress();
			}
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			// Without an activity, none of the getActivity() calls below could run.
			if (getActivity() == null) {
				return;
			}
			// A null body shows a toast and leaves the data and views unchanged.
			if (t != null) {
				try {
					JSONObject data = new JSONObject(t.toString());
					Log.i("营业收入结果", t.toString());
					// getBoolean throws if "successful" is missing, which jumps to the catch below
					// before the host is marked finished. Once the flag is read, the host is
					// marked finished whether it was true or false.
					boolean successful = data.getBoolean("successful");
					((OperateNewActivity) getActivity()).setIsOver(true);
					if (successful) {
						// Fills operaterList and the histograms first, since initData reads both.
						getAccountList(data);
						initData();
					} else {
						Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A malformed body is only logged; nothing is shown to the user.
					e.printStackTrace();
				}

			} else {
				Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Rebuilds operaterList in place and returns that same list, which the caller here ignores. If
	 * a JSONException stops it partway, the list keeps only the rows added so far and the
	 * histograms keep their previous arrays.
	 */
	private List<Map<String, String>> getAccountList(JSONObject data) {
		try {
			// Clearing first keeps a repeated response from appending a second set of rows.
			operaterList.clear();
			JSONObject jsonObject = data.getJSONObject("resultValue");
			JSONObject jsonObject1 = jsonObject.getJSONObject("yysrlj");
			JSONObject jsonObject2 = jsonObject.getJSONObject("zyywsr");
			JSONObject jsonObject3 = jsonObject.getJSONObject("xtwyysr");
			JSONObject jsonObject4 = jsonObject.getJSONObject("gjywsr");
			JSONObject jsonObject6 = jsonObject.getJSONObject("zzxhtje");
			JSONObject jsonObject7 = jsonObject.getJSONObject("yysrgy");
			operaterList.add(DataUtil.getXqhtelj(jsonObject1));
			// The three business-line objects share one parser, so rows 1 to 3 have the same keys.
			operaterList.add(DataUtil.getNbhtjye(jsonObject2));
			operaterList.add(DataUtil.getNbhtjye(jsonObject3));
			operaterList.add(DataUtil.getNbhtjye(jsonObject4));
			operaterList.add(DataUtil.getZzxhtje(jsonObject6));
			operaterList.add(DataUtil.getYysrgy(jsonObject7));

			String moneyUnit = jsonObject.getString("moneyUnit");
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("moneyUnit", moneyUnit);
			operaterList.add(row);

			// getHistogram is called on the yearly-series object twice; index 0 feeds dnHistogram
			// and index 1 feeds qnHistogram.
			dnHistogram = DataUtil.getHistogram(jsonObject7).get(0);
			qnHistogram = DataUtil.getHistogram(jsonObject7).get(1);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return operaterList;
	}
}

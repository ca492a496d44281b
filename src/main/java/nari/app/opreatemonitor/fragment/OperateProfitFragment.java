/*
 * Shows a profit summary inside an OperateNewActivity by reading query parameters from the
 * activity's intent, posting them as JSON to the server, and filling text views, bar and round
 * progress views, a dial and a histogram from the reply. onCreateView binds the views and sets up
 * the home button. It then either starts the request through getXQInfo or, when the activity
 * reports new data and rows are already held, calls initData directly. The reply reaches
 * XQInfoHttpsCallBack, which hands a successful result to getProfitList; that method rebuilds
 * operaterList in a fixed row order, stores two histogram arrays and calls initData. initData
 * reads rows by index, and a "-" value means missing: text shows "-" and numeric views get 0.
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
import nari.app.opreatemonitor.view.MiddlelProgressView;
import nari.app.opreatemonitor.view.ProfitHistogramView;
import nari.app.opreatemonitor.view.ProfitRoundProgressBar;
import nari.app.opreatemonitor.view.RoundTotalProgressBar;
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
 * Takes no fragment arguments: every query value comes from the host activity's intent, and the
 * host must be an OperateNewActivity because getActivity() is cast to that type throughout.
 */
@SuppressLint("ValidFragment")
public class OperateProfitFragment extends Fragment{

	/**
	 * Caption built in initData from the stored company name plus the intent's "cooperation" and
	 * "unit" extras.
	 */
	private TextView bottom_tv;  //单位
	/**
	 * Arrow icons for the row 0 cumulative rate and year-on-year rate: the down drawable when the
	 * parsed value is negative, the up drawable otherwise.
	 */
	private ImageView total_display1;
	private ImageView total_display2;
	/**
	 * Arrow for the row 3 value db_mlrzb, chosen by the same sign rule.
	 */
	private ImageView iv_mlr;
	/**
	 * Row 0 figures in order: db_dataValueSum, db_tqValueSum, db_ljRate with "%", db_dataValue,
	 * db_tqValue, db_tbRate with "%".
	 */
	private TextView total_display_tv1;
	private TextView total_display_tv2;
	private TextView total_display_tv3;
	private TextView total_display_tv4;
	private TextView total_display_tv5;
	private TextView total_display_tv6;
	private TextView total_diaplay_key; //本月利润总额
	/**
	 * progress1 shows row 1 db_zb and progress2 shows row 2 db_zb.
	 */
	private MiddlelProgressView progress1;
	private MiddlelProgressView progress2;
	/**
	 * Row 1 and row 2 db_dataValueSum, shown as received.
	 */
	private TextView hte_value1;
	private TextView hte_value2;
	private TextView zb_value1;
	private TextView zb_value2;
	/**
	 * Row 1 and row 2 db_tbzz, shown with "%" appended.
	 */
	private TextView zb_value1_tbzz;
	private TextView zb_value2_tbzz;

	//统计月收支情况
	private ProfitHistogramView histogramview;

	/**
	 * Copied from the intent in initView and sent by getXQInfo, so initView must run before the
	 * request is built.
	 */
	private String idxCode;
	private String unitcode;
	private String month;
	private String year;

	/**
	 * Gross-profit figures from row 3: db_dataValueSum2, db_mlr, db_mlrzb with "%", and db_mll
	 * with "%".
	 */
	private TextView mll_tv1;
	private TextView mll_tv2;
	private TextView mll_tv3;
	private TextView mll_tv4;
	private TextView tv_profit;    //营业利润
	/**
	 * Text beside the dial, showing row 0 db_finishRate with "%".
	 */
	private TextView bp_process_tv;
	private RoundTotalProgressBar bp_process;   //表盘
	private TextView homeBtn;

	/**
	 * Money-unit labels; all nine receive the single moneyUnit string from row 4.
	 */
	private TextView tvUnit1;
	private TextView tvUnit2;
	private TextView tvUnit3;
	private TextView tvUnit4;
	private TextView tvUnit5;
	private TextView tvUnit6;
	private TextView tvUnit7;
	private TextView tvUnit8;
	private TextView tvUnit9;

	private String yylrTime;   //月利润计算日期

	//毛利润占比进度条
	private ProfitRoundProgressBar mll_progress;

	/**
	 * Rows in fixed order: 0 cumulative total profit, 1 operating profit, 2 net profit, 3
	 * gross-profit analysis, 4 a one-entry map holding moneyUnit. initData depends on this order.
	 */
	private List<Map<String,String>> operaterList=new ArrayList<>();
	/**
	 * Returns a fresh fragment with no arguments attached; parameters are read later from the
	 * activity intent.
	 */
	public static OperateProfitFragment newInstance() {
		OperateProfitFragment fragement = new OperateProfitFragment();
		new Bundle();
		return fragement;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; the fragment manager adds the returned view
		// itself.
		View view = inflater.inflate(R.layout.operate_profit_fragment, container, false);
		initView(view);
		setListener();
		// When the activity reports no new data, the data is fetched first and initData runs later
		// from getProfitList. Otherwise initData runs at once with whatever operaterList already
		// holds, if the details came.
		if(!((OperateNewActivity)getActivity()).isHasNew()){
			getXQInfo();
		}else if(!operaterList.isEmpty()){
			initData();
		}
		return view;
	}
	/**
	 * An absent extra comes back as null. Android's JSONObject.put drops a key whose value is
	 * null, so that field is left out of the request.
	 */
	private void initView(View view){
		year=getActivity().getIntent().getStringExtra("year");
		month=getActivity().getIntent().getStringExtra("month");
		unitcode=getActivity().getIntent().getStringExtra("unitcode");
		idxCode=getActivity().getIntent().getStringExtra("idxCode");
		yylrTime=getActivity().getIntent().getStringExtra("yylrTime");
		bottom_tv=(TextView)view.findViewById(R.id.bottom_tv1);
		progress1=(MiddlelProgressView)view.findViewById(R.id.progress1);
		progress2=(MiddlelProgressView)view.findViewById(R.id.progress2);
		// Both bars get the same default colour here; initData later gives each its own progress
		// colour.
		progress1.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		progress2.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
		total_display1=(ImageView)view.findViewById(R.id.total_display1);
		total_display2=(ImageView)view.findViewById(R.id.total_display2);
		iv_mlr=(ImageView)view.findViewById(R.id.iv_mlr);
		zb_value1=(TextView)view.findViewById(R.id.zb_value1);
		zb_value2=(TextView)view.findViewById(R.id.zb_value2);
		hte_value1=(TextView)view.findViewById(R.id.hte_value1);
		hte_value2=(TextView)view.findViewById(R.id.hte_value2);
		total_diaplay_key=(TextView)view.findViewById(R.id.total_diaplay_key);
		total_display_tv1=(TextView)view.findViewById(R.id.total_display_tv1);
		total_display_tv2=(TextView)view.findViewById(R.id.total_display_tv2);
		total_display_tv3=(TextView)view.findViewById(R.id.total_display_tv3);
		total_display_tv4=(TextView)view.findViewById(R.id.total_display_tv4);
		total_display_tv5=(TextView)view.findViewById(R.id.total_display_tv5);
		total_display_tv6=(TextView)view.findViewById(R.id.total_display_tv6);
		zb_value1_tbzz=(TextView)view.findViewById(R.id.zb_value1_tbzz);
		zb_value2_tbzz=(TextView)view.findViewById(R.id.zb_value2_tbzz);
		histogramview=(ProfitHistogramView)view.findViewById(R.id.histogramview);
		homeBtn=(TextView)view.findViewById(R.id.homeBtn);

		mll_progress=(ProfitRoundProgressBar)view.findViewById(R.id.mll_progress);
		// The gross-profit labels use the layout ids tv3, tv6, tv8 and tv9.
		mll_tv1=(TextView)view.findViewById(R.id.tv3);
		mll_tv2=(TextView)view.findViewById(R.id.tv6);
		mll_tv3=(TextView)view.findViewById(R.id.tv8);
		mll_tv4=(TextView)view.findViewById(R.id.tv9);

		tv_profit=(TextView)view.findViewById(R.id.tv_profit);         //营业利润
		bp_process_tv=(TextView)view.findViewById(R.id.bp_process);
		bp_process=(RoundTotalProgressBar)view.findViewById(R.id.biaopan_progress);

		tvUnit1=(TextView)view.findViewById(R.id.tv_unit1);
		tvUnit2=(TextView)view.findViewById(R.id.tv_unit2);
		tvUnit3=(TextView)view.findViewById(R.id.tv_unit3);
		tvUnit4=(TextView)view.findViewById(R.id.tv_unit4);
		tvUnit5=(TextView)view.findViewById(R.id.tv_unit5);
		tvUnit6=(TextView)view.findViewById(R.id.tv_unit6);
		tvUnit7=(TextView)view.findViewById(R.id.tv_unit7);
		tvUnit8=(TextView)view.findViewById(R.id.tv_unit8);
		tvUnit9=(TextView)view.findViewById(R.id.tv_unit9);

	}
	/**
	 * Expects operaterList to hold at least rows 0 to 3. Each value is checked against "-" before
	 * it is parsed or shown.
	 */
	private void initData(){
			// The caption is only built when the intent carries a "unit" extra. With an empty
			// "cooperation" it is the company name, plus the unit when the unit is non-empty.
			if(getActivity().getIntent().hasExtra("unit")){
				if(Stringutil.isEmpty(getActivity().getIntent().getStringExtra("cooperation"))){
					if(Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))){
						bottom_tv.setText(SharePreferenceUtil.getComName(getActivity()));
					}else{
						bottom_tv.setText(SharePreferenceUtil.getComName(getActivity())+getActivity().getIntent().getStringExtra("unit"));
					}

				}else{
					// When "cooperation" without its first character equals "unit", the unit is
					// left out to avoid repeating it. For example, cooperation "-A" with unit "A"
					// gives company+"-A", while unit "B" gives company+"-AB".
					if(getActivity().getIntent().getStringExtra("cooperation")!=null && getActivity().getIntent().getStringExtra("cooperation").substring(1).equals(getActivity().getIntent().getStringExtra("unit"))){
						bottom_tv.setText(SharePreferenceUtil.getComName(getActivity())+getActivity().getIntent().getStringExtra("cooperation"));
					}else{
						bottom_tv.setText(SharePreferenceUtil.getComName(getActivity())+getActivity().getIntent().getStringExtra("cooperation")+getActivity().getIntent().getStringExtra("unit"));
					}
				}
				// The activity's cooperation value is always the company name plus any unit,
				// whatever the "cooperation" extra holds.
				if(Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))){
					((OperateNewActivity)getActivity()).setCooperation(SharePreferenceUtil.getComName(getActivity()));;
				}else{
					((OperateNewActivity)getActivity()).setCooperation(SharePreferenceUtil.getComName(getActivity())+getActivity().getIntent().getStringExtra("unit"));
				}
			}

			//展示指标
		total_diaplay_key.setText("本月利润总额");
			// Only an exact "-" counts as missing, so a value such as "-3.2" is parsed, found
			// negative, and given the down arrow; "0" gets the up arrow.
			if(!operaterList.get(0).get("db_ljRate").equals("-")) {
				if (Float.parseFloat(operaterList.get(0).get("db_ljRate")) < 0) {
					total_display1.setBackgroundResource(R.drawable.operate_down);
				} else {
					total_display1.setBackgroundResource(R.drawable.operate_up);
				}
			}

			if(!operaterList.get(0).get("db_tbRate").equals("-")) {
				if (Float.parseFloat(operaterList.get(0).get("db_tbRate")) < 0) {
					total_display2.setBackgroundResource(R.drawable.operate_down);
				} else {
					total_display2.setBackgroundResource(R.drawable.operate_up);
				}
			}

		// Same sign rule for row 3's db_mlrzb, the value shown later in mll_tv3.
		if(!operaterList.get(3).get("db_mlrzb").equals("-")) {
			if (Float.parseFloat(operaterList.get(3).get("db_mlrzb")) < 0) {
				iv_mlr.setBackgroundResource(R.drawable.operate_down);
			} else {
				iv_mlr.setBackgroundResource(R.drawable.operate_up);
			}
		}

			// Values are shown as strings exactly as received. Only rates and shares get "%"
			// appended.
			if(!operaterList.get(0).get("db_dataValueSum").equals("-")) {
				total_display_tv1.setText(operaterList.get(0).get("db_dataValueSum"));
			}else{
				total_display_tv1.setText("-");
			}
			if(!operaterList.get(0).get("db_tqValueSum").equals("-")) {
				total_display_tv2.setText(operaterList.get(0).get("db_tqValueSum"));
			}else {
				total_display_tv2.setText("-");
			}
			if(!operaterList.get(0).get("db_ljRate").equals("-")) {
				total_display_tv3.setText(operaterList.get(0).get("db_ljRate")+"%");
			}else {
				total_display_tv3.setText("-");
			}

			if(!operaterList.get(0).get("db_dataValue").equals("-")) {
				total_display_tv4.setText(operaterList.get(0).get("db_dataValue"));
			}else {
				total_display_tv4.setText("-");
			}

			if(!operaterList.get(0).get("db_tqValue").equals("-")) {
				total_display_tv5.setText(operaterList.get(0).get("db_tqValue"));
			}else {
				total_display_tv5.setText("-");
			}
			if(!operaterList.get(0).get("db_tbRate").equals("-")) {
				total_display_tv6.setText(operaterList.get(0).get("db_tbRate")+"%");
			}else {
				total_display_tv6.setText("-");
			}

		//百分比进度条
			progress1.setProgressColor(getActivity().getResources().getColor(R.color.new_color_4));
			// A missing share leaves the bar at 0 instead of its previous value.
			if(!operaterList.get(1).get("db_zb").equals("-")) {
				progress1.setPercent(Float.parseFloat(operaterList.get(1).get("db_zb")));
			}else {
				progress1.setPercent(0);
			}
			progress2.setProgressColor(getActivity().getResources().getColor(R.color.new_color_3));
			if(!operaterList.get(2).get("db_zb").equals("-")) {
				progress2.setPercent(Float.parseFloat(operaterList.get(2).get("db_zb")));
			}else {
				progress2.setPercent(0);
			}


		//各项具体内容
			if(!operaterList.get(1).get("db_dataValueSum").equals("-")) {
				hte_value1.setText(operaterList.get(1).get("db_dataValueSum"));
			}else {
				hte_value1.setText("-");
			}
			if(!operaterList.get(2).get("db_dataValueSum").equals("-")) {
				hte_value2.setText(operaterList.get(2).get("db_dataValueSum"));
			}else {
				hte_value2.setText("-");
			}
			if(!operaterList.get(1).get("db_zb").equals("-")) {
				zb_value1.setText(operaterList.get(1).get("db_zb")+"%");
			}else {
				zb_value1.setText("-");
			}
			if(!operaterList.get(2).get("db_zb").equals("-")) {
				zb_value2.setText(operaterList.get(2).get("db_zb")+"%");
			}else {
				zb_value2.setText("-");
			}

			if(!operaterList.get(1).get("db_tbzz").equals("-")) {
				zb_value1_tbzz.setText(operaterList.get(1).get("db_tbzz")+"%");
			}else {
				zb_value1_tbzz.setText("-");
			}

			if(!operaterList.get(2).get("db_tbzz").equals("-")) {
				zb_value2_tbzz.setText(operaterList.get(2).get("db_tbzz")+"%");
			}else {
				zb_value2_tbzz.setText("-");
			}

		//直方图
		histogramview.setDnHistogram(dnHistogram);
		// Both arrays hold whatever getProfitList last stored in this fragment instance; before
		// any reply they are the zero-filled four-element defaults.
		histogramview.setQnHistogram(qnHistogram);

		//毛利润进度条
			if(!operaterList.get(3).get("db_greenRate").equals("-")) {
				mll_progress.setGreenRate(Float.parseFloat(operaterList.get(3).get("db_greenRate")));
			}else {
				mll_progress.setGreenRate(0);
			}
			if(!operaterList.get(3).get("db_orangeRate").equals("-")) {
				mll_progress.setOrangeRate(Float.parseFloat(operaterList.get(3).get("db_orangeRate")));
			}else {
				mll_progress.setOrangeRate(0);
			}

			if(!operaterList.get(3).get("db_dataValueSum2").equals("-")) {
				mll_tv1.setText(operaterList.get(3).get("db_dataValueSum2"));
			}else {
				mll_tv1.setText("-");
			}

			if(!operaterList.get(3).get("db_mlr").equals("-")) {
				mll_tv2.setText(operaterList.get(3).get("db_mlr"));
			}else {
				mll_tv2.setText("-");
			}

			if(!operaterList.get(3).get("db_mlrzb").equals("-")) {
				mll_tv3.setText(operaterList.get(3).get("db_mlrzb")+"%");
			}else {
				mll_tv3.setText("-");
			}

			if(!operaterList.get(3).get("db_mll").equals("-")) {
				mll_tv4.setText(operaterList.get(3).get("db_mll")+"%");
			}else {
				mll_tv4.setText("-");
			}

		//营业利润
		if(!operaterList.get(3).get("db_dataValueSum1").equals("-")) {
			tv_profit.setText(operaterList.get(3).get("db_dataValueSum1"));
		}else {
			tv_profit.setText("-");
		}

		//初始化进度条
		if(!operaterList.get(0).get("db_finishRate").equals("-")) {
			bp_process_tv.setText(operaterList.get(0).get("db_finishRate")+"%");
		}else {
			bp_process_tv.setText("-");
		}
		if(!operaterList.get(0).get("db_orangeRate").equals("-")) {
			bp_process.setMonthPercent(Float.parseFloat(operaterList.get(0).get("db_orangeRate")));  //月背景进度条
		}else {
			bp_process.setMonthPercent(0);
		}
		if(!operaterList.get(0).get("db_finishRate").equals("-")) {
			bp_process.setTotalPercent(Float.parseFloat(operaterList.get(0).get("db_finishRate")));  //总背景进度条
		}else {
			bp_process.setTotalPercent(0);
		}

		// Row 4 exists only when getProfitList appended it. With exactly five rows, the same unit
		// string fills all nine labels.
		if(operaterList.size() == 5) {

			String moneyUnit = operaterList.get(4).get("moneyUnit");
			tvUnit1.setText(moneyUnit);
			tvUnit2.setText(moneyUnit);
			tvUnit3.setText(moneyUnit);
			tvUnit4.setText(moneyUnit);
			tvUnit5.setText(moneyUnit);
			tvUnit6.setText(moneyUnit);
			tvUnit7.setText(moneyUnit);
			tvUnit8.setText(moneyUnit);
			tvUnit9.setText(moneyUnit);
		}
	}
	private void setListener(){
		// The home button is active only when the intent's "isshow" extra is true; it defaults to
		// false.
		if(!getActivity().getIntent().getBooleanExtra("isshow",false)){
			// INVISIBLE, so the hidden button still takes its space in the layout.
			homeBtn.setVisibility(View.INVISIBLE);
		}else{
			homeBtn.setVisibility(View.VISIBLE);
			homeBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Opens OperateMonitorActivity as a sub view for the same unit code. The title
					// is the unit without its first character, so unit "-B" gives "B", and it is
					// only set when the unit is non-empty.
					Intent intent = new Intent();
					intent.putExtra("unitcode", getActivity().getIntent().getStringExtra("unitcode"));
					intent.putExtra("isSub", true);
					if(getActivity().getIntent().hasExtra("unit")
							&& !Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))){
						intent.putExtra("title", getActivity().getIntent().getStringExtra("unit").substring(1));
					}
					intent.setClass(getActivity(), OperateMonitorActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Runs asynchronously: the request is posted here and the result arrives in
	 * XQInfoHttpsCallBack. The server address is built from the stored IP and PORT preferences,
	 * each with a default, followed by HttpAPI.OPERATE_XQIN. An exception while building the JSON
	 * or the request is printed and swallowed, so no callback follows.
	 */
	private void getXQInfo() {
		try{
			JSONObject jsonObj=new JSONObject();
			jsonObj.put("year",year);
			jsonObj.put("month",month);
			jsonObj.put("unitcode",unitcode);
			jsonObj.put("idxCode",idxCode);
			jsonObj.put("yylrTime",yylrTime);
			Log.i("利润总额参数",jsonObj.toString());
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_XQIN)
					.postJson(jsonObj.toString())
					.execute(new XQInfoHttpsCallBack());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * An inner class so it can reach the fragment's fields. Because the reply may arrive after the
	 * fragment is detached, each method checks getActivity() first.
	 */
	class  XQInfoHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			// Network errors only close the activity's progress dialog. No message is shown to the
			// user here.
			super.onError(isFromCache, call, response, e);
			if (getActivity() != null) {
				((OperateNewActivity) getActivity()).closeProgress();
			}
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			// Returns early when detached, since the activity casts and Toasts below need a live
			// activity.
			if (getActivity() == null) {
				return;
			}
			if (t != null) {
				try {
					JSONObject data=new JSONObject(t.toString());
					Log.i("利润总额结果",t.toString());
					// getBoolean throws JSONException when "successful" is absent or not a
					// boolean; that is caught below, and setIsOver is then skipped.
					boolean successful=data.getBoolean("successful");
					((OperateNewActivity)getActivity()).setIsOver(true);
					// Only a successful reply reaches getProfitList, which in turn calls initData.
					if(successful){
						getProfitList(data);
					}else{
						Toast.makeText(getActivity(),"failed",Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A null body shows a request-failed Toast and leaves the views unfilled.
				Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Clears the list first so rows from an earlier reply cannot mix with new ones. If any
	 * required object is missing, the JSONException leaves the list partly filled and initData is
	 * not called. Returns the same shared list.
	 */
	private List<Map<String,String>> getProfitList(JSONObject data){
		try{
			operaterList.clear();
			JSONObject jsonObject=data.getJSONObject("resultValue");

			//利润总额累计
			JSONObject jsonObject1=jsonObject.getJSONObject("lrzelj");

			//营业利润
			JSONObject jsonObject2=jsonObject.getJSONObject("yylr");

			//净利润
			JSONObject jsonObject3=jsonObject.getJSONObject("jlr");

			//毛利润分析
			JSONObject jsonObject4=jsonObject.getJSONObject("mllfx");

			//费用分析
			JSONObject jsonObject5=jsonObject.getJSONObject("fyfx");

			operaterList.add(DataUtil.getXqhtelj(jsonObject1));
			// Operating profit and net profit go through the same parser, so rows 1 and 2 share
			// keys such as db_zb, db_dataValueSum and db_tbzz.
			operaterList.add(DataUtil.getNbhtjye(jsonObject2));
			operaterList.add(DataUtil.getNbhtjye(jsonObject3));
			operaterList.add(DataUtil.getMllfx(jsonObject4));

			// Appended last as row 4, which is why initData checks for a size of exactly 5 before
			// reading it.
			String moneyUnit = jsonObject.getString("moneyUnit");
			HashMap<String,String> row=new HashMap<>();
			row.put("moneyUnit",moneyUnit);
			operaterList.add(row);

			//直方图
			dnHistogram=DataUtil.getFyfx(jsonObject5).get(0);
			// The second element of the fyfx parse becomes the prior-year series; both arrays must
			// be set before initData passes them to the histogram.
			qnHistogram=DataUtil.getFyfx(jsonObject5).get(1);

			// Called only after all five rows are added, so initData's reads of indexes 0 to 4
			// find rows.
			initData();

		}catch (JSONException e){
			e.printStackTrace();
		}

		return operaterList;
	}

	//本月 and 去年同期
	private float[] dnHistogram=new float[4];
	private float[] qnHistogram=new float[4];

}

/*
 * Shows one unit's monthly figures for four business indicators, along with two headline figures.
 * The user can change the month and, outside sub mode, the unit. Startup runs one of two chains of
 * requests. In sub mode it asks for the default date and then the indicators. Otherwise it asks
 * for the company list, makes the first unit current, then asks for the default date and then the
 * indicators. The footer's year and month views are state that every indicator request and every
 * detail screen reads, so they must be set before getHeXinZBInfo runs; mProgressDialog holds the
 * spinner of the latest request, and each callback closes it.
 */
package nari.app.opreatemonitor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.adapter.MainAdapter;
import nari.app.opreatemonitor.util.MyApplication;
import nari.app.opreatemonitor.util.MyOperateDialog;
import nari.app.opreatemonitor.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.RoundProgressBar;
import nari.app.opreatemonitor.view.WheelView;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.ScreenUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class OperateMonitorActivity extends Activity {

	/**
	 * Backing list of the adapter. getlist clears and refills this same instance, so the adapter
	 * never needs a new reference; rows go in a fixed order that the item click handler relies on.
	 */
	private List<Map<String, String>> operaterList = new ArrayList<Map<String, String>>();
	private LinearLayout layBack;
	private TextView tvTitle;
	private ListView mListView;
	private MainAdapter myAdapter;
	/**
	 * Only the most recent spinner is kept; each request method overwrites it, and closeProgress
	 * dismisses it and sets it to null.
	 */
	private ProgressDialog mProgressDialog;
	private TextView zrxqht, zrhk;
	/**
	 * Wheel choices not yet applied: they are seeded from the footer when the date dialog opens
	 * and copied back only when its confirm button is tapped.
	 */
	private String ms_wheel_Year;
	private String ms_wheel_Month;
	private String username;
	public int windowWidth = 0;
	public int windowHeight = 0;
	private RoundProgressBar roundProgressBar1;
	private int progress;
	private RelativeLayout paymentLay, accountLay, profitLay, newLay;
	private MyOperateDialog dateDialog;
	private RelativeLayout op_ok;
	private ImageView ivChooseCompany;
	/**
	 * Unit code sent with every indicator request and passed to detail screens; it starts as the
	 * "unitcode" extra and is replaced by the first loaded company or by the picker's choice.
	 */
	private String person_comid;
	/**
	 * Parallel to companyNoList: entry i of one belongs to entry i of the other;
	 * CompanyHttpsCallBack appends to both and nothing clears them.
	 */
	private ArrayList<String> companyNameList = new ArrayList<String>();
	private ArrayList<String> companyNoList = new ArrayList<String>();
	private String companyName;
	private String companyNo;
	private MyDialog companyDialog;
	private TextView tvYear,tvMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.operate_main_activity);
		// Both extras are stored in preferences before any request is built.
		username = getIntent().getStringExtra("userName");
		person_comid=getIntent().getStringExtra("unitcode");
		if (getIntent().hasExtra("isSub") && getIntent().getBooleanExtra("isSub", false)) {
			MyApplication.getInstance().addActivity(this);
		}
		SharePreferenceUtil.setUseName(this, username);
		SharePreferenceUtil.setUnitId(this, person_comid);
		initActionBar();
		initView();
		// Hidden by default; only the non-sub branch shows it, and CompanyHttpsCallBack hides it
		// again when one or no unit comes back.
		ivChooseCompany.setVisibility(View.GONE);
		if (getIntent().hasExtra("isSub") && getIntent().getBooleanExtra("isSub", false)) {
			//直接获得日期
			getDefautDate();
		} else {
			ivChooseCompany.setVisibility(View.VISIBLE);
			//先获得有权限看到的公司，然后再获得日期
			getCompanyList();
		}
	}

	@SuppressLint("ResourceAsColor")
	private void initView() {
		ivChooseCompany = (ImageView) findViewById(R.id.iv_change_company);
		mListView = (ListView) findViewById(R.id.operate_main_listview);
		myAdapter = new MainAdapter(this, operaterList);
		mListView.setAdapter(myAdapter);
		zrxqht = (TextView) findViewById(R.id.zrxqht);
		zrhk = (TextView) findViewById(R.id.zrhk);
		View footview = getLayoutInflater().inflate(R.layout.op_main_footer, null);
		// The footer starts at the current year and month and keeps them if the default date
		// request fails.
		Calendar c = Calendar.getInstance();
		tvYear = (TextView) footview.findViewById(R.id.op_year);
		tvMonth = (TextView) footview.findViewById(R.id.op_month);
		tvYear.setText(c.get(Calendar.YEAR) + "");
		// Calendar.MONTH counts from 0, hence the +1; for example MONTH 2 gives "03" and MONTH 10
		// gives "11".
		if ((c.get(Calendar.MONTH) + 1) > 9) {
			tvMonth.setText((c.get(Calendar.MONTH) + 1) + "");
		} else {
			tvMonth.setText("0" + (c.get(Calendar.MONTH) + 1));
		}
		mListView.addFooterView(footview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Rows 0 to 3 open OperateNewActivity with flag 1 to 4, in the order getlist adds
				// them. The footer row falls outside this chain and opens nothing, also when it is
				// the only row because no figures loaded.
				if (position >= operaterList.size()) {
					return;
				}
				// Every branch sends the footer year, the month without leading zero from getMonth
				// ("03" goes as "3"), the current unit code and the tapped row's idxCode.
				if (position == 0) {
					Intent intent = new Intent(OperateMonitorActivity.this, OperateNewActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("isshow", false);
					intent.putExtra("year", tvYear.getText().toString());
					intent.putExtra("month", getMonth());
					intent.putExtra("unitcode", person_comid);
					intent.putExtra("idxCode", operaterList.get(position).get("db_idxCode"));
					intent.putExtra("yylrTime", operaterList.get(1).get("db_tjrq"));// 取第二条的日期
					intent.putExtra("cooperation", getIntent().getStringExtra("cooperation"));
					intent.putExtra("unit", getIntent().getStringExtra("unit"));
					startActivity(intent);
				} else if (position == 1) {
					Intent intent = new Intent(OperateMonitorActivity.this, OperateNewActivity.class);
					intent.putExtra("flag", 2);
					intent.putExtra("isshow", false);
					intent.putExtra("year", tvYear.getText().toString());
					intent.putExtra("month", getMonth());
					intent.putExtra("unitcode", person_comid);
					intent.putExtra("idxCode", operaterList.get(position).get("db_idxCode"));
					intent.putExtra("yylrTime", operaterList.get(1).get("db_tjrq"));// 取第二条的日期
					intent.putExtra("cooperation", getIntent().getStringExtra("cooperation"));
					intent.putExtra("unit", getIntent().getStringExtra("unit"));
					startActivity(intent);
				} else if (position == 2) {
					Intent intent = new Intent(OperateMonitorActivity.this, OperateNewActivity.class);
					intent.putExtra("flag", 3);
					intent.putExtra("isshow", false);
					intent.putExtra("year", tvYear.getText().toString());
					intent.putExtra("month", getMonth());
					intent.putExtra("unitcode", person_comid);
					intent.putExtra("idxCode", operaterList.get(position).get("db_idxCode"));
					intent.putExtra("yylrTime", operaterList.get(1).get("db_tjrq"));// 取第二条的日期
					intent.putExtra("cooperation", getIntent().getStringExtra("cooperation"));
					intent.putExtra("unit", getIntent().getStringExtra("unit"));
					startActivity(intent);
				} else if (position == 3) {
					Intent intent = new Intent(OperateMonitorActivity.this, OperateNewActivity.class);
					intent.putExtra("flag", 4);
					intent.putExtra("isshow", false);
					intent.putExtra("year", tvYear.getText().toString());
					intent.putExtra("month", getMonth());
					intent.putExtra("unitcode", person_comid);
					intent.putExtra("idxCode", operaterList.get(position).get("db_idxCode"));
					intent.putExtra("yylrTime", operaterList.get(1).get("db_tjrq"));// 取第二条的日期
					intent.putExtra("cooperation", getIntent().getStringExtra("cooperation"));
					intent.putExtra("unit", getIntent().getStringExtra("unit"));
					startActivity(intent);
				}
			}
		});
		tvYear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateDialog();
			}
		});
		tvMonth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateDialog();
			}
		});
		ivChooseCompany.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens only after at least one company has loaded; before that, taps
				// are ignored.
				if (companyNameList.size() != 0 && companyNoList.size() != 0) {
					showChooseView(companyNameList, companyNoList);
				}
			}
		});
	}

	/**
	 * Posts an empty JSON body to the date endpoint; host and port come from preferences with
	 * fallbacks, and DateHttpsCallBack fills the footer and chains the indicator request.
	 */
	private void getDefautDate() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在处理中...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
		try {
			JSONObject jsonObj = new JSONObject();
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_DATE)// 根据实际地址填写
					.postJson(jsonObj.toString()).execute(new DateHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the user's work id from BaseActivity.WorkID; CompanyHttpsCallBack fills the company
	 * lists and then triggers getDefautDate.
	 */
	private void getCompanyList() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在处理中...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("userId", BaseActivity.WorkID);
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_COMPANY)// 根据实际地址填写
					.postJson(jsonObj.toString()).execute(new CompanyHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The body is built from the footer and person_comid at call time, so callers must set those
	 * first; the response replaces all rows through getlist.
	 */
	private void getHeXinZBInfo() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在处理中...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("year", tvYear.getText().toString());
			jsonObj.put("month", getMonth());
			jsonObj.put("unitcode", person_comid);
			Log.i("核心指标监测参数",jsonObj.toString());
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_HEXIN)// 根据实际地址填写
					.postJson(jsonObj.toString()).execute(new HeXinZBHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initActionBar() {
		layBack = (LinearLayout) findViewById(R.id.layBack);
		tvTitle = (TextView) findViewById(R.id.actionbar_title_tv);
		// In sub mode the title changes only when a "title" extra exists, otherwise the layout's
		// own text stays; outside sub mode it uses the stored company name.
		if (getIntent().hasExtra("isSub") && getIntent().getBooleanExtra("isSub", false)) {
			if(getIntent().getStringExtra("title") != null){
				tvTitle.setText(getIntent().getStringExtra("title") + "经营指标监测");
			}
		} else {
			tvTitle.setText(SharePreferenceUtil.getComName(this) + "经营指标监测");
		}
		// A marquee scrolls only while the view is selected or focused, so the single line,
		// selection and focus settings are set together.
		tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tvTitle.setMarqueeRepeatLimit(10000);
		tvTitle.setSingleLine(true);
		tvTitle.setSelected(true);
		tvTitle.setFocusable(true);
		tvTitle.setFocusableInTouchMode(true);
		layBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				OperateMonitorActivity.this.finish();
			}
		});
	}

	/**
	 * Builds a fresh dialog on each call. The year wheel lists 2015 through the current year. For
	 * the current year the month wheel stops at the current month; any other year gets all twelve
	 * months.
	 */
	@SuppressLint("SimpleDateFormat")
	private void showDateDialog() {

		dateDialog = new MyOperateDialog(this, R.style.opdialog);
		final WheelView mWheelYear = (WheelView) dateDialog.findViewById(R.id.year_wheel_v);
		final WheelView mWheelMonth = (WheelView) dateDialog.findViewById(R.id.month_wheel_v);
		op_ok = (RelativeLayout) dateDialog.findViewById(R.id.op_ok);
		ArrayList<String> list = new ArrayList<String>();
		list=setYears();
		mWheelYear.setData(list);
		// The footer year is matched against the list; with a list starting at 2015, "2017"
		// selects index 2.
		mWheelYear.setDefault(paserDefault(tvYear.getText().toString(),list));
		ms_wheel_Year=tvYear.getText().toString();
		if(Calendar.getInstance().get(Calendar.YEAR)==Integer.parseInt(ms_wheel_Year)){
			mWheelMonth.setData(setCurrentMonth());
			mWheelMonth.setDefault(paserDefault(tvMonth.getText().toString(),setCurrentMonth()));
		}else{
			mWheelMonth.setData(setMonth());
			mWheelMonth.setDefault(paserDefault(tvMonth.getText().toString(),setMonth()));
		}
	    // Seeding from the footer means confirming without touching the wheels keeps the shown
	    // period, padding included ("03" stays "03").
	    ms_wheel_Month=tvMonth.getText().toString();
	    mWheelYear.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
				Log.d("selecting Wheel", "" + text);
			}
			@Override
			public void endSelect(int id, String text) {
				Log.d("endSelect Wheel", "" + text);
				ms_wheel_Year=text;
				// Moving to the current year caps the month: if the current month is 4 and "9" was
				// chosen, size 4 is less than 9, so index 3 and "4" are used. Otherwise the old
				// month is reselected and stored unpadded, "05" becoming "5".
				if(Calendar.getInstance().get(Calendar.YEAR)==Integer.parseInt(text)){
					mWheelMonth.setData(setCurrentMonth());
					if(setCurrentMonth().size()<Integer.parseInt(ms_wheel_Month)){
						mWheelMonth.setDefault(setCurrentMonth().size()-1);
						ms_wheel_Month=setCurrentMonth().get(setCurrentMonth().size()-1);
					}else{
						mWheelMonth.setDefault(paserDefault(ms_wheel_Month, setCurrentMonth()));
						ms_wheel_Month=setCurrentMonth().get(paserDefault(ms_wheel_Month,setCurrentMonth()));
					}
				}else{
					// Past years offer all twelve months, so the previous month is always found
					// again and stored in its unpadded form.
					mWheelMonth.setData(setMonth());
					mWheelMonth.setDefault(paserDefault(ms_wheel_Month,setMonth()));
					ms_wheel_Month=setMonth().get(paserDefault(ms_wheel_Month,setMonth()));
				}
			}
		});
	    mWheelMonth.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
				Log.d("selecting Wheel", "" + text);
			}
			@Override
			public void endSelect(int id, String text) {
				Log.d("endSelect Wheel", "" + text);
				ms_wheel_Month=text;
			}
		});
		op_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// After confirming, the footer may show an unpadded month such as "5"; getMonth
				// accepts both forms.
				tvYear.setText(ms_wheel_Year);
				tvMonth.setText(ms_wheel_Month);
				dateDialog.cancel();
				getHeXinZBInfo();
			}
		});
		dateDialog.show();
	}

	/**
	 * The null check makes repeat calls harmless; every callback calls this in both its error and
	 * response paths.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Parsing drops leading zeros, so "03" and "3" both yield "3" for requests and extras.
	 */
	public String getMonth() {
		int i = Integer.parseInt(tvMonth.getText().toString());
		return "" + i;
	}

	// 解析获取的数据
	private List<Map<String, String>> getlist(JSONObject data) {
		try {
			operaterList.clear();
			JSONObject jsonObject = data.getJSONObject("resultValue");
			// Either headline figure is shown as "0" when Stringutil.isEmpty flags it.
			if (Stringutil.isEmpty(jsonObject.getString("zrxqht"))) {
				zrxqht.setText("0");
			} else {
				zrxqht.setText(jsonObject.getString("zrxqht"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("zrhk"))) {
				zrhk.setText("0");
			} else {
				zrhk.setText(jsonObject.getString("zrhk"));
			}
			JSONObject jsonObject1 = jsonObject.getJSONObject("xqhte");
			JSONObject jsonObject2 = jsonObject.getJSONObject("yysr");
			JSONObject jsonObject3 = jsonObject.getJSONObject("lrze");
			JSONObject jsonObject4 = jsonObject.getJSONObject("hke");
			operaterList.add(getHashMap(jsonObject1));
			operaterList.add(getHashMap(jsonObject2));
			operaterList.add(getHashMap(jsonObject3));
			operaterList.add(getHashMap(jsonObject4));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return operaterList;
	}

	// 最终返回一个封装了 ITEM项 数据的 HASHMAP

	private HashMap<String, String> getHashMap(JSONObject jsonObject) {
		HashMap<String, String> row = new HashMap<String, String>();
		try {
			if (Stringutil.isEmpty(jsonObject.getString("idxCode"))) {
				row.put("db_idxCode", "-");
			} else {
				row.put("db_idxCode", jsonObject.getString("idxCode"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("idxName"))) {
				row.put("db_idxName", "-");
			} else {
				row.put("db_idxName", jsonObject.getString("idxName"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("dataValue"))) {
				row.put("db_dataValue", "-");
			} else {
				row.put("db_dataValue", jsonObject.getString("dataValue"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum"))) {
				row.put("db_dataValueSum", "-");
			} else {
				row.put("db_dataValueSum", jsonObject.getString("dataValueSum"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("planValueYear"))) {
				row.put("db_planValueYear", "-");
			} else {
				row.put("db_planValueYear", jsonObject.getString("planValueYear"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("finishRate"))) {
				row.put("db_finishRate", "-");
			} else {
				row.put("db_finishRate", jsonObject.getString("finishRate"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("finishRateTrend"))) {
				row.put("db_finishRateTrend", "-");
			} else {
				row.put("db_finishRateTrend", jsonObject.getString("finishRateTrend"));
			}
			if (Stringutil.isEmpty(jsonObject.getString("tjrq"))) {
				row.put("db_tjrq", "-");
			} else {
				row.put("db_tjrq", jsonObject.getString("tjrq"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return row;
	}

	/**
	 * Entries are unpadded ("1" to "12"), which is why paserDefault strips leading zeros before
	 * comparing.
	 */
	private ArrayList<String> setMonth() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}

	/**
	 * Lists "1" up to the current month, e.g. "1" to "4" in April; each call builds a new list, so
	 * the listener's repeated calls each scan afresh.
	 */
	private ArrayList<String> setCurrentMonth() {
		Calendar c = Calendar.getInstance();
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <=c.get(Calendar.MONTH)+1; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}

	/**
	 * Starts at the fixed year 2015 and includes the current year; the year wheel can offer
	 * nothing earlier.
	 */
	private ArrayList<String> setYears() {
		ArrayList<String> list = new ArrayList<String>();
		Calendar c= Calendar.getInstance();
		for (int i = 2015; i <=c.get(Calendar.YEAR); i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}

	/**
	 * Returns the index of the last entry equal to text, ignoring case and leading zeros, or 0 when
	 * none match. A zero-padded "05" finds "5".
	 */
	private int paserDefault(String text, ArrayList<String> yearlist) {
		int result = 0;
		for (int i = 0; i < yearlist.size(); i++) {
			if (text.replaceFirst("^0+", "").equalsIgnoreCase(yearlist.get(i))) {
				result = i;
			}
		}
		return result;
	}

/**
 * Preselects the first entry, so confirming without scrolling picks the first unit. Confirm sets
 * person_comid, stores and shows the name, and reloads the indicators for the footer's current
 * period.
 */
private void showChooseView(ArrayList<String> yycsCompName,ArrayList<String> yycsCompNo) {
		LayoutInflater factory = LayoutInflater.from(OperateMonitorActivity.this);
		final View viewDialog = factory.inflate(R.layout.dialog_yyjc_choose_company, null);

		// The dialog width is the screen width less 40 dp.
		companyDialog = new MyDialog(OperateMonitorActivity.this, ScreenUtil.getScreenWidth(OperateMonitorActivity.this) - ScreenUtil.dip2px(OperateMonitorActivity.this, 40), 0, viewDialog,
				R.style.dialog);
		PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pv_1);
		Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
		pv_1.setData(yycsCompName, yycsCompNo);
		if(yycsCompName.size()>0){
			companyName = yycsCompName.get(0);
			companyNo = yycsCompNo.get(0);
			pv_1.setSelected(0);
		}
		pv_1.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String name, String number) {
				companyName = name;
				companyNo = number;
			}
			
			@Override
			public void onSelect(String name) {}
		});

		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// NoDoubleClickUtils filters rapid repeat taps, so one confirm sends one indicator
				// request.
				if (!NoDoubleClickUtils.isDoubleClick()) {
					companyDialog.dismiss();
					person_comid = companyNo;
					SharePreferenceUtil.setComName(OperateMonitorActivity.this, companyName);
					tvTitle.setText(companyName + "经营指标监测");
					getHeXinZBInfo();
				}
			}
		});

		companyDialog.show();
	}


	// 获取核心指标的类
	class HeXinZBHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			closeProgress();
			JSONObject data;
			if (t != null) {
				try {
					data = new JSONObject(t.toString());
					Log.i("核心指标监测结果",t.toString());
					if (data.getBoolean("successful")) {
						getlist(data);
						myAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(OperateMonitorActivity.this, "获取核心指标结果失败", Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(OperateMonitorActivity.this, "获取核心指标结果失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	// 获取公司列表的类
	class CompanyHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			closeProgress();
			JSONObject data;
			if (t != null) {
				try {
					data = new JSONObject(t.toString());
					Log.i("获得公司列表结果",t.toString());
					if (data.getBoolean("successful")) {
						JSONArray dataArray = data.getJSONArray("resultValue");
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject object = dataArray.getJSONObject(i);
							String company = object.getString("unitName");
							object.getString("unitShortName");
							String unitCode = object.getString("unitCode");
							companyNameList.add(company);
							companyNoList.add(unitCode);
						}
						// An empty array leaves person_comid as the "unitcode" extra, which the
						// next requests still use.
						if(dataArray.length()>0){
							SharePreferenceUtil.setComName(OperateMonitorActivity.this, companyNameList.get(0));
							tvTitle.setText(companyNameList.get(0) + "经营指标监测");
							person_comid = companyNoList.get(0);
						}
						if (dataArray.length() <= 1) {
							ivChooseCompany.setVisibility(View.GONE);
						} else {
							ivChooseCompany.setVisibility(View.VISIBLE);
						}
						//默认日期
						if (!isFinishing()) {
							getDefautDate();
						}
					} else {
						String resultHint=data.getString("resultHint");
						Toast.makeText(OperateMonitorActivity.this, ""+resultHint, Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(OperateMonitorActivity.this, "获得公司列表结果", Toast.LENGTH_LONG).show();
			}
		}
	}

	// 获取查询的时间的类
	class DateHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			closeProgress();
			JSONObject data;
			if (t != null) {
				try {
					data = new JSONObject(t.toString());
					Log.i("默认日期结果",t.toString());
					if (data.getBoolean("successful")) {
						tvYear.setText(
								((JSONObject) data.getJSONObject("resultValue").getJSONArray("items").get(0)).get("year")
										.toString().trim());
						tvMonth.setText(
								((JSONObject) data.getJSONObject("resultValue").getJSONArray("items").get(0))
										.get("month").toString().trim());
						// The indicator request must follow the footer update because it reads the
						// year and month from the footer. A screen already left asks for nothing more.
						if (!isFinishing()) {
							getHeXinZBInfo();
						}
					} else {
						Toast.makeText(OperateMonitorActivity.this, "获取默认日期失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(OperateMonitorActivity.this, "获取默认日期失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}

/*
 * Lets the user pick a person and a date range, then opens HDGLQueryInfoActivity for that person.
 * On creation it fetches the user's departments (code 00210), then queries people in each
 * department in turn (code 00211), appending rows to a pull-to-refresh list. Typing in the name
 * box restarts that chain with the text as filter, and tapping a row records the person's id. Both
 * requests send a token and a JSON parameter list, passed through EncryptUtil.mix and URL-encoded
 * into a GET, and replies go through EncryptUtil.backMix. Paging fields and bm_List are shared by
 * the watcher, callbacks and parsers.
 */
package nari.app.huodongguanlis.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.adapter.ActRyListAdapter;
import nari.app.huodongguanlis.bean.BBMo;
import nari.app.huodongguanlis.bean.CrmBMbo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.huodongguanlis.bean.RyBo;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.chailvbaoxiao.util.CalendarUtil;
import nari.app.huodongguanlis.util.EncryptUtil;
import nari.app.huodongguanlis.util.FormatUtil;
import nari.app.huodongguanlis.util.TokenUtil;
import nari.app.huodongguanlis.util.UserInfoUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动统计查询界面
 *
 */
public class HDGLQueryActivity extends Activity implements XListView.IXListViewListener,
		PickTimeDialog.OnTimePickedListener {
	private RelativeLayout Laytitle;
	private Button btnOk;
	private ProgressDialog mProgressDialog;
	private EditText business_name;
	private XListView user_choice_result_list;
	private LinearLayout layBack;
	private TextView tvTitle,tv_createtime_start,tv_createtime_end,user_choice_result_text;
	/**
	 * Departments from the 00210 reply, in reply order. The person query walks them by index, and
	 * index bm_List.size()-1 marks the last request of a round. Only parserJson adds to it, and
	 * nothing here clears it.
	 */
	private ArrayList<CrmBMbo> bm_List = new ArrayList<CrmBMbo>();//部门类型list

	private ActRyListAdapter adapter;
	/**
	 * istart is the row offset sent as start in every department's query. total grows by the
	 * subTotal reported for the last department when a round runs at offset 0.
	 */
	private int istart = 0,total;
	protected int iLimit = 15;
	/**
	 * Set by onRefresh and onLoadMore so that parserSearchJson knows which XListView indicator to
	 * stop.
	 */
	private boolean isRefresh,isLoad; // 刷新
	/**
	 * Name and user id of the tapped row. queryInfo opens details only when kehuCode is non-empty,
	 * and the text watcher clears kehuCode once the box no longer equals kehuName.
	 */
	String kehuName = "";
	public String kehuCode = "";
	/**
	 * username is the filter sent as name. start and end hold the dates picked so far.
	 */
	private String username = "",start,end;
	/**
	 * initList holds the rows of the department just parsed. subInitList collects rows across a
	 * round and is cleared at index 0.
	 */
	private ArrayList<RyBo> initList = new ArrayList<RyBo>();
	private ArrayList<RyBo> subInitList = new ArrayList<RyBo>();
	//时间选择器
	private PickTimeDialog builder;

	/**
	 * Starts one department query: msg.obj is the department and msg.what is its index in bm_List.
	 * Every sender here passes the first department with index 0, so each message restarts the
	 * chain from the beginning.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			CrmBMbo bm_type = (CrmBMbo) msg.obj;
			initAzry(bm_type,msg.what);
		};

	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hdgl_count_query_activity);
		initActionBar();
		findView();
		// The adapter starts empty; setAdapter later appends to its mLocationjlList.
		ArrayList<RyBo> list = new ArrayList<RyBo>();
		adapter = new ActRyListAdapter(this,list);
		user_choice_result_list.setAdapter(adapter);
		initBm();
	}


	private void findView() {
		btnOk = (Button) findViewById(R.id.htcx_btn);
		user_choice_result_list = (XListView) findViewById(R.id.custom_list);
		user_choice_result_list.setRefreshTime(FormatUtil.format(new Date()));
		// With both gestures enabled, a pull calls onRefresh and a push at the bottom calls
		// onLoadMore.
		user_choice_result_list.setPullLoadEnable(true);
		user_choice_result_list.setPullRefreshEnable(true);
		user_choice_result_list.setXListViewListener(this);
		business_name = (EditText) findViewById(R.id.ryxm_edit);
		tv_createtime_start = (TextView)findViewById(R.id.qysj_htcx_edit);
		tv_createtime_end = (TextView) findViewById(R.id.qysj2_htcx_edit);
		user_choice_result_text = (TextView) findViewById(R.id.user_choice_result_text);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				queryInfo();
			}
		});
		//选择人员
		user_choice_result_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The XListView header takes position 0, hence position-1. kehuName is set before
				// setText so that the watcher sees text equal to kehuName and keeps kehuCode and
				// the list.
				kehuCode = adapter.mLocationjlList.get(position-1).getUserid();
				kehuName = adapter.mLocationjlList.get(position-1).getUsermc();
				business_name.setText(""+adapter.mLocationjlList.get(position-1).getUsermc());
			}
		});
		//起源时间
		tv_createtime_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showTimePickerDialog(1,0);
			}

		});
		//结束时间
		tv_createtime_end.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showTimePickerDialog(2,0);
			}

		});
		//业务名称搜索框
		business_name.addTextChangedListener(new TextWatcher() {
			// Holds the text from before the edit, so that afterTextChanged skips calls where the
			// content did not change.
			String tmp = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the caret at the end after every change, including the watcher's own
				// setText calls.
				business_name.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (!str.equals(tmp)) {
					// Only ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5 pass.
					// Otherwise the last character is dropped, e.g. "ab!" becomes "ab", and that
					// setText re-enters this watcher.
					if (!s.toString().matches("^([A-Za-z0-9]|[\u4e00-\u9fa5])*$")) {
						if (str.length()  > 1) {
							business_name.setText(str.subSequence(0, str.length()-1));
						}else {
							business_name.setText("");
						}
					}
					// Any text other than the chosen name drops the chosen id and starts a fresh
					// search: offset 0, an emptied list, and the chain from the first department
					// with the new text as name filter.
					if (!s.toString().equals(kehuName)) {
						kehuCode = "";
						username = s.toString();
						istart = 0;
						adapter.mLocationjlList.clear();
						adapter.notifyDataSetChanged();
						if (bm_List.size()>0) {
							Message msg = new Message();
							msg.what = 0;
							msg.obj = bm_List.get(0);
							mHandler.sendMessage(msg);
						}
					}
				}
			}
		});
	}



	/**
	 * 查询详细信息
	 */
	protected void queryInfo() {
		// There are three outcomes. All fields blank gives a warning, and a tapped person
		// (kehuCode set) opens the detail screen. Anything else, e.g. only dates, or a typed name
		// with no row tapped, shows the no-match toast.
		if (TextUtils.isEmpty(business_name.getText().toString().trim()) &&
				TextUtils.isEmpty(tv_createtime_start.getText().toString().trim()) &&
				TextUtils.isEmpty(tv_createtime_end.getText().toString().trim())) {
			Toast.makeText(getApplicationContext(), "查询条件不能为空!", Toast.LENGTH_SHORT).show();
		}else if (!kehuCode.equals("")) {
			ParameterObject userid = new ParameterObject();
			userid.setType("string");
			userid.setName("userid");
			userid.setVaule(kehuCode);

			ParameterObject ss = new ParameterObject();
			ss.setType("string");
			ss.setName("kssj");
			ss.setVaule(""+tv_createtime_start.getText().toString());

			ParameterObject js = new ParameterObject();
			js.setType("string");
			js.setName("jssj");
			js.setVaule(""+tv_createtime_end.getText().toString());

			// Sent as a JSON array of userid, kssj and jssj under hdtjcx_bo, with the shown name
			// under hdtjcx_name. Empty date boxes go as empty strings.
			ArrayList<ParameterObject> polist = new ArrayList<ParameterObject>();
			polist.add(userid);
			polist.add(ss);
			polist.add(js);

			Intent intent=new Intent();
			intent.putExtra("hdtjcx_bo",new Gson().toJson(polist));
			intent.putExtra("hdtjcx_name",business_name.getText().toString());
			intent.setClass(HDGLQueryActivity.this, HDGLQueryInfoActivity.class);
			startActivity(intent);
		}else {
			Toast.makeText(getApplicationContext(), "暂无符合条件的人员", Toast.LENGTH_SHORT).show();
		}
	}

	//日期选择
	public void showTimePickerDialog(int id,int position) {
		// id picks the target box (1 is start, 2 is end) and comes back in onPicked. Every caller
		// here passes 0 as position.
		builder = new PickTimeDialog(this, R.style.adialog, id, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	@Override
	public void onPicked(int id, int position, String time) {
		// Only the side just picked changes. With both dates set, CalendarUtil.isExceed(start,
		// end) decides: true shows the new value, and false shows the toast and clears only that
		// side. With one side empty, the pick is shown unchecked.
		if (id == 1) {
			builder.dismiss();
			start = time;
		}else if (id == 2) {
			builder.dismiss();
			end = time;
		}
		if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
			if (CalendarUtil.isExceed(start,end)) {
				if (id == 1) {
					tv_createtime_start.setText(start);
				}else if (id == 2) {
					tv_createtime_end.setText(end);
				}
			}else {
				Toast.makeText(this, "结束时间不可早于出发时间", Toast.LENGTH_SHORT).show();
				if (id == 1) {
					tv_createtime_start.setText("");
					start = "";
				}else {
					tv_createtime_end.setText("");
					end = "";
				}
			}
		}else {
			if (id == 1) {
				tv_createtime_start.setText(start);
			}else if (id == 2) {
				tv_createtime_end.setText(end);
			}
		}
	}
	/**
	 获取所属部门
	 */
	@SuppressLint("ValidFragment")
	private void initBm() {
		//正在加载数据
		mProgressDialog = new ProgressDialog(HDGLQueryActivity.this);
		// The spinner stays until closeProgress runs from BmHttpsCallBack or parserJson.
		mProgressDialog.setMessage("正在加载数据...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
		//拼json参数
		ParameterObject cjr = new ParameterObject();
		cjr.setType("string");
		cjr.setName("cjr");
		// cjr carries the current user's job id, and the reply lists the departments later used
		// for the person search.
		cjr.setVaule(UserInfoUtil.getJobid(HDGLQueryActivity.this));

		UnifiedEntranceBo ub=new UnifiedEntranceBo();
		ub.setToken(TokenUtil.getTokenValue(HDGLQueryActivity.this));
		ub.setCode("00210");
		ub.setRequesttype("post");
		ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(cjr));

		String params  = new Gson().toJson(ub);
		String json1 = EncryptUtil.mix(params);
		String json;
		try {
			// The mixed JSON is URL-encoded because it travels in the query string as jsonStr.
			json = "jsonStr=" + URLEncoder.encode(json1, "UTF-8");
			// The address is built from the IP and PORT preferences, or their defaults when unset,
			// followed by HttpAPI.APP_BUSINESS_OTHER.
			OkHttpUtils
			.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.APP_BUSINESS_OTHER+"?"+ json)
			.execute(new BmHttpsCallBack());
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run. If it
			// did, no request would go out.
			e.printStackTrace();
		}
	}
	class BmHttpsCallBack extends StringCallback {

		@Override
		public void onError(boolean isFromCache, Call call,
				@Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			Toast.makeText(HDGLQueryActivity.this, "获取部门信息失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request,
				Response response) {
			super.onResponse(isFromCache, t, request, response);
			//解析json
			parserJson(EncryptUtil
					.backMix(t));
			// parserJson also closes the spinner on its error paths. Calling closeProgress twice
			// is harmless because it nulls the dialog.
			closeProgress();
		}
	}


	protected void parserJson(String json) {
		if (!TextUtils.isEmpty(json)) {
			Log.i("部门信息", json);
			UserResult bo = new Gson().fromJson(json, UserResult.class);
			// Return code 1000 is success and 1004 only closes the spinner. Any other code shows
			// the message field as JSON text.
			if (bo.getReturncode().equalsIgnoreCase("1000")) {
				ArrayList<CrmBMbo> temp = new ArrayList<CrmBMbo>();
				if (bo.getMessage() != null) {
					// The message is round-tripped through JSON so that it can be read as a typed
					// BBMo list.
					ArrayList<BBMo> bmoList = (ArrayList<BBMo>)new Gson().fromJson(
							new Gson().toJson(bo.getMessage()), new TypeToken<ArrayList<BBMo>>() {
					}.getType());
					if (bmoList.size()>0) {
						for (int i = 0; i < bmoList.size(); i++) {
							CrmBMbo aa = new CrmBMbo();
							aa.setDmbm(bmoList.get(i).getBmid());
							aa.setDmmc(bmoList.get(i).getBmmc());
							// Each BBMo's bmid and bmmc become the CrmBMbo's dmbm and dmmc.
							bm_List.add(aa);
						}
					}
					// With at least one department, the first is posted to mHandler to start the
					// chain. With none, no person query runs and the list stays empty.
					if (bm_List.size()>0) {
						Message msg = new Message();
						msg.what = 0;
						msg.obj = bm_List.get(0);
						mHandler.sendMessage(msg);
					}
				}
			}else if(bo.getReturncode().equalsIgnoreCase("1004")){
				closeProgress();
			}else {
				Toast.makeText(getApplicationContext(),""+new Gson().toJson(""+bo.getMessage()),Toast.LENGTH_SHORT).show();
				closeProgress();
			}
		}else {
			closeProgress();
			Toast.makeText(this, "获取部门信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void initActionBar() {
		Laytitle = (RelativeLayout) findViewById(R.id.actionbar_title_lay);
		tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_title_tv);
		layBack = (LinearLayout) Laytitle.findViewById(R.id.layBack);
		tvTitle.setText("活动统计查询");
		layBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Sends the person query for one department at offset istart. i is that department's index,
	 * which the callback uses to choose the next one.
	 */
	private void initAzry(CrmBMbo bm_type, int i) {
		//拼json参数
		ParameterObject bmid = new ParameterObject();
		bmid.setType("string");
		bmid.setName("bmid");
		if (bm_type != null) {
			bmid.setVaule(bm_type.getDmbm());
		}else {
			bmid.setVaule("");
		}
		// A department with an empty name is also sent with an empty bmid.
		if (TextUtils.isEmpty(bm_type.getDmmc())) {
			bmid.setVaule("");
		}

		ParameterObject name = new ParameterObject();
		name.setType("string");
		name.setName("name");
		name.setVaule(username);

		ParameterObject cjr = new ParameterObject();
		cjr.setType("string");
		cjr.setName("cjr");
		cjr.setVaule(UserInfoUtil.getJobid(this));

		ParameterObject start = new ParameterObject();
		start.setType("Integer");
		start.setName("start");
		// Both values go as strings typed Integer. For example, istart 30 and iLimit 15 send
		// start=30 and limit=15.
		start.setVaule(""+istart);

		ParameterObject limit = new ParameterObject();
		limit.setType("Integer");
		limit.setName("limit");
		limit.setVaule(""+iLimit);

		ArrayList<ParameterObject> polist = new ArrayList<ParameterObject>();
		polist.add(bmid);
		polist.add(name);
		polist.add(cjr);
		polist.add(start);
		polist.add(limit);

		UnifiedEntranceBo ub=new UnifiedEntranceBo();
		ub.setToken(TokenUtil.getTokenValue(this));
		ub.setCode("00211");
		ub.setRequesttype("post");
		ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(polist));

		String params  = new Gson().toJson(ub);
		String json1 = EncryptUtil.mix(params);
		String json;
		try {
			json = "jsonStr=" + URLEncoder.encode(json1, "UTF-8");
			OkHttpUtils
			.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.APP_BUSINESS_OTHER+"?"+ json)
			.execute(new ListHttpsCallBack(i));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Chains the department queries. After a reply or an error for index, it queries the next
	 * department until the last, so with three departments the requests run 0, 1, 2 strictly in
	 * turn. A failed department is skipped without any message.
	 */
	class ListHttpsCallBack extends StringCallback {
		private int index;

		public ListHttpsCallBack(int index) {
			super();
			this.index = index;
		}

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			if (index < bm_List.size()-1) {
				index++;
				initAzry(bm_List.get(index),index);
			}
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request,
				Response response) {
			super.onResponse(isFromCache, t, request, response);
			// The reply is parsed before the next request is sent, so parserSearchJson sees
			// indices in ascending order.
			parserSearchJson(EncryptUtil.backMix(t),index);
			if (index < bm_List.size()-1) {
				index++;
				initAzry(bm_List.get(index),index);
			}
		}
	}

	protected void parserSearchJson(String json, int index) {
		if (!TextUtils.isEmpty(json)) {
			Log.i("查询测试人员", json);
			UserResult bo = new Gson().fromJson(json, UserResult.class);
			if (bo.getReturncode().equalsIgnoreCase("1000")) {
				@SuppressWarnings({ "serial" })
				Map<String, Object> map= (Map<String, Object>) new Gson().fromJson(
						new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {
				}.getType());
				if (map!= null) {
					// Gson reads JSON numbers in a Map<String, Object> as Double. total is
					// therefore re-serialized, e.g. as 42.0, and parsed as a double before
					// narrowing to int.
					String str = new Gson().toJson(map.get("total"));

					int subTotal = (int) Double.parseDouble(str);

					initList = (ArrayList<RyBo>) new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
							.create().fromJson(new Gson().toJson(map.get("rows")), new TypeToken<ArrayList<RyBo>>() {
							}.getType());
					if (isRefresh) {
						user_choice_result_list.stopRefresh();
						isRefresh = false;
					}
					if (isLoad) {
						user_choice_result_list.stopLoadMore();
					}

					//如果查询第一条 并且是所有部门遍历最后一条 就指定totle
					if (istart  == 0 && index  == bm_List.size() - 1) {
						// For example, if departments A, B and C report 10, 4 and 7 in a round at
						// offset 0, total grows by 7, C's value.
						total  += subTotal;
					}

					// Index 0 begins a new round, so the rows collected in the previous round are
					// dropped.
					if (index  == 0) {
						subInitList.clear();
					}
					subInitList.addAll(initList);

					// This is the load-more end-of-data case: the list already holds total rows,
					// this is the last department, and the round returned no rows. The offset
					// steps back by 15 so the next load-more asks for the same page again.
					// Otherwise the rows are appended.
					if (null  != this.adapter &&
							this.adapter.mLocationjlList.size() == total && index  == bm_List.size() - 1 && (subInitList  == null || subInitList.isEmpty()) && isLoad  ) {//获取到下拉的新数据
						//如果是加载更多
						istart  = istart - 15;
						isLoad  = false;
					}else {
						setAdapter(initList,index);
					}
				}
			}else if(bo.getReturncode().equalsIgnoreCase("1004")){
				closeProgress();
			}else {
				Toast.makeText(getApplicationContext(),""+new Gson().toJson(bo.getMessage()),Toast.LENGTH_SHORT).show();
				closeProgress();
			}
		}else {
			// An empty reply also undoes a pending load-more step, e.g. istart 30 goes back to 15.
			closeProgress();
			Toast.makeText(this, "获取人员列表失败", Toast.LENGTH_SHORT).show();
			if (isRefresh) {
				user_choice_result_list.stopRefresh();
				isRefresh = false;
			}
			if (isLoad) {
				user_choice_result_list.stopLoadMore();
				istart  = istart - 15;
				isLoad = false;
			}
		}
	}

	private void setAdapter(ArrayList<RyBo> act_list,int index) {
		// The list shows if this department returned rows, the offset is past the first page, or
		// rows are already shown. Because && binds tighter than ||, the null check guards only the
		// size test, and addAll below checks null again.
		if (act_list != null && act_list.size() != 0 || istart != 0 || !adapter.mLocationjlList.isEmpty()) {
			user_choice_result_list.setVisibility(View.VISIBLE);
			user_choice_result_text.setVisibility(View.GONE);
			if (act_list != null) {
				adapter.mLocationjlList.addAll(act_list);
				// Every department's rows are appended, but the list redraws only after the last
				// department, so each round appears at once.
				if (index == bm_List.size()-1) {
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			// This can run for an early department that returned nothing and is reversed when a
			// later department returns rows.
			adapter.notifyDataSetChanged();
			user_choice_result_list.setVisibility(View.GONE);
			user_choice_result_text.setVisibility(View.VISIBLE);
		}
	}

	// 关闭进度条
	protected void closeProgress() {
		// Nulling the dialog makes repeated calls do nothing.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public void onRefresh() {
		// Starts a new round at offset 0 with the current filter. Rows are cleared here, but the
		// view redraws only when the last department's rows arrive.
		istart = 0;
		isRefresh = true;
		adapter.mLocationjlList.clear();
		if (bm_List.size()>0) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = bm_List.get(0);
			mHandler.sendMessage(msg);
		}
	}
	@Override
	public void onLoadMore() {
		// Advances one page; the step of 15 equals iLimit's value. Each department is queried
		// again at the new offset, and parserSearchJson undoes the step when no more rows come or
		// the reply is empty.
		istart += 15;
		isLoad = true;
		if (bm_List.size()>0) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = bm_List.get(0);
			mHandler.sendMessage(msg);
		}
	}
}

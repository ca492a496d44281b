/*
 * Lets the user search customers by name, number, industry and customer classification, page
 * through the results in a pull-to-refresh list, and return the chosen customer to the caller. The
 * two classification rows first fetch a code list from the server and open a ListDialog bound to
 * the matching text view. Every server call serializes a UnifiedEntranceBo to JSON, passes it
 * through EncryptUtil.mix, URL-encodes it as the jsonStr query parameter of a GET, and the
 * callbacks reverse the reply with EncryptUtil.backMix before parsing. Paging state lives in
 * istart, isRefresh and isLoad: the list listener sets it before a search, and parserJson or the
 * error callback resets it afterwards.
 */
package com.evmeren.marketleads.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
import com.evmeren.marketleads.R;
import nari.app.shangjiguanli.adapter.SearchListKehuAdapter;
import nari.app.shangjiguanli.bean.Ggdmbo;
import nari.app.shangjiguanli.bean.Kehu;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.FormatUtil;
import nari.app.shangjiguanli.util.NoDoubleClickListener;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;
import com.evmeren.marketleads.widget.ListDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CustomChooseActivity extends Activity implements XListView.IXListViewListener {

	private TextView tvTitle;
	private TextView tvRight;
	private LinearLayout layBack;
	private RelativeLayout Laytitle;

	private RelativeLayout layCustom;
	private RelativeLayout layProfession;

	private TextView tvCustom;  //客户分类
	private TextView tvProfeession; //所属行业
	private EditText khmcedit;
	private EditText khbhedit;
	private ListDialog dialog;

	private RelativeLayout blank_layout;
	private RelativeLayout layCustomname; //行业分类
	private RelativeLayout layType;   //客户分类

	private XListView listView;
	private SearchListKehuAdapter adapter;
	private ArrayList<Kehu> act_list;
	private List customList = new ArrayList();

	/**
	 * Page size sent as the limit parameter, and the step by which istart moves on each load-more.
	 */
	private int iLimit = 30;
	/**
	 * Zero-based offset of the first requested row. The search button and refresh reset it to 0,
	 * load-more advances it by iLimit, and a failed or exhausted load-more steps it back by
	 * iLimit.
	 */
	private int istart = 0;
	private int count;

	/**
	 * Set by onRefresh and cleared once the list's refresh indicator is stopped.
	 */
	private boolean isRefresh;
	/**
	 * True while a load-more request is pending, which makes setinitAdapter append to the existing
	 * adapter instead of replacing it.
	 */
	private boolean isLoad;
	private Button btnOk;
	private ProgressDialog msProgressDialog;
	private TextView tvSearch;
	/**
	 * Chooses the code sent by initCXKHbo: "00207" when true, "00107" otherwise.
	 */
	private boolean r_qzkh;
	private List<Ggdmbo> htdwlist2 = new ArrayList();
	private Gson gson = new Gson();
	/**
	 * Last parsed classification-list reply, written by ListHttpsCallBack.
	 */
	private Service_result re;

	/**
	 * Classification ids sent as hyfl and khfl, read through the getters only after a
	 * classification dialog has been created.
	 */
	private String hyflid;
	private String khflid;
	private InputMethodManager imm;
	int i = 1;

	public String getHyflid() {
		return hyflid;
	}

	public void setHyflid(String hyflid) {
		this.hyflid = hyflid;
	}

	public String getKhflid() {
		return khflid;
	}

	public void setKhflid(String khflid) {
		this.khflid = khflid;
	}

  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_custom_choose);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// findView must run before setListener, because the listeners are attached to the views it
		// looks up.
		initActionBar();
		findView();
		setListener();
	}

	private void findView() {
		tvCustom =(TextView) findViewById(R.id.business_type);
		tvProfeession = (TextView) findViewById(R.id.tv_profesion) ;
		khmcedit = (EditText) findViewById(R.id.business_name) ;
		khbhedit = (EditText) findViewById(R.id.khbh_edit) ;
		blank_layout = (RelativeLayout) findViewById(R.id.kehu_blank_layout); //空白部分
		layCustomname = (RelativeLayout) findViewById(R.id.new_business_2); //行业分类
		layType = (RelativeLayout) findViewById(R.id.new_business_3); //客户分类
		listView = (XListView) findViewById(R.id.custom_list) ;
		listView.setRefreshTime(FormatUtil.format(new Date()));
		// Enables both pull gestures and routes them to this activity's onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		btnOk =(Button) findViewById(R.id.btn_custom_ok) ;
		tvSearch =(TextView) findViewById(R.id.search_tv) ;

	}

	private void setListener() {
		// reqType 1 asks for code list "011"; the reply builds a dialog that fills tvCustom.
		layType.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				showProgressDiaLog();
				getList("011", 1);
			}
		});

		// reqType 2 asks for code list "010"; the reply builds a dialog that fills tvProfeession.
		layCustomname.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				showProgressDiaLog();
				getList("010", 2);
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Hides the keyboard, then restarts from the first page with a blocking progress
				// dialog.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				istart = 0;
				searchCustom(true);
			}
		
		});
		khmcedit.addTextChangedListener(new TextWatcher() {
			
			// Holds the text as it was before each change, so afterTextChanged can skip calls
			// where nothing actually changed.
			String tmp="";
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the cursor at the end, including after the text is trimmed below.
				khmcedit.setSelection(s.length());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tmp=s.toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// Only letters, digits and CJK ideographs in U+4E00 to U+9FA5 are allowed, and an
				// offending edit loses its last character, so typing "ab#" leaves "ab". The
				// setText call fires this watcher again, and that second pass is accepted.
				if(!str.equals(tmp)){
					if (!s.toString().matches("^([A-Za-z0-9]|[\u4e00-\u9fa5])*$")){
						if(str.length()>1){
							khmcedit.setText(str.subSequence(0, str.length()-1));
						}else{
							khmcedit.setText("");
						}
					}
				}
			}
		});

		//列表点击
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position is shifted down by one before indexing the adapter's list, so
				// position 1 maps to the first row. The customer's name, objId and industry id go
				// back with RESULT_OK.
				if (adapter.mLocationjlList != null && adapter.mLocationjlList.size() > 0){
					Kehu khjl = adapter.mLocationjlList.get((position-1));
					adapter.notifyDataSetChanged();

					Intent intent = new Intent();
					intent.putExtra("name",khjl.getName());
					intent.putExtra("objId",khjl.getObjId());
					intent.putExtra("hyId",khjl.getHy()); //行业信息
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	//执行客户查询
	
	protected void searchCustom(boolean b) {
		// At least one of the four criteria must be non-empty; otherwise only a toast is shown and
		// no request is sent.
		if(TextUtils.isEmpty(khmcedit.getText().toString()) && TextUtils.isEmpty(tvCustom.getText().toString()) && TextUtils.isEmpty(khbhedit.getText().toString()) && TextUtils.isEmpty(tvProfeession.getText().toString())){
			Toast.makeText(this, "查询条件不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			// Button searches pass true to show the progress dialog, while pull gestures pass
			// false because the list shows its own indicator.
			if (b) {
				showProgressDiaLog();
			}
			String jsonStr = new Gson().toJson(initCXKHbo());
			String json = EncryptUtil.mix(jsonStr);
			try {
				// UTF-8 is a charset every Java platform must support, so this catch is not
				// reached in practice.
				String json1="jsonStr="+URLEncoder.encode(json, "UTF-8");
				OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP_BUSINESS_OTHER+"?"+json1).execute(new KehuHttpsCallBack());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	private void showProgressDiaLog() {
		// Each call creates a new dialog, and closeProgress dismisses whichever one
		// msProgressDialog currently holds.
		msProgressDialog = new ProgressDialog(this);
		msProgressDialog.setMessage("正在加载数据...");
		msProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		msProgressDialog.show();
	}

	private void initActionBar() {
		Laytitle = (RelativeLayout) findViewById(R.id.password_title_layout);
		tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_sjgl_title_tv);
		tvRight = (TextView) Laytitle.findViewById(R.id.actionbar_sjgl_right_tv);
		tvTitle.setText("客户选择");
		tvRight.setText("");
		layBack = (LinearLayout) Laytitle.findViewById(R.id.layBack);
		layBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Back returns result code 100 with no extras, which callers can tell apart from a
				// selection, since that uses RESULT_OK.
				setResult(100,intent);
				finish();
			}
		});
	}

	/**
	 * Handles a decrypted search reply. "1000" renders rows or detects the end of paging, "1004"
	 * only closes the progress dialog, and any other code shows the server message.
	 */
	protected void parserJson(String jsonstr) {
		if (!TextUtils.isEmpty(jsonstr)) {
			Log.i("客户选择返回结果", jsonstr);
			UserResult bo = new Gson().fromJson(jsonstr, UserResult.class);//查看返回结果
			if (bo.getReturncode().equalsIgnoreCase("1000") ) {//查询到结果
				Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {}.getType());
				if(map!=null){
					// Gson maps JSON numbers to Double, so these strings look like "30.0", which
					// is why they are read with Float.parseFloat.
					String total = new Gson().toJson(map.get("total"));//获取总数
					String start = new Gson().toJson(map.get("start")); //获取相应页中的第一条索引 
					float l1 = Float.parseFloat(start);
					float l2 = Float.parseFloat(total);
					// Example: a load-more moves istart from 0 to 30; if the server answers start
					// 30 with total 25, istart goes back to 0 and the list keeps its rows.
					if (l1 >= l2 && isLoad) {//是否加载到底部
						isLoad = false;
						istart =istart- iLimit;
						listView.stopLoadMore();
						Toast.makeText(this, "加载到底部！", Toast.LENGTH_SHORT).show();
					}else{
						GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss");
						Gson gson = gsonBuilder.create();
						// Rows are re-parsed with a date format, so Kehu date fields in
						// "yyyy-MM-dd HH:mm:ss" form deserialize.
						act_list = gson.fromJson(new Gson().toJson(map.get("rows")),new TypeToken<ArrayList<Kehu>>() {}.getType());
						if(isRefresh){
							listView.stopRefresh();
							isRefresh=false;
						}
						if(isLoad){
							listView.stopLoadMore();
						}

						// A refresh or new search always re-renders, even with no rows, which
						// shows the blank layout; a load-more updates only when it brought rows.
						if (!isLoad || (act_list != null && act_list.size() != 0)) {
							setinitAdapter(act_list);
						}
					}
				}
				closeProgress();
			}else if(bo.getReturncode().equalsIgnoreCase("1004")){
				closeProgress();

				return ;
			} else {
				Toast.makeText(getApplicationContext(), "查询失败！" + new Gson().toJson(bo.getMessage()), Toast.LENGTH_SHORT).show();
				closeProgress();
			}
		}else{
			// An empty decrypted reply is handled like a network error: the indicators stop and a
			// pending load-more offset is rolled back.
			closeProgress();
			if(isRefresh){
				listView.stopRefresh();
				isRefresh=false;
			}
			if(isLoad){
				listView.stopLoadMore();
				isLoad=false;
				istart=istart-iLimit;
			}
			Toast.makeText(this, "查询失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * With no rows, hides the list and shows the blank layout. Otherwise it either builds a new
	 * adapter, or during load-more appends to the current one and clears isLoad.
	 */
	private void setinitAdapter(ArrayList<Kehu> act_list2) {
		if (act_list2 == null || act_list2.size() == 0) {
			tvSearch.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			blank_layout.setVisibility(View.VISIBLE);
		} else {
			tvSearch.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			blank_layout.setVisibility(View.GONE);
			if (!isLoad) {
				adapter = new SearchListKehuAdapter(CustomChooseActivity.this, act_list2);
				listView.setAdapter(adapter);
			} else {
				adapter.mLocationjlList.addAll(act_list2);
				isLoad = false;
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Builds the search request from the current field values and paging state, plus the session
	 * token.
	 */
	private UnifiedEntranceBo initCXKHbo(){
		ParameterObject po1=new ParameterObject();
		po1.setType("string");
		po1.setName("khmc");
		po1.setVaule(khmcedit.getText().toString());

		ParameterObject po4=new ParameterObject();
		po4.setType("string");
		po4.setName("hyfl");
		// Both classification ids are sent as empty strings until a classification dialog exists.
		if (dialog != null) {
			po4.setVaule(getHyflid());
		}else{
			po4.setVaule("");
		}
		
		ParameterObject po5=new ParameterObject();
		po5.setType("string");
		po5.setName("khfl");
		if (dialog != null) {
			po5.setVaule(getKhflid());
		}else{
			po5.setVaule("");
		}

		ParameterObject po6=new ParameterObject();
		po6.setType("string");
		po6.setName("khbh");
		po6.setVaule(khbhedit.getText().toString());


		ParameterObject po2=new ParameterObject();
		po2.setType("Integer");
		po2.setName("start");
		po2.setVaule(istart+"");
		
		ParameterObject po3=new ParameterObject();
		po3.setType("Integer");
		po3.setName("limit");
		po3.setVaule(iLimit+"");

		// Parameter order is khmc, start, limit, hyfl, khfl, khbh.
		List list=new ArrayList<Object>();
		list.add(po1);
		list.add(po2);
		list.add(po3);
		list.add(po4);
		list.add(po5);
		list.add(po6);

		UnifiedEntranceBo ub1=new UnifiedEntranceBo();

		if (r_qzkh) {
			ub1.setCode("00207");
		}else{
			ub1.setCode("00107"); 
		}

		ub1.setRequesttype("post");
		ub1.setItemJson(new Gson().toJson(list));
		ub1.setToken(TokenUtil.getTokenValue(this));
		return ub1;
	}
	
	protected void closeProgress() {
		// Null-checked and then cleared, so repeated calls from several reply paths are harmless.
		if (msProgressDialog != null) {
			msProgressDialog.dismiss();
			msProgressDialog = null;
		}
	}

	/**
	 * Search reply handler; both paths also stop the list's pull indicators.
	 */
	class KehuHttpsCallBack extends StringCallback {

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			if(isRefresh){
				listView.stopRefresh();
				isRefresh=false;
			}
			if(isLoad){
				listView.stopLoadMore();
				isLoad=false;
				istart=istart-iLimit;
			}
			Toast.makeText(CustomChooseActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			// The raw body is decrypted before parsing, mirroring the mix step applied to the
			// request.
			parserJson(EncryptUtil.backMix(t));
		}
	}

	//获取列表（行业分类和客户分类）
	private void getList(String lbbm,int reqType){    //lbbm ：010 是行业分类
		// Unlike the search, this sends one bare parameter rather than a list, with code "00105"
		// as a GET. reqType travels to the callback so it can lock the other row.
		ParameterObject po1=new ParameterObject();
		po1.setType("string");
		po1.setName("lbbm");
		po1.setVaule(lbbm);

		UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
		ub1.setCode("00105");
		ub1.setRequesttype("get");
		ub1.setItemJson(new Gson().toJson(po1));
		ub1.setToken(TokenUtil.getTokenValue(this));

		String jsonStr = new Gson().toJson(ub1);
		String json = EncryptUtil.mix(jsonStr);
		try {
			String json1="jsonStr="+URLEncoder.encode(json, "UTF-8");
			OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP_BUSINESS_OTHER+"?"+json1).execute(new ListHttpsCallBack(reqType));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	class ListHttpsCallBack extends StringCallback {

		/**
		 * 1 for the customer classification row, 2 for the industry row.
		 */
		int reqType;

		public ListHttpsCallBack(int reqType){
			this.reqType = reqType;
		}

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			Toast.makeText(CustomChooseActivity.this, "获取公共代码失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			if (!TextUtils.isEmpty(EncryptUtil.backMix(t))) {
				re = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
				//加载期间禁用另一个分类入口
				if(reqType == 1){
					layCustomname.setEnabled(false);
				}else if(reqType == 2){
					layType.setEnabled(false);
				}

				Log.i("公共代码", EncryptUtil.backMix(t));

				// The dialog is chosen by the dmlbbm of the first returned item, not by reqType,
				// and it is bound to the text view it will fill.
				if (re.getReturncode().equalsIgnoreCase("1000") ) {
					htdwlist2.clear();
					htdwlist2 = gson.fromJson(new Gson().toJson(re.getMessage()), new TypeToken<ArrayList<Ggdmbo>>() {
					}.getType());
					if (htdwlist2.get(0).getDmlbbm().equals("010")) {
						dialog = new ListDialog(CustomChooseActivity.this,tvProfeession, "行业分类", htdwlist2);
					} else if (htdwlist2.get(0).getDmlbbm().equals("011")) {
						dialog = new ListDialog(CustomChooseActivity.this,tvCustom, "客户分类",htdwlist2);
					}
					// Every reply path re-enables both rows, undoing the lock applied above.
					layCustomname.setEnabled(true);
					layType.setEnabled(true);
					closeProgress();

				}else if(re.getReturncode().equalsIgnoreCase("1004")){
					layCustomname.setEnabled(true);
					layType.setEnabled(true);
					closeProgress();
					return ;
				} else {
					layCustomname.setEnabled(true);
					layType.setEnabled(true);
					closeProgress();
					Toast.makeText(getApplicationContext(), ""+re.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				closeProgress();
				Toast.makeText(CustomChooseActivity.this, "获取公共代码失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onRefresh() {
		isRefresh=true;
		istart=0;
		searchCustom(false);
	}

	@Override
	public void onLoadMore() {
		isLoad=true;
		istart=istart+iLimit;
		searchCustom(false);
	}

}

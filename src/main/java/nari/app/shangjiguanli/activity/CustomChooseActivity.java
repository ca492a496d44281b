/*
 * Lets the user search customer records by name, number and two category filters, shows the
 * matches in a pull-to-refresh list 30 rows at a time, and returns the picked record's name, objId
 * and hy to the caller. A search runs in a fixed chain. searchCustom builds the request in
 * initCXKHbo, turns it into JSON, passes it through EncryptUtil.mix, URL-encodes it and sends a
 * GET. KehuHttpsCallBack reverses the encoding with backMix and hands the result to parserJson,
 * which fills the list through setinitAdapter. The fields istart, isLoad and isRefresh carry the
 * paging state across these asynchronous steps. Tapping a category row runs getList, and
 * ListHttpsCallBack builds a ListDialog tied to the matching TextView.
 */
package nari.app.shangjiguanli.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.adapter.SearchListKehuAdapter;
import nari.app.shangjiguanli.bean.Ggdmbo;
import nari.app.shangjiguanli.bean.Kehu;
import nari.app.shangjiguanli.dialog.ListDialog;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.FormatUtil;
import nari.app.shangjiguanli.util.NoDoubleClickListener;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

//客户选择
public class CustomChooseActivity extends Activity implements XListView.IXListViewListener{
	private LinearLayout layBack;
	private Service_result re;
	private RelativeLayout Laytitle;
	private TextView tvTitle;
	private TextView tvRight;
	/**
	 * Rows parsed from the most recent response that had data.
	 */
	private ArrayList<Kehu> act_list;
	private SearchListKehuAdapter adapter;
	private List customList = new ArrayList();
	private XListView listView;
	/**
	 * Set by onLoadMore and cleared when the page arrives or fails; setinitAdapter reads it to
	 * choose between appending and replacing.
	 */
	private boolean isLoad;
	private boolean isRefresh;
	private RelativeLayout blank_layout;
	private EditText khmcedit,khbhedit;
	private TextView tvCustom,tvProfeession;
	private ProgressDialog msProgressDialog;
	private Button btnOk;
	private int count;
	/**
	 * iLimit is the page size sent to the server and istart the row offset. onLoadMore adds 30 and
	 * every failed or past-the-end page takes 30 back off. For example, offset 30 becomes 60 on a
	 * load; if the server then reports start 60 >= total 45, the offset returns to 30.
	 */
	private int iLimit=30,istart=0;
	private InputMethodManager imm;
	/**
	 * Chooses the search code in initCXKHbo: true sends 00207, false sends 00107.
	 */
	private boolean r_qzkh;
	private RelativeLayout layCustom,layProfession,layCustomname,layType;
	private List<Ggdmbo> htdwlist2 = new ArrayList();
	private Gson gson = new Gson();
	/**
	 * Stays null until a category list has loaded, and initCXKHbo sends the category ids only
	 * after that.
	 */
	private ListDialog dialog;
	/**
	 * Read only through getHyflid in initCXKHbo; the public setters are the only writers in this
	 * class.
	 */
	private String hyflid;//行业分类id
	private String khflid;//客户分类id
	int i=1;
	private TextView tvSearch;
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
		// Android accepts requestWindowFeature only before content is added, so it must come
		// before setContentView.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_choose_activity);

		imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		// The views must be looked up before setListener runs, because the listeners use them.
		initActionBar();
		findView();
		setListener();

	}
	//初始化界面控件
	private void findView() {
		tvCustom = (TextView) findViewById(R.id.business_type);
		tvProfeession = (TextView) findViewById(R.id.tv_profesion);
		khmcedit = (EditText) findViewById(R.id.business_name);
		khbhedit = (EditText) findViewById(R.id.khbh_edit);
		blank_layout =(RelativeLayout)findViewById(R.id.kehu_blank_layout);
		layCustomname=(RelativeLayout)findViewById(R.id.new_business_2);
		layType=(RelativeLayout)findViewById(R.id.new_business_3);
		listView = (XListView) findViewById(R.id.custom_list);
		listView.setRefreshTime(FormatUtil.format(new Date()));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		btnOk = (Button) findViewById(R.id.btn_custom_ok);
		tvSearch =(TextView) findViewById(R.id.search_tv);
	}

	private void setListener() {

		// The customer-type row asks for list 011 with reqType 1; the other row asks for 010 with
		// reqType 2.
		layType.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				showProgressDiaLog();
				getList("011",1);
			}
		});
		layCustomname.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				showProgressDiaLog();
				getList("010",2);
			}
		});
		// A fresh search resets the offset to the first page and shows the progress dialog.
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(imm.isActive()){
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				istart=0;
				searchCustom(true);
			}
		});
		// tmp holds the text as it was before each edit, so afterTextChanged can tell a real
		// change from a repeat call.
		khmcedit.addTextChangedListener(new TextWatcher() {
			String tmp = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the cursor at the end, including after afterTextChanged shortens the text.
				khmcedit.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 只允许字母、数字和汉字，否则去掉最后输入的字符
				String str = s.toString();
				if( !str.equals(tmp) ){
					// Allows only ASCII letters, digits and characters in the CJK range. Otherwise
					// the last character is dropped, so "ab#" becomes "ab". That setText fires the
					// watcher again, and the second pass finds valid text.
					if( s.toString().matches("^([A-Za-z0-9]|[\u4e00-\u9fa5])*$") ){
					}else{
						if( str.length() > 1 ){
							khmcedit.setText( str.subSequence(0, str.length() - 1) );
						}else{
							khmcedit.setText("");
						}
					}
				}

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Sends name, objId and hy back under the keys name, objId and hyId with
				// RESULT_OK, then closes the screen.
				if(adapter.mLocationjlList!=null&&adapter.mLocationjlList.size()>0){
					final Kehu khjl = adapter.mLocationjlList.get(position);
					adapter.notifyDataSetChanged();
					Intent intent = new Intent();
					intent.putExtra("name", khjl.getName());
					intent.putExtra("objId", khjl.getObjId());
					intent.putExtra("hyId", khjl.getHy());
					CustomChooseActivity.this.setResult(RESULT_OK, intent);
					CustomChooseActivity.this.finish();
				}
			}
		});
	}

	//客户查询
	protected void searchCustom(boolean show) {
		// With all four criteria empty, no request is sent. If a load-more triggered the call, its
		// +30 offset is undone and the footer is stopped.
		if(TextUtils.isEmpty(khmcedit.getText().toString()) && TextUtils.isEmpty(tvCustom.getText().toString()) 
				&&TextUtils.isEmpty(khbhedit.getText().toString()) &&  
				TextUtils.isEmpty(tvProfeession.getText().toString())){
			Toast.makeText(CustomChooseActivity.this, "查询条件不能为空！", Toast.LENGTH_SHORT).show();
			if(isLoad){
				isLoad =false;
				istart=istart-30;
				listView.stopLoadMore();
			}
		}else{
			if(show) showProgressDiaLog();
			UnifiedEntranceBo pubBo = initCXKHbo();
			Gson gs=new Gson();
			String js=gs.toJson(pubBo);
			// Request pipeline: Gson JSON, then EncryptUtil.mix, then URL encoding into a single
			// jsonStr query parameter.
			final String jsType = EncryptUtil.mix(js);
			try {
				String encode = URLEncoder.encode(jsType, "UTF-8");
				String jsonStr = "jsonStr=" + encode;
				// The base address is built from the IP and PORT preferences, with built-in
				// defaults, followed by the HttpAPI path.
				OkHttpUtils
						.get(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081")
								+ HttpAPI.APP_BUSINESS_OTHER + "?" +jsonStr)
						.execute(new KehuHttpsCallBack());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	private void showProgressDiaLog(){
		// A new dialog is created on every call and stored in the field closeProgress dismisses.
		msProgressDialog = new ProgressDialog(this);  
		msProgressDialog.setMessage("正在加载数据...");  
		msProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
		msProgressDialog.show();
	}
	private void initActionBar() {
		Laytitle = (RelativeLayout) findViewById(R.id.password_title_layout);
		tvTitle = (TextView) Laytitle
				.findViewById(R.id.actionbar_sjgl_title_tv);
		tvRight = (TextView) Laytitle
				.findViewById(R.id.actionbar_sjgl_right_tv);
		tvTitle.setText("客户选择");
		tvRight.setText("");
		layBack = (LinearLayout) Laytitle.findViewById(R.id.layBack);
		layBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The back button returns result code 100 with an empty intent, which a caller can
				// tell apart from RESULT_OK.
				CustomChooseActivity.this.setResult(100, intent);
				finish();
			}
		});
	}


	protected void parserJson(String parserString) {
		// An empty string here means backMix gave nothing back. That case stops any refresh or
		// load and rewinds the offset.
		if (!TextUtils.isEmpty(parserString)) {
			Log.i("客户选择返回结果",parserString);
			Gson jsonParser = new Gson();
			UserResult result = jsonParser.fromJson(parserString,
					UserResult.class);
			if(result.getReturncode().equalsIgnoreCase("1000")){
				// The message object is turned back into JSON and parsed again as a map so that
				// total, start and rows can be read by key.
				Map<String, Object> map_json = jsonParser.fromJson(jsonParser.toJson(result.getMessage()),
						new TypeToken<Map<String, Object>>(){}.getType());
				if(map_json!=null){
					// Gson reads map numbers as Double, so a total of 45 comes back as the text
					// "45.0", which parseFloat accepts.
					String lastTotal = jsonParser.toJson(map_json.get("total"));
					String lastStart = jsonParser.toJson(map_json.get("start"));
					float start2 =Float.parseFloat(lastStart);
					float total2 =Float.parseFloat(lastTotal);
					// start >= total means no rows exist at this offset. During a load the offset
					// is rewound and a toast reports the end. Otherwise, for example with total 0
					// and start 0, an empty list switches the screen to the blank layout.
					if(start2 >= total2){
						if(isRefresh){
							listView.stopRefresh();
							isRefresh =false;
						}
						if(isLoad){
							isLoad =false;
							istart=istart-30;
							listView.stopLoadMore();
							Toast.makeText(CustomChooseActivity.this, "加载到底部！", Toast.LENGTH_SHORT).show();
						}else{
							setinitAdapter(new ArrayList<Kehu>());
						}
					}else{
						// Rows are parsed with a date format of yyyy-MM-dd HH:mm:ss for Kehu's
						// date fields.
						act_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").
								create().fromJson(jsonParser.toJson(map_json.get("rows")),
								new TypeToken<ArrayList<Kehu>>(){}.getType());
						if(isRefresh){
							listView.stopRefresh();
							isRefresh =false;
						}
						if(isLoad){
							listView.stopLoadMore();
						}
						if (act_list != null &&  act_list.size() != 0){
							setinitAdapter(act_list);
						}
					}
				}
				closeProgress();
			}else if(result.getReturncode().equalsIgnoreCase("1004")){
				closeProgress();
			}else{
				Toast.makeText(getApplicationContext(), "查询失败！"+jsonParser.toJson(result.getMessage()),
						Toast.LENGTH_SHORT).show();
				closeProgress();
			}
		}else {
			closeProgress();
			istart=istart-30;
			if(isRefresh){
				listView.stopRefresh();
				isRefresh =false;
			}
			if(isLoad){
				listView.stopLoadMore();
				isLoad =false;
			}
			Toast.makeText(CustomChooseActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
		}

	}

	// 数据为空时，隐藏列表显示xx图标
	private void setinitAdapter(ArrayList<Kehu> customList) {
		if (customList != null && customList.size() != 0) {
			tvSearch.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			blank_layout.setVisibility(View.GONE);
			if(!isLoad){
				adapter= new SearchListKehuAdapter(this, customList);
				listView.setAdapter(adapter);
			}else{
				adapter.mLocationjlList.addAll(customList);
				isLoad =false;
				adapter.notifyDataSetChanged();
			}
		} else {
			tvSearch.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			blank_layout.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Six parameters are sent in this order: khmc, start, limit, hyfl, khfl, khbh. The category
	 * ids fall back to empty strings until a dialog has been built.
	 */
	private UnifiedEntranceBo initCXKHbo() {
		ParameterObject po_khmc = new ParameterObject();
		po_khmc.setType("string");
		po_khmc.setName("khmc");
		po_khmc.setVaule(khmcedit.getText().toString());

		ParameterObject po_hyfl = new ParameterObject();
		po_hyfl.setType("string");
		po_hyfl.setName("hyfl");
		if(dialog!=null){
			po_hyfl.setVaule(getHyflid());
		}else{
			po_hyfl.setVaule("");
		}

		ParameterObject po_khfl = new ParameterObject();
		po_khfl.setType("string");
		po_khfl.setName("khfl");
		if(dialog!=null){
			po_khfl.setVaule(getKhflid());
		}else{
			po_khfl.setVaule("");
		}

		ParameterObject khbh = new ParameterObject();
		khbh.setType("string");
		khbh.setName("khbh");
		khbh.setVaule(khbhedit.getText().toString());

		ParameterObject start = new ParameterObject();
		start.setType("Integer");
		start.setName("start");
		// Paging values are sent as strings typed Integer, for example start "30" and limit "30".
		start.setVaule(istart+"");

		ParameterObject limit = new ParameterObject();
		limit.setType("Integer");
		limit.setName("limit");
		limit.setVaule(iLimit+"");

		List parlist = new ArrayList<>();
		parlist.add(po_khmc);
		parlist.add(start);
		parlist.add(limit);
		parlist.add(po_hyfl);
		parlist.add(po_khfl);
		parlist.add(khbh);

		UnifiedEntranceBo pubBo = new UnifiedEntranceBo();

		 if(r_qzkh){
			 pubBo.setCode("00207");
		 }else{
			 pubBo.setCode("00107");
		 }
		pubBo.setRequesttype("post");
		pubBo.setItemJson(new Gson().toJson(parlist));
		pubBo.setToken(TokenUtil.getTokenValue(CustomChooseActivity.this));
		return pubBo;
	}

	//关闭等待框
	protected void closeProgress() {
		// Setting the field to null lets closeProgress be called several times from different
		// branches without harm.
		if(msProgressDialog!=null){
			msProgressDialog.dismiss();
			msProgressDialog=null;  
		}
	}

	/**
	 * Unlike a search, this sends one ParameterObject rather than a list, under code 00105 with
	 * request type get.
	 */
	private void getList(String lbbm, final int reqType) {
		ParameterObject po = new ParameterObject();
		po.setType("string");
		po.setName("lbbm");
		po.setVaule(lbbm);
		UnifiedEntranceBo pubBo = new UnifiedEntranceBo();
		pubBo.setCode("00105");
		pubBo.setRequesttype("get");
		pubBo.setItemJson(new Gson().toJson(po));
		pubBo.setToken(TokenUtil.getTokenValue(this));
		String js=gson.toJson(pubBo);
		final String jsType = EncryptUtil.mix(js);
		try {
			String encode = URLEncoder.encode(jsType, "UTF-8");
			String jsonStr = "jsonStr=" + encode;
			OkHttpUtils
					.get(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")
							+ HttpAPI.APP_BUSINESS_OTHER + "?" + jsonStr)
					.execute(new ListHttpsCallBack(reqType));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onRefresh() {
		// A pull-to-refresh starts again from offset 0 without a progress dialog.
		isRefresh=true;
		istart =0;
		searchCustom(false);
	}
	@Override
	public void onLoadMore() {
		// The offset moves forward one page before the request, so a failure has to subtract it
		// again.
		isLoad=true;
		istart= istart+30;
		searchCustom(false);
	}


	class ListHttpsCallBack extends StringCallback {
		/**
		 * Remembers which row started the request, so the other row can be disabled while the
		 * response is handled.
		 */
		int reqType;
		public ListHttpsCallBack(int reqType) {
			this.reqType = reqType;
		}
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			Toast.makeText(CustomChooseActivity.this, "获取公共代码失败",Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String body, Request request, Response response) {
			super.onResponse(isFromCache, body, request, response);
			if(!TextUtils.isEmpty(EncryptUtil.backMix(body))){
				re = gson.fromJson(EncryptUtil.backMix(body), Service_result.class);
				if(reqType==1){
					layCustomname.setEnabled(false);
				}else if(reqType==2){
					layType.setEnabled(false);
				}
				Log.i("公共代码",EncryptUtil.backMix(body));
				if(re.getReturncode().equalsIgnoreCase("1000")){
					htdwlist2.clear();
					htdwlist2 = gson.fromJson(gson.toJson(re.getMessage()), new TypeToken<ArrayList<Ggdmbo>>(){}.getType());
					// The target TextView is chosen from the first item's dmlbbm, not from
					// reqType. A 010 list fills tvProfeession under 行业分类, and a 011 list fills
					// tvCustom under 客户分类.
					if(htdwlist2.get(0).getDmlbbm().equals("010")){
						dialog = new ListDialog(CustomChooseActivity.this, tvProfeession, "行业分类", htdwlist2);
					}else if(htdwlist2.get(0).getDmlbbm().equals("011")){
						dialog =  new ListDialog(CustomChooseActivity.this,tvCustom,"客户分类",htdwlist2);
					}
					// Both rows are re-enabled in all three return-code branches.
					layCustomname.setEnabled(true);
					layType.setEnabled(true);
					closeProgress();
				}else if(re.getReturncode().equalsIgnoreCase("1004")){
					layCustomname.setEnabled(true);
					layType.setEnabled(true);
					closeProgress();
				}else{
					Toast.makeText(getApplicationContext(), re.getMessage()+"",Toast.LENGTH_SHORT).show();
					layCustomname.setEnabled(true);
					layType.setEnabled(true);
					closeProgress();
				}
			}else{
				Toast.makeText(CustomChooseActivity.this, "获取公共代码失败",Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Handles search responses; errors undo a pending load-more offset the same way parserJson
	 * does.
	 */
	class KehuHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			if(isRefresh){
				listView.stopRefresh();
				isRefresh =false;
			}
			if(isLoad){
				istart=istart-30;
				listView.stopLoadMore();
				isLoad =false;
			}
			Toast.makeText(CustomChooseActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String body, Request request, Response response) {
			super.onResponse(isFromCache, body, request, response);
			// The decoded body goes straight to parserJson, which treats empty text as a failed
			// query.
			final String jsStr = EncryptUtil.backMix(body);
			parserJson(jsStr);
		}
	}
}

/*
 * Shows a paged list of activity records that match query parameters passed in through the
 * launching intent. onCreate sets up the action bar and list, reads those parameters, then sends
 * the first request. initData2View has init() wrap start, limit and the parameters into a request
 * object, serializes it with Gson, passes it through EncryptUtil.mix, URL-encodes it as the
 * jsonStr query parameter and sends a GET. RecordHttpsCallBack reverses the mixing and hands the
 * body to parserJson, which fills or extends the WeekActivityAdapter and stops the list's refresh
 * and load indicators. istart, isRefresh and isLoad are shared state: onRefresh and onLoadMore set
 * them before each request, and parserJson reads and clears them.
 */
package nari.app.huodongguanlis.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.adapter.WeekActivityAdapter;
import nari.app.huodongguanlis.bean.ActBo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.huodongguanlis.util.EncryptUtil;
import nari.app.huodongguanlis.util.FormatUtil;
import nari.app.huodongguanlis.util.TokenUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 
 * @name HDGLQueryInfoActivity
 * @function	查询结果的活动记录
 */
public class HDGLQueryInfoActivity extends Activity implements XListView.IXListViewListener
{
	private LinearLayout layBack;
	private TextView tvRight;
	private TextView tvTitle;
	private RelativeLayout layQuery;
	private RelativeLayout blank_layout;
	
	/**进度条*/
	private ProgressDialog mProgressDialog;
	
	private List<Map<String,String>> listItems = new ArrayList<Map<String,String>>();
	/**
	 * Row count reported by the server in the last successful response; parserJson compares it
	 * with the adapter size to detect the end of the data.
	 */
	protected int total;
	/**
	 * Offset and page size sent as the "start" and "limit" parameters of each request.
	 */
	protected int istart = 0;
	protected int iLimit = 10;
	/**
	 * Set by onRefresh and onLoadMore before the request; parserJson uses them to decide which
	 * list indicator to stop and whether to replace or append rows.
	 */
	private boolean isRefresh=false;
	private boolean isLoad=false;
	
	private WeekActivityAdapter myAdapter;
	private XListView listview;
	private RelativeLayout Laytitle;
	/**
	 * Extra query parameters, replaced in initview from the intent extra and appended after start
	 * and limit in every request.
	 */
	ArrayList<ParameterObject> para_list = new ArrayList<ParameterObject>();
	/**
	 * Rows of the most recent page only; the accumulated rows live in the adapter's listData.
	 */
	private ArrayList<ActBo> act_list;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//将标题栏去除
		setContentView(R.layout.hdgl_query_info_activity);
		
		// initview must run before initData2View, because it assigns listview and para_list, which
		// parserJson and init() read.
		initActionBar();
		initview();
		initData2View(false);
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	private void initData2View(boolean shownotice) 
	{
		// Only the first load passes false and shows the blocking dialog; refresh and load-more
		// rely on the list's own indicators.
		if (!shownotice) {
			mProgressDialog = new ProgressDialog(HDGLQueryInfoActivity.this);
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		
		UnifiedEntranceBo bo = init();
		Gson gson = new Gson();
		String json = gson.toJson(bo);
		// The mixed text is URL-encoded afterwards because it travels in the query string rather
		// than in a body.
		json = EncryptUtil.mix(json);
		try 
		{
			json = "jsonStr="+URLEncoder.encode(json,"UTF-8");
			// Host and port come from shared preferences, with fallback values when they are not
			// set, followed by the HttpAPI.APP_BUSINESS_OTHER path.
			OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_BUSINESS_OTHER+"?"+json)
			.execute(new RecordHttpsCallBack());
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	class RecordHttpsCallBack extends StringCallback
	{
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) 
		{
			// Passing null routes the failure into parserJson's empty-body branch, which closes
			// the dialog, shows a toast and undoes a pending load-more offset.
			super.onError(isFromCache, call, response, e);
			parserJson(null);
		}
		
		@Override
		public void onResponse(boolean isFromCache, String body, Request request, Response response) 
		{
			super.onResponse(isFromCache, body, request, response);
			
			//解密
			body = EncryptUtil.backMix(body);
			parserJson(body);
			// The success path in parserJson does not dismiss the dialog itself, so this call
			// closes it after every response.
			closeProgress();
		}
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	protected void parserJson(String body)
	{
		// An empty body counts as a failed page. On a load-more the offset is stepped back by 10 so
		// the next load-more asks for the same page again.
		if(!TextUtils.isEmpty(body)){
			Log.i("个人活动记录", body);
			UserResult bo = new Gson().fromJson(body,UserResult.class);
			// Only return code 1000 reads rows. Code 1004 just closes the dialog and list indicators,
			// and any other code toasts the message.
			if(bo.getReturncode().equalsIgnoreCase("1000")){
				// The message object is round-tripped through Gson so that its contents, whatever
				// type getMessage returns, can be read as a map.
				Map<String, Object> results = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {}.getType());
				if(results!=null){
					String json = new Gson().toJson(results.get("total"));
					// Gson reads untyped JSON numbers as Double, so a total of 25 comes back as
					// 25.0; it is serialized, parsed as a double and truncated to 25.
					total= (int) Double.parseDouble(json);
					act_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(results.get("rows")),new TypeToken<ArrayList<ActBo>>() {}.getType());
					if(isRefresh==true){
						listview.stopRefresh();
						isRefresh=false;
					}
					if(isLoad==true){
						listview.stopLoadMore();
					}
					if(act_list!=null){
						if(myAdapter!=null){
							// On a load-more where the adapter already holds total rows (for
							// example 25 of 25), the page is not appended: a toast is shown and
							// istart is stepped back by 10 so the next load-more asks for the same
							// offset again.
							if(myAdapter.listData.size()==total && isLoad==true){
								LogUtils.d("加载到底部！");
								Toast.makeText(this, "加载到底部！", Toast.LENGTH_SHORT).show();
								istart = istart-10;
								isLoad=false;
							}else{
								setinitAdapter(act_list);
							}
						}else{
							// First successful load: no adapter exists yet, so setinitAdapter
							// creates one.
							setinitAdapter(act_list);
						}
					}else return;
				}
			}else if(bo.getReturncode().equalsIgnoreCase("1004")){
				// Code 1004 ends loading silently, with no toast and no change to the rows.
				closeProgress();
				stopListLoading();
			}else{
				Toast.makeText(getApplicationContext(), " "+bo.getMessage(), Toast.LENGTH_SHORT).show();
				closeProgress();
				stopListLoading();
			}
		}else{
			closeProgress();
			Toast.makeText(this, "获取个人活动记录失败", Toast.LENGTH_SHORT).show();
			if(isRefresh==true){
				listview.stopRefresh();
				isRefresh=false;
			}
			if(isLoad==true){
				listview.stopLoadMore();
				istart =istart-10;
				isLoad=false;
			}
		}
	}

	/**
	 * Stops whichever list indicator is active and clears both flags, leaving istart unchanged.
	 */
	private void stopListLoading() {
		if(isRefresh==true){
			listview.stopRefresh();
			isRefresh=false;
		}
		if(isLoad==true){
			listview.stopLoadMore();
			isLoad=false;
		}
	}
	
	/**
	 * Builds the parameter list with start and limit first and the intent parameters after them,
	 * then packs it as JSON with yyyy-MM-dd dates into itemJson, alongside the token from
	 * TokenUtil and a fixed code and request type.
	 */
	protected UnifiedEntranceBo init() { 
		ParameterObject po1 = new ParameterObject();
		po1.setType("Integer");
		po1.setName("start");
		po1.setVaule(istart+"");
		
		ParameterObject po2 = new ParameterObject();
		po2.setType("Integer");
		po2.setName("limit");
		po2.setVaule(iLimit+"");
		
		ArrayList<ParameterObject> arrayList = new ArrayList<ParameterObject>();
		arrayList.add(po1);
		arrayList.add(po2);
		arrayList.addAll(para_list);
		
		UnifiedEntranceBo ub = new UnifiedEntranceBo();
		ub.setToken(TokenUtil.getTokenValue(HDGLQueryInfoActivity.this));
		ub.setCode("00212");
		ub.setRequesttype("post");
		ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd").create().toJson(arrayList));
		Log.i("入参", new GsonBuilder().setDateFormat("yyyy-MM-dd").create().toJson(arrayList));
		return ub;
	}
	
	/**
	 * A non-empty page either replaces the adapter (first load or refresh, when isLoad is false)
	 * or is appended to the existing listData (load-more, which also clears isLoad). A null or
	 * empty page hides the list and shows blank_layout, whichever load triggered it.
	 */
	private void setinitAdapter(ArrayList<ActBo> act_list) {
		if(act_list!=null && act_list.size()!=0){
			listview.setVisibility(View.VISIBLE);
			blank_layout.setVisibility(View.GONE);
			if(isLoad == false){
				myAdapter = new WeekActivityAdapter(HDGLQueryInfoActivity.this, act_list);
				listview.setAdapter(myAdapter);
			}else{
				myAdapter.listData.addAll(act_list);
				isLoad = false;
				myAdapter.notifyDataSetChanged();
				}
		}else{
			listview.setVisibility(View.GONE);
			blank_layout.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void initview() 
	{
		listview = (XListView)findViewById(R.id.listview);
		// The pull-to-refresh header starts out with the current time formatted by FormatUtil.
		listview.setRefreshTime(FormatUtil.format(new Date()));
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(HDGLQueryInfoActivity.this);
		
		blank_layout = (RelativeLayout)findViewById(R.id.blank_layout);
		
		Gson gson = new Gson();
		// The "hdtjcx_bo" extra holds the query parameters as a JSON array of ParameterObject.
		para_list = gson.fromJson(getIntent().getStringExtra("hdtjcx_bo"), new TypeToken<ArrayList<ParameterObject>>() {}.getType());
	}
	
	private void initActionBar() 
	{
		Laytitle = (RelativeLayout)findViewById(R.id.actionbar_title_lay);
		tvTitle = (TextView)Laytitle.findViewById(R.id.actionbar_title_tv);
		tvRight = (TextView)Laytitle.findViewById(R.id.actionbar_right_tv);
		layBack = (LinearLayout)Laytitle.findViewById(R.id.layBack);
		layQuery = (RelativeLayout)Laytitle.findViewById(R.id.action_query_lay);
		
		// The title is the "hdtjcx_name" extra followed by a fixed suffix.
		tvTitle.setText(getIntent().getStringExtra("hdtjcx_name")+"活动记录");
		layBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 当前线程要处理的任务完成时销毁进度条
	 */
	protected void closeProgress() {
		// Nulling the dialog after dismissing it makes repeated calls harmless; the error path
		// reaches this method through parserJson, and the success path can call it twice.
		if (mProgressDialog != null) 
		{
			mProgressDialog.dismiss();
			mProgressDialog = null; 
		}
	}


	@Override
	public void onRefresh() {
		// A refresh always restarts from offset 0, and setinitAdapter then replaces the adapter
		// with that first page.
		istart = 0;
		isRefresh= true;
		initData2View(true);
	}
	
	@Override
	public void onLoadMore() {
		// Advances by 10, matching the default iLimit; parserJson steps the offset back by 10 when
		// the page fails or the end has been reached.
		istart = istart + 10;
		isLoad=true;
		initData2View(true);
	}

}

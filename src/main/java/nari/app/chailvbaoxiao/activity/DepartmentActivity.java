package nari.app.chailvbaoxiao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.searchcity.DepartDatabaseHelper;
import nari.app.chailvbaoxiao.slidemenu.NavigationDrawerFragment;
import nari.app.chailvbaoxiao.util.DepartAndOrderBean;
import nari.app.chailvbaoxiao.util.FormatUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives new filters from the drawer callback and pull-to-refresh or load-more events from the
 * XListView.
 */
public class DepartmentActivity extends Activity implements NavigationDrawerFragment.NavigationDrawerCallbacks, XListView.IXListViewListener{

	private XListView listView;

	private DepartAdapter adapter;

	private ProgressDialog mProgressDialog;

	/**
	 * Each map holds "db_nbdd_code" and "db_nbdd_ms". The server-list adapter keeps this same list
	 * instance, so appending to it and calling notifyDataSetChanged updates the view.
	 */
	private List<Map<String,String>> toDolists = new ArrayList<>();
	private String tvProfitcenter;
	/**
	 * These filters start empty, so the first request sends empty code and description values.
	 */
	private String tvWbsElement="";
	private String tvWbsDescrip="";

	private NavigationDrawerFragment mNavigationDrawerFragment;
	private TextView tvTitle;

	private DrawerLayout mDrawerLayout;
	private ImageView ivBack;
	private TextView tvBack;
	private LinearLayout rightLay;
	/**
	 * isLoad and isRefresh are set before a request, so the callback knows which list indicator to
	 * stop and whether to append or replace.
	 */
	private boolean isLoad;
	private boolean isRefresh;

	/**
	 * 	使用历史记录
	 */
	private ListView hisDepartListView;
	private DepartAdapter hisAdapter;
	private DepartDatabaseHelper departHelper;
	private ArrayList<DepartAndOrderBean> hisDepart = new ArrayList<>();

	/**
	 * This keeps a short last page from being appended twice. It is reset on refresh and whenever
	 * new filters arrive.
	 */
	private boolean hasAdd;					//	是否已经添加最后一页数据

	/**
	 * 	历史记录的显示与隐藏开关
	 */
	private RelativeLayout recentLay;
	private ImageView recentGoIv;


	/**
	 * Current page number, starting at 1. Example: page 2 comes back full and load-more sets i to
	 * 3. If page 3 then has 4 rows, getlist appends them and puts i back to 2. The next load-more
	 * asks for page 3 again, and hasAdd stops those 4 rows from being added a second time.
	 */
	int i = 1;
	private boolean hasRecent = true;		//	是否展开历史记录


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wbs_main);

		hisDepartListView = (ListView) findViewById(R.id.wbs_save);
		recentLay = (RelativeLayout) findViewById(R.id.wbs_recent);
		recentGoIv = (ImageView) findViewById(R.id.wbs_main_go);

		departHelper = new DepartDatabaseHelper(this);
		// The caller's profit center is the starting filter. It is also passed to the drawer
		// together with the "flag" extra.
		tvProfitcenter = getIntent().getStringExtra("profitCenterNo");           //传进来的利润中心

		mNavigationDrawerFragment = (NavigationDrawerFragment)
				getFragmentManager().findFragmentById(R.id.navigation_drawer);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer, mDrawerLayout);
		mNavigationDrawerFragment.setFlag(getIntent().getStringExtra("flag"),tvProfitcenter);
		listView = (XListView) findViewById(R.id.wbs_listview);

		listView.setRefreshTime(FormatUtil.format(new Date()));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		// History is read from the database before the first server request, so recent picks show
		// while the list loads.
		initHisDepart();
		initActionBar();
		// The adapter for the server list is not created here but in the callback, once the first
		// page arrives.
		getBmInfo(true, tvProfitcenter,"","","1");			//	这里会创建很多个adapter

		recentLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips hasRecent, shows or hides the history list, and swaps the arrow
				// icon to match.
				hasRecent = !hasRecent;
				hisDepartListView.setVisibility(hasRecent ? View.VISIBLE : View.GONE);
				recentGoIv.setImageResource(hasRecent ? R.drawable.regu_up : R.drawable.regu_down);
			}
		});
	}

	private void initHisDepart() {
		getDepart();
		// Flag 0 makes the adapter read the history beans rather than the server maps.
		hisAdapter = new DepartAdapter(hisDepart, 0);
		hisDepartListView.setAdapter(hisAdapter);
	}

	private void initActionBar() {
		tvTitle = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);
		rightLay = (LinearLayout) findViewById(R.id.actionbar_sjgl_right_lay);
		tvTitle.setText("选择部门");
		ivBack = (ImageView) findViewById(R.id.actionbar_sjgl_title_iv);
		tvBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DepartmentActivity.this.finish();
				setResult(100);
			}
		});
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DepartmentActivity.this.finish();
				setResult(100);
			}
		});
		rightLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the filter drawer, whose choice comes back through
				// onNavigationDrawerItemSelected.
				mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
		});

	}

	@Override
	public void onNavigationDrawerItemSelected(String tv1, String tv2, String tv3, String tv4) {
		// The new filters replace the old ones and paging restarts at page 1. Because isLoad is
		// false, getlist clears the list and the callback builds a fresh adapter.
		tvProfitcenter = tv1;
		tvWbsElement = tv2;
		tvWbsDescrip = tv3;
		hasAdd = false;
		i = 1;

		getBmInfo(true, tvProfitcenter,tvWbsElement,tvWbsDescrip,"1");
	}

	private void getBmInfo(boolean b, String tvProfitcenter, String tvWbsElemen, String tvWbsDescrip,String pageNo) {
		// Only requests that pass true show a spinner. closeProgress dismisses it on both the
		// success and the error path.
		if(b){	//	是否显示进度框
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("正在处理中...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}

		JSONObject params = new JSONObject();
		try {
			params.put("lrzxbm",tvProfitcenter);
			params.put("cbzxbm",tvWbsElemen);
			params.put("cbzxms",tvWbsDescrip);
			params.put("pageNo",pageNo);
			// The page size of 10 matches the check in getlist, where fewer than 10 rows marks the
			// last page.
			params.put("pageSize","10");

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("部门请求参数",jsonObj.toString());
			// The URL is the stored IP (ending in a colon, like the default), then the port, then
			// the API path. Defaults apply when a preference is unset.
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETBMXX)
					.postJson(jsonObj.toString())
					.execute(new GetBmHttpsCallBack());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//	解析接口返回的json
	public List<Map<String,String>> getlist(JSONObject data){

		// Each element of resultValue is an array with the code at index 0 and the description at
		// index 1. A load-more reply is appended; any other reply first clears the list.
		try {
			if(isLoad){
				isLoad = false;
			}else{
				toDolists.clear();
			}

			JSONArray array = data.getJSONArray("resultValue");

			// Fewer than 10 rows is taken as the end of the data. The page counter steps back so a
			// later load-more asks for the same page again.
			if(array.length()<10){
				Toast.makeText(this,"已经加载到底部", Toast.LENGTH_SHORT).show();
				i--;
				isLoad = false;

				if(!hasAdd){
					hasAdd = true;
					// This loop's i hides the page counter field; the i-- above changes the field.
					for(int i=0;i<array.length();i++){
						HashMap<String,String> toDoItem = new HashMap<String,String>();

						// Values that Stringutil.isEmpty reports as empty are stored as "", so
						// every map has both keys.
						if(Stringutil.isEmpty(array.getJSONArray(i).getString(0))){
							toDoItem.put("db_nbdd_code","");
						}else{
							toDoItem.put("db_nbdd_code",array.getJSONArray(i).getString(0));
						}

						if(Stringutil.isEmpty(array.getJSONArray(i).getString(1))){
							toDoItem.put("db_nbdd_ms","");
						}else{
							toDoItem.put("db_nbdd_ms",array.getJSONArray(i).getString(1));
						}
						toDolists.add(toDoItem);
					}
				}

			}else{
				for(int i=0;i<array.length();i++){
					HashMap<String,String> toDoItem = new HashMap<String,String>();

					if(Stringutil.isEmpty(array.getJSONArray(i).getString(0))){
						toDoItem.put("db_nbdd_code","");
					}else{
						toDoItem.put("db_nbdd_code",array.getJSONArray(i).getString(0));
					}

					if(Stringutil.isEmpty(array.getJSONArray(i).getString(1))){
						toDoItem.put("db_nbdd_ms","");
					}else{
						toDoItem.put("db_nbdd_ms",array.getJSONArray(i).getString(1));
					}
					toDolists.add(toDoItem);
				}
			}

			return toDolists;
		} catch (JSONException e) {
			e.printStackTrace();
			return toDolists;
		}
	}

	protected void closeProgress(){
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
			// Setting the field to null makes repeated calls do nothing. Requests made without a
			// dialog leave it null.
			mProgressDialog = null;
		}
	}


	/**
	 * 	查询使用历史
	 */
	private void getDepart(){
		SQLiteDatabase db = departHelper.getReadableDatabase();
		// Takes the three newest rows by date and passes columns 1 and 3 to DepartAndOrderBean,
		// which the adapter reads back through getCode and getMs.
		Cursor cursor = db.rawQuery("select * from depart order by date desc limit 0, 3", null);

		while (cursor.moveToNext()) {
			DepartAndOrderBean bean = new DepartAndOrderBean(cursor.getString(1), cursor.getString(3));
			hisDepart.add(bean);
		}

		cursor.close();
		db.close();
	}
	/**
	 * 	插入使用历史
	 */
	public void insertRecentBm(String code, String ms) {
		SQLiteDatabase db = departHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from depart where code = ?", new String[]{String.valueOf(code)});
		// Any earlier row with the same code is removed first, so each code appears once and moves
		// to the top by date.
		if(cursor.getCount() > 0){
			db.delete("depart", "code = ?", new String[]{code});
		}
		String sql = "insert into depart(code, date, ms) values(?, ?, ?)";
		// The description is stored with a leading space. The click handler trims it when the
		// entry is picked again.
		db.execSQL(sql, new Object[]{String.valueOf(code), System.currentTimeMillis(), " " + ms});
		db.close();
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 without a dialog. getlist clears the list because isLoad is false here.
		isRefresh = true;
		hasAdd = false;
		i = 1;
		getBmInfo(false, tvProfitcenter, tvWbsElement, tvWbsDescrip, "1");
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request; each failure path in the callback lowers
		// it again.
		i++;
		isLoad = true;
		getBmInfo(false, tvProfitcenter, tvWbsElement, tvWbsDescrip, i+"");

	}


	/**
	 * One adapter class serves both lists. Flag 1 reads the server maps, and any other flag reads
	 * the history beans. Each constructor sets only its own source, so the other stays an empty
	 * list.
	 */
	class DepartAdapter extends BaseAdapter{
		private List<Map<String, String>> listData = new ArrayList<>();
		private ArrayList<DepartAndOrderBean> hislist = new ArrayList<>();
		private int flag;

		public DepartAdapter(ArrayList<DepartAndOrderBean> hisDepart, int flag) {
			hislist = hisDepart;
			this.flag = flag;
		}

		public DepartAdapter(List<Map<String, String>> list, int flag) {
			listData = list;
			this.flag = flag;
		}

		@Override
		public int getCount() {	return (flag == 1) ? listData.size() : hislist.size();}

		@Override
		public Object getItem(int position) {
			return (flag == 1) ? listData.get(position) : hislist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder;
			if(convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.depart_adapter, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			}else {
				holder = (Holder) convertView.getTag();
			}

			// The row number is the list position plus one, not a value from the server.
			holder.nbdd_no.setText((position+1)+"");
			if(flag == 1){
				holder.nbdd_decrip.setText(listData.get(position).get("db_nbdd_ms"));
			}else{
				holder.nbdd_decrip.setText(hislist.get(position).getMs());
			}

			// The listener is set again on every bind, so a recycled row uses its current
			// position. It returns bm_code, the trimmed bm_ms, and the caller's "position" extra
			// (100 if absent), and saves the pick to history.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					if(flag == 1){
						intent.putExtra("bm_code", listData.get(position).get("db_nbdd_code"));
						intent.putExtra("bm_ms", listData.get(position).get("db_nbdd_ms").trim());
						intent.putExtra("position",getIntent().getIntExtra("position", 100));
						insertRecentBm(listData.get(position).get("db_nbdd_code"), listData.get(position).get("db_nbdd_ms").trim());
					}else{
						intent.putExtra("bm_code", hislist.get(position).getCode());
						intent.putExtra("bm_ms", hislist.get(position).getMs().trim());
						intent.putExtra("position",getIntent().getIntExtra("position", 100));
						insertRecentBm(hislist.get(position).getCode(), hislist.get(position).getMs().trim());
					}

					// The chosen row has already been saved to history above.
					setResult(RESULT_OK,intent);
					finish();
				}
			});
			return convertView;
		}


		class Holder {
			/**
			 * Holds the two text views of a row so a recycled view skips findViewById.
			 */
			TextView nbdd_no;
			TextView nbdd_decrip;

			public Holder(View convertView){
				nbdd_no= (TextView) convertView.findViewById(R.id.nbdd_no);
				nbdd_decrip= (TextView) convertView.findViewById(R.id.nbdd_decrip);
			}
		}
	}

	/**
	 * Every path closes the dialog, stops whichever list indicator is running, and clears its
	 * flag.
	 */
	class GetBmHttpsCallBack extends StringCallback {


		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			if(isRefresh){
				listView.stopRefresh();
				isRefresh = false;
			}
			if(isLoad){
				// Undoes the page increment from onLoadMore, so the next load-more retries the
				// same page.
				i--;
				listView.stopLoadMore();
				isLoad = false;
			}
			Toast.makeText(DepartmentActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);

			closeProgress();
			if(t != null){
				try {
					JSONObject data = new JSONObject(t.toString());
					Log.i("部门接口返回", data.toString());
					if(data.getBoolean("successful")){

						if(isRefresh){
							listView.stopRefresh();
							isRefresh = false;
						}

						if(isLoad){
							listView.stopLoadMore();
						}
						if(isLoad && adapter != null){
							getlist(data);
							isLoad = false;
							adapter.notifyDataSetChanged();
						}else{
							adapter = new DepartAdapter(getlist(data),1);
							listView.setAdapter(adapter);
						}
					}else{
						// A reply with successful set to false steps the page counter back, as on
						// a network error.
						i--;
						if(isRefresh){
							listView.stopRefresh();
							isRefresh = false;
						}
						if(isLoad){
							listView.stopLoadMore();
							isLoad = false;
						}
						Toast.makeText(DepartmentActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// A null body is handled like a failed request.
				i--;
				if(isRefresh){
					listView.stopRefresh();
					isRefresh = false;
				}
				if(isLoad){
					listView.stopLoadMore();
					isLoad = false;
				}
				Toast.makeText(DepartmentActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

}

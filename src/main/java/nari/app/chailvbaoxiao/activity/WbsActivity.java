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
import android.view.View.OnClickListener;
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

import nari.app.chailvbaoxiao.searchcity.WbsDatabaseHelper;
import nari.app.chailvbaoxiao.slidemenu.NavigationDrawerFragment;
import nari.app.chailvbaoxiao.util.FormatUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.chailvbaoxiao.util.WbsBean;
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

public class WbsActivity extends Activity implements NavigationDrawerFragment.NavigationDrawerCallbacks,
		XListView.IXListViewListener {

	/**
	 * Only created for requests that ask for a spinner; closeProgress nulls it again after
	 * dismissing.
	 */
	private ProgressDialog mProgressDialog;// 进度条
	private NavigationDrawerFragment mNavigationDrawerFragment; // 侧拉部分显示
	private DrawerLayout mDrawerLayout;// 抽屉部分−−右侧拉选
	private ImageView ivBack;
	private TextView tvTitle;
	private TextView tvBack;
	private LinearLayout rightLay;
	/**
	 * The four filter values below are kept between requests so refresh and load-more repeat the
	 * last drawer filter. The profit center starts as the intent's "profitCenterNo" extra and the
	 * other three start empty.
	 */
	private String tvProfitcenter;
	private String tvWbsElement = "";
	private String tvWbsDescrip = "";
	private String tvProject = "";
	private XListView listView;
	private WbsAdaapter myAdapter;
	/**
	 * Groups shown by the main list, one map per group holding "db_xmms" and "db_wbsList". getlist
	 * returns this same list object, so every new WbsAdaapter shares it.
	 */
	private List<Map<String, Object>> toDolists = new ArrayList<Map<String, Object>>();
	/**
	 * Page number of the last requested page. onRefresh and drawer selection reset it to 1,
	 * onLoadMore raises it, and the failure paths lower it so the same page is asked for again.
	 */
	int i = 1;
	/**
	 * Set by onLoadMore and consumed by getlist, which appends instead of replacing while it is
	 * true.
	 */
	private boolean isLoad;
	private boolean isRefresh;

	private ListView hisDepartListView;
	private WbsDatabaseHelper wbsHelper;
	private RelativeLayout recentLay;
	private ImageView recentGoIv;
	/**
	 * Starts true, so the history list is visible and shows the up arrow until the header is
	 * tapped.
	 */
	private boolean hasRecent = true;
	private SubWbsAdapter hisAdapter;
	
	/**
	 * Filled once by getWbs in onCreate and not reloaded, so entries recorded during this visit
	 * show up only on the next launch.
	 */
	private ArrayList<WbsBean> hisWbs = new ArrayList<WbsBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wbs_main);

		hisDepartListView = (ListView) findViewById(R.id.wbs_save);
		// The helper must exist before initHisWbs runs, because getWbs opens the database through
		// it.
		wbsHelper = new WbsDatabaseHelper(this);
		recentLay = (RelativeLayout) findViewById(R.id.wbs_recent);
		recentGoIv = (ImageView) findViewById(R.id.wbs_main_go);

		tvProfitcenter = this.getIntent().getStringExtra("profitCenterNo");
		mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// setUp has to come before setFlag, which passes the caller's "flag" extra and the profit
		// center to the drawer's filter fragment.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer, mDrawerLayout);
		mNavigationDrawerFragment.setFlag(getIntent()
				.getStringExtra("flag"), tvProfitcenter);

		// Pull-to-refresh calls onRefresh and pulling past the end calls onLoadMore, because this
		// activity is registered as the list's listener.
		listView = (XListView) findViewById(R.id.wbs_listview);
		listView.setRefreshTime(FormatUtil.format(new Date()));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		initHisWbs();
		initActionBar();
		// The first request shows the spinner, filters only by profit center and asks for page
		// "1", matching the initial value of i.
		getWbsInfo(true, tvProfitcenter, "", "", "","1");
		
		recentLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the history list between shown and hidden and swaps the arrow icon to
				// match.
				hasRecent = !hasRecent;
				hisDepartListView
						.setVisibility(hasRecent ? View.VISIBLE : View.GONE);
				recentGoIv.setImageResource(hasRecent ? R.drawable.regu_up
						: R.drawable.regu_down);
			}
		});
	}
	
	private void initHisWbs(){
		getWbs();
		// Passing 0 as the flag makes SubWbsAdapter read WbsBean objects instead of server maps.
		hisAdapter = new SubWbsAdapter(hisWbs , 0);
		hisDepartListView.setAdapter(hisAdapter);
	}
	
	private void getWbs(){
		SQLiteDatabase db = wbsHelper.getReadableDatabase();
		// Newest first by the stored timestamp, at most three rows. The values are read by column
		// position, 1, 3, 4 and 5, so they depend on the table's column order.
		Cursor cursor = db.rawQuery("select * from wbs order by date desc limit 0, 3", null);
		while(cursor.moveToNext()){
			WbsBean bean = new WbsBean(cursor.getString(1), cursor.getString(3), cursor.getString(4), cursor.getString(5));
			hisWbs.add(bean);
		}
		cursor.close();
		db.close();
	}
	
	/**
	 * Keeps each code at most once: an existing row with the same code is deleted, then a fresh
	 * row is inserted with the current time so it sorts first in getWbs. The description is stored
	 * with a leading space.
	 */
	public void insertRecentWbs(String code, String ms, String xmms, String wbsnbbm){
		SQLiteDatabase db = wbsHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from wbs where code = ?", new String[]{String.valueOf(code)});
		if(cursor.getCount() > 0){
			db.delete("wbs", "code = ?", new String[]{code});
		}
		String sql = "insert into wbs(code, date, ms, xmms, wbsnbbm) values(?, ?, ?, ?, ?)";
		db.execSQL(sql, new Object[]{String.valueOf(code), System.currentTimeMillis(), " " + ms, xmms, wbsnbbm});
		db.close();
	}

	private void initActionBar() {
		tvTitle = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);
		rightLay = (LinearLayout) findViewById(R.id.actionbar_sjgl_right_lay);
		tvTitle.setText("选择WBS号");
		ivBack = (ImageView) findViewById(R.id.actionbar_sjgl_title_iv);
		tvBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);

		// Both back controls run the same finish step with result code 100 and no data intent.
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WbsActivity.this.finish();
				WbsActivity.this.setResult(100);
			}
		});
		tvBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WbsActivity.this.finish();
				WbsActivity.this.setResult(100);
			}
		});
		rightLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the filter drawer; its selection arrives in
				// onNavigationDrawerItemSelected.
				mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
		});
	}

	@Override
	public void onNavigationDrawerItemSelected(String tv1, String tv2,
			String tv3, String tv4) {
		// Stores the new filters for later paging, restarts at page 1 and shows the spinner.
		// Because isLoad is false, getlist replaces the shown groups.
		tvProfitcenter = tv1;
		tvWbsElement = tv2;
		tvWbsDescrip = tv3;
		tvProject = tv4;
		i = 1;
		getWbsInfo(true, tvProfitcenter, tvWbsElement, tvWbsDescrip,
				tvProject,"1");
	}

	private void getWbsInfo(boolean b, String tvProfitcenter,
			String tvWbsElemen, String tvWbsDescrip, String tvProject,String pageNo) {
		// b is true only for the first load and drawer filtering; refresh and load-more show their
		// own list indicators instead.
		if (b) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("正在处理中...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}

		// Request body shape is {"params":{lrzxdm, wbsys, wbsms, xmms, pageNo, pageSize}}, with
		// every value sent as a string.
		JSONObject params = new JSONObject();
		try {
			params.put("lrzxdm", tvProfitcenter);
			params.put("wbsys", tvWbsElemen);
			params.put("wbsms", tvWbsDescrip);
			params.put("xmms", tvProject);
			params.put("pageNo", pageNo);
			// The page size is tied to the "< 3" check in getlist, which treats a shorter page as
			// the last one.
			params.put("pageSize", "3");
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("wbs请求参数", jsonObj.toString());
			// Server address is the stored "IP" and "PORT" preferences, each with a default value,
			// followed by the API path.
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference(
							"IP",
							"http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference(
									"PORT",
									"8081")
							+ HttpAPI.APP_CHAILV_GETWBS)
					.postJson(jsonObj.toString())
					.execute(new GetWbsHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns "resultValue" into group maps. Every group's "wbsList" becomes a list of maps under
	 * db_wbsys, db_wbsms and db_wbsnbbm, and a value Stringutil treats as empty is stored as "".
	 * On a JSONException, groups parsed before the error stay in the list and are still returned.
	 */
	public List<Map<String, Object>> getlist(JSONObject data) {
		try {
			// Resets isLoad right away, so onResponse's later check of isLoad sees false. Refresh
			// and filter replies clear the old groups first.
			if (isLoad) {// 加载更多
				isLoad = false;
			} else {
				toDolists.clear();
			}
			JSONArray resultValueArray = data
					.getJSONArray("resultValue");
			// Fewer groups than the page size means the end was reached, so the user gets a toast.
			// Parsing in this branch matches the else branch.
			if(resultValueArray.length() < 3){
				Toast.makeText(this, "已经加载到底部", Toast.LENGTH_SHORT).show();
				for (int k = 0; k < resultValueArray.length(); k++) {
					List<Map<String, String>> wbsListlists = new ArrayList<Map<String, String>>();
					JSONObject jsonObject1 = resultValueArray.getJSONObject(k);
					HashMap<String, Object> resultValueItem = new HashMap<String, Object>();
					JSONArray wbsListArray = resultValueArray.getJSONObject(k).getJSONArray(
							"wbsList");
					isLoad = false;
					for (int j = 0; j < wbsListArray.length(); j++) {
						JSONObject jsonObject = wbsListArray.getJSONObject(j);
						HashMap<String, String> toDoItem = new HashMap<String, String>();
						
						if(Stringutil.isEmpty(jsonObject.getString("wbsys"))){
							toDoItem.put("db_wbsys", "");
						}else{
							toDoItem.put("db_wbsys",
									jsonObject.getString("wbsys"));
						}
						
						if(Stringutil.isEmpty(jsonObject.getString("wbsms"))){
							toDoItem.put("db_wbsms", "");
						}else{
							toDoItem.put("db_wbsms",
									jsonObject.getString("wbsms"));
						}
						
						if(Stringutil.isEmpty(jsonObject.getString("wbsnbbm"))){
							toDoItem.put("db_wbsnbbm", "");
						}else{
							toDoItem.put("db_wbsnbbm",
									jsonObject.getString("wbsnbbm"));
						}
						
						wbsListlists.add(toDoItem);
					}
	
					if(Stringutil.isEmpty(jsonObject1.getString("xmms"))){
						resultValueItem.put("db_xmms", "");
					}else{
						resultValueItem.put("db_xmms",
								jsonObject1.getString("xmms"));
					}
					
					if(wbsListlists.isEmpty()){
						// Always stores a list, even an empty one, so WbsAdaapter's cast and
						// getCount on "db_wbsList" work for groups with no entries.
						resultValueItem.put("db_wbsList", new ArrayList<Map<String, String>>());
					}else{
						resultValueItem.put("db_wbsList", wbsListlists);
					}
					toDolists.add(resultValueItem);
				}
			}else{
				for (int i = 0; i < resultValueArray.length(); i++) {
					List<Map<String, String>> wbsListlists = new ArrayList<Map<String, String>>();
					JSONObject jsonObject1 = resultValueArray.getJSONObject(i);
					HashMap<String, Object> resultValueItem = new HashMap<String, Object>();
					JSONArray wbsListArray = resultValueArray.getJSONObject(i).getJSONArray(
							"wbsList");
					for (int j = 0; j < wbsListArray.length(); j++) {
						JSONObject jsonObject = wbsListArray.getJSONObject(j);
						HashMap<String, String> toDoItem = new HashMap<String, String>();
						
						if(Stringutil.isEmpty(jsonObject.getString("wbsys"))){
							toDoItem.put("db_wbsys", "");
						}else{
							toDoItem.put("db_wbsys",
									jsonObject.getString("wbsys"));
						}
						
						if(Stringutil.isEmpty(jsonObject.getString("wbsms"))){
							toDoItem.put("db_wbsms", "");
						}else{
							toDoItem.put("db_wbsms",
									jsonObject.getString("wbsms"));
						}
						
						if(Stringutil.isEmpty(jsonObject.getString("wbsnbbm"))){
							toDoItem.put("db_wbsnbbm", "");
						}else{
							toDoItem.put("db_wbsnbbm",
									jsonObject.getString("wbsnbbm"));
						}
						
						wbsListlists.add(toDoItem);
					}
	
					if(Stringutil.isEmpty(jsonObject1.getString("xmms"))){
						resultValueItem.put("db_xmms", "");
					}else{
						resultValueItem.put("db_xmms",
								jsonObject1.getString("xmms"));
					}
					
					if(wbsListlists.isEmpty()){
						resultValueItem.put("db_wbsList", new ArrayList<Map<String, String>>());
					}else{
						resultValueItem.put("db_wbsList", wbsListlists);
					}
					toDolists.add(resultValueItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return toDolists;
	}

	class WbsAdaapter extends BaseAdapter {

		public List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
		/**
		 * Expanded state per row position. The constructor sets every position to true, so each
		 * new adapter, created on every reply, shows all groups expanded.
		 */
		private Map<Integer, Boolean> isSpread = new HashMap<Integer, Boolean>(); // 是否展开
		private SubWbsAdapter adapter;

		public WbsAdaapter(List<Map<String, Object>> list) {
			this.listData = list;
			for (int i = 0; i < listData.size(); i++) {
				isSpread.put(i, true);
			}
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.wbs_item, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final Holder holder1 = holder;
			holder.wbs_title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a group header flips its stored state and redraws. The visibility
					// set here is then applied again by getView from isSpread.
					if (isSpread.get(position)) {
						holder1.wbs_item_listview.setVisibility(View.GONE);
						isSpread.put(position, false);
						notifyDataSetChanged();
					} else {
						holder1.wbs_item_listview.setVisibility(View.VISIBLE);
						isSpread.put(position, true);
						notifyDataSetChanged();
					}
				}
			});
			if (isSpread.get(position)) {
				holder.wbs_item_listview.setVisibility(View.VISIBLE);
				holder.wbs_go.setBackgroundResource(R.drawable.regu_up);
				// The nested list gets a flag-1 adapter over the group's entries plus the group's
				// project text, which SubWbsAdapter later stores as the recent entry's xmms.
				adapter = new SubWbsAdapter(
						(List<Map<String, Object>>) listData.get(position).get(
								"db_wbsList"),
						(String) listData.get(position).get(
								"db_xmms"), 1);
				holder.wbs_item_listview.setAdapter(adapter);
				// The nested ListView is sized to show every child instead of scrolling inside the
				// outer list. Each child is measured, then one divider is added between each pair
				// of children. For example, three 40px rows with 1px dividers give 40*3 + 1*2 =
				// 122px.
				int totalHeight = 0;
				for (int i = 0; i < adapter.getCount(); i++) {
					View listItem = adapter.getView(i, null,
							holder.wbs_item_listview);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = holder.wbs_item_listview
						.getLayoutParams();
				params.height = totalHeight
						+ (holder.wbs_item_listview.getDividerHeight() * (adapter
								.getCount() - 1));
				holder.wbs_item_listview.setLayoutParams(params);
			} else {
				holder.wbs_go.setBackgroundResource(R.drawable.regu_down);
			}
			holder.wbs_xmms.setText((String) listData.get(position).get(
					"db_xmms"));
			return convertView;
		}

		class Holder {
			TextView wbs_xmms;
			ListView wbs_item_listview;
			RelativeLayout wbs_title;
			ImageView wbs_go;

			public Holder(View convertView) {
				wbs_xmms = (TextView) convertView.findViewById(R.id.wbs_xmms);
				wbs_item_listview = (ListView) convertView
						.findViewById(R.id.wbs_item_listview);
				wbs_title = (RelativeLayout) convertView
						.findViewById(R.id.wbs_title);
				wbs_go = (ImageView) convertView.findViewById(R.id.wbs_go);
			}
		}
	}

	/**
	 * Both callbacks close the spinner and stop whichever pull indicator is active.
	 */
	class GetWbsHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call,
				@Nullable Response response,
				@Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			if (isRefresh) {
				listView.stopRefresh();
				isRefresh = false;
			}
			if (isLoad) {
				// Only a failed load-more gives its page number back, so the next pull asks for
				// the same page again. For example, i at 2 drops to 1 and the retry again requests
				// "2".
				i--;
				listView.stopLoadMore();
				isLoad = false;
			}
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request,
				Response response) {
			super.onResponse(isFromCache, t, request, response);

			closeProgress();
			if (t != null) {
				try {
					JSONObject data = new JSONObject(t.toString());
					Log.i("wbs接口返回", data.toString());
					boolean flag = data
							.getBoolean("successful");
					if (flag) {
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}
						if (isLoad) {
							listView.stopLoadMore();
						}
						if (isLoad) {
							myAdapter = new WbsAdaapter(getlist(data));
							listView.setAdapter(myAdapter);
						} else {
							myAdapter = new WbsAdaapter(getlist(data));
							listView.setAdapter(myAdapter);
						}
					} else {
						// A reply whose "successful" is false, and the null body below, step the
						// page counter back one, clear both pull states and show the fetch-failed
						// toast.
						i = i-1;
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}
						if (isLoad) {
							listView.stopLoadMore();
							isLoad = false;
						}
						Toast.makeText(WbsActivity.this, "wbs信息获取失败",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				i = i-1;
				if (isRefresh) {
					listView.stopRefresh();
					isRefresh = false;
				}
				if (isLoad) {
					listView.stopLoadMore();
					isLoad = false;
				}
				Toast.makeText(WbsActivity.this, "wbs信息获取失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * flag 1 shows server entries from map rows, and any other flag shows WbsBean history entries.
	 * Each constructor fills only the list that its flag reads.
	 */
	class SubWbsAdapter extends BaseAdapter {
		public List<Map<String, Object>> listSubData = new ArrayList<Map<String, Object>>();
		private ArrayList<WbsBean> hislist = new ArrayList<WbsBean>();
		private String xmms;
		private int flag;

		public SubWbsAdapter(List<Map<String, Object>> list, String xmms,
				int flag) {
			this.listSubData = list;
			this.xmms = xmms;
			this.flag = flag;
		}

		public SubWbsAdapter(ArrayList<WbsBean> list, int flag) {
			this.hislist = list;
			this.flag = flag;
		}

		@Override
		public int getCount() {
			return flag == 1?listSubData.size():hislist.size();
		}

		@Override
		public Object getItem(int position) {
			return flag == 1?listSubData.get(position):hislist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.wbs_item_iten, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			if(flag == 1){
				// Server rows sit under a group header that already shows the project, so the
				// per-row project text is hidden. History rows show it because they have no
				// header.
				holder.wbs_xmms.setVisibility(View.GONE);
				holder.tv_wbs_ys.setText((String) listSubData.get(position).get(
						"db_wbsys"));
				holder.tv_wbs_ms.setText((String) listSubData.get(position).get(
						"db_wbsms"));
			}else{
				holder.wbs_xmms.setVisibility(View.VISIBLE);
				holder.wbs_xmms.setText(hislist.get(position).getXmms());
				holder.tv_wbs_ys.setText(hislist.get(position).getCode());
				holder.tv_wbs_ms.setText(hislist.get(position).getMs());
			}
			
			
			convertView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					// Each row's click builds the result: code, description, wbsnbbm and the
					// caller's "position" extra (100 if absent). It records the entry as recent,
					// returns RESULT_OK and finishes.
					Intent intent = new Intent();
					if(flag == 1){
						intent.putExtra("wbs_code", (String) listSubData
								.get(position).get("db_wbsys"));
						intent.putExtra("wbs_ms", (String) listSubData
								.get(position).get("db_wbsms"));
						intent.putExtra("wbsnbbm", (String) listSubData
								.get(position).get("db_wbsnbbm"));
						intent.putExtra(
								"position",
								getIntent()
										.getIntExtra(
												"position",
												100));
						insertRecentWbs((String) listSubData
								.get(position).get("db_wbsys"), (String) listSubData
								.get(position).get("db_wbsms"), xmms, (String) listSubData.get(position).get("db_wbsnbbm"));
					}else{
						intent.putExtra("wbs_code", hislist.get(position).getCode());
						intent.putExtra("wbs_ms", hislist.get(position).getMs());
						intent.putExtra("wbsnbbm", hislist.get(position).getWbsnbbm());
						intent.putExtra(
								"position",
								getIntent()
										.getIntExtra(
												"position",
												100));
						insertRecentWbs(hislist.get(position).getCode(), hislist.get(position).getMs(), hislist.get(position).getXmms(),hislist.get(position).getWbsnbbm());
					}
					WbsActivity.this.setResult(RESULT_OK, intent);
					WbsActivity.this.finish();
				}
			});
			return convertView;
		}

		class Holder {
			TextView tv_wbs_ys;
			TextView tv_wbs_ms;
			TextView wbs_xmms;

			public Holder(View convertView) {
				tv_wbs_ys = (TextView) convertView.findViewById(R.id.tv_wbs_ys);
				tv_wbs_ms = (TextView) convertView.findViewById(R.id.tv_wbs_ms);
				wbs_xmms = (TextView) convertView.findViewById(R.id.wbs_xmms);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always reloads page 1 with the current filters and no spinner, and the reply
		// replaces the list.
		isRefresh = true;
		i = 1;
		getWbsInfo(false, tvProfitcenter, tvWbsElement, tvWbsDescrip,
				tvProject,"1");
	}

	@Override
	public void onLoadMore() {
		isLoad = true;
		// Each load-more asks for the next page; a short last page leaves the next one empty, so
		// nothing is appended twice. For example, 3 groups loaded with i at 1 gives a request for
		// page "2".
		i++;
		getWbsInfo(false, tvProfitcenter, tvWbsElement, tvWbsDescrip,
				tvProject,i+"");
	}

	/**
	 * Safe to call when no dialog exists, as on refresh and load-more replies. Nulling the field
	 * keeps a later call from dismissing the same dialog again.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}

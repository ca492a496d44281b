package nari.app.chailvbaoxiao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import nari.app.chailvbaoxiao.searchcity.ExpHelper;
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

public class ExpenseActivity extends Activity implements XListView.IXListViewListener {
	private ProgressDialog mProgressDialog;
	private ImageView ivBack;
	private XListView listView;
	private DepartAdapter adapter;
	private TextView tvTitle,tvBack;
	private Button okBtn;
	private String fylxNo;
	private String fylxName;
	private EditText codeEdit,nameEdit;
	/**
	 * Backing list for the server adapter: `getlist` clears or extends this same object and
	 * returns it, so the adapter and the activity always share one list.
	 */
	private List<Map<String, String>> toDolists = new ArrayList<Map<String, String>>();
	private boolean isRefresh;
	private boolean isLoad;
	private ListView hisDepartListView;
	private DepartAdapter hisAdapter;
	/**
	 * Recent picks loaded once in `onCreate`; clicks add rows to the database, not to this list.
	 */
	private ArrayList<DepartAndOrderBean> hisDepart = new ArrayList<DepartAndOrderBean>();
	private ExpHelper departHelper;
	private RelativeLayout recentLay;
	private ImageView recentGoIv;
	private InputMethodManager imm;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expense_main);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
		
		okBtn = (Button)findViewById(R.id.exp_ok);
		codeEdit = (EditText)findViewById(R.id.exp_code);
		nameEdit = (EditText)findViewById(R.id.exp_name);
		hisDepartListView = (ListView)findViewById(R.id.wbs_save);
		recentLay = (RelativeLayout)findViewById(R.id.wbs_recent);
		recentGoIv = (ImageView)findViewById(R.id.wbs_main_go);
		
		departHelper = new ExpHelper(this);
		listView = (XListView)findViewById(R.id.wbs_listview);
		// The pull header shows the time of creation until the list reports its own refresh.
		listView.setRefreshTime(FormatUtil.format(new Date()));// 设置刷新时间
		listView.setPullLoadEnable(true);// 设置可以上拉加载更多
		listView.setPullRefreshEnable(true);// 设置可以下拉刷新
		listView.setXListViewListener(this);// 设置监听事件，当上拉刷新或下拉加载时被调用
		
		// Empty filters mean the first request asks for page 1 with no code or name condition.
		fylxNo = "";
		fylxName = "";
		// Runs before the first request so the recent list is bound even if the network call
		// fails.
		initHisDepart();
		initActionBar();
		
		codeEdit.addTextChangedListener(new CodeWatcher());
		nameEdit.addTextChangedListener(new NameWatcher());
		
		getBmInfo(true,fylxNo,fylxName,"1");
		recentLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// `hasRecent` starts true, so the first tap hides the recent list and swaps the
				// arrow to the down icon.
				hasRecent = !hasRecent;
				hisDepartListView.setVisibility(hasRecent?View.VISIBLE:View.GONE);
				recentGoIv.setImageResource(hasRecent?R.drawable.regu_up:R.drawable.regu_down);
			}
		});
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hides the keyboard before searching so the results are not covered.
				if (imm.isActive()) {  
		            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		        }
				// A new search restarts paging: `hasAdd` is cleared so a short final page can be
				// appended again, and `i` returns to page 1.
				hasAdd = false;
				i = 1;
					getBmInfo(true, fylxNo, fylxName,"1");
			}
		});
	}

	/**
	 * Reads the recent rows first, then binds them with flag 0 so the adapter uses the bean list.
	 */
	private void initHisDepart() {
		getDepart();
		hisAdapter = new DepartAdapter(hisDepart,0);
		hisDepartListView.setAdapter(hisAdapter);
	}

	private void initActionBar(){
		tvTitle = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);
		tvTitle.setText("选择费用类型");
		ivBack = (ImageView)findViewById(R.id.actionbar_sjgl_title_iv);
		tvBack = (TextView)findViewById(R.id.actionbar_sjgl_title_back);
		// The arrow and the text label close the screen the same way, setting result code 100
		// rather than `RESULT_OK`.
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ExpenseActivity.this.finish();
				ExpenseActivity.this.setResult(100);
			}
		});
		tvBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ExpenseActivity.this.finish();
				ExpenseActivity.this.setResult(100);
			}
		});
	}
	
	
	/**
	 * `b` controls the spinner: only the first load and the OK button show it, while refresh and
	 * load-more rely on `XListView`'s own indicators. The body is `{"params":{fylxNo, fylxName,
	 * pageNo, pageSize:"10"}}`, posted to the stored IP and port plus the API path. Any exception
	 * while building the request is only printed, and then no callback runs.
	 */
	private void getBmInfo(boolean b,String fylxNo,String fylxName,String pageNo) {
		if (b) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("正在处理中...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		JSONObject params = new JSONObject();
		try {
			params.put("fylxNo", fylxNo);
			params.put("fylxName", fylxName);
			params.put("pageNo", pageNo);
			params.put("pageSize", "10");
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("部门请求参数", jsonObj.toString());
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + 
	                 HttpAPI.APP_CHAILV_EXP).postJson(jsonObj.toString()).execute(new GetBmHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Set once a page shorter than 10 rows has been appended, so repeated load-more at the end
	 * does not add the same tail again.
	 */
	private boolean hasAdd;
	/**
	 * Current page number: `onLoadMore` raises it before requesting, and failures or a short page
	 * lower it again.
	 */
	int i = 1;
	/**
	 * Appends when `isLoad` is set and otherwise replaces the list, clearing `isLoad` as it goes.
	 * Each `resultValue` entry is a JSON array with the code at index 0 and the description at
	 * index 1; a value `Stringutil` reports empty is stored as "". Example with pages of 10, 10
	 * and 4 rows: load-more to page 3 appends 4 rows for 24 in all, toasts, and sets `i` back to
	 * 2. A further load-more asks for page 3 again, but `hasAdd` skips those rows.
	 */
	public List<Map<String, String>> getlist(JSONObject data) {
			try {
				if (isLoad) {
					isLoad = false;
				}else{
					toDolists.clear();
				}
				JSONArray array = data.getJSONArray("resultValue");
				// Fewer than 10 rows marks the last page, since the page size sent is 10.
				if (array.length() < 10) {
					Toast.makeText(this, "已经加载到底部", Toast.LENGTH_SHORT).show();
					i--;
					isLoad = false;
					if (!hasAdd) {
						hasAdd = true;
						for (int j = 0; j < array.length(); j++) {
							Map<String, String> toDoItem = new HashMap<String, String>();
							if (Stringutil.isEmpty(array.getJSONArray(j).getString(0))) {
								toDoItem.put("db_nbdd_code", "");								
							}else{
								toDoItem.put("db_nbdd_code", array.getJSONArray(j).getString(0));
							}
							if (Stringutil.isEmpty(array.getJSONArray(j).getString(1))) {
								toDoItem.put("db_nbdd_ms", "");								
							}else{
								toDoItem.put("db_nbdd_ms", array.getJSONArray(j).getString(1));
							}
							toDolists.add(toDoItem);
						}
					}
				} else {
					for (int j = 0; j < array.length(); j++) {
						Map<String, String> toDoItem = new HashMap<String, String>();
						if (Stringutil.isEmpty(array.getJSONArray(j).getString(0))) {
							toDoItem.put("db_nbdd_code", "");
						}else{
							toDoItem.put("db_nbdd_code", array.getJSONArray(j).getString(0));
						}
						if (Stringutil.isEmpty(array.getJSONArray(j).getString(1))) {
							toDoItem.put("db_nbdd_ms", "");							
						}else{
							toDoItem.put("db_nbdd_ms", array.getJSONArray(j).getString(1));
						}
						toDolists.add(toDoItem);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return toDolists;
	}
	

	/**
	 * Pull-down restarts from page 1 without a spinner. `isLoad` stays false, so `getlist` clears
	 * the old rows.
	 */
	@Override
	public void onRefresh() {
		isRefresh = true;
		hasAdd = false;
		i = 1;
		getBmInfo(false,fylxNo,fylxName,"1");
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request; `onError`, a failed reply and a short page all
		// lower it again.
		i++;
		isLoad = true;
		getBmInfo(false,fylxNo,fylxName,""+i);
	}

	class GetBmHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			if (isRefresh) {
				listView.stopRefresh();
				isRefresh = false;
			}
			if (isLoad) {
				i--;
				listView.stopLoadMore();
				isLoad = false;
			}
			Toast.makeText(ExpenseActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			closeProgress();
			if (t != null) {
				try {
					// The reply must hold a boolean `successful`; a missing key or malformed text
					// ends in the catch, and the list is left unchanged.
					JSONObject data = new JSONObject(t.toString());
					Log.i("费用类型接口返回", data.toString()); 
					if (data.getBoolean("successful")) {
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}
						if (isLoad) {
							listView.stopLoadMore();
						}
						if (isLoad && adapter != null) {
							getlist(data);
							isLoad = false;
							adapter.notifyDataSetChanged();
						} else {
							adapter = new DepartAdapter(getlist(data),1);
							listView.setAdapter(adapter);
						}
					}else {
						// Here `i` is lowered on a failed reply even for the first page or a
						// refresh, unlike `onError`.
						i--;
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}
						if (isLoad) {
							listView.stopLoadMore();
							isLoad = false;
						}
						Toast.makeText(ExpenseActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// After 300 ms the recent list is toggled through the opposite visibility and
				// back, so its final visibility is unchanged.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (hisDepartListView.isShown()) {
							hisDepartListView.setVisibility(View.GONE);
							hisDepartListView.setVisibility(View.VISIBLE);
						} else {
							hisDepartListView.setVisibility(View.VISIBLE);
							hisDepartListView.setVisibility(View.GONE);
						}
					}
				}, 300);
			}else {
				i--;
				if (isRefresh) {
					listView.stopRefresh();
					isRefresh = false;
				}
				if (isLoad) {
					listView.stopLoadMore();
					isLoad = false;
				}
				Toast.makeText(ExpenseActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Safe to call when no spinner was shown; nulling the field lets the next shown dialog be
	 * dismissed independently.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * One adapter class serves both lists: flag 1 reads `listData` maps with keys `db_nbdd_code`
	 * and `db_nbdd_ms`, and any other flag reads `hislist` beans.
	 */
	class DepartAdapter extends BaseAdapter {
		private List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		private ArrayList<DepartAndOrderBean> hislist = new ArrayList<DepartAndOrderBean>();
		private int flag;

		public DepartAdapter(ArrayList<DepartAndOrderBean> hisDepart,int flag) {
			this.hislist = hisDepart;
			this.flag = flag;
		}

		public DepartAdapter(List<Map<String, String>> list,int flag) {
			this.listData = list;
			this.flag = flag;
		}

		@Override
		public int getCount() {
			return flag==1?listData.size():hislist.size();
		}

		@Override
		public Object getItem(int position) {
			return flag==1?listData.get(position):hislist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.depart_adapter, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Row numbers are 1-based positions, not server codes.
			holder.nbdd_no.setText(""+(position+1));
			if (flag==1) {
				holder.nbdd_decrip.setText(listData.get(position).get("db_nbdd_ms"));
			}else{
				holder.nbdd_decrip.setText(hislist.get(position).getMs());
			}
			
			// A tap returns the code, trimmed name and the caller's `position` extra (100 if none
			// was given), records the pick as recent, then closes.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					if (flag==1) {
						intent.putExtra("costTypeNo", listData.get(position).get("db_nbdd_code"));
						// Names are trimmed because `insertRecentBm` stores them with a leading
						// space.
						intent.putExtra("costTypeName", listData.get(position).get("db_nbdd_ms").trim());
						intent.putExtra("position",  getIntent().getIntExtra("position", 100));
						insertRecentBm(listData.get(position).get("db_nbdd_code"),listData.get(position).get("db_nbdd_ms").trim());
					}else{
						intent.putExtra("costTypeNo", hislist.get(position).getCode());
						intent.putExtra("costTypeName", hislist.get(position).getMs().trim());
						intent.putExtra("position", getIntent().getIntExtra("position", 100));
						insertRecentBm(hislist.get(position).getCode(),hislist.get(position).getMs().trim());
					}
					setResult(Activity.RESULT_OK, intent);	
					ExpenseActivity.this.finish();
				}
			});
			return convertView;
		}
		class Holder {
			TextView nbdd_no;
			TextView nbdd_decrip;

			public Holder(View convertView) {
				nbdd_no = (TextView) convertView.findViewById(R.id.nbdd_no);
				nbdd_decrip = (TextView) convertView.findViewById(R.id.nbdd_decrip);
			}
		}
	}

	/**
	 * Only keeps `fylxNo` in sync with the trimmed field text; no request is sent until OK,
	 * refresh or load-more.
	 */
	class CodeWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			fylxNo = codeEdit.getText().toString().trim();
		}
	}

	/**
	 * Keeps `fylxName` in sync the same way, sending nothing until the next request.
	 */
	class NameWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			fylxName = nameEdit.getText().toString().trim();
		}
	}

	private void getDepart() {
		SQLiteDatabase db = departHelper.getReadableDatabase();
		// Newest three rows by `date`; columns 1 and 3 of each row become the bean's code and
		// description.
		Cursor cursor = db.rawQuery("select * from exp order by date desc limit 0, 3", null);
		while (cursor.moveToNext()) {
			DepartAndOrderBean bean = new DepartAndOrderBean(cursor.getString(1), cursor.getString(3));
			hisDepart.add(bean);
		}
		cursor.close();
		db.close();
	}

	/**
	 * 插入常用部门
	 */
	public void insertRecentBm(String code, String ms) {
		SQLiteDatabase db1 = departHelper.getReadableDatabase();
		String sql1 = "select * from exp where code = ?";
		Cursor cursor = db1.rawQuery(sql1, new String[] { String.valueOf(code) });
		if (cursor.getCount() > 0) {
			db1.delete("exp", "code = ?", new String[] { code });
		}
		String sql2 = "insert into exp(code, date, ms) values(?, ?, ?)";
		db1.execSQL(sql2, new Object[] { String.valueOf(code), System.currentTimeMillis(), " " + ms });
		db1.close();
	}

	/**
	 * Tracks whether the recent list is expanded; it is toggled only by taps on `recentLay`.
	 */
	private boolean hasRecent = true;
}

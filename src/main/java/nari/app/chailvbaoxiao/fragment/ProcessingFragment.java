/*
 * Shows a paged, pull-to-refresh list of in-process expense forms for the stored user, built from
 * JSON pages fetched over HTTP and rendered with one of two row layouts. onStart, onRefresh and
 * onLoadMore all call initData, which posts the page request; ProcessHttpsCallBack reads the reply
 * and, through getlist, fills processLists, the list the adapter displays. The isRefresh and
 * isLoad flags are set before a request and cleared by the callback, telling it whether to replace
 * or append rows and which list indicator to stop. pageNo is advanced before a load-more and
 * rolled back when that page brings nothing. Tapping a row opens the detail screen, and its copy
 * button opens the new-form screen.
 */
package nari.app.chailvbaoxiao.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.util.FormatUtil;
import nari.app.chailvbaoxiao.util.GetVersionUtil;
import nari.app.chailvbaoxiao.util.NoDoubleClickUtils;
import nari.app.chailvbaoxiao.util.SharePreferenceUtil;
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
 * Registering itself as the XListView listener routes pull-down to onRefresh and pull-up to
 * onLoadMore.
 */
public class ProcessingFragment extends Fragment implements XListView.IXListViewListener {
    private XListView listView;
    private ProgressDialog mProgressDialog;
    private ProcessListAdapter myAdapter;
    /**
     * Shared by the fragment and the adapter: getlist returns this same list, so the adapter wraps
     * it and sees its changes after notifyDataSetChanged.
     */
    private List<Map<String, String>> processLists = new ArrayList<Map<String,String>>();
    /**
     * Set only by onRefresh; each callback path that stops the refresh indicator clears it.
     */
    private boolean isRefresh;
    private RelativeLayout layNoResult;
    /**
     * Total row count reported by the server in resultValue.allNum, used to detect the end of the
     * list during load-more.
     */
    private int count;
    /**
     * Set by onLoadMore. getlist clears it when it appends rows, and the end-of-list and failure
     * branches clear it otherwise.
     */
    private boolean isLoad;
    /**
     * One-based number of the page last requested. A load-more raises it before the request.
     */
    int pageNo = 1 ;
    private View fragView;
  
    public static ProcessingFragment newInstance() {
    	
        ProcessingFragment f = new ProcessingFragment();
        
        return f;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragView = inflater.inflate(R.layout.clbx_clz_main, container, false);
		initView(fragView);
		return fragView;
	}
	/**
	 * 初始化布局控件
	 * @param view
	 */
	private void initView(View view) {
    	
    	listView = (XListView) view.findViewById(R.id.lv_danjvliebiao_process);
        listView.setRefreshTime(FormatUtil.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
         layNoResult = (RelativeLayout) view.findViewById(R.id.chailv_blank_layout);
	}
	
	/**
	 * Runs each time the fragment becomes visible again, including on return from the detail or
	 * copy screens, so the list is always rebuilt from page 1 with the progress dialog.
	 */
	@Override
	public void onStart() {
		super.onStart();
		processLists.clear();
		// Notifying at once keeps the list view from showing rows that are no longer in the
		// backing list while the request is pending.
		if (myAdapter != null) myAdapter.notifyDataSetChanged();
		pageNo = 1;
		initData(true, "1");
	}

	/**
	 * b chooses whether to show the blocking progress dialog; only onStart passes true. The body
	 * has the form {"params":{userName, page, pageSize, bFormType, version}}. The URL is joined
	 * from the stored IP and PORT preferences plus the API path. Any exception while building or
	 * sending is only printed.
	 */
	public void initData(boolean b, String page) {
		if(b){
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userName", SharePreferenceUtil.getUserName(getActivity()));
			params.put("page", page);
			params.put("pageSize", "10");
			params.put("bFormType", "0");
			params.put("version", GetVersionUtil.getInstance().getVersionName(getActivity()));
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			// The defaults apply only when IP or PORT have never been stored.
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_INPROCESS)
					.postJson(jsonObj.toString())
					.execute(new ProcessHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Handles both outcomes of the request; every path first dismisses any progress dialog.
	 */
	class ProcessHttpsCallBack extends StringCallback{
		@Override
		public void onError(boolean isFromCache, Call call,
				@Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			// On failure a load-more's page is rolled back, so the next pull asks for the same
			// page again. Example: pageNo 3 fails, drops to 2, and the next onLoadMore requests 3
			// again.
			closeProgress();
			if (isRefresh) {
				listView.stopRefresh();
				isRefresh = false;
			}
			if (isLoad) {
				pageNo = pageNo - 1;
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
					Log.i("处理中结果", t.toString());
					JSONObject data = new JSONObject(t.toString());
					if (data.getBoolean("successful")) {
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}
						// isLoad is deliberately left set here, because the branches below use it
						// to choose appending over replacing.
						if (isLoad) {
							listView.stopLoadMore();
						}
						JSONObject jsonObject1 = data
								.getJSONObject("resultValue");
						count = Integer.parseInt(jsonObject1
								.getString("allNum"));
						// End detection during load-more. Example: allNum 25, with pages of 10, 10
						// and 5 already held (25 rows). The request for page 4 finds size equal to
						// count, shows the toast, and pageNo returns to 3.
						if (processLists.size() == count && isLoad) {
							Toast.makeText(getActivity(), "已经加载到底部",
									Toast.LENGTH_SHORT).show();
							pageNo = pageNo - 1;
							isLoad = false;

						} else {
							if (isLoad) {
								if (data.getJSONObject("resultValue")
										.getJSONArray("gnlist").length() == 0) {
									// An empty page with nothing loaded yet shows the blank
									// layout; otherwise the user is told the bottom was reached.
									if (processLists.size() == 0) {
										layNoResult.setVisibility(View.VISIBLE);
										pageNo = pageNo - 1;
										isLoad = false;
									} else {
										pageNo = pageNo - 1;
										Toast.makeText(getActivity(),
												"已经加载到底部",
												Toast.LENGTH_SHORT).show();
										isLoad = false;
									}
								} else {
									layNoResult.setVisibility(View.GONE);
									// With isLoad still true, getlist appends the new rows and
									// clears the flag. Its return value is not needed because it
									// is processLists itself.
									getlist(data);
									if (myAdapter != null) {
										myAdapter.notifyDataSetChanged();
									} else {
										myAdapter = new ProcessListAdapter(processLists);
										listView.setAdapter(myAdapter);
									}

								}

							} else {
								// On a first load or refresh an empty result clears the rows and
								// shows the blank layout. A non-empty one builds a new adapter over
								// the shared list.
								if (data.getJSONObject("resultValue")
										.getJSONArray("gnlist"
												).length() == 0) {
									layNoResult.setVisibility(View.VISIBLE);
									processLists.clear();
									if (myAdapter != null) myAdapter.notifyDataSetChanged();
								} else {
									layNoResult.setVisibility(View.GONE);
									// With isLoad false, getlist clears the shared list and
									// refills it, and the new adapter wraps that same list.
									myAdapter = new ProcessListAdapter(
											getlist(data));
									listView.setAdapter(myAdapter);

								}
							}
						}
					} else {
						// The requested page was not applied, so a load-more's pageNo is rolled
						// back. Both list indicators are stopped here because getlist, which would
						// otherwise clear isLoad, is not reached.
						if (isLoad) pageNo = pageNo - 1;
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}
						if (isLoad) {
							listView.stopLoadMore();
							isLoad = false;
						}
						Toast.makeText(getActivity(), "process failed",
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A null body is treated like a failed reply: roll back a load-more page, stop the
				// indicators and tell the user.
				if (isLoad) pageNo = pageNo - 1;
				if (isRefresh) {
					listView.stopRefresh();
					isRefresh = false;
				}
				if (isLoad) {
					listView.stopLoadMore();
					isLoad = false;
				}
				Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT)
						.show();
			}	
			
		}
		
	}

	/**
	 * Converts each resultValue.gnlist entry into a map of db_ keys. An empty ccts becomes "0", an
	 * empty lcjds becomes "1", and the other empty fields become "". costTypeNo and costTypeName
	 * are copied only when the entry has them, so some maps lack those keys. A missing required
	 * field throws JSONException, which is caught here, and the rows already added stay in the
	 * list.
	 */
	private List<Map<String, String>> getlist(JSONObject data) {
		try {
			JSONObject jsonObject1 = data.getJSONObject("resultValue");
			Log.i("处理中", jsonObject1.toString());
			JSONArray array = jsonObject1.getJSONArray("gnlist");
			// This flag decides the mode: load-more appends and uses up the flag, while a first
			// load or refresh replaces the whole list.
			if (isLoad) {
				isLoad = false;
			} else {
				processLists.clear();
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				if (Stringutil.isEmpty(jsonObject.getString("ccts"))) {
					map.put("db_days", "0");
				} else {
					map.put("db_days", jsonObject.getString("ccts"));
				}
				if (Stringutil.isEmpty(jsonObject.getString("cllx"))) {
					map.put("db_route", "");
				} else {
					map.put("db_route", jsonObject.getString("cllx"));
				}
				if (Stringutil.isEmpty(jsonObject.getString("qzrq"))) {
					map.put("db_date", "");
				} else {
					map.put("db_date", jsonObject.getString("qzrq"));
				}
				if (Stringutil.isEmpty(jsonObject.getString("bxsy"))) {
					map.put("db_ccsyl", "");
				} else {
					map.put("db_ccsyl", jsonObject.getString("bxsy"));
				}
				if (Stringutil.isEmpty(jsonObject.getString("sqsj"))) {
					map.put("db_sqsj", "");
				} else {
					map.put("db_sqsj", jsonObject.getString("sqsj"));
				}

				if (Stringutil.isEmpty(jsonObject.getString("money"))) {
					map.put("db_money", "");
				} else {
					map.put("db_money", jsonObject.getString("money"));
				}
				if (Stringutil.isEmpty(jsonObject.getString("shjd"))) {
					map.put("db_process", "");
				} else {
					map.put("db_process", jsonObject.getString("shjd"));
				}
				if (Stringutil.isEmpty(jsonObject.getString("formNo"))) {
					map.put("db_formNo", "");
				} else {
					map.put("db_formNo", jsonObject.getString("formNo"));
				}
				if (Stringutil.isEmpty(jsonObject.getString("lcjds"))) {
					map.put("db_lcjds" ,"1");
				} else {
					map.put("db_lcjds" ,jsonObject.getString("lcjds"));
				}
				if(jsonObject.has("costTypeNo")){
					if (Stringutil.isEmpty(jsonObject.getString("costTypeNo"))) {
						map.put("db_costTypeNo" ,"");
					} else {
						map.put("db_costTypeNo" ,jsonObject.getString("costTypeNo"));
					}
				}
				if(jsonObject.has("costTypeName")){
					if (Stringutil.isEmpty(jsonObject
							.getString("costTypeName"))) {
						map.put("db_costTypeName", "");
					} else {
						map.put("db_costTypeName",
								jsonObject.getString("costTypeName"));
					}
				}
				
				
				processLists.add(map);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return processLists;
	}
	/**
	 * Clearing the field after dismissing makes later calls do nothing, so several callback paths
	 * can call this in turn.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Binds the shared row maps to two layouts, chosen by whether db_costTypeNo is "92".
	 */
	class ProcessListAdapter extends BaseAdapter {
		List<Map<String, String>> listData = new ArrayList<Map<String, String>>();

		public ProcessListAdapter(List<Map<String, String>> list) {
			super();
			// Keeps the given list reference, which the callers pass as processLists.
			this.listData = list;

		}
		@Override
		public int getItemViewType(int position) {
			// Maps without db_costTypeNo give null, which does not equal "92", so they use type 0.
			return "92".equals(listData.get(position).get("db_costTypeNo")) ? 1 : 0;
		}

		@Override
		public int getViewTypeCount()
		{
			// Must match the two values getItemViewType returns, so a recycled convertView always
			// comes from the same layout as the row being bound.
			return 2;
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

		/**
		 * Swaps the backing list without notifying; a caller must call notifyDataSetChanged
		 * afterwards.
		 */
		public void refreshData(List<Map<String, String>> mData) {
			this.listData = mData;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// The type picks both the layout and which fields are filled. The type-1 layout binds
			// no route or date views, so those holder fields stay null and are only used for type
			// 0.
			int type = getItemViewType(position);    //2个值，0,1

			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();

				if (type == 0){			
					convertView = getActivity().getLayoutInflater().inflate(R.layout.chulizhong_listitem, null);
					viewHolder.days = (TextView) convertView.findViewById(R.id.value_days);
					viewHolder.roate = (TextView) convertView.findViewById(R.id.value_luxian);
					viewHolder.date = (TextView) convertView.findViewById(R.id.value_date);
					viewHolder.reason = (TextView) convertView.findViewById(R.id.value_tripreasontofill);
					viewHolder.time= (TextView) convertView.findViewById(R.id.value_sqsj);
					viewHolder.process = (TextView) convertView.findViewById(R.id.value_username);
					viewHolder.money = (TextView) convertView.findViewById(R.id.value_money);
					viewHolder.ivProcess = (ImageView) convertView.findViewById(R.id.chulizhong_process);
					viewHolder.bgtv =  (TextView) convertView.findViewById(R.id.bg_tv);
					viewHolder.rel_name=(RelativeLayout) convertView.findViewById(R.id.rel_name);
					viewHolder.btnCopy = (Button)convertView.findViewById(R.id.btn_copy);
				} else {
					convertView = getActivity().getLayoutInflater().inflate(R.layout.chulizhong_zh_listitem, null);
					viewHolder.days = (TextView) convertView.findViewById(R.id.value_days);
					viewHolder.reason = (TextView) convertView.findViewById(R.id.value_tripreasontofill);
					viewHolder.process = (TextView) convertView.findViewById(R.id.value_username);
					viewHolder.time= (TextView) convertView.findViewById(R.id.value_sqsj);
					viewHolder.ivProcess = (ImageView) convertView.findViewById(R.id.chulizhong_process);
					viewHolder.money = (TextView) convertView.findViewById(R.id.value_money);
					viewHolder.bgtv =  (TextView) convertView.findViewById(R.id.bg_tv);
					viewHolder.rel_name=(RelativeLayout) convertView.findViewById(R.id.rel_name);
					viewHolder.btnCopy = (Button)convertView.findViewById(R.id.btn_copy);
				}
				
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			//通用报销单
			if(type == 0){
				viewHolder.days.setText(listData.get(position).get("db_days"));
				viewHolder.roate.setText(listData.get(position).get("db_route"));
				viewHolder.date.setText(listData.get(position).get("db_date"));
			}else{ //综合报销单
				viewHolder.days.setText(listData.get(position).get("db_costTypeName"));
			}
				
			// getlist always stores db_process, possibly as ""; an empty stage hides the name row.
			if (listData.get(position).get("db_process").equals("")) {
					viewHolder.rel_name.setVisibility(View.GONE);
			} else {
					viewHolder.rel_name.setVisibility(View.VISIBLE);
					viewHolder.process.setText(listData.get(position).get("db_process"));
			}
			viewHolder.reason.setText(listData.get(position).get("db_ccsyl"));
			viewHolder.time.setText(listData.get(position).get("db_sqsj"));
			viewHolder.money.setText("￥"+listData.get(position).get("db_money"));
			// Reset on every bind because a recycled view may have had its copy button hidden for
			// an earlier row.
			viewHolder.btnCopy.setVisibility(View.VISIBLE);
			
			// Concatenating with "" turns a missing key into the text "null", which matches none
			// of the codes and takes the default colour.
			String typeNo=""+listData.get(position).get("db_costTypeNo");
			if(typeNo.equals("92")){
				viewHolder.bgtv.setBackgroundResource(R.color.color_ff7247);
			}else if(typeNo.equals("81")||typeNo.equals("N4")){
				viewHolder.btnCopy.setVisibility(View.GONE);
				viewHolder.bgtv.setBackgroundResource(R.color.color_ffb202);
			}else {
				viewHolder.bgtv.setBackgroundResource(R.color.color_11d1bf);
			}
			
			// Values "1" to "5" each select their own stage drawable, and any other value selects
			// the sixth.
			String lcjds = listData.get(position).get("db_lcjds");
			if (lcjds.equals("1")) {
				viewHolder.ivProcess.setBackgroundResource(R.drawable.ic_clbx_jd_tongguo1);
			} else if (lcjds.equals("2")) {
				viewHolder.ivProcess.setBackgroundResource(R.drawable.ic_clbx_jd_tongguo2);
			} else if (lcjds.equals("3")) {
				viewHolder.ivProcess.setBackgroundResource(R.drawable.ic_clbx_jd_tongguo3);
			} else if (lcjds.equals("4")) {
				viewHolder.ivProcess.setBackgroundResource(R.drawable.ic_clbx_jd_tongguo4);
			} else if (lcjds.equals("5")) {
				viewHolder.ivProcess.setBackgroundResource(R.drawable.ic_clbx_jd_tongguo5);
			}else {
				viewHolder.ivProcess.setBackgroundResource(R.drawable.ic_clbx_jd_tongguo6);
			}
			// The listeners are replaced on every bind so they use the current position, not the
			// one the recycled view was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),
							Xiang_MainActivity.class);
					intent.putExtra("formNo",
							listData.get(position).get("db_formNo"));
					intent.putExtra("costTypeNo", listData.get(position).get("db_costTypeNo"));
					intent.putExtra("has_bottom_btn", false);// 是否显示底部按钮
					intent.putExtra("has_bottom_back", true);// 是否显示返回button按钮
					intent.putExtra("has_bottom_save_commit", false); // 保存提交
					startActivity(intent);
				}
			});
			viewHolder.btnCopy.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							Xinjian_MainActivity.class);
					intent.putExtra("shjd", "复制");// 标记为复制
					intent.putExtra("formNos", listData.get(position).get(
							"db_formNo"));// 用于复制
					intent.putExtra("formNo", listData.get(position).get(
							"db_formNo"));
					intent.putExtra("costTypeNo", listData.get(position).get(
							"db_costTypeNo"));
					intent.putExtra("has_bottom_save_commit", true); // 保存提交
					// When the copy screen closes, onStart runs again and reloads the list from
					// page 1.
					startActivityForResult(intent, 0);	
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Caches the child views of a row so recycled rows skip findViewById; roate and date are set
	 * only for type-0 rows.
	 */
	static class ViewHolder {
		private TextView bgtv;
		private TextView days;
		private TextView roate;
		private TextView date;
		private TextView reason;
		private TextView time;
		private TextView money;
		private TextView process;
		private ImageView ivProcess;
		private RelativeLayout rel_name;
		private Button btnCopy;
	}
	/**
	 * 下拉刷新的监听
	 */
	@Override
	public void onRefresh() {
		// No dialog is shown here because the pull-down indicator already shows progress.
		// Resetting to page 1 with isLoad false makes getlist replace the rows.
		isRefresh = true;
		pageNo = 1;
		initData(false, "1");
	}
	/**
	 * 加载更多的监听
	 */
	@Override
	public void onLoadMore() {
		// When NoDoubleClickUtils reports a repeat, the indicator is stopped without a request, so
		// pageNo is not advanced twice for one page.
		if (NoDoubleClickUtils.isDoubleClick()) {
			listView.stopLoadMore();
		} else {
			// The page is raised before the request, and each callback path that gets no new rows
			// lowers it again.
			pageNo++;
			isLoad = true;
			initData(false, String.valueOf(pageNo));
		}
	}

}

package nari.app.chailvbaoxiao.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.app.chailvbaoxiao.util.FormatUtil;
import nari.app.chailvbaoxiao.util.GetVersionUtil;
import nari.app.chailvbaoxiao.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ListFragment that is also the XListView listener, so pulling down calls onRefresh and pulling
 * up calls onLoadMore.
 */
public class ApproveFragment extends ListFragment implements XListView.IXListViewListener {

	View viewFrag;
	private Button btnPasss, btnReject;
	private XListView listView;
	private ProgressDialog mProgressDialog;
	/**
	 * isHaveQuanxuan, isSubQuanxuan and hasChecked together track the select-all toggle's state;
	 * they are not changed when a single row is ticked.
	 */
	private boolean isHaveQuanxuan = false;
	private boolean isSubQuanxuan = false;
	private LinearLayout quanxuan,bottom;
	private RelativeLayout layNoResult;
	private boolean hasChecked=false;
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	private ClbxMainViewListAdapter adapter;
	private ImageView iv_check_plsh;
	/**
	 * Loaded rows, each a map of "db_" keys filled by getlist. The adapter holds this same list
	 * object, so changes show after notifyDataSetChanged.
	 */
	private List<Map<String, String>> toDolists = new ArrayList<Map<String, String>>();
	/**
	 * These lists are parallel: each button handler fills all of them together, so index k in
	 * every list belongs to the same ticked row.
	 */
	private ArrayList<String> toDoIdLists = new ArrayList<String>();
	private ArrayList<String> fromNoLists = new ArrayList<String>();
	private ArrayList<String> arriveTimeLists = new ArrayList<String>();
    private ArrayList<String> qzrqLists = new ArrayList<String>();
    private ArrayList<String> cllxLists = new ArrayList<String>();
    private ArrayList<String> sfcsLists = new ArrayList<String>();
    private ArrayList<String> sqsjLists = new ArrayList<String>();
    private ArrayList<String> cctsLists = new ArrayList<String>();
    private ArrayList<String> nameLists = new ArrayList<String>();
    private ArrayList<String> bmLists = new ArrayList<String>();
    private ArrayList<String> moneyLists = new ArrayList<String>();
    private ArrayList<String> bxsyLists = new ArrayList<String>();
	private ArrayList<String> costTypeNoLists = new ArrayList<String>();
	private ArrayList<String> costTypeNameLists = new ArrayList<String>();
	/**
	 * time and count come from the list response and feed the header; pass is "1" or "0", set just
	 * before passApprove and read by PassHttpsCallBack to pick its message.
	 */
	private String time, count, pass;
	private View headView;
	private TextView tvTime, tvCount;
	/**
	 * Page number of the last list request. A value of 1 means a first page or refresh: getlist
	 * then replaces the rows, and the callbacks stop the refresh indicator rather than the
	 * load-more one.
	 */
	int i = 1;

	/**
	 * Plain factory; the fragment takes no arguments.
	 */
	public static ApproveFragment newInstance() {
		return new ApproveFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflates the layout, wires the list, header and buttons, and attaches click handlers; no
		// data is loaded here, as onResume does that.
		viewFrag = inflater.inflate(R.layout.clbx_danjushenpi,
				container, false);
		btnPasss = (Button) viewFrag.findViewById(R.id.tongguo);
		btnReject = (Button) viewFrag.findViewById(R.id.bohui);
		quanxuan = (LinearLayout) viewFrag.findViewById(R.id.quanxuan);
		listView = (XListView) viewFrag.findViewById(android.R.id.list);
		// Stamps the pull-to-refresh header with the current formatted time; both pulling down and
		// pulling up are enabled.
		listView.setRefreshTime(FormatUtil.format(new Date()));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		layNoResult = (RelativeLayout) viewFrag.findViewById(R.id.chailv_blank_layout);
		bottom = (LinearLayout) viewFrag.findViewById(R.id.bottom);
		iv_check_plsh = (ImageView) viewFrag.findViewById(R.id.iv_check_plsh);
		listView.setHeaderDividersEnabled(false);
		// The header with the day count and document count is added before setAdapter, which older
		// Android versions require for header views.
		headView = inflater.inflate(R.layout.danjushenpi_headview, null);
		listView.addHeaderView(headView);
		adapter = new ClbxMainViewListAdapter(toDolists);
		listView.setAdapter(adapter);
		tvTime = (TextView) headView.findViewById(R.id.danju_time);
		tvCount = (TextView) headView.findViewById(R.id.danju_count);
		quanxuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Not in the all-ticked state: every loaded row is ticked. Otherwise every row is
				// unticked. Single-row ticks leave these flags alone, so after ticking all and
				// then unticking one row, the next click unticks all rather than ticking the
				// missing one.
				if(!isHaveQuanxuan){
					if(isSubQuanxuan == true || !hasChecked){
						// Marks indices 0..size-1 as ticked; with 20 rows loaded, keys 0 to 19
						// become true, including rows on pages not currently visible.
						for (int i = 0; i < toDolists.size(); i++) {
							isCheckMap.put(i, true);
						}
						hasChecked=true;
						adapter.notifyDataSetChanged();
						isHaveQuanxuan = true;
						iv_check_plsh.setImageResource(R.drawable.ic_clbx_gxk);
					}else{
						iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
						isHaveQuanxuan = false;
						hasChecked = false;
					}
				}else{
					if(isSubQuanxuan == false || hasChecked){
						hasChecked=false;
						isSubQuanxuan = false;
						for (int i = 0; i < toDolists.size(); i++) {
							isCheckMap.put(i, false);
						}
						adapter.notifyDataSetChanged();
						isHaveQuanxuan = false;
						iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
					}else{
						iv_check_plsh.setImageResource(R.drawable.ic_clbx_gxk);
						hasChecked=true;
						isHaveQuanxuan = true;
					}
				}
			}
		});
		// Pass button: the lists are cleared first so repeated presses don't pile up earlier
		// selections, then rebuilt from the ticked rows.
		btnPasss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toDoIdLists.clear();
				fromNoLists.clear();
				arriveTimeLists.clear();
				qzrqLists.clear();
				cllxLists.clear();
				sfcsLists.clear();
				sqsjLists.clear();
				cctsLists.clear();
				nameLists.clear();
				bmLists.clear();
				moneyLists.clear();
				bxsyLists.clear();
				costTypeNoLists.clear();
				costTypeNameLists.clear();
				for (int i = 0; i < isCheckMap.size(); i++) {
					if (isCheckMap.get(i)) {
						toDoIdLists.add(toDolists.get(i).get("db_toDoId"));
						fromNoLists.add(toDolists.get(i).get("db_formNo"));
						arriveTimeLists
								.add(toDolists.get(i).get("db_arriveTime"));
						qzrqLists.add(toDolists.get(i).get("db_date"));
						cllxLists.add(toDolists.get(i).get("db_route"));
						sfcsLists.add(toDolists.get(i).get("db_sfcs"));
						sqsjLists.add(toDolists.get(i).get("db_sqsj"));
						cctsLists.add(toDolists.get(i).get("db_days"));
						nameLists.add(toDolists.get(i).get("db_name"));
						bmLists.add(toDolists.get(i).get("db_szxm"));
						moneyLists.add(toDolists.get(i).get("db_money"));
						bxsyLists.add(toDolists.get(i).get("db_ccsyl"));
						costTypeNoLists
								.add(toDolists.get(i).get("db_costTypeNo"));
						costTypeNameLists.add(toDolists.get(i).get(
								"db_costTypeName"));
					}
				}
				// All lists are filled together, so any one of them being empty means no row was
				// ticked; the user gets a prompt instead of a request.
				if (toDoIdLists.isEmpty() || fromNoLists.isEmpty()
						|| arriveTimeLists.isEmpty()) {
					Toast.makeText(getActivity(), "请先选择单据",
							Toast.LENGTH_LONG).show();
				} else {
					// Only the button labelled 确定 (wired through setNegativeButton) sends the
					// request; the one labelled 取消 has an empty handler.
					new AlertDialog(getContext()).builder().setCancelable(false)
							.setTitle("提示").setMsg("确定要通过所选单据？")
							.setPositiveButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// pass is stored before the request so the callback can tell a
									// pass from a reject when it shows its message.
									pass = "1";
									passApprove("1", toDoIdLists, fromNoLists,
											arriveTimeLists, qzrqLists,
											cllxLists, sfcsLists, sqsjLists,
											cctsLists, nameLists, bmLists,
											moneyLists, bxsyLists,
											costTypeNoLists, costTypeNameLists);
								}
							}).show();
				}
			}
		});

		// Reject button: same collection and checks as the pass button, but it sends agreetype
		// "0".
		btnReject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toDoIdLists.clear();
				fromNoLists.clear();
				arriveTimeLists.clear();
				qzrqLists.clear();
				cllxLists.clear();
				sfcsLists.clear();
				sqsjLists.clear();
				cctsLists.clear();
				nameLists.clear();
				bmLists.clear();
				moneyLists.clear();
				bxsyLists.clear();
				costTypeNoLists.clear();
				costTypeNameLists.clear();

				for (int i = 0; i < isCheckMap.size(); i++) {
					if (isCheckMap.get(i)) {
						toDoIdLists.add(toDolists.get(i).get("db_toDoId"));
						fromNoLists.add(toDolists.get(i).get("db_formNo"));
						arriveTimeLists
								.add(toDolists.get(i).get("db_arriveTime"));
						qzrqLists.add(toDolists.get(i).get("db_date"));
						cllxLists.add(toDolists.get(i).get("db_route"));
						sfcsLists.add(toDolists.get(i).get("db_sfcs"));
						sqsjLists.add(toDolists.get(i).get("db_sqsj"));
						cctsLists.add(toDolists.get(i).get("db_days"));
						nameLists.add(toDolists.get(i).get("db_name"));
						bmLists.add(toDolists.get(i).get("db_szxm"));
						moneyLists.add(toDolists.get(i).get("db_money"));
						bxsyLists.add(toDolists.get(i).get("db_ccsyl"));
						costTypeNoLists
								.add(toDolists.get(i).get("db_costTypeNo"));
						costTypeNameLists.add(toDolists.get(i).get(
								"db_costTypeName"));
					}
				}
				if (toDoIdLists.isEmpty() || fromNoLists.isEmpty()
						|| arriveTimeLists.isEmpty()) {
					Toast.makeText(getActivity(), "请先选择单据",
							Toast.LENGTH_LONG).show();
				} else {
					new AlertDialog(getContext()).builder().setCancelable(false)
							.setTitle("提示").setMsg("确定要驳回所选单据？")
							.setPositiveButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									pass = "0";
									passApprove("0", toDoIdLists, fromNoLists,
											arriveTimeLists, qzrqLists,
											cllxLists, sfcsLists, sqsjLists,
											cctsLists, nameLists, bmLists,
											moneyLists, bxsyLists,
											costTypeNoLists, costTypeNameLists);
								}
							}).show();
				}
			}
		});
		return viewFrag;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the fragment resumes, such as on returning from the detail screen, the page
		// resets to 1 and the first page is reloaded with a loading dialog.
		i = 1;
		initData(true, "1");
	}

	/**
	 *
	 * @param text
	 *            是否通过（1通过 0 驳回）
	 * @param toDoIdLists
	 * @param fromNoLists
	 * @param arriveTimeLists
	 */
	protected void passApprove(String text, ArrayList<String> toDoIdLists,
							   ArrayList<String> fromNoLists, ArrayList<String> arriveTimeLists,
							   ArrayList<String> qzrqLists, ArrayList<String> cllxLists,
							   ArrayList<String> sfcsLists, ArrayList<String> sqsjLists,
							   ArrayList<String> cctsLists, ArrayList<String> nameLists,
							   ArrayList<String> bmLists, ArrayList<String> moneyLists,
							   ArrayList<String> bxsyLists, ArrayList<String> costTypeNoLists,
							   ArrayList<String> costTypeNameLists) {
		// Shows a spinner that the user cannot cancel; closeProgress in PassHttpsCallBack
		// dismisses it when the server answers or the request fails.
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage("正在处理中...");
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
		JSONObject params = new JSONObject();
		JSONArray items = new JSONArray();
		try {
			if (toDoIdLists.size() > 0) {
				for (int i = 0; i < toDoIdLists.size(); i++) {
					JSONObject json = new JSONObject();
					json.put("todoid", toDoIdLists.get(i));
					json.put("formno", fromNoLists.get(i));
					json.put("arrivetime", arriveTimeLists.get(i));
					// formtype is fixed at "0", the same form type that approveList asks for with
					// bFormType.
					json.put("formtype", "0");
					json.put("qzrq", qzrqLists.get(i));
					json.put("cllx", cllxLists.get(i));
					json.put("sfcs", sfcsLists.get(i));
					json.put("sqsj", sqsjLists.get(i));
					json.put("ccts", cctsLists.get(i));
					json.put("name", nameLists.get(i));
					json.put("bm", bmLists.get(i));
					json.put("money", moneyLists.get(i));
					json.put("bxsy", bxsyLists.get(i));
					json.put("costTypeNo", costTypeNoLists.get(i));
					json.put("costTypeName", costTypeNameLists.get(i));
					items.put(json);
				}
			}
			// The request body is {"params":{"username":…,"agreetype":"1" or "0","items":[…]}}.
			params.put("username",
					SharePreferenceUtil.getUserName(getActivity()));
			params.put("agreetype", text);
			params.put("items", items);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("通过驳回参数", jsonObj.toString());
			// The URL is the stored IP and PORT preferences (with defaults when unset) followed by
			// the approval API path; connect, write and read timeouts are 30 seconds each.
			PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.APP_CHAILV_APPROVAL)
					.postJson(jsonObj.toString())
					.connTimeOut(30000L).writeTimeOut(30000L).readTimeOut(30000L);
			// 执行请求
			postRequest.execute(new PassHttpsCallBack());
		} catch (Exception e) {
			Log.e("通过驳回接口", e.toString());
		}
	}

	/**
	 * b chooses whether to show a blocking loading dialog; refresh and load-more pass false
	 * because the list shows its own indicator, and closeProgress does nothing when no dialog
	 * exists.
	 */
	public void initData(boolean b, String page) {
		if (b) {
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		// 网络请求加载数据
		approveList(page);
	}

	/**
	 * Requests one page of pending documents: the body is {"params":{userName,page,pageSize
	 * "10",bFormType "0",version}}, sent to the same host as passApprove but with no explicit
	 * timeouts.
	 */
	private void approveList(String page) {
		JSONObject params = new JSONObject();
		try {
			params.put("userName",
					SharePreferenceUtil.getUserName(getActivity()));
			params.put("page", page);
			params.put("pageSize", "10");
			params.put("bFormType", "0");
			params.put("version", GetVersionUtil.getInstance().getVersionName(getActivity()));
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("单据审批参数", jsonObj.toString());
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.APP_CHAILV_TODO).postJson(jsonObj.toString())
					.execute(new ApproveHttpsCallBack());
		} catch (Exception e) {
			Log.e("审批列表", e.toString());
		}
	}

	private List<Map<String, String>> getlist(JSONObject data) {

		try {
			JSONObject jsonObject1;
			jsonObject1 = data.getJSONObject("resultValue");
			time = jsonObject1.getString("time");
			// count must already hold this response's dsp value; onResponse sets it before calling
			// this method.
			tvTime.setText(time + "天");
			tvCount.setText(count);
			JSONArray array = jsonObject1.getJSONArray("gnlist");
			if (i == 1) {
				toDolists.clear();
				isCheckMap.clear();
			}
			// This loop's i is a local index that hides the page field inside the loop.
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				HashMap<String, String> toDoItem = new HashMap<String, String>();
				// Each field is copied only when present and not empty per Stringutil, so the
				// adapter never gets a null for these keys.
				if (jsonObject.has("name")
						&& !Stringutil.isEmpty(jsonObject.getString("name"))) {
					toDoItem.put("db_name", jsonObject.getString("name"));
				} else {
					toDoItem.put("db_name", "");
				}
				if (jsonObject.has("bm")
						&& !Stringutil.isEmpty(jsonObject.getString("bm"))) {
					toDoItem.put("db_szxm", jsonObject.getString("bm"));
				} else {
					toDoItem.put("db_szxm", "");
				}
				if (jsonObject.has("ccts")
						&& !Stringutil.isEmpty(jsonObject.getString("ccts"))) {
					toDoItem.put("db_days", jsonObject.getString("ccts"));
				} else {
					// ccts falls back to "0" rather than "", so the days field shows a number.
					toDoItem.put("db_days", "0");
				}
				if (jsonObject.has("cllx")
						&& !Stringutil.isEmpty(jsonObject.getString("cllx"))) {
					toDoItem.put("db_route", jsonObject.getString("cllx"));
				} else {
					toDoItem.put("db_route", "");
				}
				if (jsonObject.has("qzrq")
						&& !Stringutil.isEmpty(jsonObject.getString("qzrq"))) {
					toDoItem.put("db_date", jsonObject.getString("qzrq"));
				} else {
					toDoItem.put("db_date", "");
				}
				if (jsonObject.has("bxsy")
						&& !Stringutil.isEmpty(jsonObject.getString("bxsy"))) {
					toDoItem.put("db_ccsyl", jsonObject.getString("bxsy"));
				} else {
					toDoItem.put("db_ccsyl", "");
				}
				if (jsonObject.has("sqsj")
						&& !Stringutil.isEmpty(jsonObject.getString("sqsj"))) {
					toDoItem.put("db_sqsj", jsonObject.getString("sqsj"));
				} else {
					toDoItem.put("db_sqsj", "");
				}
				if (jsonObject.has("money")
						&& !Stringutil.isEmpty(jsonObject.getString("money"))) {
					toDoItem.put("db_money", jsonObject.getString("money"));
				} else {
					toDoItem.put("db_money", "");
				}
				if (jsonObject.has("sfcs")
						&& !Stringutil.isEmpty(jsonObject.getString("sfcs"))) {
					toDoItem.put("db_sfcs", jsonObject.getString("sfcs"));
				} else {
					toDoItem.put("db_sfcs", "");
				}
				if (jsonObject.has("formNo")
						&& !Stringutil.isEmpty(jsonObject.getString("formNo"))) {
					toDoItem.put("db_formNo", jsonObject.getString("formNo"));
				} else {
					toDoItem.put("db_formNo", "");
				}
				if (jsonObject.has("toDoId")
						&& !Stringutil.isEmpty(jsonObject.getString("toDoId"))) {
					toDoItem.put("db_toDoId", jsonObject.getString("toDoId"));
				} else {
					toDoItem.put("db_toDoId", "");
				}
				if (jsonObject.has("arriveTime")
						&& !Stringutil.isEmpty(jsonObject
						.getString("arriveTime"))) {
					toDoItem.put("db_arriveTime",
							jsonObject.getString("arriveTime"));
				} else {
					toDoItem.put("db_arriveTime", "");
				}
				if (jsonObject.has("costTypeNo")
						&& !Stringutil.isEmpty(jsonObject
						.getString("costTypeNo"))) {
					toDoItem.put("db_costTypeNo",
							jsonObject.getString("costTypeNo"));
				} else {
					toDoItem.put("db_costTypeNo", "");
				}
				if (jsonObject.has("costTypeName")
						&& !Stringutil.isEmpty(jsonObject
						.getString("costTypeName"))) {
					toDoItem.put("db_costTypeName",
							jsonObject.getString("costTypeName"));
				} else {
					toDoItem.put("db_costTypeName", "");
				}
				// Every row gets radioid "1"; the adapter only uses it as the tick image's tag.
				toDoItem.put("radioid", "1");
				toDolists.add(toDoItem);

				if (toDolists.size() > 0) {
					isCheckMap.put(toDolists.size() - 1, false);
				}

			}
		} catch (JSONException e) {
			Log.e("审批列表", e.toString());
		}
		return toDolists;
	}

	/**
	 * Handles the list response: it stops the matching list indicator, shows the empty state or
	 * the rows, and always dismisses the loading dialog.
	 */
	class ApproveHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call,
							@Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			// Page 1 means a refresh or first load, so the pull-down indicator is stopped;
			// otherwise the load-more footer is stopped.
			if(i == 1){
				listView.stopRefresh();
			}else{
				listView.stopLoadMore();
			}
			closeProgress();
			// A socket timeout gets its own message; every other failure gets a generic
			// server-error message.
			if (e instanceof SocketTimeoutException) {
				Toast.makeText(getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "请求服务器异常", Toast.LENGTH_SHORT)
						.show();
			}
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request,
							   Response response) {
			super.onResponse(isFromCache, t, request, response);
			if(i == 1){
				listView.stopRefresh();
			}else{
				listView.stopLoadMore();
			}
			// The expected shape is
			// {"successful":bool,"resultValue":{"dsp":total,"time":…,"gnlist":[…]}}, with
			// resultHint carrying the message when successful is false.
			if (t != null) {
				try {
					Log.i("单据审批", t.toString());
					JSONObject data = new JSONObject(t.toString());
					if (data.getBoolean("successful")) {
						JSONObject jsonObject1 = data
								.getJSONObject("resultValue");
						count = jsonObject1.getString("dsp");
						// dsp is the total number of pending documents. When it is 0, the empty
						// layout replaces the list, the bottom bar is hidden, and rows and ticks
						// are cleared.
						if (Integer.parseInt(count) == 0) {
							layNoResult.setVisibility(View.VISIBLE);
							bottom.setVisibility(View.GONE);
							toDolists.clear();
							isCheckMap.clear();
							adapter.notifyDataSetChanged();
						} else {
							layNoResult.setVisibility(View.GONE);
							bottom.setVisibility(View.VISIBLE);
							// End detection on load-more: with dsp "23" and three pages already
							// loaded (23 rows), a fourth pull finds size == 23 and only shows a
							// toast, while i keeps its incremented value.
							if (i != 1 && toDolists.size() == Integer.parseInt(count)) {
								Toast.makeText(getActivity(), "已经加载到底部",
										Toast.LENGTH_SHORT).show();
							} else {
								getlist(data);
								adapter.notifyDataSetChanged();
							}
						}

					} else {
						String resultHint = data.getString("resultHint");
						Toast.makeText(getActivity(), "" + resultHint,
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					Log.e("json解析", e.toString());
				}
			} else {
				Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT)
						.show();
			}
			// Runs on both success and failure paths, so the dialog from initData(true) never
			// stays up.
			closeProgress();
		}
	}

	/**
	 * Handles the batch pass/reject response; on success it schedules a reload of page 1 through
	 * myHandler.
	 */
	class PassHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call,
							@Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			if (e instanceof SocketTimeoutException) {
				Toast.makeText(getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "请求服务器异常", Toast.LENGTH_SHORT)
						.show();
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
					Log.i("批量审批返回结果", t.toString());
					if (data.getBoolean("successful")) {

						JSONObject jsonObject1 = data.getJSONObject("resultValue");
						// failed is read as an Object and compared with the string "0", so only a
						// JSON string "0" counts as success; a numeric 0 would not equal it.
						if(jsonObject1.get("failed").equals("0")){
							if (pass.equals("1")) {
								Toast.makeText(getActivity(), "单据已审批通过",
										Toast.LENGTH_SHORT).show();
							} else if (pass.equals("0")) {
								Toast.makeText(getActivity(), "单据已驳回",
										Toast.LENGTH_SHORT).show();
							}
							// Waits 100 ms before reloading through the handler rather than
							// reloading directly inside the callback.
							Message msg = new Message();
							myHandler.sendMessageDelayed(msg,100);
						}else{
							Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT)
									.show();
						}

					} else {
						Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					Log.e("通过驳回异常", e.toString());
				}
			} else {
				Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Resets the select-all flags and icon, sets the page to 1 and requests page 1 without a
	 * dialog; getlist then clears the old rows and ticks because i is 1.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
			isHaveQuanxuan = false;
			hasChecked = false;
			i = 1;
			approveList("1");

		}
	};

	/**
	 * Clears the field after dismissing, so repeated calls do nothing. passApprove and initData
	 * both assign this field, so only the most recently created dialog is dismissed.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * ViewHolder for list items
	 */
	public static class ViewHolder {
		/**
		 * Cached views for one row. The second layout never sets roate, date or istimeout, so
		 * getView reads those only for type 0 rows.
		 */
		private TextView username;
		private TextView suozaiXm;
		private TextView days;
		private TextView roate;
		private TextView date;
		private TextView reason;
		private TextView time;
		private TextView istimeout;
		private ImageView checkSh;
		private TextView money;
		private RelativeLayout sfcsLay;
		private RelativeLayout checkLay;
		private TextView bgtv;
	}

	/**
	 * Pull-down refresh: the select-all state and icon are reset, then page 1 is reloaded without
	 * a dialog.
	 */
	@Override
	public void onRefresh() {
		isHaveQuanxuan = false;
		hasChecked = false;
		iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
		i = 1;
		initData(false, "1");
	}

	/**
	 * The page is incremented before the request, so i is already the new page when the response
	 * arrives and chooses stopLoadMore.
	 */
	@Override
	public void onLoadMore() {
		i++;
		initData(false, String.valueOf(i));
	}



	/**
	 * Renders each row with one of two layouts and reads ticks from the fragment's isCheckMap, so
	 * a row's tick state depends on its position, not on the row's data.
	 */
	class ClbxMainViewListAdapter extends BaseAdapter {
		/**
		 * list data
		 */
		public List<Map<String, String>> lsitData = new ArrayList<Map<String, String>>();

		public ClbxMainViewListAdapter(List<Map<String, String>> getlist) {
			lsitData = getlist;
		}

		@Override
		public int getItemViewType(int position) {
			// Rows with costTypeNo "92" use the second layout; this equals call needs a non-null
			// value, which getlist guarantees by defaulting to "".
			if (lsitData.get(position).get("db_costTypeNo").equals("92")) {
				return 1;
			}
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types, so ListView only hands back a convertView built for the same type,
			// and the cached ViewHolder fields match its layout.
			return 2;
		}

		@Override
		public int getCount() {

			return lsitData.size();
		}

		@Override
		public Object getItem(int position) {

			return lsitData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position; the row maps carry no separate id.
			return position;
		}

		/**
		 * refresh list data
		 */
		public void refreshData(List<Map<String, String>> list) {
			lsitData = list;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Builds or reuses a row view, fills its text by type, colours its marker, sets its
			// tick icon and attaches the tick and open-detail click handlers.
			final int type = getItemViewType(position);
			View view = convertView;
			ViewHolder viewHolder = null;
			// View is null
			if (view == null) {
				viewHolder = new ViewHolder();
				if (type == 0) {
					// Inflated with no parent, so the root view's layout params from XML are not
					// applied.
					view = getActivity().getLayoutInflater().inflate(R.layout.chailv_danjushenpi_listitem, null);
					viewHolder.username = (TextView) view.findViewById(R.id.value_username);
					viewHolder.suozaiXm = (TextView) view.findViewById(R.id.value_suozaixiangmu);
					viewHolder.days = (TextView) view.findViewById(R.id.value_days);
					viewHolder.roate = (TextView) view.findViewById(R.id.value_luxian);
					viewHolder.date = (TextView) view.findViewById(R.id.value_date);
					viewHolder.reason = (TextView) view.findViewById(R.id.value_tripreasontofill);
					viewHolder.istimeout = (TextView) view.findViewById(R.id.tv_sfcs);
					viewHolder.time = (TextView) view.findViewById(R.id.value_sqsj);
					viewHolder.checkSh = (ImageView) view.findViewById(R.id.iv_check_plsh);
					viewHolder.money = (TextView) view.findViewById(R.id.value_money);
					viewHolder.sfcsLay = (RelativeLayout) view.findViewById(R.id.sfcs_lay);
					viewHolder.checkLay = (RelativeLayout) view.findViewById(R.id.check_lin);
					viewHolder.bgtv = (TextView) view.findViewById(R.id.bg_tv);
					view.setTag(viewHolder);
				} else {
					view = getActivity().getLayoutInflater().inflate(R.layout.chailv_danjushenpi_zh_listitem, null);
					viewHolder.username = (TextView) view.findViewById(R.id.value_username);
					viewHolder.suozaiXm = (TextView) view.findViewById(R.id.value_suozaixiangmu);
					viewHolder.checkSh = (ImageView) view.findViewById(R.id.iv_check_plsh);
					viewHolder.time = (TextView) view.findViewById(R.id.value_sqsj);
					viewHolder.days = (TextView) view.findViewById(R.id.value_days);
					viewHolder.reason = (TextView) view.findViewById(R.id.value_tripreasontofill);
					viewHolder.money = (TextView) view.findViewById(R.id.value_money);
					viewHolder.bgtv = (TextView) view.findViewById(R.id.bg_tv);
					viewHolder.checkLay = (RelativeLayout) view.findViewById(R.id.check_lin);
					viewHolder.sfcsLay = (RelativeLayout) view.findViewById(R.id.sfcs_lay);
					view.setTag(viewHolder);
				}
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}


			// Type 0 rows show route, date and days; type 1 rows reuse the days view to show
			// costTypeName, because their layout has no route or date views.
			if (type == 0) {
				viewHolder.roate.setText(lsitData.get(position).get("db_route"));
				viewHolder.date.setText(lsitData.get(position).get("db_date"));
				viewHolder.days.setText(lsitData.get(position).get("db_days"));
			} else {
				viewHolder.days.setText(lsitData.get(position).get(
						"db_costTypeName"));
			}
			viewHolder.username.setText(lsitData.get(position).get("db_name"));
			viewHolder.suozaiXm.setText(getName(position));
			viewHolder.reason.setText(lsitData.get(position).get("db_ccsyl"));
			viewHolder.time.setText(lsitData.get(position).get("db_sqsj"));
			viewHolder.money.setText("￥"
					+ lsitData.get(position).get("db_money"));

			// Prefixing "" turns a null into "null" instead of failing. The marker colour is
			// chosen as "92" → color_ff7247, "81" or "N4" → color_ffb202, anything else →
			// color_11d1bf.
			String typeNo = "" + lsitData.get(position).get("db_costTypeNo");
			if (typeNo.equals("92")) {
				viewHolder.bgtv.setBackgroundResource(R.color.color_ff7247);
			} else if (typeNo.equals("81") || typeNo.equals("N4")) {
				viewHolder.bgtv.setBackgroundResource(R.color.color_ffb202);
			} else {
				viewHolder.bgtv.setBackgroundResource(R.color.color_11d1bf);
			}
			// The sfcs section is shown, with db_sfcs as its text, only when costTypeNo equals
			// this literal; otherwise it is hidden.
			if (lsitData.get(position).get("db_costTypeNo").equals("超时")) {
				viewHolder.sfcsLay.setVisibility(View.VISIBLE);
				viewHolder.istimeout.setText(lsitData.get(position)
						.get("db_sfcs"));
			} else {
				viewHolder.sfcsLay.setVisibility(View.GONE);
			}

			viewHolder.checkSh.setTag(lsitData.get(position).get("radioid"));
			// The tick icon follows isCheckMap; a missing key shows as unticked.
			if (isCheckMap != null && isCheckMap.containsKey(position)) {
				if (isCheckMap.get(position)) {
					viewHolder.checkSh
							.setImageResource(R.drawable.ic_clbx_gxk);
				} else {
					viewHolder.checkSh
							.setImageResource(R.drawable.ic_clbx_xk60x60);
				}
			} else {
				viewHolder.checkSh
						.setImageResource(R.drawable.ic_clbx_xk60x60);
			}
			// Toggles this position's tick, treating a missing key as false, then redraws; the
			// select-all flags and icon are left unchanged.
			viewHolder.checkLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isCheckMap.containsKey(position)) {
						isCheckMap.put(position, false);
					}
					isCheckMap.put(position, !isCheckMap.get(position));
					notifyDataSetChanged();
				}
			});
			// Tapping anywhere else on the row opens Xiang_MainActivity with every field of the
			// row plus flags that ask for the bottom action buttons and no back or save/commit
			// buttons.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),
							Xiang_MainActivity.class);
					intent.putExtra("formNo",
							lsitData.get(position).get("db_formNo"));
					intent.putExtra("costTypeNo", lsitData.get(position).get("db_costTypeNo"));
					intent.putExtra("todoid", lsitData.get(position).get("db_toDoId"));
					intent.putExtra("arriveTime", lsitData.get(position).get("db_arriveTime"));
					intent.putExtra("qzrq", lsitData.get(position).get("db_date"));
					intent.putExtra("cllx", lsitData.get(position).get("db_route"));
					intent.putExtra("sfcs", lsitData.get(position).get("db_sfcs"));
					intent.putExtra("sqsj", lsitData.get(position).get("db_sqsj"));
					intent.putExtra("ccts", lsitData.get(position).get("db_days"));
					intent.putExtra("name", lsitData.get(position).get("db_name"));
					intent.putExtra("bm", lsitData.get(position).get("db_szxm"));
					intent.putExtra("money", lsitData.get(position).get("db_money"));
					intent.putExtra("bxsy", lsitData.get(position).get("db_ccsyl"));
					intent.putExtra("costTypeName", lsitData.get(position).get("db_costTypeName"));
					intent.putExtra("has_bottom_btn", true);
					intent.putExtra("has_bottom_back", false);
					intent.putExtra("has_bottom_save_commit", false);
					startActivity(intent);
				}
			});
			return view;
		}

		/**
		 * Shows only the text after the last '-' in db_szxm: "A-B-C" becomes "C", and "A-" becomes
		 * "A" because split drops trailing empty strings; text without '-' is returned unchanged.
		 */
		private String getName(int position) {
			String szxm = lsitData.get(position).get("db_szxm");
			if (szxm.contains("-")) {
				String[] parts = szxm.split("-");
				szxm = parts[parts.length - 1];
			}
			return szxm;
		}

	}
}

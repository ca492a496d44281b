/*
 * Shows a pull-to-refresh, pageable list of pending leave, delay and trip bills fetched as JSON
 * from a server, twenty per request. onStart and onRefresh request page one and onLoadMore
 * requests the next page; all three go through initData, whose callback parses the reply. The
 * flags isRefresh and isLoad and the counter pageIndex are shared between the gesture handlers and
 * the callback. They decide whether rows replace or extend listItems, which pull indicator to
 * stop, and whether pageIndex steps back after a failed or empty load. The inner adapter draws
 * each bill and opens a detail screen on tap.
 */
package com.example.app.business.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.activity.WaitDealInfoActivity;
import com.example.app.business.javabean.LeaveBusinessModel;
import com.example.app.business.util.FormatUtil;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The list calls onRefresh and onLoadMore here because this fragment registers itself as the
 * XListView listener.
 */
public class WaittingFragment extends Fragment implements XListView.IXListViewListener {
		private View fragView;
		private ProgressDialog mProgressDialog;
		private XListView listView;
		/**
		 * The one backing list: adapters are built on this same instance, so changing it and
		 * calling notifyDataSetChanged updates the screen.
		 */
		private List<LeaveBusinessModel> listItems = new ArrayList<LeaveBusinessModel>();
		 private  RelativeLayout   layNoResult  ;
		/**
		 * isRefresh is set by onRefresh and isLoad by onLoadMore; the callback clears them once it
		 * has stopped the matching indicator.
		 */
		private boolean isRefresh,isLoad;
		/**
		 * Holds the server's toProcessCount, parsed as a double when present.
		 */
		private double count ;
		private   ClbxMainViewListAdapter adapter ;

	public static WaittingFragment newInstance() {
			WaittingFragment f = new WaittingFragment();
			return f;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			fragView = inflater.inflate(R.layout.clbx_dcl_main, container, false);
			listView = (XListView) fragView.findViewById(R.id.lv_dsp_danjvliebiao);
			// Seeds the pull header with the current time, formatted by FormatUtil.
			listView.setRefreshTime(FormatUtil.format(new Date()));
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			listView.setXListViewListener(this);
			
			layNoResult = (RelativeLayout) fragView.findViewById(R.id.chailv_blank_layout);
			return fragView;
		}

		@Override
		public void onStart() {
			super.onStart();
			// Each time the fragment starts, including on return from the detail screen, rows are
			// cleared and the adapter notified so the list shows empty until page one arrives.
			listItems.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			pageIndex=1;
			initData(true, "1");
		}

	int pageIndex=1 ;
	/**
	 * showProgress shows a progress dialog, which the next response dismisses. page is the 1-based page index
	 * as a string.
	 */
	public void initData(boolean showProgress,String page){
		if (showProgress) {
			mProgressDialog = new ProgressDialog(
					getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
				
		try {
			JSONObject jsonObj = new JSONObject();
			// Request body: the stored user name, the page string and a fixed page size of "20".
			jsonObj.put("userId", SharePreferenceUtil.getUserName(getActivity()));
			jsonObj.put("pageIndex", page);
			jsonObj.put("pageSize", "20");
			Log.i("待处理参数", jsonObj.toString());
			// The URL joins the IP and PORT preferences, or their defaults, with the to-process
			// endpoint path.
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP",
					"http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT",
					"8081")
					+ HttpAPI.LEAVE_BUSINESS_TOPROCESS)
			.postJson(jsonObj.toString())
					.execute(new WaittingHttpsCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * If isLoad is set, the parsed rows are appended and the flag is consumed; otherwise listItems
	 * is cleared first. The same listItems instance is returned. Example: with 20 rows shown, a
	 * load-more returning 20 leaves 40. If parsing throws midway, rows already added stay.
	 */
	private  List<LeaveBusinessModel>  getlist(JSONObject data){
		try {
			JSONArray array = data.getJSONObject("resultValue").getJSONArray("toProcessList");
			if(isLoad){
				isLoad=false;
			}else{
				
				listItems.clear();
			}
			for (int i = 0; i < array.size(); i++) {
				JSONObject jsonObject = null;
				jsonObject = array.getJSONObject(i);
				LeaveBusinessModel m = new LeaveBusinessModel();
				m.setData(jsonObject);
				listItems.add(m);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItems;
	}
	/**
	 * Nulling the field makes a second call do nothing.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

		@Override
		public void onRefresh() {
			isRefresh = true;
			pageIndex=1;
			initData(false, "1");
	     }

	
		@Override
		public void onLoadMore() {
			// pageIndex is raised before the request, and the callback lowers it again if the load
			// fails or comes back empty. Example: at page 2 a load asks for page 3, and an empty
			// reply returns pageIndex to 2. A rejected double tap only stops the footer indicator.
			if(!NoDoubleClickUtils.isDoubleClick()){
				pageIndex++;
				isLoad = true;
				initData(false, pageIndex+"");
			}else{
				listView.stopLoadMore();
			}
		}

		/**
		 * Renders one bill per row from listData, a reference to the list it was given.
		 */
		class ClbxMainViewListAdapter extends BaseAdapter {
			List<LeaveBusinessModel> listData = new ArrayList<LeaveBusinessModel>();

			public ClbxMainViewListAdapter(List<LeaveBusinessModel> list) {
				listData = list;
			}

			@Override
			public int getItemViewType(int position) {
				return 0;
			}

			@Override
			public int getViewTypeCount() {
				return 1;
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
			 * Swaps the list reference only; the caller must call notifyDataSetChanged for the
			 * view to change.
			 */
			public void refreshData(List<LeaveBusinessModel> list) {
				listData = list;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				@SuppressWarnings("unused")
				int type = getItemViewType(position);
				ViewHolder holder;
				// New row views are inflated once and their TextViews cached in a ViewHolder tag;
				// recycled views reuse that holder.
				if (convertView == null) {
					 holder = new ViewHolder();
					convertView = getActivity().getLayoutInflater().inflate(R.layout.deal_listitem,null);
					holder.billType = (TextView) convertView.findViewById(R.id.tv_bill_type);
					holder.billNum = (TextView) convertView.findViewById(R.id.tv_bill_num);
					holder.date = (TextView) convertView.findViewById(R.id.tv_date);
					holder.reason = (TextView) convertView.findViewById(R.id.tv_reason_for_leave);
					holder.applyDate = (TextView) convertView.findViewById(R.id.tv_apply_date);
					holder.bgtv = (TextView) convertView.findViewById(R.id.bg_tv);
					holder.approvalStatus = (TextView) convertView.findViewById(R.id.tv_approval_status);
					holder.reasontip =(TextView) convertView.findViewById(R.id.tv_reason_for_leave_tip);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				final LeaveBusinessModel model = listData.get(position);


				// Before display, the bill type name has one term, overtime, rewritten as delay,
				// and is then joined with the apply type name.
				String billTypeName = model.getBillTypeName().replace("加班", "延时");
				holder.billType.setText(billTypeName + "—" + model.getApplyTypeName());
				holder.billNum.setText(model.getBillNo());
				holder.date.setText(model.getStartTime() + "至" +model.getEndTime());
				holder.reason.setText(model.applyCause);
				holder.applyDate.setText(model.applyTime);;
				holder.approvalStatus.setText(model.getStatusName());
				// billType must parse as an integer, and Integer.valueOf throws otherwise. Values
				// 1, 2 and 3 set the colour bar and the tip label to leave, delay or trip cause.
				if(!Stringutil.isEmpty(model.getBillType())){


					switch (Integer.valueOf(model.getBillType())) {
						//1请假 2延时 3出差
						case 1:
							holder.bgtv.setBackgroundResource(R.color.color_11d1bf);
							holder.reasontip.setText("请假事由");
							break;
						case 2:
							holder.bgtv.setBackgroundResource(R.color.color_ff7247);
							holder.reasontip.setText("延时事由");
							break;
						case 3:
							holder.bgtv.setBackgroundResource(R.color.color_ffb202);
							holder.reasontip.setText("出差事由");
							break;
					}
				}


				// The listener is set again on every bind, so on a recycled view it captures the
				// model now at this position. The detail screen always receives type "2" along
				// with the bill's type, number and pkId.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(),WaitDealInfoActivity.class);
						intent.putExtra("billType", model.getBillType());
						intent.putExtra("billNo", model.getBillNo());
						intent.putExtra("type", "2");
						intent.putExtra("pkId", model.getPkId());
						startActivity(intent);
					}
				});

				return convertView;
			}
		}
		/**
		 * Static holder of the row's TextViews, kept in the row view's tag.
		 */
		public static class ViewHolder {
			private TextView billType;//单据类型
			private TextView billNum;//单号
			private TextView date;//起止时间
			private TextView reason;//事由
			private TextView applyDate;//申请日期
			private TextView bgtv;//颜色
			private TextView approvalStatus;//申请状态
			private TextView reasontip;
		}


	/**
	 * Handles every reply to initData; the fragment's flags tell it which gesture, if any, is
	 * still waiting.
	 */
	class WaittingHttpsCallBack extends StringCallback{
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			// On a transport error the dialog closes, any pending pull ends, and a pending
			// load-more gives back its page number.
			super.onError(isFromCache, call, response, e);
			closeProgress();
			if (isRefresh) {
				listView.stopRefresh();
				isRefresh = false;
			}
			if (isLoad) {
				listView.stopLoadMore();
				isLoad = false;
				pageIndex--;
			}
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			closeProgress();
			if (t != null) {
				Log.i("待处理结果", t.toString());
				try {
					JSONObject data = JSON.parseObject(t.toString());
					// A missing "successful" field makes the Boolean unboxing throw, which lands
					// in the catch below.
					if (data.getBoolean("successful")) {
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}
						if (isLoad) {
							// isLoad stays set here: the branches below still need it to choose
							// between appending and replacing.
							listView.stopLoadMore();
						}

						JSONObject jsonObject1 = data.getJSONObject("resultValue");
						if (!Stringutil.isEmpty(jsonObject1.getString("toProcessCount"))) {
							count = Double.parseDouble(jsonObject1.getString("toProcessCount"));
						}

						// Load-more reply: an empty page either shows the blank layout, when
						// nothing is listed yet, or shows a reached-the-bottom toast. Either way
						// pageIndex steps back and isLoad clears.
						if (isLoad) {
							if (data.getJSONObject("resultValue").getJSONArray("toProcessList").size() == 0) {
								if (listItems.size() == 0) {
									layNoResult.setVisibility(View.VISIBLE);
									pageIndex--;
									isLoad = false;
								} else {
									layNoResult.setVisibility(View.GONE);
									Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
									pageIndex--;
									isLoad = false;
								}
							} else {
								layNoResult.setVisibility(View.GONE);
								getlist(data);
								// The adapter wraps listItems, so appended rows only need a
								// notify. Without an adapter from an earlier non-load response,
								// one is created here.
								if (adapter == null) {
									adapter = new ClbxMainViewListAdapter(listItems);
									listView.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
							}


						} else {

							// An empty first page clears the rows shown before.
							if (data.getJSONObject("resultValue").getJSONArray("toProcessList").size() == 0) {
								listItems.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								layNoResult.setVisibility(View.VISIBLE);
							} else {
								layNoResult.setVisibility(View.GONE);
								// For a first-page or refresh reply, getlist clears and refills
								// listItems, and a new adapter is built on it.
								adapter = new ClbxMainViewListAdapter(getlist(data));
								listView.setAdapter(adapter);
							}
						}

					} else {
						// The server reported failure: step a load-more's page back and end whichever
						// pull gesture is pending.
						if (isRefresh) {
							listView.stopRefresh();
							isRefresh = false;
						}

						if (isLoad) {
							listView.stopLoadMore();
							isLoad = false;
							pageIndex--;
						}
						String resultHint = data.getString("resultHint");
						if (Stringutil.isEmpty(resultHint)) {
							Toast.makeText(getActivity(), "waitting failed", Toast.LENGTH_LONG).show();

						} else {
							Toast.makeText(getActivity(), resultHint, Toast.LENGTH_LONG).show();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (isRefresh) {
					listView.stopRefresh();
					isRefresh = false;
				}

				if (isLoad) {
					listView.stopLoadMore();
					isLoad = false;
					pageIndex--;
				}
				Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
			}

		}

	}

}

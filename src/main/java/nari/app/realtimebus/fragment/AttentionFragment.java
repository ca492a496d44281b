/*
 * Shows a paged list of the user's followed items fetched over HTTP, with a notice header above
 * it. onCreateView registers two broadcast receivers and starts loading. getAd fetches notices
 * first and always chains into getAttention, whose reply is handled by ListHttpsCallBack. That
 * callback posts the item count to myHandler, which picks the header and sets the count text, then
 * hands the page to setinitAdapter. pageIndex, isLoad and isRefresh are shared between the pull
 * gestures, the receivers and the callbacks, and decide whether a reply replaces the list or is
 * appended to it.
 */
package nari.app.realtimebus.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.activity.ParkActivity;
import nari.app.realtimebus.activity.RealTimeNotice_MainActivity;
import nari.app.realtimebus.adapter.AttentionAdapter;
import nari.app.realtimebus.bean.AttentionListBean;
import nari.app.realtimebus.bean.NoticeLunBoEntity;
import nari.app.realtimebus.utils.FormatUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的关注
 */
@SuppressLint("ValidFragment")
public class AttentionFragment extends Fragment implements XListView.IXListViewListener {
	/** 列表 */
	private XListView mListView;
	/**
	 * Rebuilt for a first page or a refresh. During load-more, rows are appended to its dataList,
	 * whose size is compared with the server's itemCount to detect the end.
	 */
	private AttentionAdapter myAdapter;
	private LinearLayout layBack;
	private TextView tvTitle;
	/**
	 * Set by onRefresh and cleared by stopRefreshAndLoadMore once a reply arrives.
	 */
	private boolean isRefresh;// 是否刷新
	/**
	 * True from onLoadMore until the reply is handled. It decides whether a page replaces or
	 * extends the adapter, and whether a failure steps pageIndex back.
	 */
	private boolean isLoad;// 是否加载
	/**
	 * Holds only the latest page parsed from the server, not all rows shown.
	 */
	private ArrayList<AttentionListBean> mDataList = new ArrayList<>();
	private View adLayout, attenLayout;
	private RelativeLayout notice, park;
	private ImageView more;
	private ProgressDialog mProgressDialog;
	private CancelReceiver receiver;
	private IsRefreshReceiver refreshReceiver;
	private View viewFrag;
	private LinearLayout ll_concern;
	private TextView tv_notice;
	/**
	 * Replaced only by a successful notice reply, so after a failed request the handler keeps
	 * using the previous list, or null.
	 */
	private List<NoticeLunBoEntity.ResultValueBean> noticeList;
	private TextView countTv;
	/**
	 * One-based page number sent with a fixed pageSize of 20.
	 */
	private int pageIndex = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	viewFrag = inflater.inflate(R.layout.attention_fragment, container, false);
    	attenLayout = viewFrag.findViewById(R.id.atten_title_layout);
    	adLayout = viewFrag.findViewById(R.id.ad_rlayout);
    	mListView = (XListView) viewFrag.findViewById(android.R.id.list);
        mListView.setRefreshTime(FormatUtil.format(new Date()));
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        more = (ImageView)viewFrag.findViewById(R.id.more);
        ll_concern = (LinearLayout)viewFrag.findViewById(R.id.ssbc_ll_concern);
        tv_notice = (TextView)viewFrag.findViewById(R.id.ssbc_tv_notice);
        countTv = (TextView)viewFrag.findViewById(R.id.count);
        // When the view is recreated, the previous receivers are still registered. Removing them
        // first keeps each broadcast to a single reload.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            getActivity().unregisterReceiver(refreshReceiver);
        }
        receiver = new CancelReceiver();
        // Both receivers are registered on the activity here and unregistered in onDestroy, or
        // above when the view is recreated. They reload page 1 without a dialog.
        getActivity().registerReceiver(receiver, new IntentFilter("cancel_attention"));
        refreshReceiver = new IsRefreshReceiver();
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("isrefresh_attention"));
        initActionBar();
        // Both headers start hidden. myHandler shows exactly one of them once the list reply
        // arrives.
        attenLayout.setVisibility(View.INVISIBLE);
        adLayout.setVisibility(View.INVISIBLE);
        // The first load shows the spinner dialog. getAd passes these arguments unchanged to
        // getAttention.
        getAd(true,pageIndex);
        setListener();
        return viewFrag;
    }

    private void setListener() {
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking this only sends the convert_to_route broadcast. The fragment does no
                // navigation itself.
                getActivity().sendBroadcast(new Intent("convert_to_route"));
            }
        });
    }

    private void initActionBar(){
		layBack = (LinearLayout)viewFrag.findViewById(R.id.layBack);
		tvTitle = (TextView)viewFrag.findViewById(R.id.tv_title);
		park =(RelativeLayout) viewFrag.findViewById(R.id.park);
		notice = (RelativeLayout)viewFrag.findViewById(R.id.ssbc_rl_notice);

		notice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(),RealTimeNotice_MainActivity.class);
				startActivity(intent);
			}
		});
		park.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ParkActivity.class);
				startActivity(intent);
			}
		});

		layBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
    }
    /**
     * The URL is built from the stored IP and PORT preferences (with defaults),
     * HttpAPI.BUS_ATTENTION and a params query holding pageIndex and pageSize 20. The dialog is
     * created only when showProgress is true. closeProgress dismisses it on either outcome.
     */
    public void getAttention(boolean showProgress,int pageIndex) {
    	if(showProgress){
    		mProgressDialog = new ProgressDialog(getActivity());
    		mProgressDialog.setMessage("正在处理中...");
    		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		mProgressDialog.show();
    	}
    	OkHttpUtils
		.get(PreferenceUtil.getSharedPreference("IP",
				"http://203.0.113.10:")
				+ PreferenceUtil.getSharedPreference("PORT", "8081")
				+ HttpAPI.BUS_ATTENTION+"?params={\"pageIndex\":"+pageIndex+",\"pageSize\":20}")
		.execute(new ListHttpsCallBack());
    }
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so header
     * updates run there. With notices present, the title header is hidden and the titles are
     * joined with ", ". For example, titles A, B and C show as "A, B, C".
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (noticeList!=null&&!noticeList.isEmpty()){
                attenLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < noticeList.size(); i++) {
                    sb.append(noticeList.get(i).getNoticeTitle());
                    if(i!=noticeList.size()-1){
                        sb.append(", ");
                    }
                }
                tv_notice.setText(sb);
                adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(),RealTimeNotice_MainActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                attenLayout.setVisibility(View.VISIBLE);
                adLayout.setVisibility(View.GONE);
            }
            // msg.obj must be a String. ListHttpsCallBack stores the itemCount text in it.
            countTv.setText((String)msg.obj);
        }
    };
    /**
     * Runs before every list load started by onCreateView, onRefresh and onLoadMore. showProgress
     * has no effect on the notice request itself. The catch swallows any parse failure, including
     * a null entity, and leaves noticeList unchanged.
     */
    private void getAd(final boolean showProgress, final int pageIndex) {
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP",
                "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.BUS_getShuttleNoticeLunBo).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                Gson gson = new Gson();
                try {
                    NoticeLunBoEntity noticeLunBoEntity = gson.fromJson(t, NoticeLunBoEntity.class);
                    if (noticeLunBoEntity.isSuccessful()) {
                        noticeList = noticeLunBoEntity.getResultValue();
                    }
                } catch (Exception e) {

                }
                // The attention list is always loaded after the notice request, even when its body
                // fails to parse. showProgress and pageIndex are passed through unchanged.
                getAttention(showProgress,pageIndex);
            }
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e){
                super.onError(isFromCache, call, response, e);
                // A failed notice request does not block the list. It is still requested with the
                // same arguments.
                getAttention(showProgress,pageIndex);
            }
        });

    }

	@Override
	public void onRefresh() {
		isRefresh=true;
		pageIndex=1;
		// Refresh restarts at page 1 without a dialog.
		getAd(false,1);
	}

	@Override
	public void onLoadMore() {
		isLoad=true;
        // The page is advanced before the request. A failure or an end-of-list reply steps it
        // back.
        pageIndex++;
        getAd(false,pageIndex);
	}
	/** 停止xlistview加载和刷新状态 **/
	private void stopRefreshAndLoadMore(){
		if (isRefresh){
            mListView.stopRefresh();
            isRefresh = false;
        }
        if(isLoad){
            mListView.stopLoadMore();
        }
	}
	/** 请求失败时停止刷新/加载状态，并退回加载更多的页码 **/
	private void stopAfterFailure(){
		stopRefreshAndLoadMore();
		if (isLoad) {
			pageIndex = pageIndex-1;
			isLoad = false;
		}
	}
	/**
	 * The parameter shadows the field. When isLoad is set, myAdapter must already exist, because
	 * the rows are appended to its dataList and isLoad is cleared.
	 */
	private void setinitAdapter(ArrayList<AttentionListBean> mDataList) {
		mListView.setVisibility(View.VISIBLE);
		if (!isLoad) {
			myAdapter = new AttentionAdapter(getActivity(), mDataList);
			mListView.setAdapter(myAdapter);
		} else {
			isLoad = false;
			myAdapter.dataList.addAll(mDataList);
			myAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Nulling the field makes repeat calls do nothing.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
		// Removes the receivers registered in onCreateView, using the host activity they were
		// registered on.
		getActivity().unregisterReceiver(receiver);
		getActivity().unregisterReceiver(refreshReceiver);
    }

    class IsRefreshReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context arg0, Intent data) {
			// Clearing both flags makes the reply rebuild the adapter from page 1 instead of
			// appending to it.
			isLoad = false;
			isRefresh = false;
			pageIndex=1;
	    	getAttention(false,1);
		}
    }
    class CancelReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context arg0, Intent data) {
			// Only pageIndex is reset. isLoad and isRefresh keep their current values, and the
			// reply is handled according to them.
			pageIndex = 1;
			getAttention(false,pageIndex);
		}
    }
	/**
	 * On error the dialog is closed and the pull state is rolled back through stopAfterFailure.
	 */
	class ListHttpsCallBack extends StringCallback{

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			stopAfterFailure();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			Log.i("我的关注", t);
			closeProgress();
			try {
				// The reply is expected to carry successful, resultValue.items and
				// resultValue.itemCount. A missing successful flag fails on unboxing, and the
				// catch below only logs, leaving the flags and list state as they were.
				JSONObject responseJson = JSONObject.parseObject(t);
				if (responseJson.getBoolean("successful")) {
                    Gson gson = new Gson();
					JSONArray resultValue = responseJson.getJSONObject("resultValue").getJSONArray("items");
					// The count is posted before the items are converted, so the header still
					// updates if the Gson conversion then throws.
					Message msg = new Message();
					msg.obj = responseJson.getJSONObject("resultValue").getString("itemCount");
					myHandler.sendMessage(msg);
					// The field is overwritten with only this page's rows.
					mDataList = gson.fromJson(resultValue.toString(), new TypeToken<ArrayList<AttentionListBean>>() {}.getType());
                    String total = responseJson.getJSONObject("resultValue").getString("itemCount");
					stopRefreshAndLoadMore();
					if (mDataList != null && mDataList.size() != 0) {
						// A full adapter with the page still non-empty means the end was reached.
						// pageIndex is stepped back so the next pull-up asks for the same page again.
						// For example, itemCount 40 with 40 rows shown and pageIndex 3 sets pageIndex
						// back to 2.
						if (myAdapter != null && myAdapter.dataList.size() == Integer.parseInt(total) && isLoad) {
							Toast.makeText(getActivity(), "加载到底部！", Toast.LENGTH_SHORT).show();
                            pageIndex = pageIndex-1;
							isLoad = false;
						} else {
							setinitAdapter(mDataList);
						}
					} else {
						// An empty page outside load-more hides the list and installs an empty
						// adapter. During load-more the existing rows stay and only isLoad is
						// cleared.
						if (!isLoad) {
							mListView.setVisibility(View.GONE);
							myAdapter = new AttentionAdapter();
							mListView.setAdapter(myAdapter);
						}
						isLoad = false;
						Toast.makeText(getActivity(), "加载到底部！", Toast.LENGTH_SHORT).show();
					}
				} else {
					stopAfterFailure();
				}
			} catch (Exception e) {
				Log.e("getMyShuttleConcern-catch", e.toString());
			}
		}
	}
}

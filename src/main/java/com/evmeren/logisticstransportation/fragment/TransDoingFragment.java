/*
 * Shows a paged list of transport orders for one orderStatus, fetched through a forwarding REST
 * endpoint. onCreateView wires the RecyclerView, an endless-scroll listener and swipe-to-refresh.
 * Refresh and load-more set pageNo and call getTransList, which posts a JSON request.
 * TransListCallBack then replaces list_items on page 1 or appends to it, and sets noMore when a
 * page comes back short. pageNo, noMore and list_items are shared by the scroll listener, the
 * refresh path and the callback; tapping a row opens TransDetailActivity with that row's fhdh.
 */
package com.evmeren.logisticstransportation.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.activity.TransDetailActivity;
import com.evmeren.logisticstransportation.adapter.TransHandingAdapter;
import com.evmeren.logisticstransportation.bean.TranListReponseBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.listener.EndLessOnScrollListener;
import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class TransDoingFragment extends Fragment implements OnItemClickLitener_RecycleView,View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.trans_handing_sr)
    SwipeRefreshLayout transHandingSr;
    @BindView(R.id.no_tv)
    TextView noDataTv;
    private View transDoingView;
    private TransHandingAdapter handingAdapter; // 适配器
    /**
     * The adapter is built on this same list instance, so it is cleared and appended in place and
     * never reassigned; notifyDataSetChanged is then enough to redraw.
     */
    private List<TranListReponseBean.ResultValueBean> list_items = new ArrayList<>(); // 列表数据队列
    
    /**
     * Sent unchanged as "isdone" in every list request, so it has to be set through setOrderStatus
     * before the first load.
     */
    private String orderStatus;
    
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
    
    /**
     * 1-based index of the last page requested: raised before a load-more request, reset by
     * onRefresh and lowered again when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Sent as pageSize and also used as the end test: a page with fewer than 10 items sets noMore.
     */
    private final int PAGESIZE = 10;
    /**
     * Set when a response page is short or has no result list; only onRefresh clears it.
     */
    private boolean noMore;
    private Dialog loadingDialog;
    
    /**
     * Request tag shared by getTransList and onDestroy, so pending calls of this fragment can be
     * cancelled together.
     */
    private String TAG = "TransDoingFragment";
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        transDoingView = inflater.inflate(R.layout.fragment_handing, container, false);
        ButterKnife.bind(this, transDoingView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        listRv.setLayoutManager(linearLayoutManager);
        listRv.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: page 2 returns 4 items, so noMore becomes true with pageNo 2, and the
                // next scroll to the end only shows the toast instead of requesting page 3.
                if(noMore && (pageNo > 1)){
                    Toast.makeText(getActivity(), "没有更多数据了", 3000).show();
                } else {
                    pageNo++;
                    getTransList();
                }
            }
            
        });
        // The adapter shares list_items, so positions passed to onItemClick index that list
        // directly.
        handingAdapter = new TransHandingAdapter(getActivity(), list_items);
        handingAdapter.setOnItemClickLitener(this);
        listRv.setAdapter(handingAdapter);
        transHandingSr.setOnRefreshListener(this);
        return transDoingView;
    }

    /**
     * Reloads from page 1, as a pull-to-refresh does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // 界面可见时刷新界面
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onRefresh() {
        // Clearing noMore and setting pageNo to 1 makes the callback clear list_items before
        // adding, so the list is replaced rather than appended.
        noMore = false;
        pageNo = 1;
        getTransList();
    }
    
    @Override
    public void onClick(View v) {
    }
    
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), TransDetailActivity.class);
        // The detail screen receives the order number under the key "FHDH".
        intent.putExtra("FHDH", list_items.get(position).getFhdh());
        getActivity().startActivity(intent);
    }
    
    @Override
    public void onItemLongClick(View view, int position) {
    
    }
    
    /**
     * The body carries the logical path /app/getWlList, the user, the status filter and the paging
     * fields; every request goes to one forwarding URL built from the stored IP and PORT
     * preferences, with fallbacks when they are unset.
     */
    private void getTransList(){
        showLoading();
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("url", "/app/getWlList");
        params.put("isdone", orderStatus);
        params.put("pageIndex", pageNo);
        params.put("pageSize", PAGESIZE);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                "/jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(params.toString())
                .execute(new TransListCallBack());
    }

    
    /**
     * The dialog is created once and then reused. An exception from showing it is only printed.
     * The pager marks its first page visible before the page is attached: no dialog then.
     */
    private void showLoading(){
        if (getActivity() == null) {
            return;
        }
        if(loadingDialog == null){
            loadingDialog = DialogUIUtils.showLoading(getActivity(),"加载中...",true, true, true, true).show();
        } else {
            try{
                loadingDialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    private void closeLoading(){
        // Both spinners are stopped because a load can start from pull-to-refresh, which shows the
        // refresh indicator, as well as from the dialog.
        if(transHandingSr.isRefreshing()){
            transHandingSr.setRefreshing(false);
        }
        if(loadingDialog != null){
            try{
                loadingDialog.dismiss();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under this fragment's tag.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
    
    /**
     * Handles list responses; both paths close the loading indicators first, whatever the outcome.
     */
    class TransListCallBack extends StringCallback {
        
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeLoading();
            // A failed load-more is rolled back so the next scroll asks for the same page again.
            // Example: page 3 fails, pageNo returns to 2, and the next scroll requests 3 again.
            // Page 1 is never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
            Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
        }
        
        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeLoading();
            Gson gson = new Gson();
            try {
                TranListReponseBean tranListReponseBean = gson.fromJson(t, TranListReponseBean.class);
                if (tranListReponseBean.isSuccessful()) {
                    // Only the first page clears the list and decides whether the no-data text
                    // shows; later pages just append.
                    if(pageNo == 1){
                        list_items.clear();
                        if(tranListReponseBean.getResultValue() == null || tranListReponseBean.getResultValue().isEmpty()){
                            // 没数据
                            noDataTv.setVisibility(View.VISIBLE);
                        } else {
                            noDataTv.setVisibility(View.GONE);
                        }
                    }
                    // Example with PAGESIZE 10: a page of 7 items sets noMore, while exactly 10
                    // leaves it false, so one more request may return an empty page.
                    if(tranListReponseBean.getResultValue() == null || tranListReponseBean.getResultValue().size() < PAGESIZE ){
                        noMore = true;
                    }
                    if (tranListReponseBean.getResultValue() != null)
                        list_items.addAll(tranListReponseBean.getResultValue());
                    handingAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), tranListReponseBean.getResultHint(), 3000).show();
                }
            } catch (Exception e){
                // If the body cannot be read as the list bean, or handling it throws, it is parsed
                // again as the generic BaseResponse only to show the server's hint; a second
                // failure is only printed.
                try {
                    BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                    if (baseResponse != null) {
                        Toast.makeText(getActivity(), baseResponse.getResultHint(), 3000).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            
        }
    }
}

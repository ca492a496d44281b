/*
 * Shows a paged, pull-to-refresh list of the user's orders with status "4" and opens an order's
 * detail screen when a row is tapped. onCreateView wires up the list, loads page one and registers
 * a broadcast receiver. Refresh, load-more and both broadcasts set the shared pageNo and then call
 * getOrderList, which posts a JSON query built from it. GetOrderCallBack reads pageNo when the
 * asynchronous reply arrives, not when the request was sent. It uses that value to choose between
 * replacing and appending the adapter's rows, and it rolls the page back when a request fails.
 */
package com.evmeren.shoppingmall.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.adapter.OrderEvaluateAdapter;
import com.evmeren.shoppingmall.javabean.OrderBean;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OrderEvaluateFragment extends Fragment implements XListView.IXListViewListener {

    private XListView xListView;
    private OrderEvaluateAdapter orderAdapter;
    private View noDataLayout;

    private OrderFragment orderFragment;

    public void setOrderFragment(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    /**
     * One-based page index sent as pageIndex. onLoadMore advances it and every reload resets it to
     * 1, so it names the page the pending reply belongs to.
     */
    private int pageNo = 1;
    /**
     * Page size sent as pageSize; a reply with fewer rows than this is treated as the last page.
     */
    private static final int PAGECOUNT = 20;

    /**
     * Created along with the fragment, so the same instance is registered in onCreateView and
     * unregistered in onDestroy.
     */
    private OrderEvaReceiver orderEvaReceiver = new OrderEvaReceiver();

    public static OrderEvaluateFragment newInstance(){
        return new OrderEvaluateFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        xListView = (XListView)view.findViewById(R.id.order_list);
        noDataLayout = view.findViewById(R.id.no_order_rlayout);

        // Starts with no rows; the first successful reply fills it through refreshList.
        orderAdapter = new OrderEvaluateAdapter(getActivity(),null);

        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(orderAdapter);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list header takes position 0
                OrderBean.ResultValueBean.ItemsBean itemsBean = orderAdapter.getItem(position -1);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNo", itemsBean.getOrderNo());
                intent.putExtra("FromType", 4);
                intent.putExtra("StatusName",itemsBean.getOrderStatusName());
                getActivity().startActivity(intent);
            }
        });
        // Initial load; pageNo is 1 here, so the reply replaces the empty adapter contents.
        getOrderList();
        // Both actions go to the same receiver, which reloads page one on either of them.
        getActivity().registerReceiver(orderEvaReceiver, new IntentFilter("RECEIVE_CONFIRM_FROM_RECEIVE"));
        getActivity().registerReceiver(orderEvaReceiver, new IntentFilter("COMMENT_SUC"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(orderEvaReceiver);
    }

    /**
     * Sends one request per call. Base address and port come from preferences, with fallbacks when
     * none are stored.
     */
    public void getOrderList(){
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderStatus", "4");
        params.put("pageIndex", pageNo);
        params.put("pageSize", PAGECOUNT);
        String url = PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+
                PreferenceUtil.getSharedPreference("PORT","8081")+
                HttpAPI.GETORDERLIST;

        OkHttpUtils.post(url).postJson(params.toString()).execute(new GetOrderCallBack());
    }

    @Override
    public void onRefresh() {
        // With pageNo back at 1, the callback replaces the list instead of appending to it.
        pageNo = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the reply is appended; the callback undoes this on
        // failure. For example, going from 2 to 3 and then failing leaves pageNo at 2, so the next
        // pull asks for page 3 again.
        pageNo++;
        getOrderList();
    }

    class OrderEvaReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Either broadcast discards the loaded pages and reloads from page one.
            if(action.equals("RECEIVE_CONFIRM_FROM_RECEIVE")) {
                pageNo = 1;
                getOrderList();
            }else if(action.equals("COMMENT_SUC")){
                pageNo = 1;
                getOrderList();
            }
        }

    }

    class GetOrderCallBack extends StringCallback{

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Undoes the load-more increment so the same page is retried; page 1 is never lowered.
            if(pageNo > 1)
                pageNo--;
            xListView.stopLoadMore();
            xListView.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Stops both indicators, since the callback cannot tell which gesture started the
            // request.
            xListView.stopLoadMore();
            xListView.stopRefresh();
            try{
                Gson gson = new Gson();
                OrderBean orderBean = gson.fromJson(t,OrderBean.class);
                if(orderBean.isSuccessful()){
                    List<OrderBean.ResultValueBean.ItemsBean> orderList = orderBean.getResultValue().getItems();

                    // Re-enabled on every successful reply and switched off again below if this
                    // page is short.
                    xListView.setPullLoadEnable(true);
                    if(pageNo == 1){
                        orderAdapter.refreshList(orderList);
                        if(orderList == null || orderList.isEmpty()){
                            noDataLayout.setVisibility(View.VISIBLE);
                        }else
                            noDataLayout.setVisibility(View.GONE);
                    }else{
                        orderAdapter.addList(orderList);
                    }

                    // With PAGECOUNT at 20, a full page of 20 keeps load-more on, while 13 rows or
                    // a null list turn it off.
                    if(orderList == null || orderList.size() < PAGECOUNT)
                        xListView.setPullLoadEnable(false);
                }else if(pageNo > 1){
                    // The server reported failure, so the load-more increment is rolled back just
                    // as in onError.
                    pageNo--;
                }
            }catch (Exception e){
                // Parse failures or missing fields are only logged, and the list keeps its current
                // rows.
                e.printStackTrace();
            }
        }
    }
}

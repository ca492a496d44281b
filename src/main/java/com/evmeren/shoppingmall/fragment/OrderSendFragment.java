/*
 * Shows a paged, pull-to-refresh list of orders requested with orderStatus "2" and opens an
 * order's detail screen with FromType 2. Pull-down resets pageNo to 1 and pull-up raises it before
 * each request, and GetOrderCallBack replaces or appends rows and rolls pageNo back on failure.
 * Three payment broadcasts each reset the list to page 1. It shares the request body, URL
 * construction and last-page rule of 20 rows with the receive fragment.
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
import com.evmeren.shoppingmall.adapter.OrderSendAdapter;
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

public class OrderSendFragment extends Fragment implements
        XListView.IXListViewListener {

    private XListView xListView;
    private OrderSendAdapter orderAdapter;
    private OrderFragment orderFragment;
    /**
     * One-based page index, raised before load-more and lowered again when that request fails or
     * is rejected.
     */
    private int pageNo = 1;
    private final static int PAGECOUNT = 20;
    /**
     * One receiver instance serves all three registered actions and is unregistered once in
     * onDestroy.
     */
    private OrderSendReceiver orderSendReceiver = new OrderSendReceiver();
    private View noDataLayout;

    public static OrderSendFragment newInstance() {
        return new OrderSendFragment();
    }

    public void setOrderFragment(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        xListView = (XListView) view.findViewById(R.id.order_list);
        noDataLayout = view.findViewById(R.id.no_order_rlayout);
        // The adapter starts empty and has no confirm listener, so this list only supports viewing
        // and opening orders.
        orderAdapter = new OrderSendAdapter(getActivity(),null);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(orderAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is reduced by one to get the adapter index of the clicked
                // order.
                OrderBean.ResultValueBean.ItemsBean orderBean = orderAdapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNo", orderBean.getOrderNo());
                intent.putExtra("FromType", 2);
                intent.putExtra("StatusName", orderBean.getOrderStatusName());
                getActivity().startActivity(intent);
            }
        });
        getOrderList();
        // Three separate registrations of the same receiver, one per payment action, and each
        // reloads page 1.
        getActivity().registerReceiver(orderSendReceiver, new IntentFilter("PAY_SUC_FROM_PAY"));
        getActivity().registerReceiver(orderSendReceiver, new IntentFilter("PAY_SUC_FROM_ALL"));
        getActivity().registerReceiver(orderSendReceiver, new IntentFilter("PAY_SUC"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(orderSendReceiver);
    }



    //获取订单列表
    public void getOrderList(){
        JSONObject params =new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        // Same request body as the receive fragment apart from the orderStatus value "2".
        params.put("orderStatus", "2");
        params.put("pageIndex",pageNo);
        params.put("pageSize", PAGECOUNT);
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETORDERLIST)
                .postJson(params.toString())
                .execute(new GetOrderCallBack());
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // For example, pageNo goes from 1 to 2 before the request, and the callback then appends
        // that page.
        ++pageNo;
        getOrderList();
    }



    //获取订单历史列表回调
    class GetOrderCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Undoes the load-more increment so the next pull-up retries the same page; page 1 is
            // left unchanged.
            if(pageNo > 1){
                --pageNo;
            }
            xListView.stopLoadMore();
            xListView.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            xListView.stopLoadMore();
            xListView.stopRefresh();
            try{
                Gson gson =new Gson();
                OrderBean orderBean = gson.fromJson(t,OrderBean.class);
                if(orderBean.isSuccessful()){
                    List<OrderBean.ResultValueBean.ItemsBean> orderList = orderBean.getResultValue().getItems();
                    // Load-more is turned back on, then turned off if the page holds fewer than 20
                    // rows, or no list at all.
                    xListView.setPullLoadEnable(true);
                    if(pageNo ==1){
                        orderAdapter.refreshList(orderList);
                        if (orderList == null || orderList.isEmpty()) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }else {
                        orderAdapter.addList(orderList);
                    }
                    if(orderList == null || orderList.size() <PAGECOUNT){
                        xListView.setPullLoadEnable(false);
                    }
                }else if(pageNo > 1){
                    --pageNo;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    class OrderSendReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three registered actions resets to page 1 and reloads, and any other
            // action is ignored.
            String action  = intent.getAction();
            if(action.equals("PAY_SUC_FROM_ALL")){
                pageNo = 1;
                getOrderList();
            }else if(action.equals("PAY_SUC_FROM_PAY")){
                pageNo = 1;
                getOrderList();
            }else if(action.equals("PAY_SUC")){
                pageNo = 1;
                getOrderList();
            }
        }
    }
}

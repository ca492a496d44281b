/*
 * Shows the user's mall messages in a swipe-to-refresh list, loaded ten at a time through the
 * message presenter, and tells the server on open that messages up to the passed-in time are read.
 * init builds the views, binds the adapter to the shared list_items, requests page 1 and sends the
 * read mark. Paging state lives in pageIndex: initData raises it before every request, the scroll
 * listener calls initData for further pages, and onRefresh resets it so the next request is page
 * 1. Results come back through MessageNewsSuccessResponse or FailResponse, which append, replace
 * or roll back, and tapping an item opens that item's order.
 */
package com.evmeren.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.MallMessage_Adapter;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.MessageNewsBean;
import com.evmeren.shoppingmall.presenter.MessagePresenterImpl;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.listener.EndLessOnScrollListener;
import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class Mall_Message_Activity extends BaseActivity implements Contract.MessageView, View.OnClickListener, OnItemClickLitener_RecycleView, SwipeRefreshLayout.OnRefreshListener {


    private LinearLayout lv_Back;
    private TextView tv_title;
    private RecyclerView recycleview_message;
    /**
     * Holds a reference to list_items, so changes to that list appear only after
     * notifyDataSetChanged is called.
     */
    private MallMessage_Adapter mallMessage_adapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    private Contract.MessagePresenter messagePresenter;

    /**
     * Backing list shared with the adapter; pages are appended to it and it is emptied only when a
     * refresh result arrives.
     */
    private ArrayList<MessageNewsBean.ResultValueBean.ItemsBean> list_items = new ArrayList<>();

    /**
     * Number of the last page requested; it starts at 0, so the first initData asks for page 1.
     */
    private int pageIndex;

    /**
     * Raw time string from the starting intent; it may be null or empty and is turned into a
     * number only for the read mark.
     */
    private String lastMessageTime;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        // Must be read before biaoJiYiDu runs at the end of init, which is the only reader.
        lastMessageTime = getIntent().getStringExtra("lastMessageTime");
        initView();
        // 创建 并 设置 mallMessage_adapter
        mallMessage_adapter = new MallMessage_Adapter(this, list_items);
        // Taps come back to onItemClick with the adapter position, which is used directly as an
        // index into list_items.
        mallMessage_adapter.setOnItemClickLitener(this);
        recycleview_message.setAdapter(mallMessage_adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        // First load: pageIndex goes from 0 to 1.
        initData();

        biaoJiYiDu();
    }

    /**
     * 标记已读
     */

    private void biaoJiYiDu() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", WorkID);
            params.put("targetType", "8");
            // A null or empty time sends 0; a non-numeric string throws from parseDouble, which
            // the catch below only logs, so lastMessageTime is then left out while userId and
            // targetType are already in params. For example "123" is sent as 123.0.
            Double lastMessageTimeNumber = 0d;
            if (lastMessageTime != null && !lastMessageTime.isEmpty()) {
                lastMessageTimeNumber = Double.parseDouble(lastMessageTime);
            }
            params.put("lastMessageTime", lastMessageTimeNumber);
        } catch (Exception e) {
            Log.e("JSONObject", e.toString());
        }

        // The base URL is the stored IP and PORT preferences joined as strings, each with a
        // default when unset, followed by the read-mark path; the reply is only logged and a
        // failure only shows a toast.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_Msg_readMsg)//
                .postJson(params.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        ShowToast("请求失败");
                        if (e != null) {
                            Log.e("标记已读", e.toString());
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, result, request, response);
                        Log.e("标记已读", result);
                    }
                });
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("华宁商城");

        //swipe
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mall_sw_message);

        recycleview_message = (RecyclerView) findViewById(R.id.mall_recycleview_message);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleview_message.setLayoutManager(linearLayoutManager);
        recycleview_message.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            // Paging uses this activity's own pageIndex; the listener's currentPage argument is
            // ignored.
            @Override
            public void onLoadMore(int currentPage) {
                initData();
            }
        });

    }

    private void initData() {
        // Raised before sending, so pageIndex always names the page in flight; FailResponse lowers
        // it again for pages after the first.
        pageIndex++;
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("userId", WorkID);
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", 10);

        // The presenter is created on the first request and reused for every later page and
        // refresh.
        if (messagePresenter == null) {
            messagePresenter = new MessagePresenterImpl(this);
        }
        messagePresenter.initMessageNews(jsonObject.toString());
    }

    @Override
    public void FailResponse(String failMsg) {
        // Step back so the page that did not arrive is requested again on the next load; a first
        // page or a refresh keeps page 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        swipeRefreshLayout.setRefreshing(false);
        DialogUIUtils.showToast(failMsg);
    }

    @Override
    public void MessageNewsSuccessResponse(MessageNewsBean messageNewsBean) {
        // A refresh reset pageIndex to 1, so the old items are dropped before the fresh first page
        // is added; a load-more result skips this and only appends.
        if (swipeRefreshLayout.isRefreshing()) {
            list_items.clear();
            swipeRefreshLayout.setRefreshing(false);
        }

        // Items are added in the order the server returned them, after those already shown.
        list_items.addAll(messageNewsBean.getResultValue().getItems());
        mallMessage_adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.lv_Back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent=new Intent(this, OrderDetailActivity.class);
        // The order number of the tapped item is passed under the key "orderNo".
        intent.putExtra("orderNo",list_items.get(position).getOrderNo());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Set to 0 rather than 1 because initData increments before building the request.
        pageIndex = 0;
        initData();
    }
}

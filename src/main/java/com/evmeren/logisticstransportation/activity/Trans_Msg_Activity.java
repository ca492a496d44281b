/*
 * Lists transport-type ("11") message notices page by page, with pull-to-refresh and
 * scroll-triggered loading of further pages. A tapped item opens TransDetailActivity with that
 * item's order number. init() builds the list and loads page 1 under a loading dialog. It also
 * posts a separate read-marker request carrying the lastMessageTime extra. Every page load goes
 * through Trans_Model, and results come back to onLoadSuccess/onLoadFail. Those callbacks share
 * pageIndex and list_items with initData() and onRefresh().
 */
package com.evmeren.logisticstransportation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.adapter.TransMessage_Adapter;
import com.evmeren.logisticstransportation.bean.Trans_MassageNotice_Bean;
import com.evmeren.logisticstransportation.model.Trans_Model;
import com.evmeren.logisticstransportation.model.Trans_ModelImpl;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.listener.EndLessOnScrollListener;
import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;
import nari.com.baselibrary.modelImpl.InitDataImpl;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Trans_Msg_Activity extends BaseActivity implements OnItemClickLitener_RecycleView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, InitDataImpl.RequestListener_String_Response {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recycleview_message;
    private Dialog loadingDialog;
    private String newsType;
    /**
     * Page last requested; starts at 0 and is advanced before each request, so the first request
     * asks for page 1.
     */
    private int pageIndex;
    private String TAG = "Trans_Msg_Activity";
    private TransMessage_Adapter messageAdapter;
    private LinearLayout lv_Back;
    private TextView tv_title;
    /**
     * Backing list owned by this activity and shared with the adapter; it is changed in place and
     * followed by notifyDataSetChanged().
     */
    private List<Trans_MassageNotice_Bean.ResultValueBean> list_items = new ArrayList<>();
    private Trans_Model trans_model;
    /**
     * Raw "lastMessageTime" extra; it is null when the extra is missing and is converted to a
     * number only in biaoJiYiDu().
     */
    private String  lastMessageTime;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trans__msg_);
        lastMessageTime =getIntent().getStringExtra("lastMessageTime");
        initView();
        messageAdapter = new TransMessage_Adapter(this, list_items);
        messageAdapter.setOnItemClickLitener(this);
        recycleview_message.setAdapter(messageAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load shows the blocking dialog; later loads from scrolling or refreshing do
        // not.
        initData(true);
        biaoJiYiDu();
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("物流运输");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.trans_sw_message);
        recycleview_message = (RecyclerView) findViewById(R.id.trans_recycleview_message);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleview_message.setLayoutManager(linearLayoutManager);
        // When the list scrolls near its end, this listener requests the next page without a
        // dialog.
        recycleview_message.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                initData(false);
            }
        });
    }

    /**
     * Each call advances pageIndex and requests that page of 10 items. The page counter is not
     * moved back if the load fails.
     */
    private void initData(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog)
            loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
        // Example: after loading page 1, a scroll load raises pageIndex to 2, and the request
        // carries "2".
        pageIndex++;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", WorkID);
        // Message type "11" matches the targetType sent in the read marker.
        jsonObject.put("newsType", "11");
        jsonObject.put("pageIndex", pageIndex + "");
        jsonObject.put("pageSize", "10");

        // The model is created lazily and then reused, so onDestroy can cancel its requests by the
        // same instance.
        if (trans_model == null) {
            trans_model = new Trans_ModelImpl();
        }
        trans_model.getMessageNotice(jsonObject.toString(), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lv_Back) {
            finish();
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 makes initData() request page 1, and onLoadSuccess then clears the old
        // items before adding the new page.
        pageIndex = 0;
        initData(false);
    }

    @Override
    public void onLoadSuccess(String successMsg) {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        // loadingDialog is kept after the first load, so later responses cancel the same dialog
        // again.
        if (loadingDialog != null)
            loadingDialog.cancel();
        Gson gson = new Gson();
        Trans_MassageNotice_Bean massageNoticeBean = gson.fromJson(successMsg, new TypeToken<Trans_MassageNotice_Bean>() {
        }.getType());
        // A present but empty page means no more items, and the user gets an "all loaded" toast. A
        // null result shows nothing and adds nothing.
        if (massageNoticeBean.getResultValue() != null && massageNoticeBean.getResultValue().size() == 0)
            DialogUIUtils.showToast("已经全部加载完成");
        // Only a page-1 response replaces the list; responses for any later page are appended to
        // it.
        if (pageIndex == 1)
            list_items.clear();
        if (massageNoticeBean.getResultValue() != null)
            list_items.addAll(massageNoticeBean.getResultValue());
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFail(String msg) {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        if (loadingDialog != null)
            loadingDialog.cancel();
        DialogUIUtils.showToastCenter(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, TransDetailActivity.class);
        // The order number becomes the "FHDH" extra, which TransDetailActivity reads as its
        // shipment key.
        intent.putExtra("FHDH", list_items.get(position).getOrderNo());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    // Marks the transport messages as read on the server
    private void biaoJiYiDu() {
        // The server request carries user, type "11" and the last message time, defaulting to 0
        // when the extra is missing or empty.
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("userId", WorkID);
            params.put("targetType", "11");
            double   numericLastMessageTime=0;
            if(lastMessageTime!=null&&!lastMessageTime.isEmpty())
                numericLastMessageTime =Double.parseDouble(lastMessageTime);
            params.put("lastMessageTime", numericLastMessageTime);
        } catch (Exception e) {
            Log.e("JSONObject", e.toString());
        }
        // The URL is assembled from the stored IP and PORT preferences, falling back to built-in
        // defaults, plus the read-message path. It is tagged so onDestroy can cancel it.
        PostRequest readMsgRequest = OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_Msg_readMsg)
                .postJson(params.toString())
                .tag(TAG);
        readMsgRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed read marker only shows a toast and logs; the message list itself is
                // unaffected.
                ShowToast("请求失败");
                if (e != null)
                    Log.e("标记已读", e.toString());
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                Log.e("标记已读", t);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the read-marker request tagged with TAG, then any requests tagged with the model
        // instance.
        OkHttpUtils.getInstance().cancelTag(TAG);
        OkHttpUtils.getInstance().cancelTag(trans_model);
    }

}

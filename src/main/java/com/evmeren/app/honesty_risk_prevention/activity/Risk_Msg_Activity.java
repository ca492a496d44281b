/*
 * Shows a paged, pull-to-refresh list of message notices and, on opening, reports the messages as
 * read up to lastMessageTime. init builds the RecyclerView with RiskMessage_Adapter over
 * list_items, then calls initData for the first page with a loading dialog and calls biaoJiYiDu
 * once. initData advances pageIndex on every call. Scrolling to the end loads the next page, and
 * onRefresh resets pageIndex so that the next load replaces the list. Tapping any row opens
 * HonestyRiskPrevention_MainActivity, and onDestroy cancels the requests tagged with TAG.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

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
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.RiskMessage_Adapter;
import com.evmeren.app.honesty_risk_prevention.javabean.Risk_MessageNotice_Bean;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.listener.EndLessOnScrollListener;
import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * [功能描述]应用消息界面
 */

public class Risk_Msg_Activity extends BaseActivity implements OnItemClickLitener_RecycleView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
   private LinearLayout lv_Back;//返回键
   private TextView tv_title;//标题文字
   /**
    * Used as a request tag and cancelled in onDestroy.
    */
   private String TAG="Risk_Msg_Activity";
   private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
   /**
    * Set only when initData is called with true; the callbacks cancel whichever dialog was stored
    * last.
    */
   private Dialog loadingDialog;
   /**
    * Number of the last page requested; it starts at 0 and is incremented before each request, so
    * the first request asks for page 1.
    */
   private int pageIndex;
   private RecyclerView recycleview_message;
   private RiskMessage_Adapter messageAdapter;
   /**
    * messageAdapter shares this list: the callbacks change it in place and then notify the
    * adapter, so it is never reassigned.
    */
   private List<Risk_MessageNotice_Bean.ResultValueBean> list_items = new ArrayList<>();
   /**
    * biaoJiYiDu sends this unchanged; it is null if the Intent had no such extra.
    */
   private String lastMessageTime;
   private String newsType;//接收的消息类型

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_risk__msg_);
        //记录点击时间
        lastMessageTime = getIntent().getStringExtra("lastMessageTime");
        initView();

        // The adapter must be attached before initData runs, because its response calls
        // notifyDataSetChanged on it.
        messageAdapter=new RiskMessage_Adapter(this,list_items);
        messageAdapter.setOnItemClickLitener(this);
        recycleview_message.setAdapter(messageAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        //初次请求默认显示loading页面
        initData(true);
        biaoJiYiDu();
    }

    private void initView() {
        lv_Back= (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText("廉洁风险");

        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.risk_sw_message);
        recycleview_message= (RecyclerView) findViewById(R.id.risk_recycleview_message);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        recycleview_message.setLayoutManager(linearLayoutManager);
        // Each end-of-list event requests the following page without the loading dialog.
        recycleview_message.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                initData(false);
            }
        });

    }
    private void initData(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog)
            loadingDialog= DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
        // Worked example: the first call moves 0 to 1 and two scroll loads give 2 and 3; after
        // onRefresh sets 0, the next call sends 1 again.
        pageIndex++;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",WorkID);
        // newsType 12 is the same value biaoJiYiDu sends as targetType, and the page size is fixed
        // at 10.
        jsonObject.put("newsType","12");
        jsonObject.put("pageIndex",pageIndex+"");
        jsonObject.put("pageSize","10");

        // The base address joins the IP and PORT preferences directly, so a stored IP must end
        // with the colon the default includes; the notice endpoint path follows.
        PostRequest request= OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+
                PreferenceUtil.getSharedPreference("PORT", "8081")+
                HonestyRiskPrevention_Url.RISK_getMessageNotice);
        request.tag(TAG)
        .postJson(jsonObject.toString())
        .tag(this)
        .execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // The spinner and the loading dialog are stopped before parsing, so both end even
                // when parsing fails.
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                if (loadingDialog!=null)
                    loadingDialog.cancel();
                try {
                    JSONObject responseJson= JSONObject.parseObject(t);
                    if(responseJson.getBoolean("successful")){
                        Gson gson=new Gson();
                        Risk_MessageNotice_Bean massageNoticeBean = gson.fromJson(t,new TypeToken<Risk_MessageNotice_Bean>(){}.getType());
                        // An empty page shows the all-loaded toast but still falls through, so a
                        // refresh that returns nothing leaves the list cleared.
                        if (massageNoticeBean.getResultValue().size()==0){
                            DialogUIUtils.showToast("已经全部加载完成");
                        }
                        // Page 1 means the first load or a refresh, so earlier items are dropped
                        // before adding; later pages are appended.
                        if (pageIndex==1)
                            list_items.clear();
                        if (massageNoticeBean.getResultValue()!=null)
                            list_items.addAll(massageNoticeBean.getResultValue());

                        messageAdapter.notifyDataSetChanged();
                    }else {
                        // When successful is false, the server hint is only logged.
                        String resultHint= responseJson.getString("resultHint");
                        Log.e("getZoneList",resultHint);
                    }
                }catch (Exception e){
                    Log.e("getZoneList",e.toString());
                }
            }
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On failure the loading dialog is cancelled and a centered toast is shown.
                if (loadingDialog!=null)
                    loadingDialog.cancel();
                DialogUIUtils.showToastCenter("消息列表请求异常");
                if(e!=null){Log.e("getZoneList",e.toString());}

            }

        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lv_Back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes initData send page 1, which clears list_items in its response.
        pageIndex=0;
        initData(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every row opens the same screen; position is not used.
        Intent intent = new Intent(this,HonestyRiskPrevention_MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Posts userId, targetType 12 and lastMessageTime to the APP_Msg_readMsg endpoint once per
     * creation; the response is only logged, and a failure shows a toast.
     */
    private void biaoJiYiDu() {

        JSONObject Params= new JSONObject();

        try {
            Params.put("userId",WorkID);
            Params.put("targetType","12");
            Params.put("lastMessageTime",lastMessageTime);
        }catch (Exception e1){
            Log.e("JSONObject",e1.toString());
        }

        PostRequest request= OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+
                PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.APP_Msg_readMsg);
        // Tagged with TAG only, so the cancelTag call in onDestroy covers this request.
        request.postJson(Params.toString()).tag(TAG).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ShowToast("请求失败");
                if(e!=null){Log.e("标记已读",e.toString());}
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                Log.e("标记已读",t);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests that carry TAG when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

}

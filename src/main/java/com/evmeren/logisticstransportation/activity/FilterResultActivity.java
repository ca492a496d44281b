/*
 * Shows a paged list of shipping orders that match the SearchBean criteria passed in the intent.
 * init sets up the list, an endless-scroll listener and pull-to-refresh, then loads the first
 * page. Every load goes through getTransList, and TransListCallBack merges the reply into
 * list_items, which the adapter displays directly. pageNo and noMore are shared between the scroll
 * listener, onRefresh and the callback: refresh resets them to 1 and false, reaching the list end
 * increments pageNo, and a short page sets noMore. Tapping a row opens TransDetailActivity with
 * that row's fhdh.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.adapter.TransFilterAdapter;
import com.evmeren.logisticstransportation.bean.SearchBean;
import com.evmeren.logisticstransportation.bean.TransFilterResponseBean;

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

/**
 *筛选结果页面
 */

public class FilterResultActivity extends BaseActivity implements OnItemClickLitener_RecycleView,View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    //页面TAG值
    private String TAG = "FilterResultActivity";

    @BindView(R.id.lv_Back)
    LinearLayout lvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.rv_right)
    RelativeLayout rvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_titlebar)
    RelativeLayout rlvTitlebar;

    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.trans_handing_sr)
    SwipeRefreshLayout transHandingSr;
    @BindView(R.id.no_tv)
    TextView noDataTv;


    //筛选得到的订单列表,与adapter绑定
    private List<TransFilterResponseBean.ResultValueBean> list_items = new ArrayList<>();
    private TransFilterAdapter handingAdapter;
    private SearchBean searchBean;


    private int pageNo=1;//分页位置
    private final int PAGESIZE = 10;//页面大小
    private boolean noMore;//是否还有更多数据



    private Dialog loadingDialog;

    //页面初始化
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filterresunlt);
        ButterKnife.bind(this);
        tvTitle.setText("筛选结果");

        // getTransList reads searchBean on every request, so this activity needs the "SearchBean"
        // extra to be present.
        searchBean = (SearchBean) getIntent().getSerializableExtra("SearchBean");


        LinearLayoutManager wrapLinear = new LinearLayoutManager(this);
        wrapLinear.setAutoMeasureEnabled(true);
        listRv.setLayoutManager(wrapLinear);
        listRv.addOnScrollListener(new EndLessOnScrollListener(wrapLinear) {
            @Override
            public void onLoadMore(int currentPage) {
                // The toast-only branch needs both a short page already received and pageNo past
                // 1. For example, if page 1 returns 10 rows, noMore stays false, so scrolling to
                // the end loads page 2. If page 2 then returns 4 rows, noMore becomes true and
                // later scrolls only show the toast.
                if(noMore&&pageNo>1) Toast.makeText(FilterResultActivity.this, "没有更多数据了", 3000).show();
                else{
                    pageNo ++;
                    getTransList();
                }
            }
        });
        handingAdapter = new TransFilterAdapter(this, list_items);
        handingAdapter.setOnItemClickLitener(this);
        listRv.setAdapter(handingAdapter);

        transHandingSr.setOnRefreshListener(this);

        // First load, with pageNo at its initial value of 1.
        getTransList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo to 1 makes the callback clear list_items before adding the new rows, so
        // a refresh replaces the list instead of appending to it.
        noMore = false;
        pageNo=1;
        getTransList();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, TransDetailActivity.class);
        // position indexes list_items, the same list the adapter was built with, so rows and data
        // stay aligned.
        intent.putExtra("FHDH",list_items.get(position).getFhdh());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }



    private void getTransList(){

        // The same dialog is reused across loads. closeLoading in the callback hides it again.
        showLoading();

        // The backend path travels as the "url" field of the body, while the HTTP request always
        // goes to the same forwarding endpoint. pageIndex is 1-based and pageSize is fixed at
        // PAGESIZE.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",WorkID);
        jsonObject.put("url","/app/searchFhd");
        jsonObject.put("pageIndex",pageNo);
        jsonObject.put("pageSize", PAGESIZE);
        jsonObject.put("fhdh",searchBean.getFhdh());
        jsonObject.put("zjdh",searchBean.getZjdh());
        jsonObject.put("ydzt",searchBean.getYdzt());
        jsonObject.put("xsddh",searchBean.getXsddh());
        jsonObject.put("htbh",searchBean.getHtbh());
        jsonObject.put("htmc",searchBean.getHtmc());
        jsonObject.put("xmdyh",searchBean.getXmdyh());
        jsonObject.put("xmmc",searchBean.getXmmc());
        jsonObject.put("gcdm",searchBean.getGcdm());
        jsonObject.put("xspq",searchBean.getXspq());
        jsonObject.put("shrxm",searchBean.getShrxm());
        jsonObject.put("shrdz",searchBean.getShrdz());
        jsonObject.put("jfhth",searchBean.getJfhth());

        // The base address is the stored IP and PORT preferences joined directly. The IP default
        // already ends with a colon, so the joined text reads host:port. The TAG lets onDestroy
        // cancel this request.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+"/jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(jsonObject.toString())
                .execute(new TransListCallBack());

    }

    @OnClick(R.id.lv_Back)
    public void onViewClicked() {
        finish();
    }

    class TransListCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);

            // closeLoading also stops the pull-to-refresh spinner, so both the error path and the
            // response path call it first.
            closeLoading();
            Toast.makeText(FilterResultActivity.this,"请求服务器异常",3000).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);

            closeLoading();

            Gson gson = new Gson();
            try {
                TransFilterResponseBean transResponseBean = gson.fromJson(t,TransFilterResponseBean.class);
                if(transResponseBean.isSuccessful()){
                    // Page 1 replaces the list contents and shows the no-data text only when the
                    // reply holds no rows. Later pages just append.
                    if(pageNo==1){
                        list_items.clear();
                        if(transResponseBean.getResultValue()==null||transResponseBean.getResultValue().isEmpty())
                            noDataTv.setVisibility(View.VISIBLE);
                        else noDataTv.setVisibility(View.GONE);
                    }
                    // With PAGESIZE 10, a reply of 7 rows or a null list sets noMore, which tells
                    // the scroll listener that the last page was reached.
                    if(transResponseBean.getResultValue()==null||transResponseBean.getResultValue().size()<PAGESIZE)noMore=true;
                    if(transResponseBean.getResultValue()!=null)
                        list_items.addAll(transResponseBean.getResultValue());
                    // list_items is the adapter's backing list, so a full refresh is enough to
                    // show the appended rows.
                    handingAdapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(FilterResultActivity.this,transResponseBean.getResultHint(),3000).show();
                }


            }catch (Exception e){

                // Reached when the body does not fit TransFilterResponseBean or the success
                // handling throws. The body is parsed again as the plainer BaseResponse just to
                // read the server's hint.
                BaseResponse baseResponse = null;
                try {
                    baseResponse = gson.fromJson(t,BaseResponse.class);
                }catch (Exception ex){
                    baseResponse = null;
                }
                if(baseResponse==null||baseResponse.getResultHint()==null){
                    Toast.makeText(FilterResultActivity.this,"请求服务器异常",3000).show();
                    return;
                }
                // On the first page, a hint containing this no-shipping-info text means an empty
                // result, so the no-data text is shown along with the hint.
                if(baseResponse.getResultHint().contains("没有发货信息")&&pageNo==1){
                    noDataTv.setVisibility(View.VISIBLE);
                }
                Toast.makeText(FilterResultActivity.this,baseResponse.getResultHint(),3000).show();
            }
        }
    }
    //显示加载dialog
    private void showLoading(){
        // The dialog is created once, on the first load, and reshown on later loads.
        if(loadingDialog==null)
            loadingDialog = DialogUIUtils.showLoading(this,"加载中...", true, true, true, true).show();
        else loadingDialog.show();
    }
    //关闭加载dialog
    private void closeLoading(){
        if(transHandingSr.isRefreshing())
            transHandingSr.setRefreshing(false);
        if(loadingDialog!=null)
            loadingDialog.dismiss();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight request tagged with TAG, so its callback does not run against
        // views of a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

}

/*
 * Shows a paged list of praise records for a time value passed in the launching intent, loaded by
 * posting JSON to a server whose address is read from stored preferences. init builds the list
 * view and adapter over one shared list and requests page 1. It also registers a load-more
 * listener that raises pageNo and requests the next page. The response callback parses the reply
 * and, on page 1, resets the list with a header entry and the praise count. It then appends the
 * records, refreshes the adapter and turns load-more off once the list stays short.
 */
package com.evmeren.step_counter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.PraiseAdapter;
import com.evmeren.step_counter.entity.PraiseEntity;
import com.evmeren.step_counter.entity.PraiseListEntity;
import com.evmeren.step_counter.entity.PraiseListParamEntity;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ActivityPraise extends BaseActivity implements View.OnClickListener{

    private View backView;
    private XListView praiseXlv;
    /**
     * Shared by the adapter and the response callback; holds a header entry followed by data
     * entries.
     */
    private List<PraiseEntity> list = new ArrayList<>();
    private PraiseAdapter praiseAdapter;
    /**
     * Sent as text in every request.
     */
    private static final String pageSize = "20";
    /**
     * 1-based page index; the response callback treats page 1 as a fresh load.
     */
    private int pageNo = 1;
    private String time;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_praise);
        backView = findViewById(R.id.r_back);
        praiseXlv = (XListView) findViewById(R.id.ranking_xlv);
        // Only pull-up loading is enabled, so the empty onRefresh below is never reached through
        // pull-down.
        praiseXlv.setPullLoadEnable(true);
        praiseXlv.setPullRefreshEnable(false);
        praiseAdapter = new PraiseAdapter(this,list);
        praiseXlv.setAdapter(praiseAdapter);
        listener();
        time = getIntent().getStringExtra("time");
        // The adapter gets the raw string, while requests use the compacted form, e.g. "a - b"
        // becomes "a-b".
        praiseAdapter.setNowTime(time);
        time = time.replace(" - ","-");
        Log.i("time--------",time);
        // Request for the first page, built while pageNo is still 1.
        final PraiseListParamEntity praiseParamEntity= new PraiseListParamEntity();
        praiseParamEntity.setPageSize(pageSize);
        praiseParamEntity.setPageNo(""+pageNo);
        praiseParamEntity.setTime(time);
        praiseXlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // After the first load pageNo exceeds 1, so the callback appends instead of
                // clearing.
                pageNo++;
                PraiseListParamEntity praiseParamEntity= new PraiseListParamEntity();
                praiseParamEntity.setPageSize(pageSize);
                praiseParamEntity.setPageNo(""+pageNo);
                praiseParamEntity.setTime(time);
                getPraiseList(getJsonFormObject(praiseParamEntity));
            }
        });
        getPraiseList(getJsonFormObject(praiseParamEntity));
    }

    private void listener(){
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backView){
            finish();
        }
    }

    /**
     * 由实体得到json字符串
     */
    private String getJsonFormObject( Object entity ){
        Gson gon = new Gson();
        return gon.toJson(entity);
    }

    /**
     * Sends the JSON to IP, PORT and the praise path, each read from preferences with a default
     * when unset; results are applied asynchronously in the callback.
     */
    private void getPraiseList( String params){
        try {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.GET_PRAISEMSG)
                .postJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Failures are only logged, and the list is left unchanged.
                        Log.d(TAG, String.valueOf(e));
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        // Responses with an HTTP status outside the success range are ignored
                        // without a message.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            PraiseListEntity result;
                            // A parse error or a null result shows a toast and keeps the current
                            // list.
                            try {
                                result = gson.fromJson(t, PraiseListEntity.class);
                            } catch (Exception e) {
                                Toast.makeText(ActivityPraise.this,"服务器返回数据异常");
                                return;
                            }
                            if (result == null) {
                                Toast.makeText(ActivityPraise.this,"服务器返回数据异常");
                                return;
                            }
                            if (result.isSuccessful()){
                                // A fresh load clears the list and puts a type 0 header entry
                                // first, so the adapter can show the total count.
                                if (pageNo == 1){
                                    list.clear();
                                    PraiseEntity entity = new PraiseEntity(0);
                                    list.add(entity);
                                    praiseAdapter.setPraiseCount(result.getResultValue().getCount());
                                }
                                // Each record is wrapped in a type 1 entry and appended after the
                                // existing entries, so pages accumulate.
                                List<PraiseListEntity.ResultValueBean.DZInfoListBean> beanList = result.getResultValue().getdZInfoList();
                                for (int i =0; i<beanList.size();i++){
                                    PraiseEntity entity = new PraiseEntity(1);
                                    entity.setData(beanList.get(i));
                                    list.add(entity);
                                }
                                praiseAdapter.refreshList(list);
                                // Counts the whole list, header included, e.g. page 1 with 15
                                // records gives 16 entries, so load-more is disabled.
                                if (list.size()<20){
                                    // 不足20条，不显示 底部布局
                                    praiseXlv.setPullLoadEnable(false);
                                }
                            }else {
                                // When the server reports failure, its hint text is shown.
                                Toast.makeText(ActivityPraise.this,result.getResultHint());
                            }
                        }
                    }
                });
        }catch (Exception e){

        }
    }

}

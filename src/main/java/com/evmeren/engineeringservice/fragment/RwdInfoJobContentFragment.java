/*
 * Shows the paged job-content rows of one task order in a pull-to-refresh XListView. newInstance
 * stores the task number and an isFromBgd flag in the arguments, and onCreateView reads both
 * before initView, which passes the flag to the adapter. onRefresh resets pageIndex to 1 and
 * onLoadMore advances it; both then call getData. The getData callback clears the shared list on
 * page 1, appends each page's rows and toggles an empty-state layout. When a later page hits a
 * server-reported failure, a parse error or a network error, pageIndex is stepped back so the next
 * load-more asks for the same page again.
 */
package com.evmeren.engineeringservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.RwdInfoJobContentAdapter;
import com.evmeren.engineeringservice.bean.RwdInfoJobContentBean;
import com.evmeren.engineeringservice.util.RequestUtil;

import java.util.ArrayList;
import java.util.Map;

import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RwdInfoJobContentFragment extends Fragment implements XListView.IXListViewListener{

    private XListView listView;
    /**
     * The same list instance is handed to the adapter at construction, and rows are only cleared
     * or added in place, never replaced by a new list.
     */
    private ArrayList<RwdInfoJobContentBean.ResultValueBean.RowsBean> list=new ArrayList<>();
    private RwdInfoJobContentAdapter rwdInfoJobContentAdapter;
    private RelativeLayout layoutNoData;
    private RequestUtil requestUtil;
    /**
     * Page number sent with each request, starting at 1. onRefresh resets it, and onLoadMore
     * raises it before requesting.
     */
    private int pageIndex=1;
    private final  int PAGE_SIZE=20;
    private String taskNumber;
    private boolean isFromBgd=false;

    public static RwdInfoJobContentFragment newInstance(Map<String,String> paramMap,boolean isFromBgd){
        RwdInfoJobContentFragment contentFragment=new RwdInfoJobContentFragment();
        Bundle paramBund=new Bundle();
        paramBund.putBoolean("isFromBgd",isFromBgd);
        paramBund.putString("taskNumber",paramMap.get("taskNumber"));
        contentFragment.setArguments(paramBund);
        return contentFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_job_content, container, false);
        taskNumber=getArguments().getString("taskNumber");
        // Read before initView, which hands the flag to the adapter; it defaults to false when
        // absent.
        isFromBgd=getArguments().getBoolean("isFromBgd",false);
        initView(viewFrag);
        getData();
        return viewFrag;
    }

    private void initView(View view) {
        listView = (XListView) view.findViewById(R.id.listView);
        // Both gestures call back into onRefresh and onLoadMore through the listener registered
        // two lines below.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        rwdInfoJobContentAdapter=new RwdInfoJobContentAdapter(getContext(),list);
        rwdInfoJobContentAdapter.isFromBgd(isFromBgd);
        listView.setAdapter(rwdInfoJobContentAdapter);
        layoutNoData = (RelativeLayout) view.findViewById(R.id.es_blank_layout);
    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request. For example, 2 becomes 3, and a failed load steps it back to
        // 2.
        pageIndex++;
        getData();
    }

    private void getData(){
        if(requestUtil==null){
            requestUtil=new RequestUtil();
        }
        requestUtil.getRwdGznrList(taskNumber,pageIndex,PAGE_SIZE, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // Both indicators stop before parsing, so the list leaves its loading state even
                // when parsing throws.
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    if(response.isSuccessful()) {
                        Gson gson = new Gson();
                        RwdInfoJobContentBean rwdInfoJobContentBean = gson.fromJson(t, new TypeToken<RwdInfoJobContentBean>() {
                        }.getType());
                        if (rwdInfoJobContentBean.isSuccessful()) {
                            ArrayList<RwdInfoJobContentBean.ResultValueBean.RowsBean> beans = rwdInfoJobContentBean.getResultValue().getRows();
                            if (beans != null) {
                                // Page 1 replaces the contents and later pages append. For
                                // example, a refresh after three loaded pages leaves at most 20
                                // first-page rows.
                                if (pageIndex == 1) {
                                    list.clear();
                                }
                                list.addAll(beans);
                            }
                            // Decided by the whole accumulated list, not the page just received,
                            // so an empty later page keeps earlier rows on screen.
                            if (list.size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            rwdInfoJobContentAdapter.notifyDataSetChanged();
                        } else {
                            // Stepping back only above page 1 keeps pageIndex from ever dropping
                            // below 1.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            DialogUIUtils.showToast(rwdInfoJobContentBean.getResultHint());
                        }
                    }
                }catch (JsonSyntaxException e){
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    try {
                        JSONObject obj= JSON.parseObject(t);
                        // The null check guards a null result from parseObject, and the
                        // RuntimeException catch covers bodies that fastjson cannot parse.
                        DialogUIUtils.showToast("" + (obj == null ? null : obj.get("resultHint")));
                    } catch (RuntimeException ignored) {
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                listView.stopRefresh();
                listView.stopLoadMore();
                // A network failure rolls back a load-more the same way a server failure does.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

}

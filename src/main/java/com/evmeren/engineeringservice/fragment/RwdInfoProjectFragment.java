/*
 * Shows the paged project rows of one task order in a pull-to-refresh XListView. newInstance
 * stores the task number in the arguments, and onCreateView reads it, sets up the list and adapter
 * in initView and loads the first page. onRefresh resets pageIndex to 1 and onLoadMore advances
 * it; both call getData, whose callback clears the shared list on page 1, appends rows and toggles
 * the empty-state layout. Any failure on a page above 1 steps pageIndex back, whether the cause is
 * an HTTP error status, a server failure flag, a parse error or a network error.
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.RwdInfoProjectAdapter;
import com.evmeren.engineeringservice.bean.RwdInfoProjectBean;
import com.evmeren.engineeringservice.util.RequestUtil;

import java.util.ArrayList;
import java.util.Map;

import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RwdInfoProjectFragment extends Fragment implements XListView.IXListViewListener{

    private XListView listView;
    /**
     * Passed to the adapter once in initView; later changes are made in place and shown through
     * notifyDataSetChanged.
     */
    private ArrayList<RwdInfoProjectBean.ResultValueBean.RowsBean> list=new ArrayList<>();
    private RwdInfoProjectAdapter rwdInfoProjectAdapter;
    private RelativeLayout layoutNoData;
    private RequestUtil requestUtil;
    /**
     * Page number starting at 1; it is sent along with PAGE_SIZE, so page 2 requests the rows
     * after the first 20.
     */
    private int pageIndex=1;
    private final  int PAGE_SIZE=20;
    private String taskNumber;

    public static RwdInfoProjectFragment newInstance(Map<String,String> paramMap){
        RwdInfoProjectFragment fragment=new RwdInfoProjectFragment();
        Bundle paramBund=new Bundle();
        paramBund.putString("taskNumber",paramMap.get("taskNumber"));
        fragment.setArguments(paramBund);
        return fragment;
    }

    private void initView(View view) {
        listView = (XListView) view.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // The adapter receives the same list that getData later fills.
        rwdInfoProjectAdapter=new RwdInfoProjectAdapter(getContext(),list);
        listView.setAdapter(rwdInfoProjectAdapter);
        layoutNoData = (RelativeLayout) view.findViewById(R.id.es_blank_layout);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_info_project, container, false);
        // Read before getData, because the request uses it as its key.
        taskNumber=getArguments().getString("taskNumber");
        initView(viewFrag);
        getData();
        return viewFrag;
    }


    @Override
    public void onRefresh() {
        pageIndex=1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; if the load fails, the callback lowers it again.
        pageIndex++;
        getData();
    }

    private void getData(){
        if(requestUtil==null){
            requestUtil=new RequestUtil();
        }
        requestUtil.getRwdXmList(taskNumber,pageIndex,PAGE_SIZE, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // Stopped first so the pull indicators clear whatever happens in parsing.
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    if(response.isSuccessful()) {
                        Gson gson = new Gson();
                        RwdInfoProjectBean rwsInfoProjectBean = gson.fromJson(t, new TypeToken<RwdInfoProjectBean>() {
                        }.getType());
                        if (rwsInfoProjectBean.isSuccessful()) {
                            ArrayList<RwdInfoProjectBean.ResultValueBean.RowsBean> beans = rwsInfoProjectBean.getResultValue().getRows();
                            if (beans != null) {
                                // Only a first-page load clears the list; a later page with null
                                // rows leaves the list as it was.
                                if (pageIndex == 1) {
                                    list.clear();
                                }
                                list.addAll(beans);
                            }
                            // Checked against all loaded rows, so the blank layout only appears
                            // when nothing has been loaded at all.
                            if (list.size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            rwdInfoProjectAdapter.notifyDataSetChanged();
                        } else {
                            // Server-side failure: undo the load-more increment so the same page
                            // is requested next time.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            DialogUIUtils.showToast(rwsInfoProjectBean.getResultHint());
                        }
                    } else if (pageIndex > 1) {
                        pageIndex--;
                    }
                }catch (JsonSyntaxException e){
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    try {
                        // Used only to read resultHint from a body that does not match
                        // RwdInfoProjectBean.
                        JSONObject obj= JSON.parseObject(t);
                        DialogUIUtils.showToast("" + (String) obj.get("resultHint"));
                    } catch (JSONException ex) {
                        // The body is not JSON, so there is no hint to show.
                    }
                }
            }
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The base callback runs and the list indicators are stopped. No toast.
                super.onError(isFromCache, call, response, e);
                listView.stopRefresh();
                listView.stopLoadMore();
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

        });
    }

}

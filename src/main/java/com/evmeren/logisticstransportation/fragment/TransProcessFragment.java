/*
 * Shows the progress history of one shipment, identified by fhdh. Each time the fragment becomes
 * visible, getTransList posts a request with path /app/getYdjd to the same forwarding endpoint.
 * onResponse merges the current entries ahead of the history entries and sets a new adapter on the
 * ListView. Errors and unsuccessful replies become toasts, each guarded against a detached
 * fragment, and onDestroy cancels pending requests by tag.
 */
package com.evmeren.logisticstransportation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.adapter.Lv_ProcessAdapter;
import com.evmeren.logisticstransportation.bean.ProcessResponseBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class TransProcessFragment extends Fragment {
    
    @BindView(R.id.process_lv)
    ListView processLv;
    /**
     * Shipment number sent as "fhdh"; it is read when the fragment becomes visible, so setFhdh
     * must come first.
     */
    private String fhdh;
    
    public void setFhdh(String fhdh) {
        this.fhdh = fhdh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View transProcessView = inflater.inflate(R.layout.fragment_process, container, false);
        ButterKnife.bind(this, transProcessView);
        return transProcessView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // There is no paging or cached result: every time the page is shown it requests again and
        // rebuilds the adapter.
        if (isVisibleToUser) {
            // 界面可见时刷新界面
            getTransList();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getTransList(){
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("url", "/app/getYdjd");
        params.put("fhdh", fhdh);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                "/jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(params.toString())
                .execute(new TransListCallBack());
    }
    
    /**
     * Declared below its first use but set at construction, so the tag exists before any request
     * is made.
     */
    private String TAG = "TransProcessFragment";
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
    
    class TransListCallBack extends StringCallback {
        
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            if(getActivity() != null)
                Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
        }
        
        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            Gson gson = new Gson();
            try {
                ProcessResponseBean processResponseBean = gson.fromJson(t, ProcessResponseBean.class);
                if (processResponseBean.isSuccessful()) {
                    List<ProcessResponseBean.ResultValueBean.HistoryListBean> ydjdListBeanList = new ArrayList<>();
                    if(processResponseBean.getResultValue().getHistoryList() !=null && processResponseBean.getResultValue().getHistoryList().size() > 0){
                        // The first history entry has its flag set to false on the response bean
                        // itself, before merging, so the change carries into the merged list.
                        processResponseBean.getResultValue().getHistoryList().get(0).setHistory(false);
                    }
                    // The merged order is all nowList entries, then all historyList entries, and a
                    // null list is skipped. Example: 1 current and 3 history entries give 4 rows,
                    // with the current one at the top.
                    if(processResponseBean.getResultValue().getNowList() != null)
                        ydjdListBeanList.addAll(processResponseBean.getResultValue().getNowList());
                    if(processResponseBean.getResultValue().getHistoryList() != null)
                        ydjdListBeanList.addAll(processResponseBean.getResultValue().getHistoryList());
                    // Each response builds a new adapter that replaces the previous one, so no
                    // earlier rows are kept.
                    Lv_ProcessAdapter listAdapter = new Lv_ProcessAdapter(ydjdListBeanList, getActivity());
                    processLv.setAdapter(listAdapter);
                } else {
                    if(getActivity() != null)
                        Toast.makeText(getActivity(), processResponseBean.getResultHint(), 3000).show();
                }
            } catch (Exception e){
                // The body is parsed again as the generic BaseResponse to show the server's hint;
                // if that also fails, the generic server-error toast is shown.
                try {
                    BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                    if(getActivity() != null && baseResponse != null)
                        Toast.makeText(getActivity(), baseResponse.getResultHint(), 3000).show();
                } catch (Exception ex) {
                    if(getActivity() != null)
                        Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
                }
            }
            
        }
    }
    
}

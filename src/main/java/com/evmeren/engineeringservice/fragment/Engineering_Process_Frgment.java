/*
 * Shows the progress records of one business item in a list. newInstance stores the business id,
 * and onCreateView builds the adapter over listResult and starts the request. The callback fills
 * listResult from the JSON reply and refreshes the adapter. Server-side errors show the server's
 * resultHint as a toast, whether the reply parses as ProgressBean or only as plain JSON.
 */
package com.evmeren.engineeringservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.Engineering_ProcessAdapter;
import com.evmeren.engineeringservice.bean.ProgressBean;
import com.evmeren.engineeringservice.util.RequestUtil;
import com.evmeren.engineeringservice.util.SerializableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Engineering_Process_Frgment extends EngineeringBaseFragment {
    private List<ProgressBean.ResultValueBean> listResult = new ArrayList<>();
    private Engineering_ProcessAdapter listAdapter;
    private SerializableMap map;
    private String businessId;
    private View view;
    private ListView lv;
    private RequestUtil requestUtil;




    /**
     * Only the "businessId" entry of the map is kept; a map without it leaves the id null.
     */
    public static Engineering_Process_Frgment newInstance(Map<String,String> paramMap){
        Engineering_Process_Frgment f = new Engineering_Process_Frgment();
        Bundle args = new Bundle();
        args.putString("businessId", paramMap.get("businessId"));
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        if (getArguments() != null) {
            businessId = getArguments().getString("businessId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter wraps listResult itself, so the callback updates the list in place and only
        // needs to call notifyDataSetChanged.
        view = inflater.inflate(R.layout.fragment_engineering_process, container, false);
        lv = (ListView) view.findViewById(R.id.lv);
        listAdapter = new Engineering_ProcessAdapter(listResult,getActivity());
        lv.setAdapter(listAdapter);

        // The request starts every time the view is created; because listResult is cleared before
        // the refill, a recreated view does not duplicate rows.
        getProgressData();
        return view;
    }



    private void getProgressData() {
        // An empty id only shows a warning; the request below is still sent with that id.
        if (StringUtil.empty(businessId)) {
            DialogUIUtils.showToast("业务id不能为空");
        }
        if (requestUtil == null) {
            requestUtil = new RequestUtil();
        }
        requestUtil.getSpjl(businessId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {

                    // A reply with a non-success HTTP status is dropped without any message.
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        ProgressBean progressBean = gson.fromJson(t, new TypeToken<ProgressBean>() {
                        }.getType());
                        // A business-level failure shows the server's hint and leaves the list as
                        // it was.
                        if (progressBean.isSuccessful()) {
                            ArrayList<ProgressBean.ResultValueBean> beans = progressBean.getResultValue();
                            if (beans != null) {
                                // Results replace the contents of listResult. A
                                // null resultValue leaves the list unchanged but still refreshes
                                // the adapter.
                                listResult.clear();
                                listResult.addAll(beans);
                            }
                            listAdapter.notifyDataSetChanged();
                        } else {
                            DialogUIUtils.showToast(progressBean.getResultHint());
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // When the body does not fit ProgressBean, the hint is read from it as generic
                    // JSON; if that parse also fails, nothing is shown.
                    try {
                        JSONObject obj = JSON.parseObject(t);
                        DialogUIUtils.showToast((String) obj.get("resultHint") + "");
                    } catch (Exception ignored) {
                    }
                }
            }

            // Network errors are passed to the base callback only and are not shown to the user
            // here.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
    }
}

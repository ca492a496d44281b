package com.evmeren.step_counter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.ActAdapter;
import com.evmeren.step_counter.entity.ActListEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动: the walking campaigns, listed by ActAdapter (join, open the detail).
 */
public class ActFragment extends Fragment {
    private ListView listView;
    private TextView noresult;
    private ActAdapter actAdapter;

    public static ActFragment newInstance() {
        return new ActFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.act_fragment, container, false);
        listView = (ListView) v.findViewById(R.id.act_list);
        noresult = (TextView) v.findViewById(R.id.noresult);
        actAdapter = new ActAdapter(getActivity(), new ArrayList<ActListEntity>());
        listView.setAdapter(actAdapter);
        getActivities();
        return v;
    }

    /**
     * 获取活动
     */
    private void getActivities() {
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.JB_GET_ACTIVITIES)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "网络异常，请稍后重试").show();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        if (!isAdded()) {
                            return;
                        }
                        List<ActListEntity> list;
                        JSONObject responseJson;
                        try {
                            responseJson = JSONObject.parseObject(t);
                            list = new Gson().fromJson(responseJson.getString("resultValue"), new TypeToken<ArrayList<ActListEntity>>() {
                            }.getType());
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "服务器返回数据异常").show();
                            return;
                        }
                        if (!responseJson.getBooleanValue("successful")) {
                            Toast.makeText(getActivity(), responseJson.getString("resultHint")).show();
                            return;
                        }
                        boolean empty = list == null || list.isEmpty();
                        noresult.setVisibility(empty ? View.VISIBLE : View.GONE);
                        actAdapter.refreshList(list);
                    }
                });
    }
}

/*
 * Lists the contracts the current user follows in a paged pull-to-refresh list. It keeps the user
 * and organisation ids from its intent in static fields that SearchResult_MainActivity also reads.
 * onRefresh and onLoadMore each refuse to start while a request from either is pending, so through
 * them only one request runs at a time; its callback stops the indicator and passes the body to
 * initData. initData appends parsed rows to news_list, replaces them on a refresh, and shows a
 * background image when none remain. Reloads also come from onResume while the static
 * GuanzhuorQuxiao flag is set, and from the adapter's quxiaoCallback.
 */
package com.evmeren.app.hetongsousuo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.adapter.HeTong_YGZ_Adapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已关注的合同界面
 */
public class YiGuanZhuHeTong_MainActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, HeTong_YGZ_Adapter.Quxiaoguanzhu {
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private XListView xw_list;
    private HeTong_YGZ_Adapter adapter;
    private ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
    private int pageIndex;//请求几页数据
    private RelativeLayout r_back, r_sousuov;
    /**
     * Filled from the intent in init and read by SearchResult_MainActivity for its requests; the
     * values stay after this screen finishes.
     */
    public static String userId = "";
    public static String orgId = "";
    /**
     * While true, onResume reloads the list; a successful refresh and onBackPressed set it back to
     * false.
     */
    public static boolean GuanzhuorQuxiao = false;
    /**
     * Set while a refresh request is pending. Every outcome of that request clears it: HTTP error,
     * non-2xx code, unsuccessful body, parse failure or success. Without that, onRefresh would
     * ignore all later pulls.
     */
    private boolean isrefush = false;
    /**
     * Set while a load-more request is pending; both callback outcomes clear it before parsing,
     * which reopens both guards.
     */
    private boolean isLoadmore = false;
    private ProgressDialog mProgressDialog;
    /**
     * Given a drawable and shown when a reply leaves the list empty, and hidden as soon as any
     * rows exist.
     */
    private ImageView ht_main_bg;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiguanzhuhetong_main);
        // The intent extras userName and person_comid are stored as the request's userId and
        // orgId.
        userId = getIntent().getStringExtra("userName");
        orgId = getIntent().getStringExtra("person_comid");
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();

        ht_main_bg = (ImageView) findViewById(R.id.ht_main_bg);
        r_back = (RelativeLayout) findViewById(R.id.r_back);
        r_back.setOnClickListener(titleBarClickListener);

        r_sousuov = (RelativeLayout) findViewById(R.id.r_sousuo);
        r_sousuov.setOnClickListener(titleBarClickListener);

        xw_list = (XListView) findViewById(R.id.xw_list);
        xw_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        xw_list.setPullLoadEnable(true);
        xw_list.setPullRefreshEnable(true);
        xw_list.setXListViewListener(this);
        adapter = new HeTong_YGZ_Adapter(this, news_list);
        adapter.setQuxiaoguanzhu(this);
        xw_list.setAdapter(adapter);
        xw_list.setOnItemClickListener(this);

        // First load; onRefresh sets pageIndex to 1 since neither flag is set yet.
        onRefresh();
    }

    private void initData(String result) {
        // Raised before parsing even when the body fails, so a refresh that fails to parse leaves
        // the next load-more requesting page 2.
        pageIndex++;
        try {
            JSONObject data = JSONObject.parseObject(result);
            boolean issu = data.getBooleanValue("successful");
            if (issu) {
                JSONArray items = data.getJSONObject("resultValue").getJSONArray("items");
                // Old rows are dropped only after a body marked successful, so a failed refresh
                // keeps the previous list on screen.
                if (isrefush) {
                    news_list.clear();
                    isrefush = false;
                    GuanzhuorQuxiao = false;
                }
                // The empty state needs both an empty reply and an empty list, so an empty
                // load-more page after existing rows goes to the else branch, adds nothing and
                // keeps the rows. The notify here redraws a list just cleared by a refresh.
                if (items.size() == 0 && news_list.size() == 0) {
                    adapter.notifyDataSetChanged();
                    ht_main_bg.setBackgroundResource(R.drawable.htgl_ygzht_mygzht);
                    ht_main_bg.setVisibility(View.VISIBLE);
                } else {
                    ht_main_bg.setVisibility(View.INVISIBLE);
                    for (int j = 0; j < items.size(); j++) {
                        JSONObject itemobj = (JSONObject) items.get(j);
                        HashMap<String, String> formsItem = new HashMap<String, String>();
                        formsItem.put("contractName", itemobj.getString("contractName"));
                        formsItem.put("orderNo", itemobj.getString("orderNo"));
                        formsItem.put("orderNoShow", itemobj.getString("orderNoShow"));
                        formsItem.put("division", itemobj.getString("division"));
                        formsItem.put("customerName", itemobj.getString("customerName"));
                        formsItem.put("signDate", itemobj.getString("signDate"));
                        formsItem.put("contractAmt", itemobj.getString("contractAmt"));
                        formsItem.put("yckje", itemobj.getString("yckje"));
                        formsItem.put("contractOrgName", itemobj.getString("contractOrgName"));
                        formsItem.put("isConcern", itemobj.getString("isConcern"));
                        news_list.add(formsItem);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Clearing isrefush here lets the next pull-to-refresh through, since onRefresh
                // ignores calls while it is true.
                isrefush = false;
                Log.e(TAG, "已关注合同" + result);
                ShowToast("获取信息失败");
            }
        } catch (Exception e) {
            // Both flags are cleared so a parse failure cannot leave either guard closed.
            isrefush = false;
            isLoadmore = false;
            Log.e(TAG, "已关注合同" + e.toString());
            ShowToast("获取信息失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches the flag being set while this screen was in the background and reloads from page
        // 1.
        if (GuanzhuorQuxiao) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // A pending load-more closes the pull header at once and sends nothing. A second refresh
        // during a pending one is dropped with its header left open; that header is closed when
        // the first reply arrives.
        if (!isLoadmore) {
            if (!isrefush) {
                pageIndex = 1;
                isrefush = true;
                initYiGuanZhuData();
            }
        } else {
            xw_list.stopRefresh();
        }

    }

    @Override
    public void onLoadMore() {
        // A pending refresh closes the footer at once. A repeated load-more while one is pending
        // is dropped.
        if (!isrefush) {
            if (!isLoadmore) {
                isLoadmore = true;
                initYiGuanZhuData();
            }
        } else {
            xw_list.stopLoadMore();
        }

    }

    private void initYiGuanZhuData() {
        JSONObject jsonObj = new JSONObject();
        // On load-more this is the value initData left after the previous reply, for example 2
        // after the first page.
        jsonObj.put("pageIndex", pageIndex);
        jsonObj.put("pageSize", 20);
        jsonObj.put("orgId", orgId);
        jsonObj.put("userId", userId);
        // The filter is fixed: only followed contracts, every text criterion blank and both amount
        // bounds null.
        jsonObj.put("isConcern", "1");
        jsonObj.put("contractName", "");
        jsonObj.put("orderNo", "");
        jsonObj.put("signDateFrom", "");
        jsonObj.put("signDateTo", "");
        jsonObj.put("customerName", "");
        jsonObj.put("contractAmtFrom", null);
        jsonObj.put("contractAmtTo", null);

        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__XMGL_YGZ)
                .postJson(JsonUtils.jsonObjToString(jsonObj)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                mProgressDialog.cancel();
                // The indicator is chosen by the flags as they stand when the reply arrives;
                // initData then clears isrefush on a 2xx reply.
                if (isrefush) {
                    xw_list.stopRefresh();
                } else if (isLoadmore) {
                    xw_list.stopLoadMore();
                    isLoadmore = false;
                }
                // Non-2xx codes skip initData, so pageIndex is not advanced, and isrefush is
                // cleared here instead.
                if (response.isSuccessful()) {
                    initData(s);
                } else {
                    ShowToast("操作失败");
                    isrefush = false;
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mProgressDialog.cancel();
                if (isrefush) {
                    xw_list.stopRefresh();
                    isrefush = false;
                } else if (isLoadmore) {
                    xw_list.stopLoadMore();
                    isLoadmore = false;
                }
                ShowToast("请求失败");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> formItemMap = news_list.get(position - 1);
        String orderNo = formItemMap.get("orderNo");
        String division = formItemMap.get("division");
        String isConcern = formItemMap.get("isConcern");
        Intent intent = new Intent(this, HeTongXiangQing_MainActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("division", division);
        intent.putExtra("isConcern", isConcern);
        // Started without asking for a result, so this list reloads on return only if
        // GuanzhuorQuxiao is true when onResume runs.
        YiGuanZhuHeTong_MainActivity.this.startActivity(intent);
    }

    View.OnClickListener titleBarClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.r_back) {
                finish();
            } else if (id == R.id.r_sousuo) {
                // The search screen is opened on top; this list stays in the back stack underneath
                // it.
                startActivity(new Intent(YiGuanZhuHeTong_MainActivity.this, HeTongSouSuo_MainActivity.class));
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is reset on leaving so a later instance does not reload in onResume because of
        // a stale value.
        GuanzhuorQuxiao = false;
        finish();
    }

    @Override
    public void quxiaoCallback() {
        // The dialog stays up until a request finishes; if one is already pending, onRefresh
        // starts nothing and that request's callback cancels the dialog.
        mProgressDialog.show();
        onRefresh();
    }
}

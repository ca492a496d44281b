/*
 * Runs a paged contract search from the SelectEntry criteria passed in the intent and shows the
 * hits in a pull-to-refresh list. onRefresh and onLoadMore both send the criteria through
 * initRequeseData. Its HttpsCallBack stops the list indicator and hands the body to initData,
 * which parses rows into news_list behind the adapter. pageIndex holds the page to ask for next: a
 * refresh resets it to 1, and initData advances it after each parsed reply. Tapping a row opens
 * HeTongXiangQing_MainActivity for a result, and a returned follow change reloads the search.
 */
package com.evmeren.app.hetongsousuo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.adapter.HeTong_SSuo_Adapter;
import com.evmeren.app.hetongsousuo.bean.SelectEntry;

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
 * 合同查询界面
 */
public class SearchResult_MainActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Month-day hour:minute pattern for the list's last-refresh label, applied once in init.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private XListView xw_list;
    private HeTong_SSuo_Adapter adapter;
    /**
     * Backing rows for the adapter, handed to it by reference in init, so changes here show after
     * notifyDataSetChanged. Each map holds one hit's fields as strings under the JSON keys copied
     * in initData, plus a fixed type entry.
     */
    private ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
    /**
     * Trace: onRefresh sets 1 and page 1 is requested; initData raises it to 2 and the next
     * load-more requests page 2; that reply raises it to 3.
     */
    private int pageIndex;//请求几页数据
    private RelativeLayout r_back, r_sousuov;
    private SelectEntry selectEntry;
    /**
     * Stays true from onRefresh until a successful body is parsed or a load-more starts; it tells
     * the callback to stop the refresh indicator.
     */
    private boolean isrefush = false;
    /**
     * Set while a load-more request is pending so the callback knows to stop the footer indicator;
     * the callback clears it on either outcome.
     */
    private boolean isLoadmore = false;
    /**
     * Shown in init and by each onRefresh, but not by onLoadMore; both callback outcomes cancel
     * it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiguanzhuhetong_main);
        // Every request reads selectEntry, so it must be in the intent before onRefresh runs at
        // the end of init.
        selectEntry = (SelectEntry) getIntent().getSerializableExtra("selectEntry");

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();

        r_back = (RelativeLayout) findViewById(R.id.r_back);
        r_back.setOnClickListener(titleBarClickListener);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("搜索结果");

        r_sousuov = (RelativeLayout) findViewById(R.id.r_sousuo);
        r_sousuov.setVisibility(View.GONE);

        xw_list = (XListView) findViewById(R.id.xw_list);
        xw_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        xw_list.setPullLoadEnable(true);
        xw_list.setPullRefreshEnable(true);
        xw_list.setXListViewListener(this);
        adapter = new HeTong_SSuo_Adapter(this, news_list);
        xw_list.setAdapter(adapter);
        xw_list.setOnItemClickListener(this);

        // First page load; onRefresh sets pageIndex to 1 rather than using the field's default 0.
        onRefresh();
    }

    private void initData(String result) {
        // Advanced before parsing, so a body that is not marked successful, or fails to parse,
        // still moves the next request one page on.
        pageIndex++;
        try {
            JSONObject data = JSONObject.parseObject(result);
            boolean issu = data.getBooleanValue("successful");
            if (issu) {
                // Old rows are dropped only once an answer for the first page is marked
                // successful, so a failed refresh keeps the previous list on screen.
                if (pageIndex == 2) {
                    news_list.clear();
                    isrefush = false;
                }
                // Each element of items becomes one map; a key absent from an item is stored as a
                // null value rather than skipping the row.
                JSONArray items = data.getJSONObject("resultValue").getJSONArray("items");
                // The no-results toast appears only for the first page, so running out of rows on
                // a later load-more shows nothing.
                if (pageIndex == 2 && items.size() == 0) {
                    ShowToast("暂无搜索结果");
                }
                for (int j = 0; j < items.size(); j++) {
                    JSONObject itemobj = (JSONObject) items.get(j);
                    HashMap<String, String> formsItem = new HashMap<String, String>();
                    formsItem.put("type", "合同搜索");
                    formsItem.put("contractName", itemobj.getString("contractName"));
                    formsItem.put("orderNoShow", itemobj.getString("orderNoShow"));
                    formsItem.put("orderNo", itemobj.getString("orderNo"));
                    formsItem.put("division", itemobj.getString("division"));
                    formsItem.put("customerName", itemobj.getString("customerName"));
                    formsItem.put("signDate", itemobj.getString("signDate"));
                    formsItem.put("contractAmt", itemobj.getString("contractAmt"));
                    formsItem.put("yckje", itemobj.getString("yckje"));
                    formsItem.put("contractOrgName", itemobj.getString("contractOrgName"));
                    formsItem.put("isConcern", itemobj.getString("isConcern"));
                    news_list.add(formsItem);
                }
                // A single notify both redraws a cleared list on refresh and shows the appended
                // rows.
                adapter.notifyDataSetChanged();
            } else {
                ShowToast("操作失败");
            }
        } catch (Exception e) {
            ShowToast("操作失败");
            Log.e("搜索结果返回数据", e.toString());
        }

    }

    @Override
    public void onRefresh() {
        mProgressDialog.show();
        // Going back to page 1 is what makes initData treat the next successful reply as a
        // replacement rather than an append.
        pageIndex = 1;
        isrefush = true;
        // The array order fixes the indices initRequeseData reads: 0 name, 1 customer, 2 order
        // number, 3 and 4 sign-date bounds, 5 and 6 amount bounds; 7 to 9 are not read there.
        String[] conditions = {selectEntry.getContractName(), selectEntry.getCustomerName(),
                selectEntry.getOrderNo(), selectEntry.getSignDateFrom(), selectEntry.getSignDateTo(),
                selectEntry.getContractAmtFrom(), selectEntry.getContractAmtTo(), selectEntry.getCustomerProvince(), selectEntry.getKpzt(), selectEntry.getHkzt()};
        initRequeseData(conditions);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is left alone because initData already advanced it to the next page after the
        // previous reply.
        isLoadmore = true;
        isrefush = false;
        String[] conditions = {selectEntry.getContractName(), selectEntry.getCustomerName(),
                selectEntry.getOrderNo(), selectEntry.getSignDateFrom(), selectEntry.getSignDateTo(),
                selectEntry.getContractAmtFrom(), selectEntry.getContractAmtTo(), selectEntry.getCustomerProvince(), selectEntry.getKpzt(), selectEntry.getHkzt()};

        initRequeseData(conditions);
    }

    /**
     * Builds the JSON body from the current pageIndex with a fixed page size of 20 and posts it;
     * the reply goes to a new HttpsCallBack.
     */
    private void initRequeseData(String[] conditions) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("pageIndex", pageIndex);
        jsonObj.put("pageSize", 20);
        // An empty organisation in the criteria falls back to the static orgId that
        // YiGuanZhuHeTong_MainActivity read from its own intent; userId comes from there as well.
        jsonObj.put("orgId", TextUtils.isEmpty(selectEntry.getOrgId()) ? YiGuanZhuHeTong_MainActivity.orgId : selectEntry.getOrgId());
        jsonObj.put("userId", YiGuanZhuHeTong_MainActivity.userId);
        jsonObj.put("isConcern", selectEntry.isSfygzht() ? "1" : "0");
        jsonObj.put("contractName", conditions[0]);
        jsonObj.put("orderNo", conditions[2]);
        jsonObj.put("wbs", selectEntry.getWbs());
        jsonObj.put("signDateFrom", conditions[3]);
        jsonObj.put("signDateTo", conditions[4]);
        jsonObj.put("customerName", conditions[1]);
        jsonObj.put("saleManager", selectEntry.getSalesManager());
        jsonObj.put("isPress", selectEntry.isSfxyck() ? "1" : "0");
        jsonObj.put("customerProvince", selectEntry.getCustomerProvince());
        jsonObj.put("customerProvinceCode", selectEntry.getCustomerProvinceCode());
        jsonObj.put("kpzt", selectEntry.getKpzt());
        jsonObj.put("hkzt", selectEntry.getHkzt());

        // Worked number: "2.5" is sent as 25000.0; empty or null sends null. The text must parse
        // as a float, or Float.valueOf throws before any request is sent.
        if (!"".equals(conditions[5]) && conditions[5] != null) {
            jsonObj.put("contractAmtFrom", Float.valueOf(conditions[5]) * 10000);// 万元转成元
        } else {
            jsonObj.put("contractAmtFrom", null);
        }

        // Same conversion and null rule as the lower bound, written as a conditional expression.
        jsonObj.put("contractAmtTo", !("".equals(conditions[6])) && conditions[6] != null ? Float.valueOf(conditions[6]) * 10000 : null);// 万元转成元

        // The address is the saved IP and PORT preferences, each with a fallback, followed by the
        // search endpoint path.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__XMGL_HTSS)
                .postJson(JsonUtils.jsonObjToString(jsonObj)).execute(new HttpsCallBack());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // XListView counts one row before the data, which is why the position is shifted by one to
        // index news_list.
        HashMap<String, String> formItemMap = news_list.get(position - 1);
        String orderNo = formItemMap.get("orderNo");
        String division = formItemMap.get("division");
        String isConcern = formItemMap.get("isConcern");
        Intent intent = new Intent(this, HeTongXiangQing_MainActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("division", division);
        intent.putExtra("isConcern", isConcern);
        // Request code 0 is not checked on return; onActivityResult inspects any returned intent.
        this.startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; only a returned intent with GuanzhuorQuxiao set true reloads the
        // search from page 1, so isConcern values match the server.
        if (data != null) {
            boolean tag = data.getBooleanExtra("GuanzhuorQuxiao", false);
            if (tag) {
                onRefresh();
            }
        }
    }

    View.OnClickListener titleBarClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.r_back) {
                onBackPressed();
            }
        }
    };


    /**
     * Both callbacks first cancel the dialog and stop whichever indicator the flags mark as
     * active. isrefush is checked first, so if both flags are set, only the refresh header is
     * stopped.
     */
    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // isrefush is not cleared here; it stays true until a load-more starts or a successful
            // first page is parsed.
            super.onError(isFromCache, call, response, e);
            mProgressDialog.cancel();
            if (isrefush) {
                xw_list.stopRefresh();
            } else if (isLoadmore) {
                xw_list.stopLoadMore();
                isLoadmore = false;
            }
            ShowToast("请求失败");
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            mProgressDialog.cancel();
            if (isrefush) {
                xw_list.stopRefresh();
            } else if (isLoadmore) {
                xw_list.stopLoadMore();
                isLoadmore = false;
            }

            // OkHttp treats 2xx codes as successful; any other code skips initData and leaves
            // pageIndex unchanged.
            if (response.isSuccessful()) {
                initData(result);
            } else {
                ShowToast("操作失败");
            }

        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}

/*
 * Lists orders from the engineering service and returns the tapped one to the caller as the
 * "BgOrderList" row under the "BgBean" extra with result code 2, then closes. On start, init
 * builds the list and calls getRenBgOrderList, which posts one unfiltered request for the first
 * five rows. The search icon opens BgOrderFilterActivity. A result coded 2 brings back a
 * QueryBgBean, which switches the screen to paged results from getRenBgOrderListBySearch.
 * bgOrderList is shared by both callbacks, the adapter and the click handler, and pageNo decides
 * whether a search response replaces or extends it.
 */
package com.evmeren.engineeringservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.SelectBqOrderList_Adapter;
import com.evmeren.engineeringservice.bean.BgOrderListBean;
import com.evmeren.engineeringservice.bean.BgOrderListSearchBean;
import com.evmeren.engineeringservice.bean.QueryBgBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SelectBgOrderList_Activity extends BaseActivity implements XListView.IXListViewListener {

    private XListView selBqOrderist;
    private SelectBqOrderList_Adapter selectBqOrderList_adapter;
    private ImageView searchIv;
    private View backView;
    //筛选返回的数据参数
    private QueryBgBean queryBgBean;
    private TextView tv_cyrwd;
    private TextView titleTv;
    private TextView noDataTv;

    /**
     * Backing list for the adapter, which both request callbacks fill and hand to refreshList, and
     * which the item-click handler reads from.
     */
    private List<BgOrderListBean.ResultValueBean> bgOrderList = new ArrayList<>();


    //分页请求
    private int pageNo = 1;

    /**
     * Sets up the screen: back and search buttons, this activity as the list's pull listener, and
     * the adapter over bgOrderList. It then fires the unfiltered first load.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_bgorder_list_);

        backView = findViewById(R.id.engerSer_ll_back);
        titleTv = (TextView) findViewById(R.id.engerSer_tv_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        noDataTv = (TextView) findViewById(R.id.nodata_tv);
        tv_cyrwd = (TextView) findViewById(R.id.title_tv_cyrwd);
        searchIv = (ImageView) findViewById(R.id.iv_menu_search);
        selBqOrderist = (XListView) findViewById(R.id.engSer_lv_bgorderList);
        selectBqOrderList_adapter = new SelectBqOrderList_Adapter(this, bgOrderList);
        selBqOrderist.setAdapter(selectBqOrderList_adapter);
        selBqOrderist.setXListViewListener(this);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectBgOrderList_Activity.this, BgOrderFilterActivity.class);
                // Request code 1 is not checked on return; onActivityResult reacts to result code
                // 2 alone.
                startActivityForResult(intent, 1);
            }
        });
        selBqOrderist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // Row positions are offset by one from bgOrderList, so position p maps to
                // index p - 1.
                intent.putExtra("BgBean", bgOrderList.get(position - 1));
                // The chosen row goes back with result code 2, and this screen closes.
                setResult(2, intent);
                finish();
            }
        });

        getRenBgOrderList();

    }

    /**
     * Only result code 2 from the filter screen counts; any other result leaves the list, title
     * and filter as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == 2) {
            // Kept in a field so onRefresh and onLoadMore can resend the same filter for later
            // pages.
            queryBgBean = (QueryBgBean) data.getSerializableExtra("QueryBgBean");
            tv_cyrwd.setVisibility(View.GONE);
            titleTv.setText("筛选结果");
            // Resetting to 1 makes the response replace the list rather than append to it. For
            // example, after scrolling to page 3, a new filter shows only its own page 1.
            pageNo = 1;
            // Further pages of the search load when the list is pulled up.
            selBqOrderist.setPullLoadEnable(true);
            getRenBgOrderListBySearch(queryBgBean);
        }
    }


    /**
     * Requests one page of up to five orders for the logged-in user with no filter. pageIndex is
     * fixed at "1" and pageNo is not read, so only the first page is ever fetched this way.
     */
    public void getRenBgOrderList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBgdList");
        jsonObject.put("pageIndex", "1");
        jsonObject.put("pageSize", "5");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("zxr", "");
        jsonObject.put("zxr_id", isc_Login_Id);
        jsonObject.put("roleCode", Engineering_userRole);
        jsonObject.put("top", "5");
        jsonObject.put("ztlx", "01");

        // IP and port come from preferences with fallback defaults and are joined directly, so the
        // stored IP must carry the scheme and the trailing colon before the port.
        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        OkHttpUtils.post(ip + port + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    // On a failed request both pull indicators are stopped so the list does not
                    // stay in a loading state; the rows are left unchanged.
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        selBqOrderist.stopRefresh();
                        selBqOrderist.stopLoadMore();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        // Both indicators stop before parsing, so they end even if parsing throws
                        // below.
                        selBqOrderist.stopRefresh();
                        selBqOrderist.stopLoadMore();
                        try {
                            Gson gson = new Gson();
                            BgOrderListBean bgOrderListBean = gson.fromJson(s, BgOrderListBean.class);
                            // Only a successful response touches the list or the no-data label;
                            // otherwise nothing on screen changes.
                            if (bgOrderListBean.isSuccessful()) {
                                if (bgOrderListBean.getResultValue() == null || bgOrderListBean.getResultValue().isEmpty()) {
                                    noDataTv.setVisibility(View.VISIBLE);
                                } else {
                                    noDataTv.setVisibility(View.INVISIBLE);
                                    // Rows are appended to whatever bgOrderList already holds,
                                    // then the adapter is given the whole list.
                                    bgOrderList.addAll(bgOrderListBean.getResultValue());
                                    selectBqOrderList_adapter.refreshList(bgOrderList);
                                }

                            }


                        } catch (Exception e) {

                        }

                    }
                });

    }

    /**
     * Sends every field of the filter together with pageNo and a page size of 20. The rows in the
     * response replace the list when pageNo is 1 and are appended for higher pages.
     */
    public void getRenBgOrderListBySearch(QueryBgBean queryBgBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBgdList");
        // pageNo goes out as a string; for example, after two load-mores following a search it
        // sends "3".
        jsonObject.put("pageIndex", "" + pageNo);
        jsonObject.put("pageSize", "20");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("bgdh", queryBgBean.getBgdh());
        jsonObject.put("bgdzt", queryBgBean.getBgdzt());
        jsonObject.put("czms", queryBgBean.getCzms());
        jsonObject.put("endPdrq", queryBgBean.getEndPdrq());
        jsonObject.put("startPdrq", queryBgBean.getStartPdrq());
        jsonObject.put("gcdm", queryBgBean.getGcdm());
        jsonObject.put("pdDeptId", queryBgBean.getPdDeptId());
        jsonObject.put("pdr", queryBgBean.getPdr());
        jsonObject.put("roleCode", queryBgBean.getRoleCode());
        jsonObject.put("rwdh", queryBgBean.getRwdh());
        jsonObject.put("zxr", queryBgBean.getZxr());
        jsonObject.put("rwl", queryBgBean.getRwl());
        jsonObject.put("rwdzt", queryBgBean.getRwdzt());
        jsonObject.put("ztfwyq", queryBgBean.getZtfwyq());
        jsonObject.put("zxmms", queryBgBean.getZxmms());
        jsonObject.put("xmms", queryBgBean.getXmms());
        // ztlx is fixed to "01" as in the unfiltered request, not taken from the filter.
        jsonObject.put("ztlx", "01");
        jsonObject.put("fwsq_code", queryBgBean.getFwsq_code());

        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        OkHttpUtils.post(ip + port + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        selBqOrderist.stopRefresh();
                        selBqOrderist.stopLoadMore();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        selBqOrderist.stopRefresh();
                        selBqOrderist.stopLoadMore();
                        try {
                            Gson gson = new Gson();
                            // This response is read as BgOrderListSearchBean, with its rows nested
                            // under resultValue, unlike the flat list in the unfiltered response.
                            BgOrderListSearchBean bgOrderListBean = gson.fromJson(s, BgOrderListSearchBean.class);
                            if (bgOrderListBean.isSuccessful()) {

                                // Later pages only append and leave the no-data label alone, so an
                                // empty later page keeps the existing rows visible.
                                if (pageNo > 1) {
                                    bgOrderList.addAll(bgOrderListBean.getResultValue().getRows());
                                } else {
                                    // First-page outcome: 0 rows shows the no-data label and
                                    // leaves an empty list; 7 rows hides the label and the list
                                    // holds exactly those 7.
                                    if (pageNo == 1 && (bgOrderListBean.getResultValue().getRows() == null || bgOrderListBean.getResultValue().getRows().isEmpty())) {
                                        noDataTv.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataTv.setVisibility(View.INVISIBLE);
                                    }
                                    // Clearing before adding drops rows from an earlier search or
                                    // from the unfiltered first load.
                                    bgOrderList.clear();
                                    bgOrderList.addAll(bgOrderListBean.getResultValue().getRows());
                                }

                                selectBqOrderList_adapter.refreshList(bgOrderList);

                            }


                        } catch (JsonSyntaxException e) {
                            // Malformed JSON on a later page hides the label and keeps the rows
                            // already shown. On page 1 it empties the list and shows the no-data
                            // label.
                            if (pageNo > 1) {
                                noDataTv.setVisibility(View.INVISIBLE);
                            } else {
                                noDataTv.setVisibility(View.VISIBLE);
                                bgOrderList.clear();
                                selectBqOrderList_adapter.refreshList(bgOrderList);

                            }

                        } catch (Exception e) {
                            // Other exceptions, such as a null row list reaching addAll, are only
                            // printed; the list keeps its earlier rows.
                            e.printStackTrace();

                        }

                    }
                });

    }


    /**
     * Refresh restarts from page 1 with the current filter. Until a filter result has arrived, no
     * request is sent.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        if (queryBgBean != null) {
            getRenBgOrderListBySearch(queryBgBean);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request, so the search callback sees a value above 1 and
        // appends.
        pageNo = pageNo + 1;
        if (queryBgBean != null) {
            getRenBgOrderListBySearch(queryBgBean);
        }

    }
}

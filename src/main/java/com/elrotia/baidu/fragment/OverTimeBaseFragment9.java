/*
 * Shows a pull-to-refresh, paged list of figures for one organisation on today's date, built from
 * two chained POST requests. A load first fetches a unit summary. The summary becomes a header row
 * plus a first-user row, or a placeholder row, and then the first page of ranking rows is
 * requested. Load-more asks for further ranking pages. The org id comes from the fragment
 * arguments and can be replaced by an event-bus message, which reloads from page one. Both
 * callbacks share pageNo, the row list and the adapter, so on page one the summary rows are always
 * added before the ranking rows.
 */
package com.elrotia.baidu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elrotia.baidu.R;
import com.elrotia.baidu.adapter.OverTImeAdapter;
import com.elrotia.baidu.entity.OverTimeEntity;
import com.elrotia.baidu.entity.QjRankEntity;
import com.elrotia.baidu.entity.QjUnitEntity;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XListView calls onRefresh and onLoadMore through the listener interface implemented here.
 */
public class OverTimeBaseFragment9 extends Fragment implements XListView.IXListViewListener {
    protected XListView monthXlv;
    protected OverTImeAdapter overTImeAdapter;
    protected String queryDate, queryRange;
    /**
     * pageNo is 1-based: page 1 replaces the shown rows, higher pages append, and a failed ranking
     * request undoes the increment.
     */
    protected int tabType, pageNo = 1;
    /**
     * Rows in display order: summary (type 0), first user (type 1) or its placeholder (type 3),
     * then ranking rows (type 2) or a single empty-result row (type 4).
     */
    List<OverTimeEntity> list = new ArrayList<>();
    private String OrgId;

    /**
     * The org id is stored in the arguments bundle so that onCreate can read it back, including
     * after the fragment is recreated.
     */
    public static OverTimeBaseFragment9 newInstance(String OrgId) {
        OverTimeBaseFragment9 fragment = new OverTimeBaseFragment9();
        Bundle args = new Bundle();
        args.putString("OrgId", OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is needed for onEventMainThread to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        // The range "2" and tabType 3 are fixed here, so both request methods take their tabType 3
        // branch and the adapter gets the same type.
        this.queryRange = "2";
        this.tabType = 3;
        this.pageNo = 1;
        monthXlv = ((XListView) view.findViewById(R.id.xlv));
        // The adapter starts without rows; the callbacks hand rows in through refreshList and
        // addList.
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // The date is taken once, as yyyy-MM-dd, when the view is created, so later refreshes and
        // page loads reuse that same date.
        this.queryDate = sdf2.format(calendar.getTime());
        // The first load starts before the list listener is attached, so it does not depend on a
        // pull gesture.
        getOverTimeUnit(queryDate, queryRange);
        monthXlv.setXListViewListener(this);
        return view;
    }

    /**
     * EventBus delivers each EventBusTypeBean here on the main thread; its message text becomes
     * the new org id and the data reloads from page 1.
     */
    public void onEventMainThread(EventBusTypeBean event) {
        OrgId = event.getmMsg();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the summary request body. The server address is the IP and PORT preferences joined,
     * with defaults when they are unset. For tabType 3 the unit and ranking requests go to the
     * same HttpAPI.QjRANK path and differ only in the "url" field.
     */
    public void getOverTimeUnit(String date, final String queryRange) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        params.put("orgId", OrgId);
        if (tabType == 1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMEUNIT).postJson(params.toString()).execute(new OverTimeUnitCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPUNIT).postJson(params.toString()).execute(new OverTimeUnitCallBak());
        } else if (tabType == 3) {
            params.put("url", "/hr/kqxj/rest/appCount/leaveDetailUnit");
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QjRANK).postJson(params.toString()).execute(new OverTimeUnitCallBak());
        }
    }

    /**
     * Resetting to page 1 makes the summary callback clear the old rows and the ranking callback
     * rebuild the list.
     */
    public void onRefresh() {
        pageNo = 1;
        getOverTimeUnit(this.queryDate, this.queryRange);
    }


    /**
     * The page number is raised before the request; OverTimeRankCallBak.onError lowers it again if
     * the request fails.
     */
    public void onLoadMore() {
        pageNo++;
        getOverTimeRank(queryDate, queryRange, pageNo);
    }

    /**
     * pageSize 20 matches the threshold that the ranking callback uses to decide whether load-more
     * stays enabled.
     */
    public void getOverTimeRank(String date, String queryRange, int pageNo) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        params.put("pageIndex", pageNo);
        params.put("pageSize", 20);
        params.put("orgId", OrgId);
        if (tabType == 1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMERANK).postJson(params.toString()).execute(new OverTimeRankCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPRANK).postJson(params.toString()).execute(new OverTimeRankCallBak());
        } else if (tabType == 3) {
            params.put("url", "/hr/kqxj/rest/appCount/leaveDetailUnitRank");
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QjRANK).postJson(params.toString()).execute(new OverTimeRankCallBak());
        }
    }

    class OverTimeUnitCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Both indicators are stopped because this callback cannot tell whether a refresh or a
            // load-more is pending.
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                QjUnitEntity qjUnitEntity = gson.fromJson(t, QjUnitEntity.class);
                // On an unsuccessful summary only the refresh indicator stops and no ranking
                // request is sent.
                if (qjUnitEntity.isSuccessful()) {
                    // Sends the kqzq value from the summary as a broadcast with action "qj3" and
                    // extra "zq3" to any registered receiver.
                    Intent intent = new Intent("qj3");
                    intent.putExtra("zq3", qjUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);
                    // This callback only follows getOverTimeUnit, which runs at view creation and
                    // on refresh, where pageNo is 1, so old rows are cleared first.
                    if (pageNo == 1) {
                        list.clear();
                        overTImeAdapter.notifyDataSetInvalidated();
                    }
                    OverTimeEntity overTimeEntity = new OverTimeEntity();
                    overTimeEntity.setType(0);
                    overTimeEntity.setValue(qjUnitEntity.getResultValue());
                    list.add(overTimeEntity);

                    OverTimeEntity overTimeEntity2 = new OverTimeEntity();
                    overTimeEntity2.setType(1);
                    // When the summary has no first user, the row stays without a value and
                    // becomes the type 3 placeholder.
                    QjUnitEntity.ResultValueBean.FirstUserBean firstUser = qjUnitEntity.getResultValue().getFirstUser();
                    if (firstUser != null) {
                        overTimeEntity2.setValue(firstUser);
                    } else {
                        overTimeEntity2.setType(3);
                    }
                    list.add(overTimeEntity2);

                    // Chains the ranking request for the current page, so the ranking rows land
                    // after the two summary rows.
                    getOverTimeRank(queryDate, queryRange, pageNo);
                } else {
                    monthXlv.stopRefresh();
                }
            } catch (Exception e) {

            }
        }
    }

    class OverTimeRankCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            // Undoing the onLoadMore increment makes the next load-more ask for the same page
            // again; pageNo is kept at 1 or above.
            if (pageNo > 1) {
                pageNo--;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            try {
                Gson gson = new Gson();
                QjRankEntity overTimeRankEntity = gson.fromJson(t, QjRankEntity.class);
                if (overTimeRankEntity.isSuccessful()) {
                    // A full page suggests more data. For example, 20 rows enable load-more, while
                    // 13 rows or a null list disable it.
                    if (overTimeRankEntity.getResultValue().getList() != null && overTimeRankEntity.getResultValue().getList().size() >= 20) {
                        monthXlv.setPullLoadEnable(true);
                    } else {
                        monthXlv.setPullLoadEnable(false);
                    }
                    List<OverTimeEntity> subList = new ArrayList<>();
                    // An empty or missing first page adds one type 4 row instead of ranking rows.
                    if (pageNo == 1 && (overTimeRankEntity.getResultValue().getList() == null || overTimeRankEntity.getResultValue().getList().size() == 0)) {
                        OverTimeEntity overTimeEntity = new OverTimeEntity();
                        overTimeEntity.setType(4);
                        subList.add(overTimeEntity);
                    } else {
                        // The null check sits in the loop condition, so a null list on a later
                        // page simply adds nothing.
                        for (int i = 0; overTimeRankEntity.getResultValue().getList() != null && i < overTimeRankEntity.getResultValue().getList().size(); i++) {
                            OverTimeEntity overTimeEntity = new OverTimeEntity();
                            overTimeEntity.setType(2);
                            overTimeEntity.setValue(overTimeRankEntity.getResultValue().getList().get(i));
                            subList.add(overTimeEntity);
                        }
                    }
                    // Page 1 appends to the list that already holds the summary rows and passes
                    // the whole list to the adapter. Later pages pass only their new rows to
                    // addList, so the fragment's own list keeps just the first-page rows.
                    if (pageNo <= 1) {
                        list.addAll(subList);
                        overTImeAdapter.refreshList(list);
                    } else {
                        overTImeAdapter.addList(subList);
                    }
                }
            } catch (Exception e) {

            }

        }
    }
}

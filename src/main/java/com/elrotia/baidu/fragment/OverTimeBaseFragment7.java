/*
 * Shows a leave ranking for one organisation. On creation it requests a summary for today's date.
 * When that succeeds, it adds two summary rows to a shared list and then requests ranking page 1,
 * so a refresh always runs summary first and ranking second. Both nested callbacks read and change
 * the shared list, pageNo and OrgId. Pull-to-refresh restarts the chain at page 1, while load-more
 * requests only further ranking pages. An EventBus message swaps the organisation id and reloads.
 * Each row carries a type code from 0 to 4 marking summary, first user, no first user, ranking
 * item or empty page.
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
 * Acts as the XListView refresh and load-more listener, and is attached as that listener only
 * after the first request has been sent.
 */
public class OverTimeBaseFragment7 extends Fragment implements XListView.IXListViewListener {
    /**
     * Current ranking page, counted from 1. The unit callback reads it to decide whether to clear
     * list, and the rank callback reads it to choose between rebuilding and appending rows.
     */
    protected int pageNo = 1;
    protected XListView monthXlv;
    protected OverTImeAdapter overTImeAdapter;
    protected String queryDate;
    protected String queryRange;
    protected int tabType;
    /**
     * Sent as orgId in every request. It is set from the arguments in onCreate and replaced by
     * EventBus messages, so it stays null if no argument was given.
     */
    private String OrgId;
    /**
     * Holds the rows for a refresh: two summary rows followed by page-1 ranking rows. Later pages
     * go straight to the adapter and are not added here.
     */
    List<OverTimeEntity> list = new ArrayList<>();

    /**
     * Stores the organisation id in the argument bundle so that onCreate can read it back,
     * including after the system recreates the fragment.
     */
    public static OverTimeBaseFragment7 newInstance(String OrgId) {
        OverTimeBaseFragment7 fragment = new OverTimeBaseFragment7();
        Bundle args = new Bundle();
        args.putString("OrgId", OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        // Fixed settings for this tab: queryRange "0", and tabType 3, which selects the leave
        // branch in both request methods.
        queryRange = "0";
        tabType = 3;
        pageNo = 1;
        monthXlv = (XListView) view.findViewById(R.id.xlv);
        // The adapter starts with no data; rows reach it only through refreshList and addList in
        // the rank callback.
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // The query date is today in yyyy-MM-dd form and is set only here, so refresh and
        // load-more keep asking about the same day for the life of the view.
        queryDate = sdf2.format(calendar.getTime());
        // Loads the first summary and ranking at once, without waiting for a pull.
        getOverTimeUnit(queryDate, queryRange);
        monthXlv.setXListViewListener(this);
        return view;
    }

    /**
     * EventBus calls this on the main thread for each posted EventBusTypeBean. The message becomes
     * the new organisation id and the list reloads from page 1.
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
     * Builds the summary request body and posts it; OverTimeUnitCallBak handles the answer and
     * then requests ranking page pageNo. For tabType 3 the body also carries a url field with the
     * leave summary path and is sent to HttpAPI.QjRANK. A tabType outside 1 to 3 sends nothing.
     */
    public void getOverTimeUnit(String date, String queryRange) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        params.put("orgId", OrgId);
        // tabType  1-加班  2-出差  3-请假
        if (tabType == 1) {
            // The IP and PORT preferences are joined with no separator, so the stored IP value
            // must already end with the colon before the port.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMEUNIT)
                    .postJson(params.toString())
                    .execute(new OverTimeUnitCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPUNIT)
                    .postJson(params.toString())
                    .execute(new OverTimeUnitCallBak());
        } else if (tabType == 3) {
            params.put("url", "/hr/kqxj/rest/appCount/leaveDetailUnit");
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QjRANK)
                    .postJson(params.toString())
                    .execute(new OverTimeUnitCallBak());
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the unit callback clear list and the rank callback rebuild the
        // adapter from it.
        pageNo = 1;
        getOverTimeUnit(queryDate, queryRange);
    }

    @Override
    public void onLoadMore() {
        // Skips the summary and asks only for the next ranking page. If that request fails, the
        // rank onError steps pageNo back.
        pageNo++;
        getOverTimeRank(queryDate, queryRange, pageNo);
    }

    /**
     * The pageNo parameter shadows the field, and every caller passes the field's current value. A
     * page holds up to 20 entries, the same count the rank callback uses to decide whether to
     * enable load-more.
     */
    public void getOverTimeRank(String date, String queryRange, int pageNo) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        params.put("pageIndex", pageNo);
        params.put("pageSize", 20);
        params.put("orgId", OrgId);
        // tabType  1-加班  2-出差  3-请假
        if (tabType == 1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMERANK)
                    .postJson(params.toString())
                    .execute(new OverTimeRankCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPRANK)
                    .postJson(params.toString())
                    .execute(new OverTimeRankCallBak());
        } else if (tabType == 3) {
            params.put("url", "/hr/kqxj/rest/appCount/leaveDetailUnitRank");
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QjRANK)
                    .postJson(params.toString())
                    .execute(new OverTimeRankCallBak());
        }
    }

    // 统计
    class OverTimeUnitCallBak extends StringCallback {
        @Override
        public void onError(final boolean isFromCache, final Call call, @Nullable final Response response, @Nullable final Exception e) {
            super.onError(isFromCache, call, response, e);
            // Only the refresh indicator is stopped, because a summary request starts from
            // creation or refresh and never from load-more.
            monthXlv.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, final String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                QjUnitEntity qjUnitEntity = gson.fromJson(t, QjUnitEntity.class);
                if (qjUnitEntity.isSuccessful()) {
                    // Broadcasts the summary's Kqzq value as extra "zq1" under action "qj1" to any
                    // receiver registered for that action.
                    Intent intent = new Intent("qj1");
                    intent.putExtra("zq1", qjUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);
                    // On page 1 the old rows are dropped before the new summary rows go in, so
                    // repeated refreshes do not stack headers.
                    if (pageNo == 1) {
                        list.clear();
                        overTImeAdapter.notifyDataSetInvalidated();
                    }
                    // The type 0 row carries the whole summary result value.
                    OverTimeEntity overTimeEntity = new OverTimeEntity();
                    overTimeEntity.setType(0);
                    overTimeEntity.setValue(qjUnitEntity.getResultValue());
                    list.add(overTimeEntity);
                    OverTimeEntity overTimeEntity2 = new OverTimeEntity();
                    overTimeEntity2.setType(1);
                    QjUnitEntity.ResultValueBean.FirstUserBean firstUser = qjUnitEntity.getResultValue().getFirstUser();
                    if (firstUser != null) {
                        overTimeEntity2.setValue(firstUser);
                    } else {
                        // With no first user, the second row becomes type 3 with no value, so a
                        // refresh always starts with exactly two header rows.
                        overTimeEntity2.setType(3);
                    }
                    list.add(overTimeEntity2);
                    // Ranking is requested only after the summary succeeds, and the refresh
                    // indicator stays on until the rank callback stops it.
                    getOverTimeRank(queryDate, queryRange, pageNo);
                } else {
                    // An unsuccessful summary ends the refresh without requesting ranking, so the
                    // adapter keeps showing what it had.
                    monthXlv.stopRefresh();
                }

            } catch (Exception e) {
            }
        }
    }

    // 排行榜
    class OverTimeRankCallBak extends StringCallback {
        @Override
        public void onError(final boolean isFromCache, final Call call, @Nullable final Response response, @Nullable final Exception e) {
            super.onError(isFromCache, call, response, e);
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, a failed request for page 3 leaves pageNo at 2.
            if (pageNo > 1) {
                pageNo--;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, final String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            try {
                Gson gson = new Gson();
                QjRankEntity overTimeRankEntity = gson.fromJson(t, QjRankEntity.class);
                if (overTimeRankEntity.isSuccessful()) {
                    // A page with 20 or more entries may have more after it, so load-more is
                    // turned on. For example, 20 entries enable it, while 7 entries or no list
                    // disable it.
                    if (overTimeRankEntity.getResultValue().getList() != null && overTimeRankEntity.getResultValue().getList().size() >= 20) {
                        monthXlv.setPullLoadEnable(true);
                    } else {
                        monthXlv.setPullLoadEnable(false);
                    }

                    List<OverTimeEntity> subList = new ArrayList<>();
                    // A missing or empty first page becomes a single type 4 row with no value. An
                    // empty list on a later page adds no rows.
                    if (pageNo == 1 && (overTimeRankEntity.getResultValue().getList() == null || overTimeRankEntity.getResultValue().getList().size() == 0)) {
                        OverTimeEntity overTimeEntity = new OverTimeEntity();
                        overTimeEntity.setType(4);
                        subList.add(overTimeEntity);
                    } else {
                        for (int i = 0; i < overTimeRankEntity.getResultValue().getList().size(); i++) {
                            OverTimeEntity overTimeEntity = new OverTimeEntity();
                            overTimeEntity.setType(2);
                            overTimeEntity.setValue(overTimeRankEntity.getResultValue().getList().get(i));
                            subList.add(overTimeEntity);
                        }
                    }

                    // Page 1 appends the ranking rows after the two summary rows and hands the
                    // whole list to the adapter. Later pages pass only their own rows to addList.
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

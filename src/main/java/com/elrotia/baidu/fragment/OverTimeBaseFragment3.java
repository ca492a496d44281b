/*
 * Shows an overtime ranking for one organisation in a pull-to-refresh XListView, built from two
 * chained JSON POST requests. Creating the view or refreshing first asks for the unit summary. Its
 * callback broadcasts the kqzq value, clears the shared row list on page 1, adds a summary row and
 * a top-user row, and then requests the ranking page. The ranking callback turns each ranked entry
 * into a row, switches load-more on or off by page fullness, and either hands the adapter the
 * whole list or appends a page. The pageNo field is shared by the listener methods and both
 * callbacks, so its value when a response arrives decides how rows are merged.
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
import com.elrotia.baidu.entity.OverTimeRankEntity;
import com.elrotia.baidu.entity.OverTimeUnitEntity;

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
 * Acts as its own XListView listener, so pull-down runs onRefresh and pull-up runs onLoadMore.
 */
public class OverTimeBaseFragment3 extends Fragment implements XListView.IXListViewListener {
    /**
     * Bundle key under which newInstance stores the organisation id and onCreate reads it back.
     */
    private static final String ORGID = "OrgId";
    //组织机构
    private String OrgId;
    /**
     * Set once to today's date in onCreateView and reused by every later refresh and load-more
     * request.
     */
    protected String queryDate;
    protected String queryRange;
    protected XListView monthXlv;
    protected OverTImeAdapter overTImeAdapter;
    /**
     * 1-based ranking page; the callbacks read this field, not the getOverTimeRank parameter of
     * the same name.
     */
    protected int pageNo = 1;
    protected int tabType;//1代表加班 2代表出差
    /**
     * Rows for page 1: two header rows from the unit callback, then ranking rows; later pages go
     * straight to the adapter and are not added here.
     */
    List<OverTimeEntity> list = new ArrayList<>();


    /**
     * Passes the organisation id through fragment arguments so it is kept when the system
     * recreates the fragment.
     */
    public static OverTimeBaseFragment3 newInstance(String OrgId) {
        OverTimeBaseFragment3 fragment = new OverTimeBaseFragment3();
        Bundle args = new Bundle();
        args.putString(ORGID, OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so organisation-change events are
        // received while the fragment exists.
        EventBus.getDefault().register(this);
        OrgId = getArguments().getString(ORGID);
        if (getArguments() != null) {
            OrgId = getArguments().getString(ORGID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        // queryRange "2" with tabType 1 selects the overtime endpoints in both request methods;
        // both are reset each time the view is built.
        queryRange = "2";
        tabType = 1;
        pageNo = 1;
        monthXlv = (XListView) view.findViewById(R.id.xlv);
        // Starts empty; rows arrive only through the callbacks.
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        queryDate = sdf2.format(calendar.getTime());
        // First load for today's date; it runs the unit request, which then chains the page-1
        // ranking request.
        getOverTimeUnit(queryDate, queryRange);
        monthXlv.setXListViewListener(this);
        return view;
    }

    /**
     * EventBus delivers this on the main thread; the event message becomes the new organisation id
     * and everything reloads from page 1.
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
     * Sends userId, date, range and orgId as JSON to the unit endpoint chosen by tabType; any
     * value other than 1 or 2 sends nothing. The URL is the IP preference, then the PORT
     * preference, then the endpoint path, with built-in defaults when unset.
     */
    public void getOverTimeUnit(String date, String queryRange) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        params.put("orgId", OrgId);
        if (tabType == 1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMEUNIT).postJson(params.toString()).execute(new OverTimeUnitCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPUNIT).postJson(params.toString()).execute(new OverTimeUnitCallBak());
        }
    }

    @Override
    public void onRefresh() {
        // Reset first so the unit callback clears the list and the chained ranking request asks
        // for page 1.
        pageNo = 1;
        getOverTimeUnit(queryDate, queryRange);
    }

    @Override
    public void onLoadMore() {
        // Pull-up fetches only the next ranking page and leaves the header rows alone; after page
        // 1 it sends pageIndex 2.
        ++pageNo;
        getOverTimeRank(queryDate, queryRange, pageNo);
    }

    /**
     * 获取加班或出差排行
     */
    public void getOverTimeRank(String date, String queryRange, int pageNo) {
        JSONObject params = new JSONObject();

        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        params.put("pageIndex", pageNo);
        // The response callback compares the returned count with this 20 to decide whether another
        // page can exist.
        params.put("pageSize", 20);
        params.put("orgId", OrgId);
        if (tabType == 1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMERANK).postJson(params.toString()).execute(new OverTimeRankCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPRANK).postJson(params.toString()).execute(new OverTimeRankCallBak());
        }
    }

    /**
     * 获取加班排行信息
     */
    class OverTimeRankCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Both indicators are stopped because this callback serves pull-down and pull-up
            // alike.
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            // Undoes the increment from onLoadMore so the next pull-up asks for the same page
            // again: a failed page 3 leaves pageNo at 2, and the next pull-up requests 3.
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
                OverTimeRankEntity overTimeRankEntity = gson.fromJson(t, OverTimeRankEntity.class);
                if (overTimeRankEntity.isSuccessful()) {
                    // A full page may be followed by more: 20 entries enable pull-up, 13 disable
                    // it.
                    if (overTimeRankEntity.getResultValue().getList() != null && overTimeRankEntity.getResultValue().getList().size() >= 20) {
                        monthXlv.setPullLoadEnable(true);
                    } else {
                        monthXlv.setPullLoadEnable(false);
                    }
                    List<OverTimeEntity> subList = new ArrayList<>();
                    // An empty first page becomes one type-4 row instead of ranking rows; a later
                    // page with an empty list adds no rows.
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
                    // On page 1 the rows go after the two header rows already in list and the
                    // adapter gets the whole list; later pages are appended to the adapter only.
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

    /**
     * 获取单位
     */
    class OverTimeUnitCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Only refresh is stopped, since load-more never starts a unit request.
            monthXlv.stopRefresh();

        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                OverTimeUnitEntity overTimeUnitEntity = gson.fromJson(t, OverTimeUnitEntity.class);
                if (overTimeUnitEntity.isSuccessful()) {
                    //发送考勤信息
                    final Intent intent = new Intent("jb3");
                    // The kqzq value is broadcast on action jb3 under key zq3 before any row is
                    // built.
                    intent.putExtra("zq3", overTimeUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);
                    // On page 1 the old rows are cleared so new header and ranking rows do not
                    // pile onto the previous load.
                    if (pageNo == 1) {
                        list.clear();
                        overTImeAdapter.notifyDataSetInvalidated();
                    }
                    // A type-0 row carries the whole unit result; the next row is type 1 with the
                    // first user, or type 3 with no value when there is none.
                    OverTimeEntity data = new OverTimeEntity();
                    data.setType(0);
                    data.setValue(overTimeUnitEntity.getResultValue());
                    list.add(data);
                    OverTimeEntity data1 = new OverTimeEntity();
                    data1.setType(1);
                    OverTimeUnitEntity.ResultValueBean.FirstUserBean firstUser = overTimeUnitEntity.getResultValue().getFirstUser();
                    if (firstUser != null) {
                        data1.setValue(firstUser);
                    } else {
                        data1.setType(3);
                    }
                    list.add(data1);
                    // Requested only after both header rows are in list, so page-1 ranking rows
                    // land after them.
                    getOverTimeRank(queryDate, queryRange, pageNo);

                } else {
                    // No ranking request follows an unsuccessful result, so the refresh indicator
                    // is stopped here.
                    monthXlv.stopRefresh();
                }
            } catch (Exception e) {

            }
        }
    }
}

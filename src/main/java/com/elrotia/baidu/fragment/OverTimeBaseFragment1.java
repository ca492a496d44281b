/*
 * Shows an overtime ranking list for one organisation and today's date, filled by two chained JSON
 * POST requests. A summary request runs first. On page 1 its success callback clears the shared
 * list, adds a summary entry and a first-place entry, then requests rank page pageNo. The rank
 * callback adds the rank rows and hands them to the adapter. Pull-to-refresh and EventBus
 * organisation changes restart the chain at page 1, while load-more fetches only the next rank
 * page; onCreateView sets queryRange "0" and tabType 1, so the overtime endpoints are used.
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

public class OverTimeBaseFragment1 extends Fragment implements XListView.IXListViewListener {
    /**
     * 1-based rank page. It is raised before a load-more request and lowered again when that
     * request fails, so the next attempt asks for the same page.
     */
    protected int pageNo = 1;
    protected String queryRange;
    protected int tabType;
    protected XListView monthXlv;
    protected String queryDate;
    /**
     * Rows shared by both callbacks. Each entry's type marks its role: 0 summary, 1 first-place
     * title, 3 no first place, 2 rank row, 4 empty ranking.
     */
    List<OverTimeEntity> list = new ArrayList<>();
    protected OverTImeAdapter overTImeAdapter;
    /**
     * Sent as orgId in every request. It comes from the arguments in onCreate and is replaced by
     * EventBus messages.
     */
    private String OrgId;

    /**
     * Android re-creates fragments through a public no-argument constructor, so state must come
     * from the arguments bundle filled by newInstance.
     */
    public OverTimeBaseFragment1() {
    }


    /**
     * OrgId goes into the arguments bundle, which the framework keeps when it re-creates the
     * fragment; onCreate reads it back.
     */
    public static OverTimeBaseFragment1 newInstance(String OrgId) {
        OverTimeBaseFragment1 fragment = new OverTimeBaseFragment1();
        Bundle args = new Bundle();
        args.putString("OrgId",OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // organisation changes while the fragment exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        // Range "0" and tab 1 are fixed by this method and decide the query range and endpoints of
        // both requests.
        queryRange = "0";
        tabType=1;
        pageNo = 1;
        monthXlv = (XListView) view.findViewById(R.id.xlv);
        // The adapter starts empty; rows arrive later through refreshList and addList in the rank
        // callback.
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);
        //系统获取时间
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // Date string at day precision in the device's default time zone. It is set only here, so
        // refresh and load-more keep querying the same day.
        queryDate = sdf2.format(calendar.getTime());
        getOverTimeUnit(queryDate, queryRange);
        monthXlv.setXListViewListener(this);
        return view;
    }


    /**
     * EventBus calls this on the main thread. The message text becomes the new orgId and the list
     * reloads from page 1.
     */
    public void onEventMainThread(EventBusTypeBean event) {
        OrgId= event.getmMsg();
        onRefresh();
    }


    /**
     * 网络请求
     */
    public void getOverTimeUnit(String date, String queryRange) {

        JSONObject data = new JSONObject();
        data.put("userId", BaseActivity.WorkID);
        data.put("queryDate", date);
        data.put("queryRange", queryRange);
        data.put("orgId", OrgId);
        // The URL is the stored IP and PORT preferences, with fallbacks, followed by the endpoint
        // path. Tab 2 selects the trip endpoint, and any other tab value sends no request.
        if (tabType==1) {//加班
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMEUNIT)
                    .postJson(data.toString())
                    .execute(new OverTimeUnitCallBak());
        }else if (tabType==2){//出差
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPUNIT)
                    .postJson(data.toString())
                    .execute(new OverTimeUnitCallBak());
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the summary callback clear the list and makes the rank callback
        // replace the rows instead of appending.
        pageNo=1;
        getOverTimeUnit(queryDate, queryRange);
    }

    @Override
    public void onLoadMore() {
        // Only the rank request repeats, and the summary rows already shown stay. Example: on page
        // 2 this asks for page 3.
        pageNo++;
        getOverTimeRank(queryDate, queryRange, pageNo);
    }
    /**
     * 加班/出差 排行
     */
    public void getOverTimeRank(String date, String queryRange, int pageIndex) {
        JSONObject data = new JSONObject();
        data.put("userId", BaseActivity.WorkID);
        data.put("queryDate", date);
        data.put("queryRange", queryRange);
        data.put("pageIndex", pageIndex);
        // The size 20 matches the check in OverTimeRankCallBak, which keeps load-more enabled only
        // when a full page comes back.
        data.put("pageSize", 20);
        data.put("orgId",OrgId);
        if (tabType==1) {//加班
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMERANK)
                    .postJson(data.toString())
                    .execute(new OverTimeRankCallBak());
        }else if (tabType==2){//出差
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPRANK)
                    .postJson(data.toString())
                    .execute(new OverTimeRankCallBak());
        }

    }

    class OverTimeRankCallBak extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            // Undoes the increment from onLoadMore. Page 1 is never lowered.
            if (pageNo > 1) pageNo--;
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Both indicators stop before parsing, so they also stop when the body cannot be read.
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            try {
                Gson gson = new Gson();
                OverTimeRankEntity overTimeRankEntity = gson.fromJson(t, OverTimeRankEntity.class);
                if (overTimeRankEntity.isSuccessful()) {
                    // A full page means more may follow: 20 rows enable load-more, while 7 rows or
                    // a null list disable it.
                    if(overTimeRankEntity.getResultValue().getList()!=null&&overTimeRankEntity.getResultValue().getList().size()>=20) {
                        monthXlv.setPullLoadEnable(true);
                    }else {
                        monthXlv.setPullLoadEnable(false);
                    }
                    List<OverTimeEntity> subList = new ArrayList<>();
                    // An empty first page becomes a single type-4 entry. An empty later page adds
                    // nothing.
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
                    // On page 1 the rows follow the summary and title entries already in list, and
                    // the adapter gets the whole list. Later pages go to the adapter through
                    // addList and are not added to list.
                    if (pageNo <= 1) {
                        list.addAll(subList);
                        overTImeAdapter.refreshList(list);
                    } else {
                        overTImeAdapter.addList(subList);
                    }

                } else if (pageNo > 1) {
                    // A rejected load-more page rolls the counter back, as a network error does.
                    pageNo--;
                }
            } catch (Exception e) {
            }
        }

    }

    class OverTimeUnitCallBak extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A failed summary is never followed by a rank request, so the refresh indicator is
            // stopped here.
            monthXlv.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                OverTimeUnitEntity overTimeUnitEntity = gson.fromJson(t, OverTimeUnitEntity.class);
                if (overTimeUnitEntity.isSuccessful()) {
                    //考勤周期广播
                    Intent intent=new Intent("jb1");
                    // Receivers registered for action "jb1" get the result's getKqzq value under
                    // extra "zq1".
                    intent.putExtra("zq1",overTimeUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);
                    // Only a page-1 load clears earlier rows, so the summary and title entries
                    // lead the list.
                    if (pageNo == 1) {
                        list.clear();
                        overTImeAdapter.notifyDataSetInvalidated();
                    }
                    OverTimeEntity overTimeEntityUnit = new OverTimeEntity();
                    overTimeEntityUnit.setType(0);
                    overTimeEntityUnit.setValue(overTimeUnitEntity.getResultValue());
                    list.add(overTimeEntityUnit);
                    OverTimeEntity overTimeEntityTitle = new OverTimeEntity();//第一名TITLE
                    overTimeEntityTitle.setType(1);
                    // Without a first user, the title entry switches to type 3 and carries no
                    // value.
                    if (overTimeUnitEntity.getResultValue().getFirstUser()!=null)
                        overTimeEntityTitle.setValue(overTimeUnitEntity.getResultValue().getFirstUser());
                    else
                        overTimeEntityTitle.setType(3);
                    list.add(overTimeEntityTitle);
                    // Chains the rank request for the same page. Its callback adds rows after
                    // these two entries and stops the indicators.
                    getOverTimeRank(queryDate, queryRange, pageNo);

                } else {
                    // No rank request follows here, so the refresh indicator is stopped directly.
                    monthXlv.stopRefresh();
                }
            } catch (Exception e) {
                // Parse errors are only printed, and the chain ends without a rank request.
                e.printStackTrace();

            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate; without it EventBus would keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}

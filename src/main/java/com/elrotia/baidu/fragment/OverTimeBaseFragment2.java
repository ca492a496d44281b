/*
 * Shows an overtime ranking list for one organisation and the current date, using query range "1"
 * and tab 1, so requests go to the overtime endpoints. onCreateView starts with a summary request.
 * On page 1 its success callback clears the shared list, adds a summary entry and a first-place
 * entry, then requests rank page pageNo. The rank callback adds the rank rows and passes them to
 * the adapter. Refresh and EventBus organisation changes restart this chain at page 1, and
 * load-more requests only the next rank page.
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

public class OverTimeBaseFragment2 extends Fragment implements XListView.IXListViewListener {
    /**
     * 1-based rank page used by both callbacks. Load-more raises it first, and a failed load-more
     * request lowers it again.
     */
    protected int pageNo = 1;
    protected String queryRange;
    protected int tabType;
    protected XListView monthXlv;
    protected String queryDate;
    /**
     * Adapter rows, typed by role: 0 summary, 1 first-place title, 3 no first place, 2 rank row, 4
     * empty ranking.
     */
    List<OverTimeEntity> list = new ArrayList<>();
    protected OverTImeAdapter overTImeAdapter;
    /**
     * Sent as orgId. It starts from the arguments and changes whenever an EventBus message
     * arrives.
     */
    private String OrgId;


    /**
     * OrgId travels in the arguments bundle, which survives framework re-creation, and onCreate
     * reads it back.
     */
    public static OverTimeBaseFragment2 newInstance(String OrgId) {
        OverTimeBaseFragment2 fragment = new OverTimeBaseFragment2();
        Bundle args = new Bundle();
        args.putString("OrgId",OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so organisation messages reach the fragment only
        // while it exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        pageNo = 1;
        // This range value and tab 1 set here decide the query and the endpoints of every later
        // request.
        queryRange = "1";
        tabType=1;
        monthXlv = (XListView) view.findViewById(R.id.xlv);
        // The adapter starts empty and is filled by the rank callback.
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);
        //系统获取时间
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date at day precision in the default time zone. It is fixed here, so every later
        // request queries the same day.
        queryDate = sdf2.format(calendar.getTime());
        getOverTimeUnit(queryDate, queryRange);
        monthXlv.setXListViewListener(this);

        return view;
    }



    /**
     * EventBus delivers this on the main thread. The new organisation replaces orgId and the list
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
        // The URL is the IP and PORT preferences with their fallbacks plus the endpoint path. Tab
        // 2 uses the trip endpoint, and other values send nothing.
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
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the summary callback clear old rows and makes the rank callback rebuild the
        // adapter from list.
        pageNo=1;
        getOverTimeUnit(queryDate, queryRange);
    }

    @Override
    public void onLoadMore() {
        // Fetches only the next rank page. Example: pageNo 1 becomes 2, and rank page 2 is
        // requested.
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
        // 20 per page, which is the same count the rank callback compares against to keep
        // load-more enabled.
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
            // Reverts the load-more increment so a retry asks for the same page again. Page 1
            // stays unchanged.
            if (pageNo > 1) {
                pageNo--;
            }
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Indicators stop before parsing, so a malformed body cannot leave them running.
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            try {
                Gson gson = new Gson();
                OverTimeRankEntity overTimeRankEntity = gson.fromJson(t, OverTimeRankEntity.class);
                if (overTimeRankEntity.isSuccessful()) {
                    // Exactly 20 or more rows enable load-more. Fewer rows, or a null list,
                    // disable it.
                    if(overTimeRankEntity.getResultValue().getList()!=null&&overTimeRankEntity.getResultValue().getList().size()>=20) {
                        monthXlv.setPullLoadEnable(true);
                    }else {
                        monthXlv.setPullLoadEnable(false);
                    }
                    List<OverTimeEntity> subList = new ArrayList<>();
                    // The first page with no rows shows one type-4 placeholder. Later empty pages
                    // add nothing.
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
                    // Page 1 rows are appended after the summary and title entries, and the
                    // adapter receives the full list. Later pages are handed to addList only.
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

    class OverTimeUnitCallBak extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // No rank request follows a failed summary, so only the refresh indicator needs
            // stopping.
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
                    Intent intent=new Intent("jb2");
                    // Broadcast on action "jb2" carrying the result's getKqzq value as extra
                    // "zq2".
                    intent.putExtra("zq2",overTimeUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);
                    // Old rows are dropped only for a page-1 load, which keeps summary and title
                    // first.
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
                    // A missing first user turns the title entry into type 3 with no value.
                    if (overTimeUnitEntity.getResultValue().getFirstUser()!=null)
                        overTimeEntityTitle.setValue(overTimeUnitEntity.getResultValue().getFirstUser());
                    else
                        overTimeEntityTitle.setType(3);
                    list.add(overTimeEntityTitle);
                    // The rank request for the same page runs next. Its callback appends the rows
                    // and stops the indicators.
                    getOverTimeRank(queryDate, queryRange, pageNo);


                } else {
                    // The summary was rejected and no rank request follows, so the indicator is
                    // stopped here.
                    monthXlv.stopRefresh();
                }
            } catch (Exception e) {


            }
        }
    }
}

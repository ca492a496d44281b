/*
 * Shows a ranked list for one organisation in a pull-to-refresh XListView, loaded by two chained
 * POST requests. On creation and on each refresh it first fetches a header record. That record is
 * broadcast and turned into two header rows, and only after it succeeds is the first 20-item
 * ranking page fetched. Loading more fetches only further ranking pages. The shared field pageNo
 * decides whether a ranking response replaces the list or is appended to it, and the shared list
 * holds the header rows plus the first page. The organisation id comes from the arguments and is
 * replaced by EventBus events, each of which triggers a refresh.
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
import com.elrotia.baidu.entity.TripUnitEntity;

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
 * 考勤排名TabBase
 */
public class OverTimeBaseFragment5 extends Fragment implements XListView.IXListViewListener {

    /**
     * One-based page index read by the callbacks: refresh resets it to 1, load-more raises it
     * before the request, and a failed ranking request lowers it again.
     */
    protected int pageNo = 1;
    /**
     * Range code sent as queryRange; set to "1" when the view is created.
     */
    protected String queryRange;
    /**
     * Selects the endpoints: 1 uses OVERTIMEUNIT/OVERTIMERANK, 2 uses TRIPUNIT/TRIPRANK; any other
     * value sends no request at all.
     */
    protected int tabType;
    /**
     * Today's date, formatted once when the view is created and reused by every refresh and
     * load-more.
     */
    protected String queryDate;
    protected OverTImeAdapter overTImeAdapter;
    protected XListView monthXlv;
    /**
     * Organisation id sent as orgId; stays null when the fragment was created without arguments.
     */
    private String OrgId;


    /**
     * Holds the two header rows and the first ranking page; it is cleared when a header response
     * arrives with pageNo 1, and later pages go to the adapter only.
     */
    List<OverTimeEntity> list = new ArrayList<>();

    /**
     * Stores the organisation id in the argument bundle so that onCreate can read it back.
     */
    public static OverTimeBaseFragment5 newInstance(String OrgId) {
        OverTimeBaseFragment5 fragment = new OverTimeBaseFragment5();
        Bundle args = new Bundle();
        args.putString("OrgId", OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so department-selection events reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        // Fixed settings for this tab: range "1", the trip endpoints, and the first page.
        queryRange = "1";
        tabType = 2;
        pageNo = 1;


        monthXlv = (XListView) view.findViewById(R.id.xlv);
        // The adapter starts with no rows; the callbacks supply them.
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // Formats today as year-month-day with zero-padded fields, the form sent as queryDate.
        queryDate = sdf2.format(calendar.getTime());
        // Starts the chain: the header request, then on success the first ranking page.
        getOverTimeUnit(queryDate, queryRange);

        monthXlv.setXListViewListener(this);
        return view;
    }

    /**
     * 接受部门选择数据
     */
    public void onEventMainThread(EventBusTypeBean event) {
        // Takes the event message as the new organisation id and reloads from page 1. EventBus
        // runs onEventMainThread on the main thread, so the list updates triggered by the refresh
        // happen there.
        OrgId = event.getmMsg();
        onRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 头部接口
     */
    public void getOverTimeUnit(String date, String queryRange) {
        // The header body carries the user id, date, range and organisation; the response goes to
        // OverTimeUnitCallBak, which then requests the ranking page.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("queryDate", date);
        jsonObject.put("queryRange", queryRange);
        jsonObject.put("orgId", OrgId);
        if (tabType == 1) {
            // The URL is the stored IP followed by the stored port, using the defaults when a
            // preference is unset, and then the endpoint path.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMEUNIT)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeUnitCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPUNIT)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeUnitCallBak());
        }


    }

    @Override
    public void onRefresh() {
        // Only the header is requested here; its callback clears the list and chains the ranking
        // request for page 1.
        pageNo = 1;
        getOverTimeUnit(queryDate, queryRange);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the callback sees the page being loaded;
        // OverTimeRankCallBak.onError rolls it back.
        pageNo++;
        getOverTimeRank(queryDate, queryRange, pageNo);
    }

    /**
     * 加班排名
     */
    public void getOverTimeRank(String date, String queryRange, int pageNo) {
        // The same body as the header request plus pageIndex and a pageSize of 20. The pageNo
        // parameter shadows the field, but the callback reads the field.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("queryDate", date);
        jsonObject.put("queryRange", queryRange);
        jsonObject.put("pageIndex", pageNo);
        jsonObject.put("pageSize", 20);
        jsonObject.put("orgId", OrgId);
        if (tabType == 1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMERANK)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeRankCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPRANK)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeRankCallBak());
        }

    }

    /**
     * Handles one ranking page. It stops both loading indicators, builds rows, and then either
     * refreshes the whole list or appends to the adapter, depending on pageNo.
     */
    class OverTimeRankCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again; page 1 is never lowered.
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
                    // A full page of 20 means more may follow, so pull-load stays enabled; with 7
                    // items it is turned off.
                    if (overTimeRankEntity.getResultValue().getList() != null && overTimeRankEntity.getResultValue().getList().size() >= 20) {
                        monthXlv.setPullLoadEnable(true);
                    } else {
                        monthXlv.setPullLoadEnable(false);
                    }
                    List<OverTimeEntity> subList = new ArrayList<>();
                    // On page 1, an empty or missing result produces a single type-4 row instead
                    // of ranking rows.
                    if (pageNo == 1 && (overTimeRankEntity.getResultValue().getList() == null || overTimeRankEntity.getResultValue().getList().size() == 0)) {
                        OverTimeEntity overTimeEntity = new OverTimeEntity();
                        overTimeEntity.setType(4);
                        subList.add(overTimeEntity);
                    } else {
                        // Each ranking item becomes a type-2 row that wraps the item.
                        for (int i = 0; i < overTimeRankEntity.getResultValue().getList().size(); i++) {
                            OverTimeEntity overTimeEntity = new OverTimeEntity();
                            overTimeEntity.setType(2);
                            overTimeEntity.setValue(overTimeRankEntity.getResultValue().getList().get(i));
                            subList.add(overTimeEntity);
                        }
                    }
                    // On page 1, ranking rows follow the two header rows already in list, so 20
                    // results give 22 rows. Later pages go straight to the adapter through
                    // addList.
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
     * Handles the header response; only a successful result goes on to request the ranking page.
     */
    class OverTimeUnitCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            monthXlv.stopRefresh();


        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                TripUnitEntity tripUnitEntity = gson.fromJson(t, TripUnitEntity.class);
                if (tripUnitEntity.isSuccessful()) {
                    //发送广播
                    Intent intent = new Intent("cc2");
                    // Broadcasts the kqzq value as extra "zq2" under action "cc2" to any receiver
                    // registered for that action.
                    intent.putExtra("zq2", tripUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);

                    // A page-1 response starts from an empty list, so header rows are not
                    // duplicated across refreshes.
                    if (pageNo == 1) {
                        list.clear();
                        overTImeAdapter.notifyDataSetInvalidated();
                    }
                    // The type-0 row wraps the whole header result.
                    OverTimeEntity overTimeEntity = new OverTimeEntity();
                    overTimeEntity.setType(0);
                    overTimeEntity.setValue(tripUnitEntity.getResultValue());
                    list.add(overTimeEntity);
                    OverTimeEntity overTimeEntity2 = new OverTimeEntity();
                    overTimeEntity2.setType(1);
                    TripUnitEntity.ResultValueBean.FirstUserBean firstUser = tripUnitEntity.getResultValue().getFirstUser();
                    // The type-1 row carries the first user; when there is none, the row becomes
                    // type 3.
                    if (firstUser != null) {
                        overTimeEntity2.setValue(firstUser);
                    } else {
                        overTimeEntity2.setType(3);
                    }
                    list.add(overTimeEntity2);
                    // Chains the ranking request with the current pageNo, which is 1 on creation
                    // and on refresh.
                    getOverTimeRank(queryDate, queryRange, pageNo);
                } else {
                    // An unsuccessful result sends no ranking request, so the refresh indicator is
                    // stopped here.
                    monthXlv.stopRefresh();
                }
            } catch (Exception e) {

            }
        }


    }


}

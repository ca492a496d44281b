/*
 * Shows a business-trip ranking for one organisation in a pull-to-refresh XListView, filled by a
 * unit-summary request followed by a ranking request. Building the view, a refresh, or an
 * organisation change from EventBus starts the unit request. Its callback broadcasts the kqzq
 * value, resets the shared row list on page 1, adds a summary row and a top-user row, then asks
 * for the current ranking page. The ranking callback adds one row per entry and sets whether
 * pull-up may load more. All paths share pageNo, which must be 1 for the page-1 merge to run and
 * is restored when a load-more request fails.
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
 * Registers itself as the XListView listener, so pull gestures call onRefresh and onLoadMore
 * directly.
 */
public class OverTimeBaseFragment4 extends Fragment implements XListView.IXListViewListener {
    /**
     * Argument key shared by newInstance and onCreate for the organisation id.
     */
    private static final String ORGID = "OrgId";
    //组织机构
    private String OrgId;
    /**
     * Holds the yyyy-MM-dd date from onCreateView; no other code changes it.
     */
    protected String queryDate;
    protected String queryRange;
    protected XListView monthXlv;
    protected OverTImeAdapter overTImeAdapter;
    /**
     * Page sent as pageIndex; callbacks read this field when the response arrives, not the value
     * that was sent.
     */
    protected int pageNo = 1;
    protected int tabType;//1代表加班 2代表出差
    /**
     * Page-1 row list: summary row, top-user row, then ranking rows. Later pages are handed to the
     * adapter and not stored here.
     */
    List<OverTimeEntity> list = new ArrayList<>();


    /**
     * Stores the organisation id in the arguments Bundle, which the system keeps when it recreates
     * the fragment.
     */
    public static OverTimeBaseFragment4 newInstance(String OrgId) {
        OverTimeBaseFragment4 fragment = new OverTimeBaseFragment4();
        Bundle args = new Bundle();
        args.putString(ORGID, OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; organisation changes arrive through
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // Without arguments the organisation id stays null and is sent as such.
        if (getArguments() != null) {
            OrgId = getArguments().getString(ORGID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        // tabType 2 with queryRange "0" routes both requests to the trip endpoints.
        queryRange = "0";
        tabType = 2;
        pageNo = 1;
        monthXlv = (XListView) view.findViewById(R.id.xlv);
        // Built empty; the callbacks fill it.
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        queryDate = sdf2.format(calendar.getTime());
        // Kicks off the unit, then ranking, chain for today's date.
        getOverTimeUnit(queryDate, queryRange);
        monthXlv.setXListViewListener(this);
        return view;
    }

    /**
     * Runs on the main thread; the event message replaces the organisation id and the list reloads
     * from page 1.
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
     * Builds the JSON body and posts it to the overtime unit endpoint for tabType 1 or the trip
     * unit endpoint for tabType 2; other values post nothing. The host comes from the IP and PORT
     * preferences, each with a default.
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
        // With pageNo at 1 the unit callback clears old rows and the ranking request that follows
        // asks for page 1.
        pageNo = 1;
        getOverTimeUnit(queryDate, queryRange);
    }

    @Override
    public void onLoadMore() {
        // Pull-up skips the unit request and asks only for the next ranking page, e.g. pageIndex 3
        // after two pages.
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
        // A fixed page size of 20; the callback treats a page of 20 as possibly followed by
        // another.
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
            // Stops both indicators since either gesture may have started this request.
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            // Rolls back the load-more increment so a retry asks for the failed page: failing on
            // page 2 returns pageNo to 1, and the next pull-up requests 2 again.
            if (pageNo > 1) {
                --pageNo;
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
                    // Fewer than 20 entries marks the last page: 20 keeps pull-up on, 5 turns it
                    // off.
                    if (overTimeRankEntity.getResultValue().getList() != null && overTimeRankEntity.getResultValue().getList().size() >= 20) {
                        monthXlv.setPullLoadEnable(true);
                    } else {
                        monthXlv.setPullLoadEnable(false);
                    }
                    List<OverTimeEntity> subList = new ArrayList<>();
                    // Only a first page with no entries shows a single type-4 row; entries on any
                    // page become type-2 rows.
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
                    // Page 1 appends after the header rows in list and refreshes the adapter with
                    // it; pages 2 and up are added to the adapter directly.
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
            // Unit requests come only from refresh paths, so only refresh is stopped.
            monthXlv.stopRefresh();

        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                TripUnitEntity tripUnitEntity = gson.fromJson(t, TripUnitEntity.class);
                if (tripUnitEntity.isSuccessful()) {
                    //发送考勤信息
                    final Intent intent = new Intent("cc1");
                    // Sends the kqzq value on action cc1 under key zq1 before the rows are
                    // rebuilt.
                    intent.putExtra("zq1", tripUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);
                    // Clearing on page 1 stops a reload from stacking new header rows on the old
                    // ones.
                    if (pageNo == 1) {
                        list.clear();
                        overTImeAdapter.notifyDataSetInvalidated();
                    }
                    // Type 0 holds the trip unit result; the following row is type 1 with the
                    // first user or, when that is null, type 3 with no value.
                    OverTimeEntity data = new OverTimeEntity();
                    data.setType(0);
                    data.setValue(tripUnitEntity.getResultValue());
                    list.add(data);
                    OverTimeEntity data1 = new OverTimeEntity();
                    data1.setType(1);
                    TripUnitEntity.ResultValueBean.FirstUserBean firstUser = tripUnitEntity.getResultValue().getFirstUser();
                    if (firstUser != null) {
                        data1.setValue(firstUser);
                    } else {
                        data1.setType(3);
                    }
                    list.add(data1);
                    // Ranking is fetched only after the header rows are in list, so page-1 ranking
                    // rows follow them.
                    getOverTimeRank(queryDate, queryRange, pageNo);

                } else {
                    // An unsuccessful unit result ends the chain, so the refresh indicator is
                    // stopped here.
                    monthXlv.stopRefresh();
                }
            } catch (Exception e) {

            }
        }
    }
}

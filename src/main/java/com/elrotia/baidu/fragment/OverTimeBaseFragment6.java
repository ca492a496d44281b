/*
 * Displays an organisation's ranking in a pull-to-refresh XListView using range "2", fetched in
 * two stages. Each refresh first requests a header record, broadcasts part of it, and stores it as
 * two header rows. On success it then requests the first 20-item page of ranking rows. Load-more
 * requests only further ranking pages. The field pageNo, shared with both callbacks, selects
 * between rebuilding the list and appending to the adapter. The organisation id starts from the
 * arguments, and an EventBus event replaces it and refreshes.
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
public  class OverTimeBaseFragment6 extends Fragment implements XListView.IXListViewListener{

    /**
     * Current one-based page. Refresh sets it to 1, onLoadMore increments it before requesting,
     * and a failed ranking request decrements it.
     */
    protected int pageNo=1;
    /**
     * Range code sent as queryRange; set to "2" in onCreateView.
     */
    protected String queryRange;
    /**
     * Endpoint switch: 1 means OVERTIMEUNIT/OVERTIMERANK, 2 means TRIPUNIT/TRIPRANK, and other
     * values make both request methods do nothing.
     */
    protected int tabType;
    /**
     * Date string computed once at view creation and reused by every later request.
     */
    protected String queryDate;
    protected OverTImeAdapter overTImeAdapter;
    protected XListView monthXlv;
    /**
     * Organisation id sent as orgId; null if no arguments were set.
     */
    private String OrgId;

    /**
     * Backing rows: two header rows followed by the first ranking page. A page-1 header response
     * clears it, and later pages bypass it.
     */
    List<OverTimeEntity> list = new ArrayList<>();

    /**
     * Puts the organisation id in the arguments so onCreate can restore it.
     */
    public static OverTimeBaseFragment6 newInstance(String OrgId) {
        OverTimeBaseFragment6 fragment = new OverTimeBaseFragment6();
        Bundle args = new Bundle();
        args.putString("OrgId",OrgId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so department events are received until the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId =getArguments().getString("OrgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_overtime_month, container, false);
        // This tab uses range "2", the trip endpoints, and starts at the first page.
        queryRange="2";
        tabType=2;
        pageNo=1;


        monthXlv = (XListView) view.findViewById(R.id.xlv);
        // Created empty; rows arrive only through the callbacks.
        overTImeAdapter=new OverTImeAdapter(getActivity(),tabType,null);
        monthXlv.setAdapter(overTImeAdapter);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // Today as zero-padded year-month-day, the format expected for queryDate.
        queryDate=sdf2.format(calendar.getTime());
        // Triggers the header request, whose success handler requests ranking page 1.
        getOverTimeUnit(queryDate,queryRange);

        monthXlv.setXListViewListener(this);
        return view;
    }

    /**
     * 接受部门选择数据
     */
    public void onEventMainThread(EventBusTypeBean event) {
        // The event message becomes the new organisation id, and onRefresh reloads everything for
        // it. This handler runs on the main thread under EventBus's onEventMainThread convention.
        OrgId =event.getmMsg();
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
    public void getOverTimeUnit(String date, String queryRange){
        // Body of user id, date, range and organisation; OverTimeUnitCallBak handles the reply and
        // continues with the ranking request.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("queryDate",date);
        jsonObject.put("queryRange",queryRange);
        jsonObject.put("orgId",OrgId);
        if (tabType==1) {
            // The address is built from the stored IP and port preferences, each falling back to
            // its default, followed by the endpoint path.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMEUNIT)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeUnitCallBak());
        }else if (tabType==2){
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPUNIT)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeUnitCallBak());
        }


    }

    @Override
    public void onRefresh() {
        // Resetting the page before the header request makes its callback clear the list and
        // request page 1.
        pageNo=1;
        getOverTimeUnit(queryDate,queryRange);
    }

    @Override
    public void onLoadMore() {
        // The new page number is set before sending; on failure OverTimeRankCallBak.onError takes
        // it back.
        pageNo++;
        getOverTimeRank(queryDate,queryRange,pageNo);
    }

    /**
     * 加班排名
     */
    public void getOverTimeRank(String date,String queryRange,int pageNo){
        // Adds pageIndex and a fixed pageSize of 20 to the header fields. The callback consults
        // the pageNo field, not this shadowing parameter.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("queryDate",date);
        jsonObject.put("queryRange",queryRange);
        jsonObject.put("pageIndex",pageNo);
        jsonObject.put("pageSize",20);
        jsonObject.put("orgId",OrgId);
        if (tabType==1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMERANK)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeRankCallBak());
        }else if(tabType==2){
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPRANK)
                    .postJson(jsonObject.toString())
                    .execute(new OverTimeRankCallBak());
        }

    }

    /**
     * Processes a ranking page. It ends both loading animations, converts items to rows, and then
     * rebuilds or appends according to pageNo.
     */
    class OverTimeRankCallBak extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            monthXlv.stopLoadMore();
            monthXlv.stopRefresh();
            // Reverts onLoadMore's increment so a retry asks for the same page; the value never
            // drops below 1.
            if (pageNo>1){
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
                if (overTimeRankEntity.isSuccessful()){
                    // Pull-load is kept on only after a page of 20 or more items; a page of 12
                    // turns it off.
                    if (overTimeRankEntity.getResultValue().getList()!=null && overTimeRankEntity.getResultValue().getList().size()>=20){
                        monthXlv.setPullLoadEnable(true);
                    }else{
                        monthXlv.setPullLoadEnable(false);
                    }
                    List<OverTimeEntity> subList=new ArrayList<>();
                    // An empty or null first page shows one type-4 row in place of rankings.
                    if (pageNo==1 && (overTimeRankEntity.getResultValue().getList()==null || overTimeRankEntity.getResultValue().getList().size()==0)){
                        OverTimeEntity overTimeEntity=new OverTimeEntity();
                        overTimeEntity.setType(4);
                        subList.add(overTimeEntity);
                    }else{
                        // Wraps each ranking item in a type-2 row.
                        for (int i = 0; i <overTimeRankEntity.getResultValue().getList().size() ; i++) {
                            OverTimeEntity overTimeEntity=new OverTimeEntity();
                            overTimeEntity.setType(2);
                            overTimeEntity.setValue(overTimeRankEntity.getResultValue().getList().get(i));
                            subList.add(overTimeEntity);
                        }
                    }
                    // On the first page the rows are added after the header rows, and the adapter
                    // gets the whole list; 5 results give 7 rows. Later pages are appended through
                    // addList.
                    if (pageNo<=1){
                        list.addAll(subList);
                        overTImeAdapter.refreshList(list);
                    }else{
                        overTImeAdapter.addList(subList);
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Header callback; on success it records the header rows and moves on to the ranking request.
     */
    class OverTimeUnitCallBak extends StringCallback{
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
                if (tripUnitEntity.isSuccessful()){
                    //发送广播
                    Intent intent=new Intent("cc3");
                    // Sends the kqzq value as extra "zq3" in a broadcast with action "cc3".
                    intent.putExtra("zq3",tripUnitEntity.getResultValue().getKqzq());
                    getActivity().sendBroadcast(intent);

                    // Clearing on page 1 keeps each refresh from stacking another pair of header
                    // rows onto the old ones.
                    if (pageNo==1) {
                        list.clear();
                        overTImeAdapter.notifyDataSetInvalidated();
                    }
                        // Type 0 holds the full header result.
                        OverTimeEntity overTimeEntity=new OverTimeEntity();
                        overTimeEntity.setType(0);
                        overTimeEntity.setValue(tripUnitEntity.getResultValue());
                        list.add(overTimeEntity);
                        OverTimeEntity overTimeEntity2=new OverTimeEntity();
                        overTimeEntity2.setType(1);
                        TripUnitEntity.ResultValueBean.FirstUserBean firstUser = tripUnitEntity.getResultValue().getFirstUser();
                    // Type 1 holds the first user; a missing first user changes the row to type 3.
                    if (firstUser!=null) {
                        overTimeEntity2.setValue(firstUser);
                    }else{
                        overTimeEntity2.setType(3);
                    }
                        list.add(overTimeEntity2);
                        // Requests the ranking page for the current pageNo, which is 1 on every
                        // path that reaches here.
                        getOverTimeRank(queryDate,queryRange,pageNo);
                }else{
                    // Without a successful header, no ranking request is made, so the refresh
                    // animation must be ended here.
                    monthXlv.stopRefresh();
                }
            }catch (Exception e){

            }
        }


    }


}

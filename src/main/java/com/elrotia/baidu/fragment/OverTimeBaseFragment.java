/*
 * Loads a summary list for one tab, and tabType chooses the endpoints: 1 uses the overtime
 * endpoints, 2 the trip endpoints, and any other value sends no request. onCreateView sets
 * queryDate to today and sends the unit request. Its callback clears the shared list on page 1,
 * adds two header rows of types 0 and 1, then requests a rank page. The rank callback appends type
 * 2 rows and passes the whole list to the adapter. Refresh repeats this chain from page 1, while
 * load more requests only the next rank page; tabType and queryRange are never assigned in this
 * class.
 */
package com.elrotia.baidu.fragment;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OverTimeBaseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OverTimeBaseFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Created in onCreateView with the tabType value at that moment.
     */
    protected OverTImeAdapter overTImeAdapter;

    protected XListView monthXlv;
    protected String queryDate;
    protected String queryRange;

    /**
     * Left at 0 in this class, which sends no request; it has to be 1 or 2 before onCreateView for
     * any data to load.
     */
    protected int tabType;
    /**
     * Sent as pageIndex. onRefresh sets it back to 1 and onLoadMore raises it; the unit callback
     * clears the list only when it is 1.
     */
    protected int pageNo=1;

    public OverTimeBaseFragment() {
    }


    public static OverTimeBaseFragment newInstance() {
        OverTimeBaseFragment fragment = new OverTimeBaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_overtime_month, container, false);
        monthXlv = (XListView) view.findViewById(R.id.xlv);
        overTImeAdapter = new OverTImeAdapter(getActivity(), tabType, null);
        monthXlv.setAdapter(overTImeAdapter);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // Sets the query date once as a yyyy-MM-dd string; refresh and load more reuse it, and
        // nothing else in this class changes it.
        queryDate = sdf2.format(calendar.getTime());
        getOverTimeUnit(queryDate, queryRange);


        return view;
    }

    /**
     * Both tabs send the same userId, queryDate and queryRange body and differ only in the
     * endpoint; the reply always goes to OverTimeUnitCallBak, which then sends the rank request.
     */
    public void getOverTimeUnit(String date, String queryRange) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        if (tabType == 1) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMEUNIT)
                    .postJson(params.toString()).execute(new OverTimeUnitCallBak());
        } else if (tabType == 2) {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPUNIT)
                    .postJson(params.toString()).execute(new OverTimeUnitCallBak());
        }


    }


    /**
     * Setting pageNo to 1 first makes the unit callback clear the list before it adds the headers
     * and page-1 rows again.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getOverTimeUnit(queryDate, queryRange);
    }

    /**
     * Skips the unit request, so no header rows are added again and the new rank rows go after the
     * existing ones. pageNo is raised before the request, so the next call asks for the following
     * page whatever this one returns.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        getOverTimeRank(queryDate, queryRange,pageNo);
    }

    public void  getOverTimeRank(String date, String queryRange,int pageNo){
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("queryDate", date);
        params.put("queryRange", queryRange);
        params.put("pageIndex", pageNo);
        // The page size is fixed at 20; pageIndex comes from the argument, not directly from the
        // field.
        params.put("pageSize", 20);

        if (tabType==1){
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OVERTIMERANK)
                    .postJson(params.toString()).execute(new OverTimeRankCallBak());
        }else if (tabType==2){
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TRIPRANK)
                    .postJson(params.toString()).execute(new OverTimeRankCallBak());
        }


    }

    /**
     * Shared by both callbacks and passed whole to the adapter. The order is the type 0 header,
     * the type 1 header, then type 2 rank rows from every loaded page.
     */
    List<OverTimeEntity> list=new ArrayList<>();

    class OverTimeRankCallBak extends StringCallback{

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);

            try {
                Gson gson=new Gson();
                OverTimeRankEntity overTimeRankEntity=gson.fromJson(t,OverTimeRankEntity.class);
                if (overTimeRankEntity.isSuccessful()){
                    // Each rank value is wrapped as a type 2 row and appended; an empty page
                    // leaves the list as it is but still refreshes the adapter.
                    for (int i=0;i<overTimeRankEntity.getResultValue().getList().size();i++){
                        OverTimeEntity overTimeEntity=new OverTimeEntity();
                        overTimeEntity.setType(2);
                        overTimeEntity.setValue(overTimeRankEntity.getResultValue().getList().get(i));
                        list.add(overTimeEntity);
                    }

                    overTImeAdapter.refreshList(list);
                }
            }catch (Exception e){

            }


        }
    }

    class OverTimeUnitCallBak extends StringCallback{

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);

            try {
                Gson gson=new Gson();
                OverTimeUnitEntity overTimeUnitEntity=gson.fromJson(t,OverTimeUnitEntity.class);
                if (overTimeUnitEntity.isSuccessful()){
                    // Only page 1 clears the list. The first load and onRefresh both run with
                    // pageNo 1, so old headers and rank rows are removed before new ones are
                    // added.
                    if (pageNo==1){
                        list.clear();
                    }

                    OverTimeEntity overTimeEntity=new OverTimeEntity();
                    overTimeEntity.setType(0);
                    list.add(overTimeEntity);

                    OverTimeEntity overTimeEntity1=new OverTimeEntity();
                    overTimeEntity1.setType(1);
                    list.add(overTimeEntity1);

                    // Sends the rank request with the current pageNo, so its rows are added after
                    // the two headers just created.
                    getOverTimeRank(queryDate,queryRange,pageNo);
                }
            }catch (Exception e){

            }


        }
    }



}

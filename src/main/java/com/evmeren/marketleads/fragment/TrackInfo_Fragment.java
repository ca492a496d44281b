/*
 * Lists the trace records of one lead in a pull-to-refresh expandable list whose pull gestures are
 * turned off and whose groups are kept expanded. The adapter is built over nariT6PXsTraceBcs_list,
 * and SuccessResponse clears and refills that same list, so the fragment and the adapter share one
 * data instance. onCreateView sets up the list, sends the trace request and registers a receiver
 * for "FEEDBACK_SUC" that repeats the request. Each successful reply swaps the list contents and
 * toggles an empty-state layout. It then hands the list to the adapter and expands every group.
 */
package com.evmeren.marketleads.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.adapter.TrackInfo_Expand_Adapter;
import com.evmeren.marketleads.bean.LeadsListBean;
import nari.app.shangjiguanli.util.ParameterObject;
import com.evmeren.marketleads.bean.TrackInfo_Bean;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import com.evmeren.marketleads.listener.LeadsListener;
import com.evmeren.marketleads.model.Leads_Model;
import com.evmeren.marketleads.model.Leads_ModelImpl;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.TokenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.pulltorefresh.PullToRefreshBase;
import nari.com.baselibrary.pulltorefresh.PullToRefreshExpandableListView;

public class TrackInfo_Fragment extends Fragment implements LeadsListener.BaseResponse {

    //这两句没什么用
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //表头信息bean
    private LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean param;

    /**
     * Created lazily on the first requestData call and reused for every later request, including
     * those triggered by the broadcast.
     */
    private Leads_Model leads_model;

    private String mParam1;
    private String mParam2;

    public TrackInfo_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param paramMap Parameter 1.
     * @return A new instance of fragment TrackInfo_Fragment.
     */
    public static TrackInfo_Fragment newInstance(Map<String, Object> paramMap) {
        TrackInfo_Fragment fragment = new TrackInfo_Fragment();
        Bundle args = new Bundle();
        // Only the bean is stored; unlike the detail fragment, no isFrom flag is passed.
        args.putSerializable("param", (LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean) paramMap.get("param"));
        fragment.setArguments(args);
        return fragment;
    }

    // 跟踪本地数据
    private List<TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc> nariT6PXsTraceBcs_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.param = (LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean) getArguments().getSerializable("param");
        }
    }

    // 跟踪信息一级列表、二级列表
    private PullToRefreshExpandableListView expandableListView;
    /**
     * Holds the same list object the fragment mutates, so clearing and adding in SuccessResponse
     * changes what the adapter sees.
     */
    private TrackInfo_Expand_Adapter trackInfo_expand_adapter;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_track_info_, container, false);

        //初始化控件
        expandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.track_info_expand_list);
        // Over-scroll is disabled and the mode is DISABLED, so the list cannot be pulled. The
        // onRefreshComplete calls in the callbacks only reset its state.
        expandableListView.setPullToRefreshOverScrollEnabled(false);
        expandableListView.setMode(PullToRefreshBase.Mode.DISABLED);

        //初始化适配器
        trackInfo_expand_adapter = new TrackInfo_Expand_Adapter(getContext(), nariT6PXsTraceBcs_list);
        // getRefreshableView returns the inner ExpandableListView, which receives the adapter and
        // the group settings.
        expandableListView.getRefreshableView().setAdapter(trackInfo_expand_adapter);
        // A null indicator removes the default expand/collapse arrow on group rows.
        expandableListView.getRefreshableView().setGroupIndicator(null);
        // Consuming every group click means a group can never be collapsed by the user.
        expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;//如果你不想收起就直接返回true，如果想根据正常情况收缩，就返回false
            }
        });

        //获取数据
        requestData();
        // 接收跟踪成功广播
        getActivity().registerReceiver(refushReceiver, new IntentFilter("FEEDBACK_SUC"));
        return view;
    }

    // 二级列表展开
    private void expandAllGroup() {
        // Expands group indexes 0 to size-1 of the record list; for an empty list nothing happens.
        for (int i = 0; i < nariT6PXsTraceBcs_list.size(); i++) {
            expandableListView.getRefreshableView().expandGroup(i);
        }
    }

    @Override
    public void SuccessResponse(Object object) {

        expandableListView.onRefreshComplete();
        // Clearing first makes a repeated request, for example from the broadcast, replace the
        // records instead of appending duplicates.
        nariT6PXsTraceBcs_list.clear();
        Gson gson = new Gson();
        TrackInfo_Bean trackInfoBean = gson.fromJson(new Gson().toJson(object), TrackInfo_Bean.class);
        // Takes the first XSTraceMessage, so the reply must contain at least one; there is no
        // catch around this parsing.
        TrackInfo_Bean.XSTraceMessage xsTraceMessage = trackInfoBean.getXSTraceMessage().get(0);
        nariT6PXsTraceBcs_list.addAll(xsTraceMessage.getListOfNariT6PXsTraceBc().getNariT6PXsTraceBc());
        // Zero records shows the empty-state layout, and any records hide it again.
        if (nariT6PXsTraceBcs_list.size() == 0) {
            LinearLayout xiaoxi_lv_tixing = (LinearLayout) view.findViewById(R.id.xiaoxi_lv_tixing);
            xiaoxi_lv_tixing.setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) view.findViewById(R.id.xiaoxi_lv_tixing)).setVisibility(View.GONE);
        }
        // Gives the adapter the same list instance it was built with, after the contents have been
        // replaced.
        trackInfo_expand_adapter.setList(nariT6PXsTraceBcs_list);
        expandAllGroup();
    }

    @Override
    public void FailResponse(String object) {
        expandableListView.onRefreshComplete();
        DialogUIUtils.showToastCenter(object);
    }

    private void requestData() {
        JSONArray array = new JSONArray();
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("username");
        po2.setVaule(BaseActivity.WorkID);
        array.add(po2);

        ParameterObject po21 = new ParameterObject();
        po21.setType("string");
        po21.setName("XSId");
        po21.setVaule(param.getId());
        array.add(po21);

        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        // Uses the same Lead_Detail model call as the detail fragment; only the code and the key
        // "XSId" differ in the request.
        ub1.setCode("00817");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(getContext()));

        String info = new Gson().toJson(ub1);
        // This local String shadows the field param; the bean id was read above.
        String param = EncryptUtil.mix(info);
        if (leads_model == null)
            leads_model = new Leads_ModelImpl();
        leads_model.Lead_Detail(param, this);
    }


    // 接收跟踪成功广播
    BroadcastReceiver refushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-sends the trace request; SuccessResponse then replaces the list and re-expands
            // all groups.
            requestData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView on the same activity.
        getActivity().unregisterReceiver(refushReceiver);
    }
}

/*
 * Shows the detail fields of one sales lead and lets the user open the sales-team screen from it.
 * newInstance packs the lead bean and an isFrom flag into the arguments, and onCreate reads them
 * back. onCreateView binds the text views and sends an encoded detail request through
 * Leads_ModelImpl, with this fragment as the listener. It also registers a receiver that repeats
 * that request. SuccessResponse converts the reply into a LeadsListBean and fills the views from
 * its first record, while FailResponse only shows a toast.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.activity.SellerActivity;
import com.evmeren.marketleads.bean.LeadsListBean;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import com.evmeren.marketleads.listener.LeadsListener;
import com.evmeren.marketleads.model.Leads_Model;
import com.evmeren.marketleads.model.Leads_ModelImpl;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.TokenUtil;

import java.util.Map;

import nari.com.baselibrary.BaseActivity;

public class LeadsInfo_Fragment extends Fragment implements LeadsListener.BaseResponse, View.OnClickListener {

    //表头信息bean
    private LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean param;

    // 列表数据
    private TextView lead_info_tv_xsmc, tv_pici, tv_xsjj, tv_zyfzrsjhm, tv_xsjd, tv_guojia, tv_shengfen, tv_xslx,
            tv_kehu, tv_khlxr, tv_sfyqfk, tv_xstd;

    // 标记用
    private int isFrom;
    /**
     * Kept as a field so setData can still look up the arrow image after onCreateView has
     * returned.
     */
    private View view; // 显示小箭头

    public LeadsInfo_Fragment() {
        // Required empty public constructor
    }

    /**
     * 获取实例
     */
    public static LeadsInfo_Fragment newInstance(Map<String, Object> paramMap) {
        LeadsInfo_Fragment fragment = new LeadsInfo_Fragment();
        Bundle args = new Bundle();
        // The map must hold a NariT6PXsBcBean (or null) under "param", or this cast throws
        // ClassCastException.
        args.putSerializable("param", (LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean) paramMap.get("param"));
        // Unboxing the Object requires an Integer under "isFrom"; a missing key gives null and a
        // NullPointerException here.
        args.putInt("isFrom", (int) paramMap.get("isFrom"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData later reads param.getId(), so the fragment relies on being built through
        // newInstance with a non-null bean.
        if (getArguments() != null) {
            this.param = (LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean) getArguments().getSerializable("param");
            isFrom = getArguments().getInt("isFrom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_leads_info_, container, false);
        initView(view);
        initData();
        // Registered on the host activity, so any "MANAGE_SELLER_SUC" broadcast re-sends the
        // detail request and the fields are refreshed in place.
        getActivity().registerReceiver(refushReceiver, new IntentFilter("MANAGE_SELLER_SUC"));
        return view;
    }

    // 初始化控件
    private void initView(View view) {
        lead_info_tv_xsmc = (TextView) view.findViewById(R.id.lead_info_tv_xsmc);
        tv_pici = (TextView) view.findViewById(R.id.tv_pici);
        tv_xsjj = (TextView) view.findViewById(R.id.tv_xsjj);
        tv_xstd = (TextView) view.findViewById(R.id.tv_xstd);
        tv_zyfzrsjhm = (TextView) view.findViewById(R.id.tv_zyfzrsjhm);
        tv_xsjd = (TextView) view.findViewById(R.id.tv_xsjd);
        tv_guojia = (TextView) view.findViewById(R.id.tv_guojia);
        tv_shengfen = (TextView) view.findViewById(R.id.tv_shengfen);
        tv_xslx = (TextView) view.findViewById(R.id.tv_xslx);
        tv_kehu = (TextView) view.findViewById(R.id.tv_kehu);
        tv_khlxr = (TextView) view.findViewById(R.id.tv_khlxr);
        tv_sfyqfk = (TextView) view.findViewById(R.id.tv_sfyqfk);
    }

    // 初始化数据
    private void initData() {

        // The request is a JSON array of typed name/value entries: username from
        // BaseActivity.WorkID and xsId from the lead's id. It is wrapped in a UnifiedEntranceBo
        // with a code, the request type and the token, then serialized and passed through
        // EncryptUtil.mix.
        JSONArray array = new JSONArray();
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        po1.setVaule(BaseActivity.WorkID);
        array.add(po1);

        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("xsId");
        po2.setVaule(param.getId());
        array.add(po2);


        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00811");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(getContext()));

        String info = new Gson().toJson(ub1);
        // This local String shadows the field param from here on; the bean field was already read
        // above.
        String param = EncryptUtil.mix(info);
        Leads_Model leads_model = new Leads_ModelImpl();
        // The reply arrives asynchronously in SuccessResponse or FailResponse of this fragment.
        leads_model.Lead_Detail(param, this);

    }

    // 请求成功后赋值
    private void setData(LeadsListBean leadsListBean) {
        try {
            // Only the first record is used. An empty list or any null along the chain throws, and
            // the catch below shows a toast and leaves the views as they were.
            LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean nariT6PXsBc = leadsListBean.getListOfNariT6PXsIo().getNariT6PXsBc().get(0);
            lead_info_tv_xsmc.setText(nariT6PXsBc.getXsname());
            tv_pici.setText(nariT6PXsBc.getXspatch());
            tv_xsjj.setText(nariT6PXsBc.getXssummary());
            tv_xstd.setText(nariT6PXsBc.getSxresponsible());
            // For isFrom 2 or 3 the arrow is hidden and the team field gets no click listener. For
            // any other value, such as 0 or 1, tapping it opens SellerActivity.
            if (isFrom == 2 || isFrom == 3) {
                ((ImageView) view.findViewById(R.id.iv_clickable_iv_xstd)).setVisibility(View.GONE);
            } else {
                tv_xstd.setOnClickListener(this);
            }
            tv_zyfzrsjhm.setText(nariT6PXsBc.getSxresponsiblePhone());
            tv_xsjd.setText(nariT6PXsBc.getXssalesStage());
            tv_guojia.setText(nariT6PXsBc.getXsnation());
            tv_shengfen.setText(nariT6PXsBc.getXsprovince());
            tv_xslx.setText(nariT6PXsBc.getXstype());
            tv_kehu.setText(nariT6PXsBc.getAccntName());
            tv_khlxr.setText(nariT6PXsBc.getAccntContact());
            tv_sfyqfk.setText(nariT6PXsBc.getFeedbackOrNot());
        } catch (Exception e) {
            DialogUIUtils.showToastCenter("参数异常");
        }
    }

    @Override
    public void SuccessResponse(Object object) {
        Gson gson = new Gson();
        // The model hands back a plain Object, so it is serialized to JSON again and parsed into
        // LeadsListBean.
        LeadsListBean leadsListBean = gson.fromJson(new Gson().toJson(object), LeadsListBean.class);
        setData(leadsListBean);
    }

    @Override
    public void FailResponse(String object) {
        DialogUIUtils.showToastCenter(object);
    }

    @Override
    public void onClick(View v) {
        int ViewId = v.getId();
        if (ViewId == R.id.tv_xstd) {   // 销售团队转入转出入口
            Intent intent = new Intent(getActivity(), SellerActivity.class);
            // Passes the id of the bean from the arguments, not of the record loaded by setData.
            intent.putExtra("xsId", param.getId());
            getActivity().startActivity(intent);
        }
    }

    // 接收转入成功广播
    BroadcastReceiver refushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-runs the same request; SuccessResponse then overwrites every field with the new
            // record.
            initData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView on the same activity.
        getActivity().unregisterReceiver(refushReceiver);
    }
}

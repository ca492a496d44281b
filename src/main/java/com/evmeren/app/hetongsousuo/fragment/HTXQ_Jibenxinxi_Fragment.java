/*
 * Fills the basic-info tab of a contract detail from a JSON object handed in by newInstance. The
 * object is also stored in the arguments as a JSON string, so a recreated fragment whose field is
 * empty parses it again. Each field goes straight into its TextView, and the WBS array becomes
 * one-key rows for its ListView.
 */
package com.evmeren.app.hetongsousuo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.adapter.HeTong_XQ_jbxx_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The contract's basic info (order, customer, dates, amount, sales manager, province) and its WBS
 * numbers, from the detail the activity fetched.
 */
public class HTXQ_Jibenxinxi_Fragment extends Fragment {

    private JSONObject resultValue;

    public static HTXQ_Jibenxinxi_Fragment newInstance(JSONObject resultValue) {
        HTXQ_Jibenxinxi_Fragment fragment = new HTXQ_Jibenxinxi_Fragment();
        fragment.resultValue = resultValue;
        Bundle args = new Bundle();
        args.putString("resultValue", resultValue == null ? null : resultValue.toJSONString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.xiangqing_jibenxinxi_main, container, false);
        // The field is lost when the fragment is recreated, so the copy in the arguments is parsed
        // back.
        if (resultValue == null && getArguments() != null) {
            resultValue = JSONObject.parseObject(getArguments().getString("resultValue"));
        }
        // Without a detail, the layout is returned unfilled.
        if (resultValue == null) {
            return v;
        }
        ((TextView) v.findViewById(R.id.xq_jbxx_tv_ddh)).setText(resultValue.getString("orderNo"));
        ((TextView) v.findViewById(R.id.xq_jbxx_tv_htmc)).setText(resultValue.getString("contractName"));
        ((TextView) v.findViewById(R.id.xq_jbxx_tv_khmc)).setText(resultValue.getString("customerName"));
        ((TextView) v.findViewById(R.id.xq_jbxx_tv_qdrq)).setText(resultValue.getString("signDate"));
        ((TextView) v.findViewById(R.id.xq_jbxx_tv_htje)).setText(resultValue.getString("contractAmt"));
        ((TextView) v.findViewById(R.id.xq_jbxx_tv_xsjl)).setText(resultValue.getString("salesManager"));
        ((TextView) v.findViewById(R.id.xq_jbxx_tv_khsf)).setText(resultValue.getString("customerProvince"));
        ArrayList<HashMap<String, String>> wbs = new ArrayList<>();
        JSONArray wbsList = resultValue.getJSONArray("wbsList");
        // Each wbsList entry is a plain value, wrapped in a single-key map under WBSNum. A null
        // array leaves the list empty.
        for (int i = 0; wbsList != null && i < wbsList.size(); i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("WBSNum", wbsList.getString(i));
            wbs.add(row);
        }
        ((ListView) v.findViewById(R.id.xq_jbxx_lv_wbs)).setAdapter(new HeTong_XQ_jbxx_Adapter(getActivity(), wbs));
        return v;
    }
}

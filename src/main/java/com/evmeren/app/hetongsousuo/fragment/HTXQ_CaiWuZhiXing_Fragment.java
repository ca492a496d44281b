/*
 * Builds the finance tab of a contract detail from a JSON object handed in by newInstance, then
 * asks the server for the dunning rows of the same order. The object is held in a field and also
 * saved as a JSON string in the arguments. When the field is empty after recreation, onCreateView
 * parses the string again. Return and bill rows go into one list through addRows, and the dunning
 * answer fills a second list and toggles its empty hint.
 */
package com.evmeren.app.hetongsousuo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.adapter.CuiKuanXinXi_Adapter;
import com.evmeren.app.hetongsousuo.adapter.HeTong_XQ_cwzx_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The contract's finance execution: invoices and payments from the detail (newest first), and
 * the dunning information of its projects from pressDetailQuery.
 */
public class HTXQ_CaiWuZhiXing_Fragment extends Fragment {

    /**
     * Only these keys are copied from each bill or return entry.
     */
    private static final String[] BILL_KEYS = {"billAmt", "billRate", "billDate"};
    private static final String[] RETURN_KEYS = {"comeDate", "sureDate", "returnAmt", "returnRate"};
    private JSONObject resultValue;
    private ListView lvCkxx;
    private TextView tvCkxxEmpty;

    public static HTXQ_CaiWuZhiXing_Fragment newInstance(JSONObject resultValue) {
        HTXQ_CaiWuZhiXing_Fragment fragment = new HTXQ_CaiWuZhiXing_Fragment();
        fragment.resultValue = resultValue;
        Bundle args = new Bundle();
        args.putString("resultValue", resultValue == null ? null : resultValue.toJSONString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.xiangqing_caiwuzhixing_main, container, false);
        lvCkxx = (ListView) v.findViewById(R.id.xq_cwzx_lv_ckxx);
        tvCkxxEmpty = (TextView) v.findViewById(R.id.xq_cwzx_tv_ckxx_empty);
        if (resultValue == null && getArguments() != null) {
            resultValue = JSONObject.parseObject(getArguments().getString("resultValue"));
        }
        // With no detail at all, both lists stay empty and no dunning request is sent.
        if (resultValue == null) {
            return v;
        }
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // Return rows are added before bill rows, so in the shared list every return precedes
        // every bill.
        addRows(rows, resultValue.getJSONArray("returnList"), RETURN_KEYS);
        addRows(rows, resultValue.getJSONArray("billList"), BILL_KEYS);
        ((ListView) v.findViewById(R.id.xq_cwzx_lv_cwzx)).setAdapter(new HeTong_XQ_cwzx_Adapter(getActivity(), rows));
        initCuiKuanData();
        return v;
    }

    private static void addRows(ArrayList<HashMap<String, String>> rows, JSONArray list, String[] keys) {
        // A null array adds nothing, and a key absent from an entry is stored as null.
        for (int i = 0; list != null && i < list.size(); i++) {
            HashMap<String, String> row = new HashMap<>();
            for (String key : keys) {
                row.put(key, list.getJSONObject(i).getString(key));
            }
            rows.add(row);
        }
    }

    private void initCuiKuanData() {
        JSONObject jsonObj = new JSONObject();
        // The dunning query is keyed by the contract's order number and division.
        jsonObj.put("orderNo", resultValue.getString("orderNo"));
        jsonObj.put("division", resultValue.getString("division"));
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__XMGL_CKXQ)
                .postJson(JsonUtils.jsonObjToString(jsonObj))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        // The answer may arrive after the fragment is detached. There is then no
                        // context for an adapter, so the answer is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                        JSONObject data = JSONObject.parseObject(s);
                        // Unlike the detail lists, the dunning rows copy every key of each entry,
                        // whatever the server sends.
                        if (data != null && data.getBooleanValue("successful")) {
                            JSONArray list = data.getJSONArray("resultValue");
                            for (int i = 0; list != null && i < list.size(); i++) {
                                HashMap<String, String> row = new HashMap<>();
                                for (String key : list.getJSONObject(i).keySet()) {
                                    row.put(key, list.getJSONObject(i).getString(key));
                                }
                                rows.add(row);
                            }
                        }
                        // An unsuccessful or empty answer still sets an adapter over an empty list
                        // and makes the empty hint visible.
                        lvCkxx.setAdapter(new CuiKuanXinXi_Adapter(getActivity(), rows));
                        tvCkxxEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}

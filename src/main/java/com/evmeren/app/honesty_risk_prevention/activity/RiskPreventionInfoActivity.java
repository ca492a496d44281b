/*
 * Shows the content list for one risk-prevention label, passed in the launching Intent as type,
 * together with an optional remark text. onCreate reads the extras, and initView binds the views
 * and decides which remark view is visible. getHTML then always requests the label's content, and
 * getData fetches the remark from the server only when none was passed. getHTML picks one of three
 * adapters by substrings of type and gives it the list built by getlist, which refills the single
 * operaterList in place. Both requests use the ProgressDialogUtil singleton dialog that getHTML
 * opens.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.RiskPreventionInfo1Adapter;
import com.evmeren.app.honesty_risk_prevention.adapter.RiskPreventionInfo2Adapter;
import com.evmeren.app.honesty_risk_prevention.adapter.RiskPreventionInfoAdapter;
import com.evmeren.app.honesty_risk_prevention.javabean.RiskPreventionLabelBean;
import com.evmeren.app.honesty_risk_prevention.utils.ProgressDialogUtil;
import com.evmeren.app.honesty_risk_prevention.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskPreventionInfoActivity extends Activity {
    private LinearLayout layoutBack;
    private TextView tvTitle;
    private ListView mListView;
    private RiskPreventionInfoAdapter myAdapter;
    private RiskPreventionInfo1Adapter myAdapter1;
    private RiskPreventionInfo2Adapter myAdapter2;
    /**
     * Every getlist call clears and refills this list in place, so each adapter built in getHTML
     * receives this same list instance.
     */
    private List<Map<String, String>> operaterList = new ArrayList<Map<String, String>>();
    /**
     * type is the label text from the Intent and drives the title, the remark layout and the
     * adapter choice; remark starts as the passed extra and getData overwrites it when it fetches
     * one.
     */
    private String type, remark;
    private TextView tvRemark, tvRemark1;
    private RelativeLayout layoutRemark;
    /**
     * Read from the launch extras and sent only by getData.
     */
    private String riskDetailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_prevention_info);
        type = getIntent().getStringExtra("type");
        remark = getIntent().getStringExtra("remark");
        // getExtras() is dereferenced directly, so the Intent must carry at least one extra; a
        // missing riskDetailId just yields null.
        riskDetailId = (String) getIntent().getExtras().get("riskDetailId");
        // Replaced with an empty string before initView and the response callbacks call
        // type.contains, and the label-empty toast is shown.
        if (StringUtil.empty(type)) {
            type = "";
            Toast.makeText(this,"标签为空！");
        }
        initView();
        // The remark is fetched from the server only when none came with the Intent; the content
        // request runs either way.
        if (StringUtil.empty(remark))
            getData();
        getHTML(type);
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        tvTitle.setText(type);
        //可以加标签介绍
        tvRemark.setText("" + remark);
        if (StringUtil.empty(remark))
            tvRemark.setVisibility(View.GONE);
        tvRemark1 = (TextView) findViewById(R.id.tv_remark1);
        layoutRemark = (RelativeLayout) findViewById(R.id.layout_remark);
        // Labels containing 党员干部 use the separate layoutRemark block, whose tvRemark1 is the view
        // getData fills; tvRemark stays hidden for them even if a remark was passed.
        if (type.contains("党员干部")) {
            layoutRemark.setVisibility(View.VISIBLE);
            tvRemark.setVisibility(View.GONE);
        }
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取html页面
     */
    private void getHTML(String type) {
            // Opens the singleton dialog; either callback below closes it, and so does getData's
            // response if that arrives first.
            ProgressDialogUtil.getInStance().showProgress(RiskPreventionInfoActivity.this);
        try {
            RequestUtil.getHTML(type, new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    ProgressDialogUtil.getInStance().closeProgress();
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    ProgressDialogUtil.getInStance().closeProgress();
                    try {
                        JSONObject data = new JSONObject(t.toString());
                        // The body must be a JSON object with a boolean successful; a non-JSON
                        // body, a missing key or a null t lands in the catch below and shows the
                        // request-failed toast.
                        boolean successLogin = data.getBoolean("successful");
                        if (successLogin) {
                            // The checks run in order, so a type containing both 廉洁风险 and 党员干部
                            // gets RiskPreventionInfo2Adapter; any other type, including the empty
                            // one set in onCreate, falls to the default adapter.
                            if (type.contains("廉洁风险")) {
                                myAdapter2 = new RiskPreventionInfo2Adapter(RiskPreventionInfoActivity.this, getlist(data));
                                mListView.setAdapter(myAdapter2);
                            } else if (type.contains("党员干部")) {
                                myAdapter1 = new RiskPreventionInfo1Adapter(RiskPreventionInfoActivity.this, getlist(data));
                                mListView.setAdapter(myAdapter1);
                            } else {
                                myAdapter = new RiskPreventionInfoAdapter(RiskPreventionInfoActivity.this, getlist(data));
                                mListView.setAdapter(myAdapter);
                                // setIsCheckedState runs 500 ms after the default adapter is
                                // attached, on a Handler bound to the looper of the thread running
                                // this callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        myAdapter.setIsCheckedState();
                                    }
                                }, 500);
                            }

                        } else {
                            // When successful is false, the server's resultHint is shown as a long
                            // toast.
                            String hint = data.getString("resultHint");
                            android.widget.Toast.makeText(RiskPreventionInfoActivity.this, "" + hint, android.widget.Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        android.widget.Toast.makeText(RiskPreventionInfoActivity.this, "请求失败", android.widget.Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            // This catch only covers exceptions thrown while issuing the request; the callbacks
            // handle failures in the response themselves.
            e.printStackTrace();
        }
    }

    /**
     * Converts resultValue into maps with exactly the keys title and content, putting an empty
     * string for empty values. A missing key throws JSONException, which stops the loop and
     * returns the items added so far: for three entries where the second lacks content, the list
     * holds just the first. A missing resultValue returns an empty list, and an empty array also
     * shows the no-data toast.
     */
    private List<Map<String, String>> getlist(JSONObject data) {
        try {
            operaterList.clear();
            JSONArray array = data.getJSONArray("resultValue");
            if (array.length() == 0) {
                android.widget.Toast.makeText(RiskPreventionInfoActivity.this, "暂无数据", android.widget.Toast.LENGTH_SHORT).show();
            }
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> toDoItem = new HashMap<String, String>();
                JSONObject jsonObject = array.getJSONObject(i);
                if (StringUtil.empty(jsonObject.getString("title"))) {
                    toDoItem.put("title", "");
                } else {
                    toDoItem.put("title", jsonObject.getString("title"));
                }
                if (StringUtil.empty(jsonObject.getString("content"))) {
                    toDoItem.put("content", "");
                } else {
                    toDoItem.put("content", jsonObject.getString("content"));
                }
                operaterList.add(toDoItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operaterList;
    }

    /**
     * Requests the label record for riskDetailId and takes lableRemark from the first result as
     * the remark; concatenation sends the text null when the id is null.
     */
    private void getData() {
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("riskDetailId", riskDetailId + "");
        RequestUtil.getRiskPretentionLabel(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // Closes the same singleton dialog that getHTML opened, whether or not the content
                // request has answered yet.
                ProgressDialogUtil.getInStance().closeProgress();
                try {
                    Gson gson = new Gson();
                    RiskPreventionLabelBean riskPreventionLabelBean = gson.fromJson(t, RiskPreventionLabelBean.class);
                    // Nothing changes when the result list is null or empty, and any parse error
                    // is ignored silently.
                    if (riskPreventionLabelBean.getResultValue() != null && riskPreventionLabelBean.getResultValue().size() != 0) {
                        RiskPreventionLabelBean.ResultValueBean bean = riskPreventionLabelBean.getResultValue().get(0);
                        remark = bean.getLableRemark();
                        // Follows the same split as initView: for 党员干部 labels the remark goes into
                        // tvRemark1 inside layoutRemark; otherwise tvRemark, which initView hid
                        // because remark was empty, is filled and shown again.
                        if (type.contains("党员干部"))
                            tvRemark1.setText(remark);
                        else {
                            tvRemark.setText(remark);
                            tvRemark.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}

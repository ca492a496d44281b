/*
 * Lists the risk-prevention labels for one riskDetailId in a grid and opens
 * RiskPreventionInfoActivity for the tapped label. init sets the layout and reads type for the
 * title. initView must run before getData, because it reads riskDetailId from the extras and binds
 * the grid that the response fills. getData appends the server results to dataList, which the grid
 * adapter shows and the click listener indexes by position.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.RiskPreventionLabelAdapter;
import com.evmeren.app.honesty_risk_prevention.javabean.RiskPreventionLabelBean;
import com.evmeren.app.honesty_risk_prevention.utils.ProgressDialogUtil;
import com.evmeren.app.honesty_risk_prevention.utils.RequestUtil;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RiskPreventionLabelActivity extends BaseActivity {
    private LinearLayout layoutBack;
    private TextView tvTitle;
    private GridView gridview;
    private RiskPreventionLabelAdapter gridAdapter;
    /**
     * Both the adapter and the click listener use this list, so grid position i maps to
     * dataList.get(i).
     */
    private ArrayList<RiskPreventionLabelBean.ResultValueBean> dataList = new ArrayList<>();
    private String type;
    private String riskDetailId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_style_image);
        type = getIntent().getStringExtra("type");
        initView();
        getData(true);
    }

    private void initView() {
        // Read here rather than in init, so getData relies on initView having run first.
        riskDetailId = (String) getIntent().getExtras().get("riskDetailId");
        gridview = (GridView) findViewById(R.id.grid);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("" + type);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RiskPreventionLabelBean.ResultValueBean bean = dataList.get(i);
                Intent intent = new Intent(RiskPreventionLabelActivity.this, RiskPreventionInfoActivity.class);
                // Only the label name, passed as type, and its remark go to the info screen, which
                // fetches a remark itself when this one is empty.
                intent.putExtra("type", bean.getLableName());
                intent.putExtra("remark", bean.getLableRemark());
                startActivity(intent);
            }
        });
    }

    /**
     * Set isShowProgress to false to load without the progress dialog; the dialog is closed in
     * onResponse or onError.
     */
    private void getData(boolean isShowProgress) {
        if (isShowProgress)
            ProgressDialogUtil.getInStance().showProgress(RiskPreventionLabelActivity.this);
        JSONObject param = new JSONObject();
        param.put("riskDetailId", riskDetailId);
        RequestUtil.getRiskPretentionLabel(param, new StringCallback() {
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
                    Gson gson = new Gson();
                    RiskPreventionLabelBean riskPreventionLabelBean = gson.fromJson(t, RiskPreventionLabelBean.class);
                    if (riskPreventionLabelBean.getResultValue() != null && riskPreventionLabelBean.getResultValue().size() != 0) {
                        // Results are appended rather than replaced, and each time a new adapter
                        // is built over the whole list; a null or empty result leaves the grid
                        // untouched.
                        dataList.addAll(riskPreventionLabelBean.getResultValue());
                        gridAdapter = new RiskPreventionLabelAdapter(dataList, RiskPreventionLabelActivity.this);
                        gridview.setAdapter(gridAdapter);
                    }
                } catch (Exception e) {
                    // A parse error, or a null bean when t is null, is shown as a toast with the
                    // exception text.
                    Toast.makeText(RiskPreventionLabelActivity.this, "" + e.toString(),1500).show();
                }
            }
        });
    }
}

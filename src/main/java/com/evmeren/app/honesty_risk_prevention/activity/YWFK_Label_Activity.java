/*
 * Shows the second-level business items for one risk detail as a grid and opens the risk list for
 * the tapped item. init reads the title, unit and role from the starting intent, wires the views,
 * then loads the grid once through getData. getData posts a request through RequestUtil and fills
 * dataList from the reply. The grid click handler reads that same list by position, so items and
 * positions stay in step. Users whose role type is 2 also get a button that opens
 * Risk_Reporting_Activity for the same unit.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.YWFK_Label_Adapter;
import com.evmeren.app.honesty_risk_prevention.javabean.CompanyBean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_List_Two_Bean;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;
import com.evmeren.app.honesty_risk_prevention.utils.ProgressDialogUtil;
import com.evmeren.app.honesty_risk_prevention.utils.RequestUtil;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class YWFK_Label_Activity extends BaseActivity {

    private String type;
    private GridView gridview;
    private YWFK_Label_Adapter gridAdapter;
    private LinearLayout layoutBack;
    private TextView tvTitle;
    private ArrayList<YWFK_List_Two_Bean.ResultValueBean> dataList = new ArrayList<>();
    private String riskDetailId;
    private ImageView ivAdd;
    /**
     * Required extra: init reads its role type straight away, and it is passed on to both child
     * screens.
     */
    private CompanyBean.ResultValueBean companyBean;
    private String roleType;
    private String vpn;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_style_image);
        type = getIntent().getStringExtra("type");
        companyBean = (CompanyBean.ResultValueBean) getIntent().getSerializableExtra("companyBean");
        roleType = companyBean.getRoleType();
        initView();
        getData(true);
    }

    private void initView() {
        ivAdd = (ImageView) findViewById(R.id.iv_idea_feedback);
        Bundle b = getIntent().getExtras();

        // Read from the extras bundle, sent as a request parameter and forwarded unchanged to the
        // risk list.
        riskDetailId = (String) b.get("riskDetailId");

        gridview = ((GridView) findViewById(R.id.grid));
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setText(type + "");
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YWFK_Label_Activity.this.finish();
            }
        });

        // Role 2 shows the report button and any other role hides it, while a null role leaves the
        // visibility set by the layout.
        if (roleType != null) {
            if ("2".equals(roleType)) {
                ivAdd.setVisibility(View.VISIBLE);
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(YWFK_Label_Activity.this, Risk_Reporting_Activity.class);
                        intent.putExtra("companyBean", companyBean);
                        startActivity(intent);

                    }
                });
            } else {
                ivAdd.setVisibility(View.GONE);
            }
        }


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList directly, which matches the adapter because the
                // adapter is built over this same list.
                YWFK_List_Two_Bean.ResultValueBean bean = dataList.get(position);

                Intent intent = new Intent(YWFK_Label_Activity.this, YWFK_Risk_List_Activity.class);
                intent.putExtra("type", bean.getBusinessName());
                intent.putExtra("businessId", bean.getBusinessId());
                // The risk list gets the item's name as its title, its business id, and the same
                // role, detail id and unit as this screen.
                intent.putExtra("roleType", companyBean.getRoleType());
                intent.putExtra("riskDetailId", riskDetailId);
                intent.putExtra("companyBean", companyBean);
                startActivity(intent);

            }
        });
    }

    private void getData(boolean isShow) {

        // isShow only controls whether the progress dialog opens; both callbacks close it either
        // way.
        if (isShow) {
            ProgressDialogUtil.getInStance().showProgress(this);
        }
        JSONObject param = new JSONObject();

        // The stored is_vpn flag is sent as vpn: 1 when true, and 2 when false or not yet stored.
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            vpn = "2";
        } else {
            vpn = "1";
        }

        param.put("url", HonestyRiskPrevention_Url.GET_TWO_MENU_DETAIL_LIST);

        param.put("riskDetailId", riskDetailId);
        param.put("ygbh", WorkID);
        param.put("vpn", vpn);
        param.put("dwid", companyBean.getDwid());


        RequestUtil.getYwfkRiskLabel(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                // A network error that carries no exception closes the progress dialog without
                // showing any message.
                if (e != null) {
                    Toast.makeText(YWFK_Label_Activity.this, "" + e.toString(), 1500).show();
                }
            }

            @Override
            public void onResponse(boolean isFromCache, String body, Request request,
                                   Response response) {
                super.onResponse(isFromCache, body, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                try {

                    Gson gson = new Gson();
                    YWFK_List_Two_Bean ywfkListTwoBean = gson.fromJson(body, YWFK_List_Two_Bean.class);

                    // A missing or empty result returns early and leaves the grid as it was.
                    if (ywfkListTwoBean.getResultValue() == null || ywfkListTwoBean.getResultValue().size() == 0) {
                        return;
                    }

                    // Items are appended rather than replacing the list, and a fresh adapter over
                    // the list is set each time.
                    dataList.addAll(ywfkListTwoBean.getResultValue());

                    gridAdapter = new YWFK_Label_Adapter(dataList, YWFK_Label_Activity.this);
                    gridview.setAdapter(gridAdapter);


                } catch (Exception e) {
                    // Parse failures, including a null body, end up here and are shown as a toast.
                    Toast.makeText(YWFK_Label_Activity.this, "" + e.toString(), 1500).show();
                }

            }
        });
    }


}

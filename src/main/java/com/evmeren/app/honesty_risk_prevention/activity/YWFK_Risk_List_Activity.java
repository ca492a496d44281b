/*
 * Lists the risk items under one risk detail and opens each of them in YWFK_Risk_Info_Activity.
 * init reads the title text, riskDetailId, businessId and the company from the Intent, and binds
 * the ListView to an adapter over resultValueBeanList. getDataForNet then posts the list request
 * with this activity as listener, and onLoadSuccess refills the shared list and switches between
 * the list and the no-data text. A tap starts the detail screen with type "1" and request code
 * MY_CODE, and onActivityResult reloads the list when that screen returns data.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.YWFK_List_Adapter;
import com.evmeren.app.honesty_risk_prevention.javabean.CompanyBean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_List_Three_Bean;
import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren;
import com.evmeren.app.honesty_risk_prevention.model.Honesty_Risk_Model;
import com.evmeren.app.honesty_risk_prevention.model.ModelImpl;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class YWFK_Risk_List_Activity extends BaseActivity implements Honesty_Risk_Listeren.RequestListener {

    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvNoData;
    private ListView lvRiskList;
    private String type;
    private YWFK_List_Adapter ywfkListAdapter;
    private Honesty_Risk_Model model;
    private String riskDetailId;
    private String dwid;
    /**
     * Backing list owned by the adapter. It is only changed in place and followed by
     * notifyDataSetChanged, so the adapter always sees this same instance.
     */
    private List<YWFK_List_Three_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    Dialog loadingDialog;
    private CompanyBean.ResultValueBean companyBean ;
    private String businessId;
    private String roleType;
    /**
     * Request code for the detail screen, which also returns 332 as its result code for type "1";
     * onActivityResult checks only the request code.
     */
    private final int MY_CODE = 332;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ywfk_risk_list);
        // The "type" extra is shown as the screen title; it is not used as a mode flag in this
        // class.
        type =getIntent().getStringExtra("type");
        riskDetailId =getIntent().getStringExtra("riskDetailId");
        roleType =getIntent().getStringExtra("roleType");
        companyBean = (CompanyBean.ResultValueBean)getIntent().getSerializableExtra("companyBean");
        // companyBean must be in the Intent; its dwid is cached here for every list request.
        dwid = companyBean.getDwid();
        businessId = getIntent().getStringExtra("businessId");
        initView();
        getDataForNet();

    }

    private void initView() {
        llBack=(LinearLayout)findViewById(R.id.layout_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvNoData=(TextView)findViewById(R.id.tv_no_data);
        lvRiskList=(ListView)findViewById(R.id.lv_risk_list);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ywfkListAdapter = new YWFK_List_Adapter(this,resultValueBeanList);
        lvRiskList.setAdapter(ywfkListAdapter);
        lvRiskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos indexes the same list the adapter displays, so it selects the tapped bean.
                YWFK_List_Three_Bean.ResultValueBean resultValueBean =resultValueBeanList.get(pos);
                Intent intent = new Intent(YWFK_Risk_List_Activity.this,YWFK_Risk_Info_Activity.class);
                intent.putExtra("resultValueBean",resultValueBean);
                intent.putExtra("riskDetailId",riskDetailId);
                intent.putExtra("companyBean",companyBean);
                // Type "1" tells the detail screen to take detailId from the passed bean.
                intent.putExtra("type", "1");
                startActivityForResult(intent, MY_CODE);
            }
        });
        tvTitle.setText(type);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 当 是二级页面回传的请求码时
            case MY_CODE:
                // A successful submit on the detail screen always sets a non-null Intent; leaving
                // that screen with Back sets no result, so data is null and the reload is skipped.
                if(data!=null)
                {
                    getDataForNet();
                }
                break;
        }

    }
    /**
     * 网络请求
     */
    private void getDataForNet() {
        try {
            loadingDialog= DialogUIUtils.showLoading(YWFK_Risk_List_Activity.this,
                "加载中...", true, false,
                false, true).show();
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("url", HonestyRiskPrevention_Url.GET_MENU_DETAIL_LIST);
            // riskDetailId and businessId select which items are listed, and ygbh and dwid come
            // from the user and the company.
            jsonObject.put("riskDetailId",riskDetailId);
            jsonObject.put("ygbh",WorkID);
            jsonObject.put("dwid",dwid);
            jsonObject.put("businessId",businessId);
            model = new ModelImpl();
            // Passing this routes the reply to this activity's onLoadSuccess and onError.
            model.post_Request(jsonObject.toString(),this);
        }catch (Exception e)
        {
            Log.e(e.toString());
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if(loadingDialog!=null)
        {
            loadingDialog.cancel();
        }
        String str=object.toString();
        Gson gson=new Gson();
        YWFK_List_Three_Bean ywfkListThreeBean=gson.fromJson(str, new TypeToken<YWFK_List_Three_Bean>(){}.getType());
        // The list is cleared only on success, with notifyDataSetChanged below, so a failed reload
        // keeps what is shown.
        if(ywfkListThreeBean.isSuccessful())
        {
            resultValueBeanList.clear();
            // An empty result shows the no-data text and hides the list; the cleared list is still
            // notified, so no old rows remain.
            if(ywfkListThreeBean.getResultValue().size()>0)
            {
                tvNoData.setVisibility(View.GONE);
                lvRiskList.setVisibility(View.VISIBLE);
                resultValueBeanList.addAll(ywfkListThreeBean.getResultValue());
            }else
            {
                tvNoData.setVisibility(View.VISIBLE);
                lvRiskList.setVisibility(View.GONE);
            }
            ywfkListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String ErrMsg) {
        if(loadingDialog!=null)
        {
            // On error the rows already shown are left as they were, and only the message is
            // displayed.
            loadingDialog.dismiss();
        }
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }
}

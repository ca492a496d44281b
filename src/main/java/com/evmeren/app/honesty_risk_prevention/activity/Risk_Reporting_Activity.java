/*
 * Lets a user report a risk for the unit passed in as the companyBean extra. The submit button
 * checks that a description was entered and asks for confirmation in a TipDialog. Only on confirm
 * does riskSubmit show a loading dialog and post a JSON request through ModelImpl, with this
 * activity as the listener. The reply arrives in onLoadSuccess or onError, and each cancels the
 * loading dialog before showing a toast.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.CompanyBean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_Submit_Bean;
import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren;
import com.evmeren.app.honesty_risk_prevention.model.Honesty_Risk_Model;
import com.evmeren.app.honesty_risk_prevention.model.ModelImpl;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;
import com.evmeren.app.honesty_risk_prevention.widget.TipDialog;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

/**
 * Description:风险上报
 * PackageName:com.evmeren.app.honesty_risk_prevention.activity
 */
public class Risk_Reporting_Activity extends BaseActivity implements Honesty_Risk_Listeren.RequestListener {


    private LinearLayout llBack;
    /**
     * Unit the report belongs to, read from the starting intent; riskSubmit takes its dwid and
     * dwmc, so it must be present before a submit.
     */
    private CompanyBean.ResultValueBean companyBean;
    private TextView tvTitle;
    private EditText etInfo;
    private EditText etMeasure;
    private TextView tvCommit;


    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_risk_reporting);

        companyBean = (CompanyBean.ResultValueBean) getIntent().getSerializableExtra("companyBean");

        // initView must run first, because initData attaches listeners to the views it looks up.
        initView();//初始化控件
        initData();//初始化数据
    }


    /**
     * 初始化控件
     */
    private void initView() {

        llBack = (LinearLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        etInfo = (EditText) findViewById(R.id.et_risk_info);
        etMeasure = (EditText) findViewById(R.id.et_risk_measure);
        tvCommit = (TextView) findViewById(R.id.tv_risk_reporting_commit);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        //返回按钮
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //标题
        tvTitle.setText("风险上报");

        //提交事件
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the description is required, and it is checked after trimming so whitespace
                // alone is rejected; the control measure may be left empty.
                if (TextUtils.isEmpty(etInfo.getText().toString().trim())) {

                    Toast.makeText(Risk_Reporting_Activity.this, "风险描述不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    // The anonymous subclass runs the dialog's own click handling first, then
                    // submits only when the tapped view is the confirm button, so any other button
                    // just gets the default behaviour.
                    TipDialog gHxdwDialog = new TipDialog(Risk_Reporting_Activity.this, true) {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            if (v.getId() == R.id.dialog_confirm_bn) {

                                riskSubmit();
                            }
                        }
                    };
                    gHxdwDialog.show();
                    gHxdwDialog.setSelectTipContent("您确定提交吗？", true);

                }
            }
        });
    }


    private Honesty_Risk_Model model;
    /**
     * Kept as a field so both callbacks can cancel it; it stays null until the first submit.
     */
    Dialog loadingDialog;

    private void riskSubmit() {
        try {
            loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", HonestyRiskPrevention_Url.RISK_REPORTING_SUBMIT);

            jsonObject.put("riskDesc", etInfo.getText());
            jsonObject.put("controlMeasure", etMeasure.getText());

            jsonObject.put("dwid", companyBean.getDwid());
            jsonObject.put("dwmc", companyBean.getDwmc());
            // WorkID and userName are inherited from BaseActivity and are sent as the reporter's
            // ygbh and ygxm.
            jsonObject.put("ygbh", WorkID);
            jsonObject.put("ygxm", userName);

            model = new ModelImpl();
            // The model reports back to this activity through the RequestListener methods below.
            model.post_Request(jsonObject.toString(), this);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged, so no toast is shown
            // for them.
            Log.e(e.toString());
        }
    }


    @Override
    public void onLoadSuccess(Object object) {
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }

        String json = object.toString();
        Gson gson = new Gson();
        // The reply is turned into text and parsed as YWFK_Submit_Bean; on success resultValue is
        // the message shown, otherwise resultHint is.
        YWFK_Submit_Bean submitBean = gson.fromJson(json, new TypeToken<YWFK_Submit_Bean>() {
        }.getType());
        if (submitBean.isSuccessful()) {
            DialogUIUtils.showToastCenterLong(submitBean.getResultValue());
            // The screen closes only after a successful submit, so a failed one keeps the entered
            // text for another try.
            Risk_Reporting_Activity.this.finish();
        } else {
            DialogUIUtils.showToastCenterLong(submitBean.getResultHint());
        }

    }

    @Override
    public void onError(String ErrMsg) {
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }
}

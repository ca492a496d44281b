/*
 * Shows the tracking steps for one order. init fills the header with the order number and carrier
 * from the intent, then getJdExpress posts jdOrderId as JSON, and ExpressCallBack parses the reply
 * with Gson into a JdExpressBean and sets a JdExpressAdapter over its result value on the list.
 * initView has to run first, because both the header text and the callback use the views it finds.
 */
package com.evmeren.shoppingmall.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.JdExpressAdapter;
import com.evmeren.shoppingmall.javabean.JdExpressBean;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class JdExpressActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private LinearLayout lv_Back;
    private TextView orderNoTv;
    private TextView expressPersonTv;
    private ListView expressLv;
    /**
     * Read from the intent in init and passed on to getJdExpress.
     */
    private String jdOrderId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jd_express);
        initView();
        // jdOrderId keys the tracking request; orderNo and expressPerson are only displayed.
        jdOrderId = getIntent().getStringExtra("jdOrderId");
        String orderNo = getIntent().getStringExtra("orderNo");
        String expressPerson = getIntent().getStringExtra("expressPerson");
        orderNoTv.setText("订单编号: " + orderNo);
        expressPersonTv.setText("国内承运人: " + expressPerson);
        getJdExpress(jdOrderId);
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("订单跟踪");

        orderNoTv = (TextView) findViewById(R.id.order_no_tv);
        expressPersonTv = (TextView) findViewById(R.id.express_person_tv);
        expressLv = (ListView) findViewById(R.id.express_lv);
    }

    @Override
    public void onClick(View view) {
        if (view == lv_Back) {
            finish();
        }
    }

    public void getJdExpress(String jdOrderId) {
        JSONObject params = new JSONObject();
        params.put("jdOrderId", jdOrderId);
        // The address is made from the stored IP and PORT preferences, each with a default when
        // unset, followed by the tracking path from HttpAPI.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETJDORDERTRACK)
                .postJson(params.toString())
                .execute(new JdExpressActivity.ExpressCallBack());
    }

    class ExpressCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Any parse or adapter failure is caught and printed, and the list is left without an
            // adapter.
            try {
                Gson gson = new Gson();
                JdExpressBean jdExpressBean = gson.fromJson(t, JdExpressBean.class);
                JdExpressAdapter jdExpressAdapter = new JdExpressAdapter(JdExpressActivity.this, jdExpressBean.getResultValue());
                expressLv.setAdapter(jdExpressAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

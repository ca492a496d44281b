/*
 * Shows one attendance application, identified by the pkId extra, in a two-tab pager: a detail
 * page and a process page. init builds both fragments, picks which button bar to show from the
 * isFromRWDB and status extras, then calls getDetail. getDetail posts to the detail endpoint;
 * AttendDetailCallBak parses the reply into attendDetailEntity and pushes it into both fragments.
 * The submit button resends the application to the apply endpoint using that entity and the detail
 * fragment's type list. The pass and back buttons post a check request with checkType 0 or 1. Each
 * action button is disabled while its request is in flight, and its callback re-enables it on both
 * error and response.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.app.business.R;
import com.elrotia.baidu.adapter.MyPagerAdapter;
import com.example.app.business.fragment.xiangqing.BqDetail_Fragment;
import com.example.app.business.fragment.xiangqing.Bq_Process_Frgment;
import com.elrotia.baidu.entity.AttendDetailEntity;
import com.elrotia.baidu.entity.BaseEntity;
import com.elrotia.baidu.entity.BqTypeEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BqDetailActivity extends nari.com.baselibrary.BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private MyPagerAdapter adapter;
    private RelativeLayout back;
    private TextView title;
    private List<Fragment> fgs = null;
    /**
     * The spinner is created once, on the first shouwDialog call. Its message is fixed at that
     * point, and later calls reuse it unchanged.
     */
    private ProgressDialog proDia;
    private String pkId;
    /**
     * This must be non-null whenever isFromRWDB is null or empty, because init then calls
     * status.equals on it.
     */
    private String status;
    BqDetail_Fragment bqDetail_fragment;
    Bq_Process_Frgment bq_process_frgment;
    private TextView submitTv;
    /**
     * This stays null until a detail response has been parsed. While it is null, tapping submit
     * sends nothing.
     */
    AttendDetailEntity attendDetailEntity;
    /**
     * The value "1" shows the check bar, "2" hides both bars, and a missing or empty value falls
     * back to the status check.
     */
    private String isFromRWDB;
    /**
     * The bar holding passTv and backTv.
     */
    private View processLayout;
    /**
     * The bar holding submitTv.
     */
    private View submitLayout;
    private TextView passTv;
    private TextView backTv;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bq_detail);
        pkId = getIntent().getStringExtra("pkId");
        status = getIntent().getStringExtra("status");
        isFromRWDB = getIntent().getStringExtra("isFromRWDB");
        dm = getResources().getDisplayMetrics();
        back = (RelativeLayout) findViewById(R.id.r_back);
        submitTv = (TextView) findViewById(R.id.submit_tv);
        submitTv.setOnClickListener(this);
        processLayout = findViewById(R.id.process_layout);
        submitLayout = findViewById(R.id.submit_layout);

        passTv = (TextView) findViewById(R.id.pass_tv);
        backTv = (TextView) findViewById(R.id.back_tv);
        passTv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        back.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        title = (TextView) findViewById(R.id.tv_title);
        fgs = new ArrayList<>();
        // Each fragment gets pkId through a setter before it is added to the pager. The detail
        // fragment also receives status.
        bqDetail_fragment = BqDetail_Fragment.newInstance();
        bqDetail_fragment.setPkId(pkId);
        bqDetail_fragment.setStatus(status);
        fgs.add(bqDetail_fragment);
        bq_process_frgment = Bq_Process_Frgment.newInstance(null);
        bq_process_frgment.setPkId(pkId);
        fgs.add(bq_process_frgment);
        adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setTabsValue();
        // Tracing the cases: "1" shows only the check bar, and "2" hides both. Any other non-empty
        // value, such as "3", matches neither branch, so the bars keep the visibility set in the
        // layout. Null or empty with status "04" shows only the submit bar; any other status hides
        // both. INVISIBLE keeps the bars' space in the layout.
        if (isFromRWDB != null && !isFromRWDB.equals("")) {

            if (isFromRWDB.equals("1")) {
                processLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.INVISIBLE);
            } else if (isFromRWDB.equals("2")) {
                processLayout.setVisibility(View.INVISIBLE);
                submitLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if (status.equals("04")) {
                processLayout.setVisibility(View.INVISIBLE);
                submitLayout.setVisibility(View.VISIBLE);
            } else {
                processLayout.setVisibility(View.INVISIBLE);
                submitLayout.setVisibility(View.INVISIBLE);
            }
        }
        // The request is sent last, so both fragments exist before the response hands them the
        // entity.
        getDetail(pkId);
    }

    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    /**
     * Shows the shared spinner. Because the dialog is reused, the content is applied only on the
     * first call.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(this);
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    /**
     * Picks the action by comparing the clicked view with the stored fields.
     */
    @Override
    public void onClick(View v) {

        if (v == submitTv) {
            // Looks for the type whose lxmc equals the entity's applyReason and sends that type's
            // lxId; the first match wins. For example, with applyReason "X" and types [{lxmc "Y",
            // lxId "1"}, {lxmc "X", lxId "2"}], lxId "2" is sent. With no match, or with an empty
            // list, nothing is sent.
            List<BqTypeEntity.ResultValueBean> bqList = bqDetail_fragment.getBqTypeList();
            if (bqList != null && bqList.size() > 0 && attendDetailEntity != null && attendDetailEntity.getResultValue() != null) {
                for (int i = 0; i < bqList.size(); i++) {
                    if (bqList.get(i).getLxmc().equals(attendDetailEntity.getResultValue().getApplyReason())) {
                        applyBackAttend(attendDetailEntity.getResultValue().getKqmxId(), bqList.get(i).getLxId(), attendDetailEntity.getResultValue().getCardDate(), attendDetailEntity.getResultValue().getAttendStartTime(), attendDetailEntity.getResultValue().getAttendEndTime(), attendDetailEntity.getResultValue().getApplyDesc(), attendDetailEntity.getResultValue().getPkId(), attendDetailEntity.getResultValue().getWfId());
                        break;
                    }
                }

            }

        } else if (v == back) {
            finish();
        } else if (v == passTv) {
            // passTv sends checkType 0 and backTv sends checkType 1.
            applyBackAttend(0);
        } else if (v == backTv) {
            applyBackAttend(1);
        }
    }

    /**
     * Shows the spinner and posts userId and pkId. The URL is the stored IP, then the stored port,
     * then the API path joined with no separator. The IP value must therefore end with the colon
     * before the port, as the default does.
     */
    public void getDetail(String pkId) {
        shouwDialog("请求数据...");
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("userId", nari.com.baselibrary.BaseActivity.WorkID);
        params.put("pkId", pkId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ATTENDAPPLYDETAIL)
                .postJson(params.toString())
                .execute(new AttendDetailCallBak());
    }


    /**
     * Posts the full application and disables submit until ApplyCallBak re-enables it, which
     * blocks duplicate submissions meanwhile. Every value is taken from the detail response, apart
     * from applyReasonTypeId, which comes from the matched type.
     */
    public void applyBackAttend(String kqmxId, String applyReasonTypeId, String cardDate, String attendStartTime, String attendEndTime, String applyDesc, String pkId, String wfId) {

        Log.d("xxxx", applyReasonTypeId);
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("userId", nari.com.baselibrary.BaseActivity.WorkID);
        params.put("kqmxId", kqmxId);
        params.put("applyReasonTypeId", applyReasonTypeId);
        params.put("cardDate", cardDate);
        params.put("attendStartTime", attendStartTime);
        params.put("attendEndTime", attendEndTime);
        params.put("applyDesc", applyDesc);
        params.put("pkId", pkId);
        params.put("wfId", wfId);

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ATTENDAPPLY)
                .postJson(params.toString())
                .execute(new ApplyCallBak());
        submitTv.setEnabled(false);

    }

    /**
     * Posts a check with businessId set to pkId and daibanType always "0". checkType is placed
     * into the JSON as a number, not a string. Both check buttons stay disabled until CheckCallBak
     * answers.
     */
    public void applyBackAttend(int checkType) {

        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("userId", nari.com.baselibrary.BaseActivity.WorkID);
        params.put("businessId", pkId);
        params.put("daibanType", "0");
        params.put("checkType", checkType);

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ATTENDCHECK)
                .postJson(params.toString())
                .execute(new CheckCallBak());
        passTv.setEnabled(false);
        backTv.setEnabled(false);

    }


    /**
     * Dismisses the spinner on both error and response. proDia is always set here, because
     * getDetail shows it before sending.
     */
    class AttendDetailCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            proDia.dismiss();
            try {
                Gson gson = new Gson();
                // The parsed entity is stored even when the server reports failure. The submit
                // check later only tests that resultValue is non-null.
                attendDetailEntity = gson.fromJson(t, AttendDetailEntity.class);
                // An empty body makes Gson return null, so this call throws. The empty catch
                // swallows that, and any other parse error, leaving the fragments without data.
                if (attendDetailEntity.isSuccessful()) {
                    bqDetail_fragment.setAttendDetailEntity(attendDetailEntity);
                    bq_process_frgment.setAttendDetailEntity(attendDetailEntity);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * On success this broadcasts APPLY_SUC for any registered receiver, shows resultValue and
     * closes. On failure it shows resultHint and stays open. The submit button is re-enabled first
     * on both paths.
     */
    class ApplyCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            submitTv.setEnabled(true);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            submitTv.setEnabled(true);
            try {
                Gson gson = new Gson();
                BaseEntity baseEntity = gson.fromJson(t, BaseEntity.class);
                if (baseEntity.isSuccessful()) {
                    sendBroadcast(new Intent("APPLY_SUC"));
                    Toast.makeText(BqDetailActivity.this, baseEntity.getResultValue(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(BqDetailActivity.this, baseEntity.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Re-enables both check buttons before parsing. On success it returns result code 1 with
     * isSuccess set to true and closes; otherwise it shows resultHint and stays open.
     */
    class CheckCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            passTv.setEnabled(true);
            backTv.setEnabled(true);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            passTv.setEnabled(true);
            backTv.setEnabled(true);
            try {
                Gson gson = new Gson();
                BaseEntity baseEntity = gson.fromJson(t, BaseEntity.class);
                if (baseEntity.isSuccessful()) {
                    Toast.makeText(BqDetailActivity.this, baseEntity.getResultValue(), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(BqDetailActivity.this, baseEntity.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
    }
}

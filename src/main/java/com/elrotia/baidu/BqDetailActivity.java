/*
 * Shows one attendance make-up application in two tabs, a detail page and a process page, and lets
 * the user either submit it or approve or reject it. init reads pkId, status and isFromRWDB from
 * the intent, builds the pager, decides which action bar is visible, and only then requests the
 * detail. AttendDetailCallBak stores the parsed detail in attendDetailEntity and hands it to both
 * fragments, and the submit button depends on that stored value. Each action button is disabled
 * while its request is pending and re-enabled by its callback on both response and error.
 */
package com.elrotia.baidu;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elrotia.baidu.adapter.MyPagerAdapter;
import com.elrotia.baidu.entity.AttendDetailEntity;
import com.elrotia.baidu.entity.BaseEntity;
import com.elrotia.baidu.entity.BqTypeEntity;
import com.elrotia.baidu.fragment.BqDetail_Fragment;
import com.elrotia.baidu.fragment.Bq_Process_Frgment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers this screen with ARouter so callers can open it by this path string.
 */
@Route(path = "/BqDetailActivity/1")
public class BqDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    /**
     * The list order is the tab order: index 0 is the detail fragment and index 1 is the process
     * fragment.
     */
    private List<Fragment> fgs = null;
    private String status;
    private TextView title;

    private String pkId;
    private ProgressDialog proDia;
    /**
     * Holds the last parsed detail response, even an unsuccessful one, and stays null until the
     * detail request returns.
     */
    AttendDetailEntity attendDetailEntity;
    private TextView submitTv;

    BqDetail_Fragment bqDetail_fragment;
    Bq_Process_Frgment bq_process_frgment;

    private View processLayout;
    private View submitLayout;
    private TextView passTv;
    private TextView backTv;
    /**
     * Intent flag for which action bar to show: "1" shows the approve/reject bar, "2" hides both
     * bars, and any other non-empty value leaves both bars as the layout inflates them.
     */
    private String isFromRWDB;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bq_detail);
        // All three extras come from the caller; pkId identifies the application in every request
        // this screen sends.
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

        fgs = new ArrayList<Fragment>();
        // Both fragments receive pkId before they are added to the pager; the detail fragment also
        // receives the status.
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
        // The page-change callbacks are empty, so switching tabs triggers no extra loading.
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
        // Styling runs after setViewPager, once the strip has been bound to the pager.
        setTabsValue();

        // Without isFromRWDB, status alone decides: for example status "04" shows the submit bar,
        // while any other status hides both bars.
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


        // The detail is requested last, so both fragments already exist when AttendDetailCallBak
        // passes the result to them.
        getDetail(pkId);
    }

    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);

    }

    /**
     * The dialog is created once, so its message comes only from the first call; later calls show
     * it again with that first message.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(this);//进度条
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        }
        proDia.show();
    }

    @Override
    public void onClick(View v) {
        // Submits only when the fragment's type list and the loaded detail are both available. It
        // takes the first type whose name (getLxmc) equals the detail's apply reason and sends
        // that type's id. If no type matches, nothing is sent.
        if (v == submitTv) {
            List<BqTypeEntity.ResultValueBean> bqList = bqDetail_fragment.getBqTypeList();
            // 详情尚未加载时不提交
            if (bqList != null && bqList.size() > 0 && attendDetailEntity != null
                    && attendDetailEntity.getResultValue() != null) {
                for (int i = 0; i < bqList.size(); i++) {
                    if (bqList.get(i).getLxmc().equals(attendDetailEntity.getResultValue().getApplyReason())) {
                        applyBackAttend(attendDetailEntity.getResultValue().getKqmxId(),
                                bqList.get(i).getLxId(),
                                attendDetailEntity.getResultValue().getCardDate(),
                                attendDetailEntity.getResultValue().getAttendStartTime(),
                                attendDetailEntity.getResultValue().getAttendEndTime(),
                                attendDetailEntity.getResultValue().getApplyDesc(),
                                attendDetailEntity.getResultValue().getPkId(),
                                attendDetailEntity.getResultValue().getWfId()
                        );
                        // Returning after the first match guarantees that at most one apply
                        // request is sent per tap.
                        return;

                    }
                }
            }

        } else if (v == back) {
            finish();
        } else if (v == passTv) {
            // The approve button sends checkType 0 and the reject button sends checkType 1, both
            // through the same check request.
            applyBackAttend(0);
        } else if (v == backTv) {
            applyBackAttend(1);
        }
    }

    /**
     * Posts userId (WorkID) and pkId as JSON. The URL is the stored IP, then the stored PORT, then
     * the endpoint path; a default is used for any preference that is not stored.
     */
    public void getDetail(String pkId) {
        shouwDialog("\u8bf7\u6c42\u6570\u636e...");
        JSONObject json = new JSONObject();
        json.put("userId", WorkID);
        json.put("pkId", pkId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                HttpAPI.ATTENDAPPLYDETAIL)
                .postJson(json.toString())
                .execute(new AttendDetailCallBak());
    }

    /**
     * Re-sends the loaded application's fields, with the matched type id, to the apply endpoint.
     * The result is handled by ApplyCallBak.
     */
    public void applyBackAttend(String kqmxId, String applyReasonTypeId, String cardDate,
                                String attendStartTime, String attendEndTime, String applyDesc, String pkId, String wfId) {
        Log.d("xxxx", applyReasonTypeId);
        JSONObject json = new JSONObject();
        json.put("userId", WorkID);
        json.put("kqmxId", kqmxId);
        json.put("applyReasonTypeId", applyReasonTypeId);
        json.put("cardDate", cardDate);
        json.put("attendStartTime", attendStartTime);
        json.put("attendEndTime", attendEndTime);
        json.put("applyDesc", applyDesc);
        json.put("pkId", pkId);
        json.put("wfId", wfId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                HttpAPI.ATTENDAPPLY)
                .postJson(json.toString())
                .execute(new ApplyCallBak());
        // Submit stays disabled until ApplyCallBak re-enables it, which blocks duplicate
        // submissions while the request runs.
        submitTv.setEnabled(false);
    }

    /**
     * Sends the approval decision for this application (businessId = pkId) with a fixed daibanType
     * of "0". The result is handled by CheckCallBak.
     */
    public void applyBackAttend(int checkType) {

        JSONObject json = new JSONObject();
        json.put("userId", WorkID);
        json.put("businessId", pkId);
        json.put("daibanType", "0");
        json.put("checkType", checkType);

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                HttpAPI.ATTENDCHECK)
                .postJson(json.toString())
                .execute(new CheckCallBak());
        // Both decision buttons are disabled together so only one decision request is in flight.
        passTv.setEnabled(false);
        backTv.setEnabled(false);
    }

    /**
     * Handles the approve/reject response. On success it returns result code 1 with isSuccess=true
     * to the caller and closes the screen.
     */
    class CheckCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Re-enabling the buttons on error lets the user retry.
            passTv.setEnabled(true);
            backTv.setEnabled(true);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The buttons are re-enabled before parsing, so a parse failure swallowed below still
            // leaves them usable.
            passTv.setEnabled(true);
            backTv.setEnabled(true);
            try {
                Gson gson = new Gson();
                BaseEntity entity = gson.fromJson(t, BaseEntity.class);
                if (entity.isSuccessful()) {
                    Toast.makeText(BqDetailActivity.this, entity.getResultValue(), 3000).show();
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    // Result code 1 together with the isSuccess extra tells the opener that the
                    // decision went through.
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(BqDetailActivity.this, entity.getResultHint(), 3000).show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles the submit response. It re-enables submit and, on success, broadcasts and closes the
     * screen.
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
                BaseEntity entity = gson.fromJson(t, BaseEntity.class);
                if (entity.isSuccessful()) {
                    // The "APPLY_SUC" broadcast is sent before finish() so that receivers
                    // registered for that action can react to the new submission.
                    sendBroadcast(new Intent("APPLY_SUC"));
                    Toast.makeText(BqDetailActivity.this, entity.getResultValue(), 3000).show();
                    finish();
                } else {
                    // On failure the server's hint text is shown and the screen stays open.
                    Toast.makeText(BqDetailActivity.this, entity.getResultHint(), 3000).show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles the detail response. It dismisses the loading dialog and distributes the parsed
     * entity to both fragments.
     */
    class AttendDetailCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // The dialog is dismissed on error as well, so a failed load does not leave the
            // spinner up.
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            proDia.dismiss();
            try {
                Gson gson = new Gson();
                // The entity is stored even when it is not successful; onClick then relies on its
                // getResultValue check before submitting.
                attendDetailEntity = gson.fromJson(t, AttendDetailEntity.class);
                // Only a successful detail is pushed to the fragments, so on failure they keep
                // whatever state they already had.
                if (attendDetailEntity.isSuccessful()) {
                    bqDetail_fragment.setAttendDetailEntity(attendDetailEntity);
                    bq_process_frgment.setAttendDetailEntity(attendDetailEntity);
                }
            } catch (Exception e) {

            }
        }
    }

}

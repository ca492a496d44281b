/*
 * Displays one record, identified by the "dkid" extra, in two swipeable tabs: a BqDetailFragment
 * and an Engineering_Process_Frgment. The "FromType" extra decides which actions the bottom bar
 * offers: resubmit the edited record, approve or reject it, or nothing. passBq, refuseBq and
 * reSubmitBq each post a JSON body to the same engineering-service endpoint behind a blocking
 * progress dialog. Each reads the shared BaseResponseBean reply, shows its message, and finishes
 * the screen on success.
 */
package com.evmeren.engineeringservice.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaseResponseBean;
import com.evmeren.engineeringservice.bean.BqDetailBean;
import com.evmeren.engineeringservice.fragment.BqDetailFragment;
import com.evmeren.engineeringservice.fragment.Engineering_Process_Frgment;
import com.evmeren.engineeringservice.util.EnginSer_Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 补签详情
 */

public class BqDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTv;
    private TextView passTv;
    private TextView refuseTv;
    /**
     * Holds the pass and refuse buttons; init shows or hides it according to FromType.
     */
    private LinearLayout bottomLayout;
    private View backView;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Indexed by page position, so its order must match `list`: the detail fragment comes first
     * and the process fragment second.
     */
    private String[] titles = {"补签详情", "补签流程"};

    /**
     * Filled once in init. Every FromType branch adds one detail fragment and then the process
     * fragment, so it always has exactly two entries, matching `titles`.
     */
    private List<Fragment> list;

    private MyAdapter adapter;

    /**
     * Record id taken from the intent. It is passed to both fragments, sent as businessId by
     * passBq and refuseBq, and sent as "id" by reSubmitBq when non-empty.
     */
    private String dkid;

    /**
     * Shared by all three request methods. Each request replaces it, and closeProgress dismisses
     * it and sets it to null.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Values expected in the "FromType" extra. Any other value, including the -1 default for a
     * missing extra, gives the read-only layout.
     */
    public static final int REFUSE = 1;
    public static final int RWDBDEAL = 2;
    public static final int RWDBDEALED = 3;

    public static BqDetailActivity newInstance() {
        BqDetailActivity activity = new BqDetailActivity();
        return activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enginer_bq_detail);
        dkid = getIntent().getStringExtra("dkid");
        titleTv = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.back_layout);
        titleTv.setText("补签详情");
        backView.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.detail_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.detail_tablayout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        passTv = (TextView) findViewById(R.id.pass_tv);
        refuseTv = (TextView) findViewById(R.id.refuse_tv);

        int fromType = getIntent().getIntExtra("FromType", -1);
        list = new ArrayList<>();

        // Here the detail fragment is created with `true`. Only the refuse button is shown,
        // relabelled as submit, and it resubmits the fragment's data instead of rejecting.
        if (fromType == REFUSE) {
            // Declared final so the listener can ask the fragment for its bean at click time,
            // which picks up whatever the fragment holds then.
            final BqDetailFragment bqDetailFragment = BqDetailFragment.newInstance(dkid, true);
            list.add(bqDetailFragment);
            bottomLayout.setVisibility(View.VISIBLE);
            passTv.setVisibility(View.GONE);
            refuseTv.setText("提交");
            refuseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reSubmitBq reads fields from this bean right away, so the fragment must
                    // already have a bean when the button is tapped.
                    reSubmitBq(bqDetailFragment.getBqDetailBean());
                }
            });
        } else if (fromType == RWDBDEAL) {
            bottomLayout.setVisibility(View.VISIBLE);
            BqDetailFragment bqDetailFragment = BqDetailFragment.newInstance(dkid, false);
            list.add(bqDetailFragment);
            passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passBq(dkid);
                }
            });
            refuseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refuseBq(dkid);
                }
            });
        } else if (fromType == RWDBDEALED) {
            bottomLayout.setVisibility(View.GONE);

            BqDetailFragment bqDetailFragment = BqDetailFragment.newInstance(dkid, false);
            list.add(bqDetailFragment);
        } else {
            BqDetailFragment bqDetailFragment = BqDetailFragment.newInstance(dkid, false);
            list.add(bqDetailFragment);
            bottomLayout.setVisibility(View.GONE);
        }


        // The process tab looks up its data by this businessId, which is the same dkid the detail
        // tab uses.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("businessId", dkid);
        list.add(Engineering_Process_Frgment.newInstance(paramMap));
        // The adapter is created only after `list` is complete, because getCount and getItem read
        // it directly.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab labels come from MyAdapter.getPageTitle, and so from `titles`.
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener; the bar buttons use their own
        // anonymous listeners.
        if (v == backView) {
            finish();
        }
    }


    /**
     * Serves pages from the activity's `list` and labels them from `titles`. Because `titles` has
     * two entries, `list` must not grow past two.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Called from both callbacks of every request. Setting the field to null makes a second call
     * do nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Posts an approve request. The "url" key names the server operation (EnginSer_Url.BQSP), and
     * the user id and name come from BaseActivity. On success it returns RESULT_OK with
     * isSuccess=true to the caller, then finishes. On failure it shows the server's resultHint and
     * stays open.
     */
    public void passBq(String dkid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", EnginSer_Url.BQSP);
        jsonObject.put("businessId", dkid);
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("userName", userName);

        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // calls closeProgress.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        // The URL is the stored IP, then the stored port, then the service path, joined with no
        // separator. The IP preference therefore has to carry the scheme and trailing colon, as
        // its default does.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // On error the dialog is only dismissed: no result is set and the page
                        // stays open, so the user can tap again.
                        closeProgress();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        closeProgress();
                        Gson gson = new Gson();
                        BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                        // On success the toast shows resultValue; on failure it shows resultHint.
                        if (baseResponseBean.isSuccessful()) {
                            Toast.makeText(BqDetailActivity.this, baseResponseBean.getResultValue(), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.putExtra("isSuccess", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(BqDetailActivity.this, baseResponseBean.getResultHint(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Same flow as passBq, but names the reject operation (EnginSer_Url.BQBH). A successful reject
     * also returns RESULT_OK with isSuccess=true.
     */
    public void refuseBq(String dkid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", EnginSer_Url.BQBH);
        jsonObject.put("businessId", dkid);
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("userName", userName);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        closeProgress();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        closeProgress();
                        Gson gson = new Gson();
                        BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                        if (baseResponseBean.isSuccessful()) {
                            Toast.makeText(BqDetailActivity.this, baseResponseBean.getResultValue(), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.putExtra("isSuccess", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(BqDetailActivity.this, baseResponseBean.getResultHint(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    /**
     * 重新提交补签
     */
    public void reSubmitBq(BqDetailBean.ResultValueBean resultValueBean) {


        // The checks run in order and stop at the first failure, showing one toast and sending
        // nothing. For example, an empty date and an empty place show only the date message.
        if (TextUtils.isEmpty(resultValueBean.getBQRQ())) {
            Toast.makeText(this, "补签日期不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(resultValueBean.getBQDD())) {
            Toast.makeText(this, "补签地点不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // The null check has to come before the equals call below; otherwise a null reason type
        // would throw.
        if (resultValueBean.getBQYY() == null) {
            Toast.makeText(this, "补签原因类型不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Only reason type "02" requires BQYYNAME to be non-empty; any other code skips this
        // check.
        if (resultValueBean.getBQYY().equals("02")) {
            if (TextUtils.isEmpty(resultValueBean.getBQYYNAME())) {
                Toast.makeText(this, "补签备注不能为空", Toast.LENGTH_LONG).show();
                return;
            }
        }


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", EnginSer_Url.SAVEORUPDATEBQ);
        // If dkid is empty, "id" is left out of the payload entirely.
        if (!TextUtils.isEmpty(dkid))
            jsonObject.put("id", dkid);
        jsonObject.put("dkr_id", isc_Login_Id);
        jsonObject.put("dkr_name", userName);
        jsonObject.put("bqrq", resultValueBean.getBQRQ());
        jsonObject.put("bqdd", resultValueBean.getBQDD());
        jsonObject.put("bqyy", resultValueBean.getBQYY());
        // bqbz is added only when non-empty, so an empty note is omitted rather than sent as "".
        if (!TextUtils.isEmpty(resultValueBean.getBQBZ()))
            jsonObject.put("bqbz", resultValueBean.getBQBZ());


        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        closeProgress();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        closeProgress();
                        Gson gson = new Gson();
                        BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                        // Unlike passBq and refuseBq, a successful resubmit finishes without
                        // calling setResult, so the caller receives the default result.
                        if (baseResponseBean.isSuccessful()) {
                            Toast.makeText(BqDetailActivity.this, baseResponseBean.getResultValue(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(BqDetailActivity.this, baseResponseBean.getResultHint(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}

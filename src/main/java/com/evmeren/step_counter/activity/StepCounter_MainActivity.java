/*
 * Hosts a two-page pager, a personal step page and an activity page, switched only through a radio
 * group because touch paging is disabled. On a normal launch it first fetches the user's step
 * settings from the server, stores three per-user flags in preferences and then builds the pages;
 * an intent carrying fromMainSetting skips that request. A new intent re-reads notopen and
 * rebuilds the pages. The title bar's right icon opens the settings screen and the back area
 * finishes the activity.
 */
package com.evmeren.step_counter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.StepCounter_MainPagerAdapter;
import com.evmeren.step_counter.entity.StepSetting;
import com.evmeren.step_counter.entity.StepSettingEntity;
import com.evmeren.step_counter.entity.UserIdEntity;
import com.evmeren.step_counter.fragment.ActFragment;
import com.evmeren.step_counter.fragment.NotOpenFragment;
import com.evmeren.step_counter.fragment.SinglePersonFragment;
import com.evmeren.step_counter.view.StepCounter_ViewPager;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StepCounter_MainActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout back;
    private ImageView right_iv;
    private TextView tv_title;
    private StepCounter_ViewPager viewPager;
    private RadioButton rb_geren;
    private RadioButton rb_huodong;
    private RadioGroup rgTotal;
    /**
     * From the notopen extra; when true, page 0 shows NotOpenFragment instead of the personal step
     * page.
     */
    private boolean notopen;
    /**
     * Optional checkedDate passed to SinglePersonFragment; it is read only in init, so a new
     * intent keeps the earlier value.
     */
    private String fromCheckedDate;


    /**
     * Replacing the stored intent makes getIntent return the new one before the pages are rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        notopen = getIntent().getBooleanExtra("notopen", false);
        initview();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_step_counter__main);
        notopen = getIntent().getBooleanExtra("notopen", false);
        fromCheckedDate = getIntent().getStringExtra("checkedDate");
        right_iv = (ImageView) findViewById(R.id.right_iv);
        right_iv.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        back = (RelativeLayout) this.findViewById(R.id.r_back);
        back.setOnClickListener(this);
        viewPager = (StepCounter_ViewPager) findViewById(R.id.vp_main);
        rb_geren = (RadioButton) this.findViewById(R.id.jb_rb_geren);
        rb_huodong = (RadioButton) this.findViewById(R.id.jb_rb_huodong);
        rgTotal = (RadioGroup) this.findViewById(R.id.ydjb_total);

        // Only the extra's presence decides the path; its content is not read here.
        StepSetting fromMainSetting = (StepSetting) getIntent().getSerializableExtra("fromMainSetting");
        if (fromMainSetting != null) {
            //通过设置页回到主页
            initview();
        } else {
            // The pages are built only in the response callback, so the pager has no adapter until
            // a successful result arrives.
            UserIdEntity userIdEntity = new UserIdEntity();
            userIdEntity.setUserId(WorkID);
            Gson gson = new Gson();
            String param = gson.toJson(userIdEntity);
            getStepSetting(param);
        }
    }

    /**
     * Makes new fragments and a new adapter on each call; page 0 depends on notopen and page 1 is
     * always ActFragment. Checking rb_geren first matches the radio state to the pager's first
     * page.
     */
    private void initview() {
        rb_geren.setChecked(true);
        List<Fragment> fragmentList = new ArrayList<>();
        if (notopen) {
            fragmentList.add(NotOpenFragment.newInstance());
        } else {
            fragmentList.add(SinglePersonFragment.newInstance(fromCheckedDate));
        }
        fragmentList.add(ActFragment.newInstance());

        final StepCounter_MainPagerAdapter mainPagerAdapter = new StepCounter_MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mainPagerAdapter);
        rgTotal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The right icon, which opens settings, is visible only on the personal page.
                if (checkedId == R.id.jb_rb_geren) {
                    right_iv.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);
                    tv_title.setText("运动计步");
                    right_iv.setVisibility(View.VISIBLE);
                }
                else if (checkedId == R.id.jb_rb_huodong) {
                    viewPager.setCurrentItem(1);
                    tv_title.setText("活动");
                    right_iv.setVisibility(View.INVISIBLE);
                }

            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch leaves the radio group as the only way to change pages.
                return true;//禁止viewpager滑动
            }
        });
        viewPager.setAdapter(mainPagerAdapter);

    }

    @Override
    public void onClick(View v) {

        if (v == right_iv) {
            Intent intent = new Intent(this, StepSettingActivity.class);
            intent.putExtra("not_from_main", true);
            startActivity(intent);

        } else if (v == back) {
            finish();
        }

    }

    /**
     * A body that fails to parse, or an unsuccessful result, shows a toast; transport errors are
     * only logged and exceptions while building the request are swallowed, and none of these paths
     * builds the pages.
     */
    private void getStepSetting(String params) {
        try {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_STEPSTTING)
                    .postJson(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            Log.d(TAG, String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                StepSettingEntity result = null;
                                try {
                                    result = gson.fromJson(t, StepSettingEntity.class);

                                } catch (Exception e) {
                                    Toast.makeText(StepCounter_MainActivity.this, "服务器返回数据异常").show();
                                    return;
                                }
                                if (result == null) {
                                    Toast.makeText(StepCounter_MainActivity.this, "服务器返回数据异常").show();
                                    return;
                                }
                                if (result.isSuccessful()) {
                                    StepSetting stepSetting = result.getResultValue();
                                    // The keys end in WorkID so each user keeps their own flags:
                                    // step_isopen and step_join are true unless the value is "0",
                                    // and step_joinunit is true unless isDisturb is "10".
                                    PreferenceUtil.setSharedPreference("step_isopen" + BaseActivity.WorkID, !stepSetting.getIsStep().equals("0"));
                                    PreferenceUtil.setSharedPreference("step_join" + BaseActivity.WorkID, !stepSetting.getIsRank().equals("0"));
                                    PreferenceUtil.setSharedPreference("step_joinunit" + BaseActivity.WorkID, !stepSetting.getIsDisturb().equals("10"));
                                    initview();
                                } else {
                                    Toast.makeText(StepCounter_MainActivity.this, result.getResultHint()).show();
                                }
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }
}

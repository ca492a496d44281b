/*
 * Main attendance screen with clock-in, make-up application and statistics pages, opened through
 * an ARouter path. init starts the Baidu map SDK, takes WorkID from the "userName" extra, requests
 * location permission and then builds the pages. The bottom radio group is the only way to change
 * page, because swiping on the pager is disabled. Each radio selection sets the toolbar title, the
 * pager index and whether the right-hand icon is shown.
 */
package com.elrotia.baidu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.SDKInitializer;
import com.elrotia.baidu.adapter.MainPagerAdapter;
import com.elrotia.baidu.fragment.DakFragment;
import com.elrotia.baidu.fragment.Shengqing_Tab_Main_Fragment;
import com.elrotia.baidu.fragment.TongJi_Fragment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

@Route(path = "/builtinapp_kaoqindaoka/1")
public class KQDK_MainActivity extends BaseActivity {
    private ImageView iv_right;
    private RadioButton rbDaka;
    private RadioButton rbShenqing;
    private MyViewPager viewPager;
    private RadioGroup rgTotal;
    private TextView tv_title;
    private RelativeLayout kqdk_r_back;

    @Override
    public void init(Bundle savedInstanceState) {
        // The map SDK is initialised with the application context before the layout is inflated,
        // so it is ready before any view in this screen is created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_kaoqin_main);
        Intent i = getIntent();
        Bundle b = i.getExtras();
        // WorkID is the shared user id that later requests send. When there are no extras,
        // finish() only schedules the close, so the rest of init still runs.
        if (b != null) {
            WorkID = b.getString("userName");
        } else {
            finish();
        }
        tv_title = (TextView) findViewById(R.id.label_toolbar_center);
        iv_right = (ImageView) findViewById(R.id.iv_toolbar_news);
        viewPager = (MyViewPager) findViewById(R.id.vp_main);
        rbDaka = (RadioButton) findViewById(R.id.rb_daka);
        rbShenqing = (RadioButton) findViewById(R.id.rb_shenqing);
        rgTotal = (RadioGroup) findViewById(R.id.rg_total);
        kqdk_r_back = (RelativeLayout) findViewById(R.id.kqdk_r_back);

        onCall();
        initview();
    }

    private void initview() {
        // The clock-in button is checked before the listener is attached, so onCheckedChanged does
        // not run for this initial state.
        rbDaka.setChecked(true);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(DakFragment.newInstance());
        // HAS_BQ decides whether the make-up application page and its radio button exist. With it
        // the pages are clock-in, application and statistics; without it the pages are clock-in
        // and statistics.
        if (HAS_BQ) {
            fragmentList.add(Shengqing_Tab_Main_Fragment.newInstance("", ""));
            rbShenqing.setVisibility(View.VISIBLE);
        } else {
            rbShenqing.setVisibility(View.GONE);
        }
        fragmentList.add(TongJi_Fragment.newInstance("", ""));
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mainPagerAdapter);
        // Maps each radio id to a pager index and a title. Only the application tab shows the
        // right-hand icon.
        rgTotal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_daka) {
                    tv_title.setText("\u8003\u52e4\u6253\u5361");
                    iv_right.setVisibility(View.INVISIBLE);
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_shenqing) {
                    tv_title.setText("\u8865\u7b7e");
                    iv_right.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                    // The icon listener is set again on every selection of the application tab,
                    // and each time it opens the new-application screen.
                    iv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(KQDK_MainActivity.this,
                                    XinJianShenQing_MainActivity.class);
                            startActivity(i);
                        }
                    });
                } else if (checkedId == R.id.rb_tongji) {
                    tv_title.setText("\u8003\u52e4\u6253\u5361");
                    iv_right.setVisibility(View.INVISIBLE);
                    viewPager.setCurrentItem(2);
                }
            }
        });
        // Returning true consumes every touch, which turns off swiping, so the pager only moves
        // through setCurrentItem.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Sets the same adapter a second time; the pager ends up with the same adapter instance.
        viewPager.setAdapter(mainPagerAdapter);
        kqdk_r_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, which here just finishes the activity.
                onBackPressed();
            }
        });
    }

    /**
     * On API 23 and above, compares the coarse-location check result with 1; when they differ, it
     * asks for fine location with request code 1. Below API 23 nothing is requested.
     */
    public void onCall() {
        //到达android6.0换用新接口方法了
        //判断sdk 是否大于 6.0 若等于 则调用新方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //SDK >= M 动态获取权限
            int locationPhonePermission = ContextCompat.checkSelfPermission(
                    getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (locationPhonePermission != 1) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

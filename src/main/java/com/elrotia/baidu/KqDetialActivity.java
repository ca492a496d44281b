/*
 * Builds the same attendance screen as the main activity, always with three pages: clock-in,
 * make-up application and statistics. It has no route annotation and no tab switching. Swiping is
 * disabled and nothing here calls setCurrentItem, so the pager stays on the clock-in page.
 */
package com.elrotia.baidu;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.elrotia.baidu.adapter.MainPagerAdapter;
import com.elrotia.baidu.fragment.DakFragment;
import com.elrotia.baidu.fragment.Shengqing_Tab_Main_Fragment;
import com.elrotia.baidu.fragment.TongJi_Fragment;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

public class KqDetialActivity extends BaseActivity {
    private ImageView iv_right;
    private MyViewPager viewPager;
    private TextView tv_title;
    private RelativeLayout kqdk_r_back;

    @Override
    public void init(Bundle savedInstanceState) {
        // The map SDK is started before the layout is inflated, in the same order as the main
        // screen.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_kaoqin_main);
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b != null) {
            // The "userName" extra becomes the shared WorkID. Without extras, finish() is
            // scheduled, but init still continues.
            WorkID = b.getString("userName");
        } else {
            finish();
        }
        tv_title = (TextView) findViewById(R.id.label_toolbar_center);
        iv_right = (ImageView) findViewById(R.id.iv_toolbar_news);
        viewPager = (MyViewPager) findViewById(R.id.vp_main);
        kqdk_r_back = (RelativeLayout) findViewById(R.id.kqdk_r_back);

        onCall();
        initview();
    }

    private void initview() {
        // The page order is fixed at clock-in, application, statistics, whatever the value of
        // HAS_BQ.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(DakFragment.newInstance());
        fragmentList.add(Shengqing_Tab_Main_Fragment.newInstance("", ""));
        fragmentList.add(TongJi_Fragment.newInstance("", ""));

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mainPagerAdapter);
        // Consuming every touch disables swiping between pages.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        viewPager.setAdapter(mainPagerAdapter);
        kqdk_r_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The same permission step as the main screen: on API 23 and above, fine location is requested
     * whenever the coarse-location result is not 1.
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

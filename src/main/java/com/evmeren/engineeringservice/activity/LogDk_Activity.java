/*
 * Hosts a screen titled 工程服务打卡 with a pager of three fragments (LogDkFragment,
 * Shengqing_Tab_Main_Fragment, TongJi_Fragment), where only a radio group chooses the page. init
 * inflates the layout, wires the back area and looks up every view. It then calls onCall for
 * location permission and initview to build the pages. The lookups must come first because
 * initview's listeners use those fields. The right-hand icon is made visible only for the second
 * page, and clicking it starts CreateBqActivity.
 */
package com.evmeren.engineeringservice.activity;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.MainPagerAdapter;
import com.evmeren.engineeringservice.fragment.LogDkFragment;
import com.evmeren.engineeringservice.fragment.Shengqing_Tab_Main_Fragment;
import com.evmeren.engineeringservice.fragment.TongJi_Fragment;
import com.evmeren.engineeringservice.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

public class LogDk_Activity extends BaseActivity {

    private MyViewPager viewPager;

    private TextView titleTv;
    private ImageView rightIv;
    private View backView;
    private RadioGroup rgTotal;
    private RadioButton rbDaka;
    private RadioButton rbShenqing;

    @Override
    public void init(Bundle savedInstanceState) {
        // Pan mode moves the window up for the keyboard instead of resizing it, so the pager keeps
        // its measured height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_logdk_);
        titleTv=(TextView)findViewById(R.id.tv_title);
        rightIv=(ImageView)findViewById(R.id.right_iv);
        backView=(View)findViewById(R.id.back_layout);
        titleTv.setText("工程服务打卡");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager=(MyViewPager)findViewById(R.id.vp_main);
        rbDaka=(RadioButton)findViewById(R.id.rb_daka);
        rbShenqing=(RadioButton)findViewById(R.id.rb_shenqing);
        rgTotal=(RadioGroup)findViewById(R.id.rg_total);

        onCall();
        initview();
    }

    private void initview(){
        // The button is checked before the listener is attached, so no change event fires here.
        // The pager stays on its default page 0, and rightIv keeps whatever visibility the layout
        // gives it.
        rbDaka.setChecked(true);
        // List order sets the page indices 0, 1 and 2 that the radio listener passes to
        // setCurrentItem. Reordering this list without changing the listener would send a button
        // to the wrong fragment.
        List<Fragment> fragmentList = new ArrayList();
        fragmentList.add(LogDkFragment.newInstance());
        fragmentList.add(Shengqing_Tab_Main_Fragment.newInstance("",""));
        fragmentList.add(TongJi_Fragment.newInstance("",""));


        final MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mainPagerAdapter);
        rgTotal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to one fixed page index. For example, checking rb_shenqing
                // shows rightIv and moves to page 1, and either of the other two hides it again.
                if (checkedId == R.id.rb_daka) {
                    rightIv.setVisibility(View.INVISIBLE);
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_shenqing) {
                    rightIv.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }else if (checkedId == R.id.rb_tongji) {
                    rightIv.setVisibility(View.INVISIBLE);
                    viewPager.setCurrentItem(2);
                }
            }
        });

        // Paging is driven only by the radio buttons, not by swiping
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        viewPager.setAdapter(mainPagerAdapter);
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LogDk_Activity.this,CreateBqActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Runtime permission checks apply only from API 23. The request asks for fine location with
     * request code 1, whatever the coarse check returned.
     */
    public void onCall(){
        if (Build.VERSION.SDK_INT >= 23) {
            int hasAccessCoarse = ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasAccessCoarse != 1) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
            }
        }
    }

    /**
     * Back closes this screen directly, the same as tapping the title bar's back area.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

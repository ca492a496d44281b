/*
 * Hosts the clock-in note screen. It reads the time, place name, coordinates and address parts
 * from the intent and passes them to a DkFragment placed in content_layout. After the activity is
 * recreated, the fragment already registered under the "DkFragment" tag is reused instead of a
 * second one being added.
 */
package com.evmeren.engineeringservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.fragment.DkFragment;

import nari.com.baselibrary.BaseActivity;

public class Dk_Activity extends BaseActivity {

    private TextView titleTv;
    private View backView;
    private FrameLayout contentLayout;
    private DkFragment dkFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dk_);
        titleTv = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.back_layout);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("打卡备注");
        String time = getIntent().getStringExtra("time");
        String loc = getIntent().getStringExtra("loc");
        // A missing extra defaults to 0.0, so the string becomes "0.0"; a value of 118.5 becomes
        // "118.5".
        String longitude = ""+getIntent().getDoubleExtra("long", 0.00);
        String lat = ""+getIntent().getDoubleExtra("lat", 0.00);
        String locdetail = getIntent().getStringExtra("locdetail");
        String province = getIntent().getStringExtra("province");
        String city = getIntent().getStringExtra("city");
        String district = getIntent().getStringExtra("district");
        dkFragment = (DkFragment) getSupportFragmentManager().findFragmentByTag("DkFragment");
        // The fragment is added under the tag "DkFragment" only when no restored copy exists.
        if (dkFragment == null) {
            // Latitude is passed before longitude here, the reverse of the order in which they are
            // read above.
            dkFragment = DkFragment.newInstance(time,loc,lat,longitude,locdetail,province,city,district);
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout,dkFragment,"DkFragment").commit();
        }

    }
}

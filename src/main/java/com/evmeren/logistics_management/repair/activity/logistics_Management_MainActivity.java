/*
 * Builds the logistics home screen: it colours the status bar on Lollipop and later, sets the
 * header, fills a grid with six fixed entries and routes taps on them. The list order sets the
 * grid order, and the click listener looks an entry up by the tapped position in that same list.
 * Only the first entry is given a target activity. A tap on it opens either the record activity or
 * that target, depending on the static BaseActivity.repair_weixiugong flag. Every other entry
 * opens GnwsActivity with the entry's name passed as "title".
 */
package com.evmeren.logistics_management.repair.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.adapter.Logistics_HomePage_GridViewAdapter;
import com.evmeren.logistics_management.repair.bean.HomePage_GridView_Bean;

import java.util.LinkedList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.GnwsActivity;

/**
 * 后勤管理页面
 */

public class logistics_Management_MainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lv_Back;
    private TextView tv_title;
    private TextView tv_right;


    //首页GridView
    private HomePage_GridView_Bean homePageGridViewBean;
    /**
     * Shared by the adapter and the click listener; a grid position is an index into this list, so
     * both must keep the same order.
     */
    private List<HomePage_GridView_Bean> homePageGridViewBeanList = new LinkedList<>();
    private GridView modle_GridView;
    private Logistics_HomePage_GridViewAdapter logistics_homePage_gridViewAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        // setStatusBarColor exists only from Lollipop on, and it takes effect only when the window
        // draws the system bar backgrounds, which is why the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 由Window绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.thimcolor));
        }

        setContentView(R.layout.activity_logistics__management__main);

        //init GridView View
        modle_GridView = (GridView) findViewById(R.id.logistics_gv_modle);
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("后勤管理");
        tv_right = (TextView) findViewById(R.id.tv_right);

        // The only entry with setMainActivity; the click listener uses a non-null main activity to
        // choose between a real screen and GnwsActivity.
        homePageGridViewBean = new HomePage_GridView_Bean();
        homePageGridViewBean.setName("报修服务");
        homePageGridViewBean.setMainActivity(RepairService_NewBill_MainActivity.class);
        homePageGridViewBean.setId("1");
        homePageGridViewBean.setOpen(true);
        homePageGridViewBean.setResourceId(R.drawable.hqgl_wxfw);
        homePageGridViewBeanList.add(homePageGridViewBean);

        // No main activity is set, so a tap here goes to GnwsActivity; setOpen(false) makes the
        // adapter draw the name in the grayed colour.
        homePageGridViewBean = new HomePage_GridView_Bean();
        homePageGridViewBean.setName("网上商城");
        homePageGridViewBean.setId("1");
        homePageGridViewBean.setOpen(false);
        homePageGridViewBean.setResourceId(R.drawable.hqgl_wssc);
        homePageGridViewBeanList.add(homePageGridViewBean);


        homePageGridViewBean = new HomePage_GridView_Bean();
        homePageGridViewBean.setName("实时班车");
        homePageGridViewBean.setId("1");
        homePageGridViewBean.setOpen(false);
        homePageGridViewBean.setResourceId(R.drawable.hqgl_ssbc);
        homePageGridViewBeanList.add(homePageGridViewBean);


        homePageGridViewBean = new HomePage_GridView_Bean();
        homePageGridViewBean.setName("今日菜谱");
        homePageGridViewBean.setOpen(false);
        homePageGridViewBean.setResourceId(R.drawable.hqgl_jrcp);
        homePageGridViewBeanList.add(homePageGridViewBean);

        homePageGridViewBean = new HomePage_GridView_Bean();
        homePageGridViewBean.setName("综合服务信箱");
        homePageGridViewBean.setId("1");
        homePageGridViewBean.setOpen(false);
        homePageGridViewBean.setResourceId(R.drawable.hqgl_zhfwxx);
        homePageGridViewBeanList.add(homePageGridViewBean);

        homePageGridViewBean = new HomePage_GridView_Bean();
        homePageGridViewBean.setName("其他");
        homePageGridViewBean.setId("1");
        homePageGridViewBean.setOpen(false);
        homePageGridViewBean.setResourceId(R.drawable.hqgl_gd);
        homePageGridViewBeanList.add(homePageGridViewBean);


        if (homePageGridViewBeanList != null) {
            logistics_homePage_gridViewAdapter = new Logistics_HomePage_GridViewAdapter(homePageGridViewBeanList, this);
        }
        // The adapter gets the same list object, so cells and click positions line up.
        modle_GridView.setAdapter(logistics_homePage_gridViewAdapter);
        modle_GridView.setOnItemClickListener(_gridView_onItemClickListener);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lv_Back) {
            onBackPressed();
        } else if (viewId == R.id.tv_right) {

        }
    }

    /**
     * Created as a field initializer, so it already exists when init attaches it to the grid.
     */
    private AdapterView.OnItemClickListener _gridView_onItemClickListener =
            new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position matches the list index because the adapter draws this list in
                    // order.
                    HomePage_GridView_Bean builtInApp = homePageGridViewBeanList.get(position);
                    if (builtInApp != null) {
                        if (builtInApp.getMainActivity() != null) {
                            Intent intent = new Intent();
                            // When the static flag is true, the entry's own activity is ignored.
                            // No "isFromCreat" extra is sent, so the record screen reads false and
                            // shows the "维修记录" titles.
                            if (BaseActivity.repair_weixiugong) {
                                intent.setClass(logistics_Management_MainActivity.this, RepairService_Record_MainActivity.class);
                            } else {
                                intent.setClass(logistics_Management_MainActivity.this, builtInApp.getMainActivity());
                            }
                            logistics_Management_MainActivity.this.startActivity(intent);
                        } else {
                            // Entries with no main activity open a generic page titled with the
                            // entry's name.
                            Intent intent = new Intent(logistics_Management_MainActivity.this,GnwsActivity.class);
                            intent.putExtra("title",homePageGridViewBeanList.get(position).getName());
                            logistics_Management_MainActivity.this.startActivity(intent);
                        }
                    }
                }
            };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

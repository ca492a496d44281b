/*
 * Shows a detail screen for one task, named by the "taskNumber" intent extra, as three fragment
 * tabs in a ViewPager under a styled PagerSlidingTabStrip. init sets the layout, reads the extras
 * and wires the header views through initView. It builds the pages in initData only when
 * taskNumber is non-empty; otherwise it shows a toast and finishes. The back views finish the
 * activity, while the close views call rwdClose, which sends taskNumber through RequestUtil.rwdGb
 * and shows the server's resultValue or resultHint as a toast.
 */
package com.evmeren.engineeringservice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.TaskDetailPagerAdapter;
import com.evmeren.engineeringservice.fragment.RwdInfoBasicFragment;
import com.evmeren.engineeringservice.fragment.RwdInfoJobContentFragment;
import com.evmeren.engineeringservice.fragment.RwdInfoProjectFragment;
import com.evmeren.engineeringservice.util.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class TaskListDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Captured in init before initData runs, because setTabsValue converts its dp and sp sizes
     * with these metrics.
     */
    private DisplayMetrics dm;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private LinearLayout layoutHeadImg;
    private TextView tvTitle;
    private LinearLayout layoutClose;
    private TextView tvClose;
    private TextView tvBack;
    private ImageView ivBack;
    /**
     * Read from the intent extras, then used both for every fragment's parameter map and as the
     * argument of the rwdGb request.
     */
    public String taskNumber;
    private TaskDetailPagerAdapter adapter;
    private List<Fragment> fgs = null;
    private String rwdState = "";

    /**
     * Created on the first close click and reused for later clicks.
     */
    private RequestUtil requestUtil = null;

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_task_list_detail);

        dm = getResources().getDisplayMetrics();

        //接收跳转参数
        Bundle bundle = getIntent().getExtras();
        // Uses get plus a cast instead of getString, so an extra of another type throws
        // ClassCastException here.
        taskNumber = (String) bundle.get("taskNumber");
        rwdState = bundle.getString("isInService");

        // The views are bound before the empty check; finish does not return from this method,
        // which is why initData sits in the else branch.
        initView();
        if (StringUtil.empty(taskNumber)) {
            Toast.makeText(this, "任务单号不能为空", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            initData();
        }


    }

    public void initView() {

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        layoutHeadImg = (LinearLayout) findViewById(R.id.layout_head_img);
        // INVISIBLE, not GONE, so the hidden header image still takes up its space in the layout.
        layoutHeadImg.setVisibility(View.INVISIBLE);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("详情信息");
        layoutClose = (LinearLayout) findViewById(R.id.layout_close);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvBack = (TextView) findViewById(R.id.tv_back);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        tvBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        layoutClose.setOnClickListener(this);
        tvClose.setOnClickListener(this);

    }

    public void initData() {

        try {

            // The same map instance is handed to all three fragments.
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("taskNumber", taskNumber);

            fgs = new ArrayList<Fragment>();
            fgs.add(RwdInfoBasicFragment.newInstance(paramMap));  //任务单信息
            fgs.add(RwdInfoProjectFragment.newInstance(paramMap)); //项目信息
            fgs.add(RwdInfoJobContentFragment.newInstance(paramMap, false));  //作业内容

            adapter = new TaskDetailPagerAdapter(getSupportFragmentManager(), fgs);
            // With three pages, a limit of 3 keeps every page's fragment alive once created, so
            // switching tabs does not rebuild them.
            pager.setOffscreenPageLimit(3);
            pager.setAdapter(adapter);

            // The strip is attached only after the pager has its adapter, so it can build its tabs
            // from those pages.
            tabs.setViewPager(pager);
            // Sizes are converted with dm and truncated by an int cast: at density 1.5, the 2dp
            // indicator becomes 3px and the 1dp underline becomes 1px.
            setTabsValue();

        } catch (Exception e) {
            // Any failure while building the pages is only printed, so the screen stays open
            // without tabs.
            e.printStackTrace();
        }

    }

    /**
     * 对PagerSlidingTabStrip设置相关属性
     */
    private void setTabsValue() {
        //设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        //设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        //设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        //设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        //设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        //设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        //设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        //取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four views, so the view id decides the action.
        if (v.getId() == R.id.tv_back || v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.layout_close || v.getId() == R.id.tv_close) {
            //任务关闭功能
            rwdClose();
        }
    }

    /**
     * 任务关闭功能
     */
    private void rwdClose() {

        if (requestUtil == null) {
            requestUtil = new RequestUtil();
        }

        // The callback runs when the request completes and only shows a toast; nothing on the
        // screen is refreshed.
        requestUtil.rwdGb(taskNumber, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {

                    JSONObject object = JSON.parseObject(t);
                    // If "successful" is missing, unboxing the null Boolean throws, and the empty
                    // catch below ends the callback with no toast. Text that is not JSON ends the
                    // same way.
                    boolean isSuccessful = object.getBoolean("successful");

                    // For example, {"successful":true,"resultValue":"ok"} toasts "ok", and
                    // {"successful":false,"resultHint":"x"} toasts "x".
                    if (isSuccessful) {//成功
                        String resultValue = object.getString("resultValue");
                        ShowToast(resultValue);

                    } else {
                        //失败，返回的就是错误信息
                        String resultHint = object.getString("resultHint");
                        ShowToast(resultHint);

                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                if (e != null) {
                    // A toast is shown only when an exception object is passed; if it is null, the
                    // error goes unreported.
                    ShowToast("" + e.toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Only delegates to the base class.
        super.onResume();
    }
}

/*
 * Shows one bill in a two-tab pager, a basic-information page and a process page, built from the
 * launching intent's pkId, type and billType. It can offer approve and reject buttons or a
 * withdraw button, depending on two boolean extras. init runs in a fixed order: the layout first,
 * then initView (views and extras), then setListener and initData. That order matters because the
 * later two use the views and extras set up by initView. Approve and reject both go through a
 * confirmation dialog, then build a JSON request and hand it to a lazily created Presenter. The
 * result comes back through getSuccessResponse or getFailResponse.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.adapter.other.Xiang_MyPagerAdapter;
import com.example.app.business.contract.LeaveOrBusinessContract;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import com.example.app.business.fragment.xiangqing.Xiang_Jibenxinxi_Fragment;
import com.example.app.business.fragment.xiangqing.Xiang_Process_Frgment;
import com.example.app.business.presenter.Presenter;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.utils.NoDoubleClickUtils;

/**
 * @FileName: com.example.app.business.activity
 * @Description: 单据详情
 */
public class BillDetailInfoActivity extends nari.com.baselibrary.BaseActivity implements LeaveOrBusinessContract.AttendCheckView {

    private TextView add;// 通过
    private TextView commit;// 驳回
    private TextView chehui;// 撤回
    /**
     * This bar holds all bottom buttons. It stays hidden unless has_bottom_btn or has_bottom_back
     * is true in the intent.
     */
    private LinearLayout baoxiao_bottom;
    private RelativeLayout back;
    /**
     * This divider is shown only with the approve/reject pair and hidden in the withdraw-only
     * layout.
     */
    private View bottomView;


    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private Xiang_MyPagerAdapter adapter;
    private List<Fragment> fgs = null;
    private ProgressDialog mProgressDialog;
    /**
     * Both tab fragments receive this same map, holding pkId, type and billType. initData fills it
     * from the values initView read from the intent.
     */
    private Map<String, String> jibenMap = new HashMap<>();
    /**
     * These three values are read in initView. pkId is checked with Stringutil.isEmpty before any
     * approve or reject request is built.
     */
    String pkId;
    String billType;
    String type;

    /**
     * The presenter is created on the first approve or reject and reused afterwards. It is given
     * this activity, which implements the getSuccessResponse and getFailResponse callbacks below.
     */
    private Presenter presenter;
    private String pass;// 1通过 0驳回

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_info);
        // The display metrics are captured before initData, because setTabsValue uses them to turn
        // dp and sp sizes into pixels.
        dm = getResources().getDisplayMetrics();
        initView();
        setListener();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("单据详情");
        back = (RelativeLayout) findViewById(R.id.r_back);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        baoxiao_bottom = (LinearLayout) findViewById(R.id.baoxiao_bottom);
        add = (TextView) findViewById(R.id.add_xingcheng);
        commit = (TextView) findViewById(R.id.baoxiao_commit);
        chehui = (TextView) findViewById(R.id.baoxiao_back);
        bottomView = findViewById(R.id.view_bottom);
        billType = getIntent().getStringExtra("billType");
        type = getIntent().getStringExtra("type");
        pkId = getIntent().getStringExtra("pkId");
        // The two extras are checked in sequence. If both are true, the second block runs last, so
        // only the withdraw button stays visible.
        if (getIntent().getBooleanExtra("has_bottom_btn", false)) {// 显示驳回和确认按钮
            baoxiao_bottom.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
            commit.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            chehui.setVisibility(View.GONE);
        } else
            baoxiao_bottom.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("has_bottom_back", false)) {// 显示撤回按钮
            baoxiao_bottom.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            commit.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            chehui.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the two pages from the shared argument map and attaches them to the pager and tab
     * strip. Any exception is only printed, which can leave the pager without an adapter.
     */
    public void initData() {
        try {
            fgs = new ArrayList<>();
            jibenMap.put("pkId", pkId);
            jibenMap.put("type", type);
            jibenMap.put("billType", billType);
            fgs.add(Xiang_Jibenxinxi_Fragment.newInstance(jibenMap));
            fgs.add(Xiang_Process_Frgment.newInstance(jibenMap));
            adapter = new Xiang_MyPagerAdapter(getSupportFragmentManager(), fgs);
            // With exactly two pages, a limit of 2 keeps both fragments alive, so switching tabs
            // does not rebuild them.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(adapter);
            // The tab strip takes its tabs from the pager's adapter, so the adapter has to be set
            // on the pager first.
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sizes are converted with the screen metrics and truncated to int. At density 2.0 the 1dp
     * underline becomes 2px and the 2dp indicator 4px. At density 1.5 the 1dp underline gives 1.5,
     * truncated to 1px.
     */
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
     * Returns null until initData has created the adapter.
     */
    public Xiang_MyPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * onBackPressed:(返回键)
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Approve and reject are guarded by NoDoubleClickUtils, so rapid repeated taps open at most
     * one dialog. The withdraw button has no such guard.
     */
    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {// 通过

            @Override
            public void onClick(View arg0) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    surePassApproveDialog();
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {// 驳回

            @Override
            public void onClick(View arg0) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    sureRejectDialog();
                }
            }
        });
        chehui.setOnClickListener(new View.OnClickListener() {// 撤回

            @Override
            public void onClick(View arg0) {
                showDialog();
            }
        });
    }

    public void onClickListener(View view) {

    }

    // 通过
    private void passApprove() {
        if (Stringutil.isEmpty(pkId))
            Toast.makeText(BillDetailInfoActivity.this, "参数不对", Toast.LENGTH_SHORT).show();
        else {
            if (presenter == null)
                presenter = new Presenter(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessId", pkId);
            jsonObject.put("daibanType", billType);
            jsonObject.put("userId", SharePreferenceUtil.getUserName(this));// 当前用户账号
            jsonObject.put("checkType", "0");// 0：通过 1：驳回
            presenter.initAttendCheck(jsonObject.toString());
        }
    }

    // 驳回
    private void reject() {
        if (Stringutil.isEmpty(pkId))
            Toast.makeText(BillDetailInfoActivity.this, "参数不对", Toast.LENGTH_SHORT).show();
        else {
            if (presenter == null)
                presenter = new Presenter(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessId", pkId);
            jsonObject.put("daibanType", billType);
            jsonObject.put("userId", SharePreferenceUtil.getUserName(this));// 当前用户账号
            jsonObject.put("checkType", "1");// 0：通过 1：驳回
            presenter.initAttendCheck(jsonObject.toString());
        }
    }

    /**
     * Only shows the message. The screen stays open, and the buttons remain usable for another
     * attempt.
     */
    @Override
    public void getFailResponse(String failMsg) {
        ShowToast(failMsg);
    }

    /**
     * Returns result code 1 with isSuccess set to true before closing, so a caller that started
     * this screen for a result can tell the bill was handled.
     */
    @Override
    public void getSuccessResponse(String succ) {
        ShowToast(succ);
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(1, intent);
        finish();
    }

    /**
     * 通过对话框
     */
    private void surePassApproveDialog() {
        new AlertDialog(this).builder().setTitle("提示").setMsg("是否确认通过选中的单据？").setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pass = "1";
                passApprove();
            }
        }).show();
    }

    /**
     * 驳回对话框
     */
    private void sureRejectDialog() {
        new AlertDialog(this).builder().setTitle("提示").setMsg("是否确认驳回此单据？").setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pass = "0";
                reject();
            }
        }).show();
    }

    /**
     * 撤回对话框
     */
    private void showDialog() {
        new AlertDialog(this).builder().setTitle("提示").setMsg("是否确认撤回此单据？").setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * @Description: 关闭圆形进度条
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}

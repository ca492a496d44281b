/*
 * Shows the details of one contract. On init it reads the order number, division and follow flag
 * from the launching intent and posts them as JSON to a details endpoint. A successful reply fills
 * the header text views, wires the follow button and builds a three-page ViewPager with a sliding
 * tab strip. Clicking the follow button flips a static flag on YiGuanZhuHeTong_MainActivity,
 * stores it in the result intent and posts the toggled follow value to a second endpoint, keeping
 * the button disabled until that request ends. A scroll listener moves the tab strip between an
 * inline container and a pinned container once scrolling passes the bottom of the status layout,
 * which is measured when the window gains focus.
 */
package com.evmeren.app.hetongsousuo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.adapter.Xiang_MyPagerAdapter;
import com.evmeren.app.hetongsousuo.fragment.HTXQ_CaiWuZhiXing_Fragment;
import com.evmeren.app.hetongsousuo.fragment.HTXQ_Jibenxinxi_Fragment;
import com.evmeren.app.hetongsousuo.fragment.HTXQ_JinDuZhiXing_Fragment;
import com.evmeren.app.hetongsousuo.util.XMGLPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import nari.app.view.refreshlistview.HoveringScrollview;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HeTongXiangQing_MainActivity extends BaseActivity implements HoveringScrollview.OnScrollListener, View.OnClickListener {
    private ViewPager pager;
    private Xiang_MyPagerAdapter adapter;
    private DisplayMetrics dm;
    /**
     * Holds the pages in tab order; stays null until a successful details reply reaches
     * initPagerView.
     */
    private List<Fragment> fgs = null;
    private RelativeLayout back;
    private LinearLayout ll_tab0;
    private LinearLayout ll_tab;
    private HoveringScrollview hoveringScrollview;
    /**
     * Scroll offset in pixels at which the tabs get pinned; it stays 0 until the window first
     * gains focus, so before then any scrollY of 0 or more pins them.
     */
    private int searchLayoutTop;
    private XMGLPagerSlidingTabStrip tabs;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowManagerParams = null;
    private LinearLayout htxq_ll_htzt;
    private TextView htxq_tv_xmmc;
    private TextView htxq_tv_hte;
    private TextView htxq_tv_dqzt;
    private TextView htxq_tv_isguanzhu;
    /**
     * Starts as the launch intent's string; after the first click it holds "0" or "1".
     */
    private String isConcern;//是否关注
    /**
     * Static, so each newly initialised instance overwrites the value seen by every other reader
     * of these fields.
     */
    public static String orderNo;
    public static String division;
    private Intent intent;
    public static boolean isConcernChanged = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_he_tong_xiangqing_main);
        orderNo = getIntent().getStringExtra("orderNo");
        division = getIntent().getStringExtra("division");
        isConcern = getIntent().getStringExtra("isConcern");
        dm = getResources().getDisplayMetrics();
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        ll_tab0 = (LinearLayout) findViewById(R.id.ll_tab0);
        htxq_ll_htzt = (LinearLayout) findViewById(R.id.htxq_ll_htzt);
        tabs = (XMGLPagerSlidingTabStrip) findViewById(R.id.tabs);
        hoveringScrollview = (HoveringScrollview) findViewById(R.id.hoveringscrollview);
        hoveringScrollview.setOnScrollListener(this);
        back = (RelativeLayout) findViewById(R.id.r_back);
        back.setOnClickListener(this);
        htxq_tv_xmmc = (TextView) findViewById(R.id.htxq_tv_xmmc);
        htxq_tv_hte = (TextView) findViewById(R.id.htxq_tv_hte);
        htxq_tv_dqzt = (TextView) findViewById(R.id.htxq_tv_dqzt);
        htxq_tv_isguanzhu = (TextView) findViewById(R.id.htxq_tv_isguanzhu);

        // The result is registered up front with the flag false, so leaving before any click still
        // returns an intent; the follow click later updates this same object and sets the result
        // again.
        intent = new Intent();
        intent.putExtra("GuanzhuorQuxiao", false);
        HeTongXiangQing_MainActivity.this.setResult(RESULT_CANCELED, intent);

        // Must run after all the views above are bound, because the reply callback writes straight
        // into them.
        initXiangQingData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.r_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the details reply: a transport error shows "请求失败", an HTTP status outside 200-299
     * shows "操作失败", and only a 2xx body is passed to initData.
     */
    class HttpsCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            ShowToast("请求失败");
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if(response.isSuccessful()) {
                initData(t);
            } else {
                ShowToast("操作失败");
            }
        }
    }

    /**
     * 合同详情 数据显示
     */
    private void initXiangQingData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("orderNo", orderNo);
        jsonObj.put("division", division);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__XMGL_HTXQ)
                .postJson(JsonUtils.jsonObjToString(jsonObj))
                .execute(new HttpsCallBack());
    }

    /**
     * Parses the details body; it needs "successful" to be true and "resultValue" to be an object,
     * and any parse error or missing object is caught and reported as "操作失败".
     */
    private void initData(String result) {
        try {
            JSONObject data = JSONObject.parseObject(result);
            if (data.getBooleanValue("successful")) {
                final JSONObject resultValue = data.getJSONObject("resultValue");
                String contractName = resultValue.getString("contractName");
                String contractAmt = resultValue.getString("contractAmt");
                String contractStatusText = resultValue.getString("contractStatusText");

                htxq_tv_xmmc.setText(contractName);
                // Example: a contractAmt of "1200.50" displays as "￥1200.50".
                htxq_tv_hte.setText(("￥" + contractAmt));
                htxq_tv_dqzt.setText((" " + contractStatusText));
                // Only the exact string "true" shows the followed state; any other value,
                // including null, shows the add-follow button.
                if ("true".equals(isConcern)) {
                    htxq_tv_isguanzhu.setText("取消关注");
                    htxq_tv_isguanzhu.setBackgroundColor(Color.parseColor("#cccccc"));
                } else {
                    htxq_tv_isguanzhu.setText("+ 加关注");
                    htxq_tv_isguanzhu.setBackgroundColor(Color.parseColor("#10c157"));
                }
                htxq_tv_isguanzhu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // This static flag lives on another activity and flips on every click,
                        // independently of isConcern; the new value goes into the result intent
                        // under the same key.
                        if(YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao) {
                            YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao = false;
                            intent.putExtra("GuanzhuorQuxiao", YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao);
                        } else {
                            YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao = true;
                            intent.putExtra("GuanzhuorQuxiao", YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao);
                        }

                        // The result is set again so the caller sees the latest flag when this
                        // screen finishes; the result code stays RESULT_CANCELED.
                        HeTongXiangQing_MainActivity.this.setResult(RESULT_CANCELED, intent);
                        // These locals come from the reply and shadow the static fields of the
                        // same names.
                        String orderNo = resultValue.getString("orderNo");
                        String division = resultValue.getString("division");
                        // Toggle: "true" or "1" becomes "0", anything else becomes "1". Example:
                        // launched with "true", the first click sends "0" and the second sends
                        // "1".
                        if ("true".equals(isConcern) || "1".equals(isConcern)) {
                            isConcern = "0";
                        } else {
                            isConcern = "1";
                        }
                        // Stays disabled until the request callback re-enables it, on both the
                        // response and the error path, so toggles cannot overlap.
                        htxq_tv_isguanzhu.setClickable(false);
                        // Index order (orderNo, division, isConcern) must match the reads at
                        // concernArgs[0..2] in initQuXiaoGuanZhu.
                        String[] qxgz = {orderNo, division, isConcern};
                        initQuXiaoGuanZhu(qxgz);
                    }
                });
                // The pages are built only on the successful branch, so a failed reply leaves the
                // pager without an adapter.
                initPagerView(resultValue);
            } else {
                ShowToast("操作失败");

            }
        } catch (Exception e) {
            Log.e("取消关注", e.toString());
            ShowToast("操作失败");

        }
    }

    /**
     * The first two pages receive the details object and the third gets none; the adapter must be
     * set before the tab strip is bound to the pager, and styling is applied last.
     */
    private void initPagerView(JSONObject resultValue) {
        pager = (ViewPager) findViewById(R.id.pager);
        fgs = new ArrayList<Fragment>();
        fgs.add(HTXQ_Jibenxinxi_Fragment.newInstance(resultValue));
        fgs.add(HTXQ_CaiWuZhiXing_Fragment.newInstance(resultValue));
        fgs.add(HTXQ_JinDuZhiXing_Fragment.newInstance());

        adapter = new Xiang_MyPagerAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        setTabsValue();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Measured here because view positions are laid out by the time the window has focus;
            // the value is refreshed each time focus returns.
            searchLayoutTop = htxq_ll_htzt.getBottom();
        }
    }

    /**
     * Sizes are converted with the display metrics. Example at density 2: 1dp gives a 2px
     * underline, 2dp gives a 4px indicator, and 16sp at a scaled density of 2 gives 32px text.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    /**
     * Posts the order number, division, toggled follow value and a userId read from a static field
     * of another activity. The button label flips only when "successful" is true and resultValue
     * is exactly "success"; a successful reply with any other resultValue shows no toast and
     * changes nothing.
     */
    private void initQuXiaoGuanZhu(final String[] concernArgs) {

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("orderNo", concernArgs[0]);
        jsonObj.put("division", concernArgs[1]);
        jsonObj.put("isConcern", concernArgs[2]);
        jsonObj.put("userId", YiGuanZhuHeTong_MainActivity.userId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__XMGL_QXGZ)
                .postJson(JsonUtils.jsonObjToString(jsonObj))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        // Re-enabled before any parsing, so every later branch, including a thrown
                        // exception, leaves the button usable.
                        htxq_tv_isguanzhu.setClickable(true);
                        if(response.isSuccessful()) {
                            try {
                                JSONObject data = JSONObject.parseObject(s);
                                if (data.getBooleanValue("successful")) {
                                    String resultValue = data.getString("resultValue");
                                    if ("success".equals(resultValue)) {
                                        Toast.makeText(HeTongXiangQing_MainActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                        // The new label is chosen from the button's current text
                                        // rather than from isConcern, so the button alternates
                                        // between its two states on each confirmed success.
                                        if ("取消关注".equals(htxq_tv_isguanzhu.getText())) {
                                            htxq_tv_isguanzhu.setText("+ 加关注");
                                            htxq_tv_isguanzhu.setBackgroundColor(Color.parseColor("#10c157"));
                                        } else {
                                            htxq_tv_isguanzhu.setText("取消关注");
                                            htxq_tv_isguanzhu.setBackgroundColor(Color.parseColor("#cccccc"));
                                        }
                                    }
                                } else {
                                    Toast.makeText(HeTongXiangQing_MainActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e) {
                                Log.e("取消关注", e.toString());
                                ShowToast("操作失败");
                            }
                        }  else {
                            ShowToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // String.valueOf turns a null exception into the text "null" instead of
                        // throwing.
                        Log.e("取消关注", String.valueOf(e));
                        htxq_tv_isguanzhu.setClickable(true);
                        ShowToast("请求失败");
                    }
                });
    }


    /**
     * 滚动回调:根据滚动位置把Tab移到悬浮容器或放回原位置
     */
    @Override
    public void onScroll(int scrollY) {
        // Logs every scroll position under the ScrollLog tag.
        android.util.Log.d("ScrollLog", "scrollY=&gt;" + scrollY);

        // Example with searchLayoutTop 300: scrollY 320 moves the tabs into ll_tab, and scrollY
        // 280 moves them back into ll_tab0.
        if (scrollY >= searchLayoutTop) {
            // The parent checks skip redundant moves on every scroll event and avoid adding a view
            // that already has a parent, which Android rejects with an IllegalStateException.
            if (tabs.getParent() != ll_tab) {
                ll_tab0.removeView(tabs);
                ll_tab.addView(tabs);
            }
        } else {
            if (tabs.getParent() != ll_tab0) {
                ll_tab.removeView(tabs);
                ll_tab0.addView(tabs);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result set in init or by the last follow click is what the caller receives when this
        // activity finishes.
        super.onBackPressed();
        finish();
    }
}

/*
 * Shows one work report (报工单) in four swipeable tabs and, if its approval is not yet complete,
 * lets the user pass or reject it. init reads businessId, workItemId, procinstid and the
 * completion flag from the launching intent, builds the views, then fills an ApprovalParamBean and
 * creates the tab fragments. The pass and reject buttons set a type code on that bean, and an
 * input dialog collects the opinion. dealRequestEvent then sends the bean as JSON through
 * RequestUtil.bgdSp. If the reply's result text contains "成功", the activity returns RESULT_OK with
 * isSuccess=true and closes.
 */
package com.evmeren.engineeringservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.ApprovalDetailPagerAdapter;
import com.evmeren.engineeringservice.bean.ApprovalParamBean;
import com.evmeren.engineeringservice.fragment.Baogongdan_GZNR_Fragment;
import com.evmeren.engineeringservice.fragment.Baogongdan_JiBenMsg_Fragment;
import com.evmeren.engineeringservice.fragment.Baogongdan_XiangMuMsg_Fragment;
import com.evmeren.engineeringservice.fragment.Engineering_Process_Frgment;
import com.evmeren.engineeringservice.util.RequestUtil;
import com.evmeren.engineeringservice.view.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description：报工单审批详情
 **/
public class BgdApprovalDetailActivity extends BaseActivity implements View.OnClickListener {

    private ApprovalDetailPagerAdapter adapter;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private LinearLayout layoutHeadImg;
    private TextView tvTitle;
    private List<Fragment> fgs = null;
    private DisplayMetrics dm;
    private LinearLayout layout_bottom;
    private TextView tv_pass;
    private TextView tv_reject;

    /**
     * Read by initView to decide whether to show the pass/reject bar, so it must be set from the
     * intent before initView runs.
     */
    private boolean isComplete = false;
    /**
     * "01" means pass and "02" means reject. It is set in onClick and read later by the dialog's
     * confirm handler.
     */
    private String requestType = "";
    private String content = "";
    private String businessId;
    private String workItemId = "";
    private String procinstid = "";
    private ApprovalParamBean approvalParamBean;
    private RequestUtil requestUtil;
    private TextView tvBack;
    private ImageView ivBack;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_list_detail);
        dm = getResources().getDisplayMetrics();
        Bundle bundle = getIntent().getExtras();
        businessId = (String) bundle.get("businessId");
        workItemId = (String) bundle.get("workItemId");
        procinstid = (String) bundle.get("procinstid");
        // The intent must carry approvalIsComplete as a boolean; casting a missing (null) value to
        // boolean throws NullPointerException during unboxing.
        isComplete = (boolean) bundle.get("approvalIsComplete");
        initView();
        // The views are built before this check, so an empty id still inflates the layout briefly
        // before finish closes the screen.
        if (StringUtil.empty(businessId)) {
            Toast.makeText(this, "报工单号不能为空", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            approvalParamBean = new ApprovalParamBean();
            // isc_Login_Id and userName are not declared here; they come from BaseActivity.
            approvalParamBean.setUserId(isc_Login_Id);
            approvalParamBean.setUserName(userName);
            approvalParamBean.setBusinessId(businessId);
            approvalParamBean.setProcinstid(procinstid);
            approvalParamBean.setWorkItemId(workItemId);
            initData();
        }

    }

    public void initView() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        layoutHeadImg = (LinearLayout) findViewById(R.id.layout_head_img);
        layoutHeadImg.setVisibility(View.INVISIBLE);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("报工单详情");
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tv_pass = (TextView) findViewById(R.id.tv_pass);
        tv_reject = (TextView) findViewById(R.id.tv_reject);
        // The bottom bar is shown only for pending approvals; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!isComplete)
            layout_bottom.setVisibility(View.VISIBLE);
        tvBack = (TextView) findViewById(R.id.tv_back);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_pass.setOnClickListener(this);
        tv_reject.setOnClickListener(this);
    }

    public void initData() {
        try {
            Map<String, String> paramMap = new HashMap<String, String>();
            // The same id goes under both keys, and this single map instance is handed to all four
            // fragments.
            paramMap.put("bgd_id", businessId);
            paramMap.put("businessId", businessId);
            fgs = new ArrayList<Fragment>();
            fgs.add(Baogongdan_JiBenMsg_Fragment.newInstance(paramMap,null));
            fgs.add(Baogongdan_XiangMuMsg_Fragment.newInstance(paramMap,null));
            fgs.add(Baogongdan_GZNR_Fragment.newInstance(paramMap,null));
            fgs.add(Engineering_Process_Frgment.newInstance(paramMap));
            adapter = new ApprovalDetailPagerAdapter(getSupportFragmentManager(), fgs);
            // With exactly four pages, a limit of 4 keeps every fragment alive, so switching tabs
            // does not recreate them or reload their data.
            pager.setOffscreenPageLimit(4);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sizes are converted from dp/sp to pixels with the screen metrics. For example, at density
     * 3.0 the 1dp underline becomes 3px and the 2dp indicator becomes 6px.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    @Override
    public void onClick(View v) {
        // Both back controls close the screen without setting a result.
        if (v.getId() == R.id.tv_back || v.getId()==R.id.iv_back)
            finish();
        else if (v.getId() == R.id.tv_pass) {
            requestType = "01";
            approvalParamBean.setType(requestType);
            // The type is stored on the bean before the dialog opens, so the request sent from the
            // dialog carries it.
            showSureDialog();
        } else if (v.getId() == R.id.tv_reject) {
            requestType = "02";
            approvalParamBean.setType(requestType);
            showSureDialog();
        }
    }

    private void showSureDialog() {
        InputDialog dialog = new InputDialog(this,"填写意见") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (view.getId() == R.id.dialog_confirm_bn) {
                    // etContent is the dialog's own input field. Its text is copied into the bean
                    // before validation, even if the request is then blocked.
                    content = etContent.getText().toString();
                    approvalParamBean.setContent(content);
                    // Rejection requires an opinion; approval may be sent without one
                    if (requestType.equals("02")) {
                        // Only an exact empty string is rejected, so an opinion made of spaces is
                        // accepted.
                        if (content.equals("")) {
                            DialogUIUtils.showToast("请填写审批意见");
                            // Returning here skips dismiss, which keeps the dialog open so the
                            // user can type an opinion.
                            return;
                        }
                        dealRequestEvent();
                    } else {
                        dealRequestEvent();
                    }
                    // The dialog closes right after the request is started; the reply is handled
                    // later in the callback.
                    dismiss();
                }
            }
        };
        EditText editText = new EditText(this);
        dialog.setView(editText);
        dialog.show();
    }

    private void dealRequestEvent() {
        // fastjson turns the bean into a JSONObject from its properties, including the type and
        // content set just before.
        JSONObject paramJson = (JSONObject) JSON.toJSON(approvalParamBean);
        // Created on first use and reused for later submissions from this screen.
        if (requestUtil == null)
            requestUtil = new RequestUtil();
        requestUtil.bgdSp(paramJson.toJSONString(), new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    // A non-2xx HTTP status produces no message, and the screen stays open.
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        BaseResponse baseResponse = gson.fromJson(t, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (baseResponse!=null) {
                            String tip = baseResponse.getResultValue();
                            // Concatenating with "" means a null resultValue is shown as the text
                            // "null".
                            DialogUIUtils.showToast("" + tip);
                            // Success is detected only by the substring "成功" in the server's
                            // message. Any other message is shown, but the activity stays open so
                            // the user can retry.
                            if(tip != null && tip.contains("成功")) {
                                Intent intent = new Intent();
                                intent.putExtra("isSuccess", true);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // If Gson cannot parse the body, fastjson reparses it and shows resultHint
                    // instead. A missing hint displays as "null".
                    JSONObject obj = JSON.parseObject(t);
                    DialogUIUtils.showToast("" + (String) obj.get("resultHint"));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Errors are passed only to the base callback, and nothing is shown to the user
                // from here.
                super.onError(isFromCache, call, response, e);
            }
        });
    }


}

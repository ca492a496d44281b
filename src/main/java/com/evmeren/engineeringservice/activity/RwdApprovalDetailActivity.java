/*
 * Shows a task order's details in four pager tabs and lets the user approve, reject or withdraw
 * it. init reads the order and workflow ids plus a completion flag from the launching intent and
 * builds the views. With an empty businessId it shows a toast and closes; otherwise it fills one
 * ApprovalParamBean and creates the tabs. A bottom-bar tap writes a type code into requestType and
 * the bean, then opens an opinion dialog. Confirming stores the opinion in the bean, and
 * dealRequestEvent posts the bean as JSON through RequestUtil.rwdSp. A reply containing 成功 hands
 * RESULT_OK back to the caller and closes the screen.
 */
package com.evmeren.engineeringservice.activity;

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
import com.evmeren.engineeringservice.fragment.Engineering_Process_Frgment;
import com.evmeren.engineeringservice.fragment.RwdInfoBasicFragment;
import com.evmeren.engineeringservice.fragment.RwdInfoJobContentFragment;
import com.evmeren.engineeringservice.fragment.RwdInfoProjectFragment;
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
 * 任务单详情界面
 */

public class RwdApprovalDetailActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private LinearLayout layoutHeadImg;
    private TextView tvTitle;
    private TextView tvBack;
    private ImageView ivBack;
    private ApprovalDetailPagerAdapter adapter;
    private DisplayMetrics dm;
    private List<Fragment> fgs = null;
    private String businessId;//单号
    private boolean isComplete = false;//是否是审核完成
    private String requestType = "";//请求类型 01 同意  02拒绝  03 退回
    private String content = "";//审核内容
    private String workItemId = "";//审核单主键
    private String procinstid = "";//流程id
    /**
     * The single request body shared by init, onClick, the dialog and dealRequestEvent. It is
     * changed in place, so each tap overwrites the type and each confirm overwrites the content of
     * the same object.
     */
    private ApprovalParamBean approvalParamBean;
    private LinearLayout layout_bottom;
    private TextView tv_pass;//同意
    private TextView tv_reject;//拒绝
    private TextView tv_cancel;//撤销
    /**
     * Created on the first submit and reused for every later one.
     */
    private RequestUtil requestUtil;


    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_task_list_detail);
        dm = getResources().getDisplayMetrics();
        Bundle bundle = getIntent().getExtras();
        businessId = (String) bundle.get("businessId");
        workItemId = (String) bundle.get("workItemId");
        procinstid=(String)bundle.get("procinstid");
        // The cast unboxes a Boolean, so callers must supply approvalIsComplete. A missing value
        // is null and cannot be unboxed.
        isComplete = (boolean) bundle.get("approvalIsComplete");

        // initView runs before the businessId check because it reads isComplete, set just above,
        // to decide whether to show the bottom bar.
        initView();
        if (StringUtil.empty(businessId)) {
            Toast.makeText(this, "任务单号不能为空", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            approvalParamBean = new ApprovalParamBean();
            // requestType is still "" at this point. The real code is written into the bean by
            // onClick before any dialog can submit.
            approvalParamBean.setType(requestType);
            // isc_Login_Id and userName are not declared in this class and come from BaseActivity.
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
        tvTitle.setText("任务单详情");
        tvBack = (TextView) findViewById(R.id.tv_back);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);//撤销
        // Only a pending item turns the bottom bar and the withdraw button visible. For a
        // completed one they keep the visibility given in the layout.
        if (!isComplete) {
            layout_bottom.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_pass = (TextView) findViewById(R.id.tv_pass);
        tv_reject = (TextView) findViewById(R.id.tv_reject);
        tv_pass.setOnClickListener(this);
        tv_reject.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void initData() {
        try {
            // The same map goes to all four fragments, with both keys carrying the order number.
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("taskNumber", businessId);
            paramMap.put("businessId", businessId);
            fgs = new ArrayList<>();
            fgs.add(RwdInfoBasicFragment.newInstance(paramMap));
            fgs.add(RwdInfoProjectFragment.newInstance(paramMap));
            fgs.add(RwdInfoJobContentFragment.newInstance(paramMap, false));
            fgs.add(Engineering_Process_Frgment.newInstance(paramMap));

            adapter = new ApprovalDetailPagerAdapter(getSupportFragmentManager(), fgs);
            // With four pages, a limit of 4 keeps every fragment alive once created, so switching
            // tabs never rebuilds one.
            pager.setOffscreenPageLimit(4);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Sizes are converted with the screen metrics and truncated by the int cast. On a 1.5-density
     * screen the 1dp underline becomes 1.5 and then 1px, the 2dp indicator becomes 3px, and 16sp
     * at a scaled density of 1.5 becomes 24px.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back || v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_pass) {
            // Each action button sets requestType and the bean's type before opening the dialog.
            // This way the dialog's validation and the posted body see the same code.
            requestType = "01";
            approvalParamBean.setType(requestType);
            showSureDialog();
        } else if (v.getId() == R.id.tv_reject) {
            requestType = "02";
            approvalParamBean.setType(requestType);
            showSureDialog();
        } else if (v.getId() == R.id.tv_cancel) {
            requestType = "03";
            approvalParamBean.setType(requestType);
            showSureDialog();
        }

    }


    /**
     * 提交对话框
     */
    private void showSureDialog() {
        // super.onClick runs first so the base dialog can handle its own buttons. etContent is the
        // input field the base class exposes.
        InputDialog dialog = new InputDialog(this, "填写意见") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (view.getId() == R.id.dialog_confirm_bn) {
                    content = etContent.getText().toString();
                    approvalParamBean.setContent(content);
                    // Code 01 may be submitted with an empty opinion, while 02 and 03 require one.
                    // Only "" is rejected, so an opinion of a single space passes. On rejection,
                    // return skips dismiss and the dialog stays open for correction.
                    if (!requestType.equals("02") && !requestType.equals("03")) {
                        dealRequestEvent();
                    } else {
                        if (content.equals("")) {
                            DialogUIUtils.showToast("请填写审批意见");
                            return;
                        }
                        dealRequestEvent();
                    }
                    dismiss();
                }
            }

        };
        EditText editText = new EditText(this);
        dialog.setView(editText);
        dialog.show();
    }

    private void dealRequestEvent() {
        // fastjson turns the bean into a JSONObject through its getters, and its string form
        // becomes the rwdSp body.
        JSONObject jsonObject = (JSONObject) JSON.toJSON(approvalParamBean);
        if(requestUtil==null){
            requestUtil=new RequestUtil();
        }
        requestUtil.rwdSp(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                super.onResponse(b, s, request, response);
                try {
                    // Only a successful HTTP status is parsed; other statuses show nothing to the
                    // user.
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        BaseResponse baseResponse = gson.fromJson(s, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (baseResponse != null) {
                            String tip = baseResponse.getResultValue();
                            // Appending "" makes a missing resultValue appear as the text null
                            // rather than failing.
                            DialogUIUtils.showToast(tip + "");
                            // Success is decided only by 成功 appearing in the message. The caller
                            // then receives RESULT_OK with isSuccess=true, and any other message
                            // leaves the screen open after the toast.
                            if (tip != null && tip.contains("成功")) {
                                Intent intent = new Intent();
                                intent.putExtra("isSuccess", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // When Gson cannot map the body to BaseResponse, fastjson reads it loosely and
                    // the toast shows its resultHint, or null if that key is absent.
                    JSONObject obj = JSON.parseObject(s);
                    DialogUIUtils.showToast((String) obj.get("resultHint") + "");
                }
            }

            @Override
            public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(b, call, response, e);
            }
        });
    }
}

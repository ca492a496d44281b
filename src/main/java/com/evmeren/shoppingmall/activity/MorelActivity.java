/*
 * Builds the mall's "more" screen, whose rows open the delivery-address, self-pickup-address,
 * help, contact and pay-settings screens. On start it sends two independent requests: one loads
 * the help and contact page URLs into settingUrlsBean, the other sends the user id with a device
 * identifier and uses the returned page code to show or hide the pay-settings row and its divider.
 * The help and contact rows open the loaded URL in H5MainActivity when one is present and
 * otherwise open GnwsActivity with a title, which is also what happens before the URL reply
 * arrives. When started with the boolean extra "help" set, the URL reply clicks the contact row
 * automatically.
 */
package com.evmeren.shoppingmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.SettingUrlsBean;
import com.evmeren.shoppingmall.javabean.UserStatusBean;

import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.GnwsActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MorelActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lv_Back;
    private TextView tv_title;
    private View expressLayout;
    private View addressLayout;
    private View helpLayout;
    private View contactLayout;
    /**
     * Null until GetUrlsCallBack parses a reply; onClick reads it on every help or contact tap.
     */
    private SettingUrlsBean settingUrlsBean;
    private View paySettingLayout;
    private View paySettingLine;
    /**
     * When true, GetUrlsCallBack clicks the contact row as soon as the URLs are stored.
     */
    private boolean toHelp = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ordermore);
        toHelp = getIntent().getBooleanExtra("help", false);
        initView();
        getSettingUlrs();
        getUserStatus();
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("更多");
        expressLayout = findViewById(R.id.express_layout);
        addressLayout = findViewById(R.id.address_layout);
        helpLayout = findViewById(R.id.help_layout);
        contactLayout = findViewById(R.id.contact_layout);
        paySettingLayout = findViewById(R.id.paysetting_layout);
        paySettingLine = findViewById(R.id.paysetting_line);


        expressLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        paySettingLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields, so only rows registered in
        // initView lead anywhere.
        if (v == lv_Back) {
            finish();
        } else if (v == expressLayout) {// 物流
            Intent intent = new Intent(this, SelectAddress_Activity.class);
            startActivity(intent);
        } else if (v == addressLayout) {
            Intent intent = new Intent(this, SelectSelfDelAddress_Activity.class);
            startActivity(intent);
        } else if (v == helpLayout) {

            // All three checks send the tap to the fallback: no reply yet or a failed parse, no
            // result value, or an empty help URL.
            if (settingUrlsBean != null && settingUrlsBean.getResultValue() != null && !TextUtils.isEmpty(settingUrlsBean.getResultValue().getHelp_center())) {
                Intent intent = new Intent(this, H5MainActivity.class);
                intent.putExtra("h5_url", settingUrlsBean.getResultValue().getHelp_center());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, GnwsActivity.class);
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
            }
        } else if (v == contactLayout) {
            if (settingUrlsBean != null && settingUrlsBean.getResultValue() != null && !TextUtils.isEmpty(settingUrlsBean.getResultValue().getContact_us())) {
                Intent intent = new Intent(this, H5MainActivity.class);
                intent.putExtra("h5_url", settingUrlsBean.getResultValue().getContact_us());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, GnwsActivity.class);
                intent.putExtra("title", "联系中心");
                startActivity(intent);
            }
        } else if (v == paySettingLayout) {
            startActivity(new Intent(this, PaySettingActivity.class));
        }
    }


    private void getSettingUlrs() {
        // Posted with no body; the reply is handled by GetUrlsCallBack.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ODER_SETTING_GETURLS)//
                .execute(new MorelActivity.GetUrlsCallBack());
    }

    class GetUrlsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            try {
                Gson gson = new Gson();
                // Each reply replaces the stored bean; it is assigned before toHelp is checked so
                // the simulated click already sees the new URLs.
                settingUrlsBean = gson.fromJson(result, SettingUrlsBean.class);
                if (toHelp) {
                    // performClick runs the same onClick branch as a real tap, so the
                    // URL-or-fallback choice applies here too.
                    contactLayout.performClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getUserStatus() {
        final TelephonyManager tm = (TelephonyManager) BaseApplication.mContext.getSystemService(Context.TELEPHONY_SERVICE);


        String tmDevice, tmSerial, androidId;
        String deviceId = tm.getDeviceId();

        // 无有效设备号时，由设备号、SIM 序列号和 ANDROID_ID 生成 UUID
        if (deviceId == null || deviceId.contains("00000000")) {
            // Concatenating with "" turns a null value into the text "null", so hashCode is never
            // called on null; for example a null device id gives tmDevice "null".
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(BaseApplication.mContext.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            // androidId's hash forms the high 64 bits; the low 64 bits take the device hash
            // shifted into the upper 32 bits, OR'd with the SIM serial hash.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            deviceId = deviceUuid.toString();
        }
        // Sends the user id and either the device id or the UUID text built above.
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("phoneId", deviceId);

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.VALIDATEUSERIDENTITY)//
                .postJson(params.toString())
                .execute(new MorelActivity.UserStatusCallBack());
    }

    /**
     * 用户状态处理：状态为 0、1、2 时显示支付设置，为 3 时隐藏
     */
    class UserStatusCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            try {
                Gson gson = new Gson();
                UserStatusBean userStatusBean = gson.fromJson(result, UserStatusBean.class);
                // An unsuccessful reply, or a code other than 0 to 3, leaves both views as they
                // are; a null code throws inside the try and is only printed.
                if (userStatusBean.isSuccessful()) {
                    if (userStatusBean.getResultValue().getReturnPage().equals("0")) {
                        paySettingLayout.setVisibility(View.VISIBLE);
                        paySettingLine.setVisibility(View.VISIBLE);
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("1")) {
                        paySettingLayout.setVisibility(View.VISIBLE);
                        paySettingLine.setVisibility(View.VISIBLE);
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("2")) {
                        paySettingLayout.setVisibility(View.VISIBLE);
                        paySettingLine.setVisibility(View.VISIBLE);
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("3")) {
                        paySettingLayout.setVisibility(View.GONE);
                        paySettingLine.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

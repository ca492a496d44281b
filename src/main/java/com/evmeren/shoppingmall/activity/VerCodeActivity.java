/*
 * Runs the SMS verification step of a payment-password flow: on start it requests a code from the
 * server, starts a one-second countdown that locks the resend control, and listens for a
 * "CODECLOSE" broadcast that closes the screen. When the user submits a code, funcType 1 hands it
 * to SetStepActivity, while funcType 2 posts it with a device identifier to enable password-free
 * payment and, on success, sends a broadcast whose action depends on fromType before finishing.
 * Both requests build their URL from the stored IP and PORT preferences, and inner callbacks parse
 * the JSON replies with Gson.
 */
package com.evmeren.shoppingmall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.SetPhonePwdBean;
import com.evmeren.shoppingmall.javabean.VerCodeBean;

import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.commonActivity.NoCode_Activity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Md5Utils;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该类验证码获取界面
 */
public class VerCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four strings are the expected FromType extras; OpenPhonePwdCallBack compares fromType
     * against them to choose which broadcast action to send.
     */
    public static final String ORDER_DETAIL = "order_detail";
    public static final String PAY_ORDER = "pay_order";
    public static final String ALL_ORDER = "all_order";
    public static final String CONFIRM = "confirm";
    private TextView cellNOTv;
    private EditText verCodeEt;
    private TextView getCodeTv;
    private TextView noCodetv;
    private TextView nextTv;
    /**
     * Seconds left in the resend countdown; handleMessage decrements it and resets it to 60 once
     * it runs out.
     */
    private int timeCount = 60;
    private static final int COUNTING = 1;
    private String cellNo;
    private ImageView lv_BackIv;
    private TextView titleTv;
    private String fromType;
    private TextView tvTip;
    /**
     * Read from the FuncType extra, -1 when absent; 1 and 2 select the two branches of the
     * next-step click, and any other value makes that click do nothing.
     */
    private int funcType;

    /**
     * Each COUNTING message lowers timeCount and schedules the next one a second later, so the
     * label runs from 59s down to 0s. The message after 0s finds timeCount at 0, restores 60 and
     * the label, and makes the control clickable again, about 61 seconds after the first tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNTING) {
                if (timeCount >= 1) {
                    timeCount -= 1;
                    getCodeTv.setText(timeCount + "s");//验证码
                    mHandler.sendEmptyMessageDelayed(COUNTING, 1000);
                    getCodeTv.setClickable(false);//将其设置为不可用
                } else {
                    timeCount = 60;
                    getCodeTv.setText("验证码");//验证码
                    getCodeTv.setClickable(true);//可以使用了
                }
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_vertify_code);
        fromType = getIntent().getStringExtra("FromType");
        funcType = getIntent().getIntExtra("FuncType", -1);

        cellNOTv = (TextView) findViewById(R.id.tv_phone_number);
        titleTv = (TextView) findViewById(R.id.tv_title);
        verCodeEt = (EditText) findViewById(R.id.et_vertify_code);
        getCodeTv = (TextView) findViewById(R.id.tv_time);
        noCodetv = (TextView) findViewById(R.id.nocode_tv);
        nextTv = (TextView) findViewById(R.id.tv_next_step);
        tvTip = (TextView) findViewById(R.id.tv_send_code_tip);//发送验证码的提示

        //开始对部分文字做特殊的处理
        String tip = "我们已发送 验证码 到您的手机";
        SpannableStringBuilder spannable = new SpannableStringBuilder(tip);
        // Offsets 6 to 9, end exclusive, cover the three characters between the two spaces of tip,
        // so only that word gets the darker color; changing tip means moving these offsets.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannable);
        lv_BackIv = (ImageView) findViewById(R.id.img_back);
        lv_BackIv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        noCodetv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);

        // Passes false so the first automatic request fills in the phone number without a toast;
        // the resend click passes true.
        getVerCode(false);

        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from within this app can close the screen; older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(verCodeReceiver, new IntentFilter("CODECLOSE"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(verCodeReceiver, new IntentFilter("CODECLOSE"));
        }
        mHandler.sendEmptyMessageDelayed(COUNTING, 1000);

        if (funcType == 2) {
            titleTv.setText("");
        }
    }

    private VerCodeReceiver verCodeReceiver = new VerCodeReceiver();

    class VerCodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CODECLOSE")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in init, and removing pending COUNTING messages
        // stops the handler from updating getCodeTv after the activity is gone.
        unregisterReceiver(verCodeReceiver);
        mHandler.removeMessages(COUNTING);
    }

    /**
     * 获取验证码的接口
     */
    public void getVerCode(boolean showtip) {
        // The body is wrapped as {"params": {"workerID": ..., "busType": ...}}, with the worker id
        // taken from WorkID.
        JSONObject param = new JSONObject();
        param.put("workerID", WorkID);
        param.put("busType", "huaning_pay");

        JSONObject object = new JSONObject();
        object.put("params", param);

        // The URL is the IP preference, the PORT preference and the SENDDYCODESMS path joined
        // directly, so the IP value must end with the colon before the port, as the default does.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.SENDDYCODESMS)
                .postJson(object.toString())
                .execute(new VerCodeCallBack(showtip));
    }

    /**
     * 开启免手机密码的接口
     */
    public void openPhonePwd(String smsCode) {

        //获取唯一标识
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing id, or one containing eight zeros, is treated as unusable and replaced by a
        // UUID derived from the device id, the SIM serial and ANDROID_ID.
        String phoneId = tm.getDeviceId();
        if (phoneId == null || phoneId.contains("00000000")) {
            final String tmDevice, tmSerial, androidId;
            // Prefixing with "" turns a null result into the string "null", so hashCode below can
            // always be called.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            // The ANDROID_ID hash fills the high 64 bits, and the device id hash shifted left 32
            // bits and ORed with the serial hash fills the low 64 bits.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }

        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("phoneId", phoneId);
        // The code is sent only as the Md5Utils hash of the code with a fixed suffix appended, so
        // the server must apply the same suffix to compare.
        params.put("smsCode", Md5Utils.get32MD5Str(smsCode + "SMS_CODE_SALT_PLACEHOLDER"));

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.SETPHONENOPWD)
                .postJson(params.toString())
                .execute(new OpenPhonePwdCallBack());

    }

    @Override
    public void onClick(View v) {
        if (v == nextTv) {//点击下一步
            String smsCode = verCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            } else {

                // funcType 1 moves on to setting the payment password and carries the code,
                // fromType and any OrderBean forward to that step.
                if (funcType == 1) {

                    //跳到设置支付密码的页面
                    Intent intent = new Intent(this, SetStepActivity.class);
                    intent.putExtra("SmsCode", smsCode);
                    intent.putExtra("FromType", fromType);
                    intent.putExtra("StepCount", "set_pwd_first");

                    if (getIntent().getSerializableExtra("OrderBean") != null) {
                        intent.putExtra("OrderBean", getIntent().getSerializableExtra("OrderBean"));
                    }

                    startActivity(intent);
                } else if (funcType == 2) {
                    //开启免密支付
                    openPhonePwd(smsCode);
                }
            }
        } else if (v == lv_BackIv) {//点击返回键
            finish();
        } else if (v == noCodetv) {
            Intent intent = new Intent(this, NoCode_Activity.class);
            startActivity(intent);
        } else if (v == getCodeTv) {
            // Resending shows the toast and restarts the countdown, and getCodeTv stays
            // unclickable while the handler is counting.
            getVerCode(true);//重新获取验证码
            mHandler.sendEmptyMessageDelayed(COUNTING, 1000);
        }
    }

    /**
     * 发送验证码到用户手机
     */
    class VerCodeCallBack extends StringCallback {

        /**
         * Whether a successful reply also shows a toast with the phone number.
         */
        private boolean showtip;

        public VerCodeCallBack(boolean showtip) {
            this.showtip = showtip;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                VerCodeBean verCodeBean = gson.fromJson(t, VerCodeBean.class);

                // On success the returned phone number is shown; otherwise the server's result
                // hint is toasted, and a parse failure is only printed.
                if (verCodeBean.isSuccessful()) {
                    cellNOTv.setText(verCodeBean.getPhoneNumber());
                    if (showtip) {
                        Toast.makeText(VerCodeActivity.this, "我们已发送验证码到您的手机" + verCodeBean.getPhoneNumber(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(VerCodeActivity.this, verCodeBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置免密支付
     */
    class OpenPhonePwdCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                SetPhonePwdBean setPhonePwdBean = gson.fromJson(t, SetPhonePwdBean.class);
                // Success maps fromType onto one of the NO_PWD_SUC actions so the page that
                // started the flow can refresh, falling back to plain NO_PWD_SUC for any other
                // value.
                if (setPhonePwdBean.isSuccessful()) {
                    Intent intent = null;
                    if (fromType.equals(CONFIRM)) {

                        //通知订单确认页面刷新状态
                        intent = new Intent("NO_PWD_SUC_CONFIRM");
                    } else if (fromType.equals(ORDER_DETAIL)) {

                        //通知订单详情的页面
                        intent = new Intent("NO_PWD_SUC_DETAIL");
                    } else if (fromType.equals(PAY_ORDER)) {

                        //通知支付成功的页面
                        intent = new Intent("NO_PWD_SUC_PAY");
                    } else if (fromType.equals(ALL_ORDER)) {

                        //通知全部订单界面
                        intent = new Intent("NO_PWD_SUC_ALL");
                    } else {
                        intent = new Intent("NO_PWD_SUC");
                    }
                    if (intent != null) {

                        // The OrderBean extra this screen received is passed along in the
                        // broadcast when present.
                        if (getIntent().getSerializableExtra("OrderBean") != null) {
                            intent.putExtra("OrderBean", getIntent().getSerializableExtra("OrderBean"));
                        }

                        sendBroadcast(intent);
                    }

                    // The screen finishes only on success; a failed reply leaves it open with the
                    // hint toasted so the user can retry.
                    finish();
                } else {
                    Toast.makeText(VerCodeActivity.this, setPhonePwdBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

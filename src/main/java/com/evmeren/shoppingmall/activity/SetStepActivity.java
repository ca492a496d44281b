/*
 * Collects a six-digit payment password on an on-screen keypad and either sets it for the first
 * time or changes it. Each step runs in a new instance of this same activity, which reads
 * "StepCount", "PwdType", "FromType", "Pwd" and "SmsCode" from its intent. When six digits are
 * entered, the next instance starts with those digits passed as "Pwd". In the "rem_pwd" flow the
 * first step takes the old password, the second the new one and the third confirms it. Otherwise
 * the first step enters the password and the second confirms it. The final step's confirm button
 * compares the two entries and posts them to the server. On success a "CLOSE" broadcast finishes
 * every step instance, since each one registers a receiver for that action.
 */
package com.evmeren.shoppingmall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.View.InputPwdView.ExpandGridView;
import com.evmeren.shoppingmall.View.InputPwdView.NumberAdapter;
import com.evmeren.shoppingmall.javabean.SetPhonePwdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Md5Utils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mobile.core.util.AESUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SetStepActivity extends BaseActivity implements  View.OnClickListener,AdapterView.OnItemClickListener {

    private ImageView lv_BackIv;
    private TextView nextTv;
    /**
     * Screen that started the flow. It is passed unchanged to every step and chooses which success
     * broadcast SetPayPwdCallBack sends.
     */
    private String fromType = "";
    private String pwdType = "";
    private View cellNoLayout;
    private TextView remHintTv;
    private TextView hintTv;
    /**
     * One of "set_pwd_first", "set_pwd_sec" or "set_pwd_third". It decides the visible views and
     * what happens once six digits are in.
     */
    private String stepCount;
    /**
     * Set only in the "rem_pwd" flow. At the second step it is the first step's entry, read from
     * "Pwd". At the third step it is read from "OldPwd".
     */
    private String oldPwd;
    /**
     * Digits entered in this instance, set only when the sixth digit lands. Pressing confirm
     * earlier leaves it null, which shows the mismatch toast.
     */
    private String newPwd;
    /**
     * The "Pwd" extra, which is the previous step's entry. The final step compares newPwd against
     * it.
     */
    private String firstPwd;
    //短信验证码
    private String smsCode;
    /**
     * Registered at the end of init and unregistered in onDestroy, so each instance listens only
     * while it exists.
     */
    private SetStepReceiver setStepReceiver = new SetStepReceiver();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_step_setpwd);
        fromType = getIntent().getStringExtra("FromType");
        pwdType = getIntent().getStringExtra("PwdType");
        stepCount = getIntent().getStringExtra("StepCount");
        firstPwd = getIntent().getStringExtra("Pwd");
        smsCode = getIntent().getStringExtra("SmsCode");

        cellNoTv = findViewById(R.id.cellno_tv);
        hintTv = findViewById(R.id.hint_tv);
        nextTv = findViewById(R.id.next_tv);
        cellNoLayout = findViewById(R.id.cellno_layout);
        remHintTv = findViewById(R.id.rem_hint_tv);

        // Stack of entered digits in press order. The view list holds the six display slots,
        // filled by refreshNumberViews.
        mNumberStack = new Stack<>();
        mNumberViewList = new ArrayList();
        mNumberAdapter = new NumberAdapter(BaseApplication.mContext);

        mNumber1TextView = (TextView)findViewById(R.id.number_1_textView);
        mNumber2TextView = (TextView)findViewById(R.id.number_2_textView);
        mNumber3TextView = (TextView)findViewById(R.id.number_3_textView);
        mNumber4TextView = (TextView)findViewById(R.id.number_4_textView);
        mNumber5TextView = (TextView)findViewById(R.id.number_5_textView);
        mNumber6TextView = (TextView)findViewById(R.id.number_6_textView);

        mNumberViewList.add(mNumber1TextView);
        mNumberViewList.add(mNumber2TextView);
        mNumberViewList.add(mNumber3TextView);
        mNumberViewList.add(mNumber4TextView);
        mNumberViewList.add(mNumber5TextView);
        mNumberViewList.add(mNumber6TextView);

        mNumbersGridView = (ExpandGridView)findViewById(R.id.numbers_gridView);
        mNumbersGridView.setAdapter(mNumberAdapter);
        mNumbersGridView.setOnItemClickListener(this);

        //从修改支付密码行进
        if(pwdType != null && pwdType.equals("rem_pwd")){
            if(stepCount.equals("set_pwd_first")){
                cellNoLayout.setVisibility(View.GONE);
                remHintTv.setVisibility(View.VISIBLE);
            }
            //修改支付密码第一步
            if(stepCount.equals("set_pwd_first")){
                hintTv.setVisibility(View.VISIBLE);
                nextTv.setVisibility(View.INVISIBLE);
            }else if(stepCount.equals("set_pwd_sec")){//修改支付密码第二步
                oldPwd = getIntent().getStringExtra("Pwd");
                hintTv.setVisibility(View.VISIBLE);
                nextTv.setVisibility(View.INVISIBLE);
            }else if(stepCount.equals("set_pwd_third")){
                oldPwd = getIntent().getStringExtra("OldPwd");
                hintTv.setVisibility(View.INVISIBLE);
                nextTv.setVisibility(View.VISIBLE);
            }
        }else{
            if(stepCount.equals("set_pwd_first")){
                hintTv.setVisibility(View.VISIBLE);
                nextTv.setVisibility(View.INVISIBLE);
            }else if(stepCount.equals("set_pwd_sec")){
                hintTv.setVisibility(View.INVISIBLE);
                nextTv.setVisibility(View.VISIBLE);
            }
        }

        lv_BackIv = findViewById(R.id.img_back);
        lv_BackIv.setOnClickListener(this);
        nextTv.setOnClickListener(this);

        // From API 33 a receiver registered at runtime must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(setStepReceiver,new IntentFilter("CLOSE"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(setStepReceiver,new IntentFilter("CLOSE"));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(setStepReceiver);
    }

    class SetStepReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every open step instance has its own receiver, so one "CLOSE" broadcast ends the
            // whole chain of steps.
            if(intent.getAction().equals("CLOSE")){
                finish();
            }
        }
    }

    /**
     * Password length. Reaching it is what moves the flow to the next step.
     */
    private static final int NUMBER_COUNT = 6;
    private static final String PASSWORD_NUMBER_SYMBOL = "●";
    private TextView cellNoTv;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == NUMBER_BUTTON_CLEAR) {
            clearnNumber();
        }
        else if(position == NUMBER_BUTTON_DELETE) {
            deleteNumber();
        }
        else if(position == NUMBER_BUTTON_ZERO) {
            mNumberStack.push(0);
        }
        else {
            mNumberStack.push(position + 1);
        }
        refreshNumberViews(mNumberStack);
        // The check is for exactly six, so it fires each time the count reaches six, including
        // after a delete followed by a new digit.
        if(mNumberStack.size() == NUMBER_COUNT){
            StringBuilder codeBuilder = new StringBuilder();
            // A Stack is iterated from the bottom, so the digits come out in press order. Presses
            // 1,2,3,4,5,6 give "123456".
            for(int number : mNumberStack){
                codeBuilder.append(number);
            }
            newPwd = codeBuilder.toString();

            if(pwdType != null && pwdType.equals("rem_pwd")){
                if(stepCount.equals("set_pwd_first")){
                    Intent intent = new Intent(this,SetStepActivity.class);
                    intent.putExtra("StepCount","set_pwd_sec");
                    intent.putExtra("Pwd",newPwd);
                    intent.putExtra("SmsCode",smsCode);
                    intent.putExtra("FromType",fromType);
                    intent.putExtra("PwdType",pwdType);
                    // OrderBean is forwarded through every step so the final success broadcast can
                    // carry it back to the screen that opened the flow.
                    if(getIntent().getSerializableExtra("OrderBean") != null){
                        intent.putExtra("OrderBean",getIntent().getSerializableExtra("OrderBean"));
                    }
                    startActivity(intent);
                }else if(stepCount.equals("set_pwd_sec")){
                    Intent intent = new Intent(this,SetStepActivity.class);
                    intent.putExtra("StepCount","set_pwd_third");
                    intent.putExtra("Pwd",newPwd);
                    intent.putExtra("OldPwd",oldPwd);
                    intent.putExtra("SmsCode",smsCode);
                    intent.putExtra("FromType",fromType);
                    intent.putExtra("PwdType",pwdType);
                    if(getIntent().getSerializableExtra("OrderBean") != null){
                        intent.putExtra("OrderBean",getIntent().getSerializableExtra("OrderBean"));
                    }
                    startActivity(intent);
                }
            }else{
                if(stepCount.equals("set_pwd_first")){
                    Intent intent = new Intent(this,SetStepActivity.class);
                    intent.putExtra("StepCount","set_pwd_sec");
                    intent.putExtra("Pwd",newPwd);
                    intent.putExtra("SmsCode",smsCode);
                    intent.putExtra("FromType",fromType);
                    intent.putExtra("PwdType",pwdType);
                    if(getIntent().getSerializableExtra("OrderBean") != null){
                        intent.putExtra("OrderBean",getIntent().getSerializableExtra("OrderBean"));
                    }
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == nextTv){//点击确定
                // The change flow also needs oldPwd, which is present only on steps after the
                // first.
                if(pwdType != null && pwdType.equals("rem_pwd")){
                    if(oldPwd != null && newPwd != null && newPwd.equals(firstPwd)){
                        modifyPayPwd();
                    }else{
                        Toast.makeText(this,"两次输入的密码不一致, 请重新输入",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(newPwd != null && newPwd.equals(firstPwd)){
                        setPayPwd();
                    }else{
                        Toast.makeText(this,"两次输入的密码不一致, 请重新输入",Toast.LENGTH_SHORT).show();
                    }
                }
        }else if(v == lv_BackIv){//点击返回
            finish();
        }
    }

    public void setPayPwd(){
        // Uses the telephony device id unless it is null or contains eight zeros. In that case it
        // builds a UUID: the ANDROID_ID hash fills the high 64 bits, and the device-id hash
        // shifted left 32 bits, OR'd with the SIM serial hash, fills the low 64. The "" + prefix
        // turns a null value into the text "null", so hashCode cannot throw.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String   phoneId = tm.getDeviceId();

        if (phoneId == null || phoneId.contains("00000000") ){
            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }

        JSONObject params = new JSONObject();
        params.put("userId",BaseActivity.WorkID);
        params.put("phoneId",phoneId);
        // The SMS code is sent as the Md5Utils.get32MD5Str digest of the code with a fixed suffix
        // appended. The password is encrypted with AESUtil.
        params.put("smsCode",Md5Utils.get32MD5Str(smsCode+"SMS_CODE_SALT_PLACEHOLDER"));
        params.put("pwd", AESUtil.encrypt(newPwd));

        // The server URL is the "IP" and "PORT" shared preferences, with defaults when unset,
        // joined to the API path.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.SETPHONEPWD)
                .postJson(params.toString()).execute(new SetPayPwdCallBack());
    }

    public void modifyPayPwd(){
        // Derives the same device id as setPayPwd. Sends the old and new passwords, both
        // AES-encrypted, and no SMS code.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String   phoneId = tm.getDeviceId();

        if (phoneId == null || phoneId.contains("00000000") ){
            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }

        JSONObject params = new JSONObject();
        params.put("userId",BaseActivity.WorkID);
        params.put("phoneId",phoneId);
        params.put("oldPwd", AESUtil.encrypt(oldPwd));
        params.put("pwd",AESUtil.encrypt(newPwd));

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.UPDATEPHONEPWD)
                .postJson(params.toString()).execute(new UpdatePayPwdCallBack());
    }

    /**
     * On success, fromType picks the broadcast action; an unmatched fromType sends none.
     * "CODECLOSE" and "CLOSE" are sent either way, which ends the other screens and all step
     * instances. A failure shows the server's resultHint, and parse errors are caught and printed.
     */
    class SetPayPwdCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                SetPhonePwdBean setPhonePwdBean = gson.fromJson(t,SetPhonePwdBean.class);
                if(setPhonePwdBean.isSuccessful()){
                    Intent intent = null;
                    if(fromType.equals("confirm")){
                        intent = new Intent("PAYPWD_SUC_CONFIRM");
                        Toast.makeText(SetStepActivity.this,"密码设置成功, 请输入刚才设置的密码完成订单支付",Toast.LENGTH_LONG).show();
                    }
                    else if(fromType.equals("order_detail")){
                        intent = new Intent("PAYPWD_SUC_DETAIL");
                        Toast.makeText(SetStepActivity.this,"密码设置成功, 请输入刚才设置的密码完成订单支付",Toast.LENGTH_LONG).show();
                    }
                    else if(fromType.equals("all_order")){
                        intent = new Intent("PAYPWD_SUC_ALL");
                        Toast.makeText(SetStepActivity.this,"密码设置成功, 请输入刚才设置的密码完成订单支付",Toast.LENGTH_LONG).show();
                    }else if(fromType.equals("pay_order")){
                        intent = new Intent("PAYPWD_SUC_PAY");
                        Toast.makeText(SetStepActivity.this,"密码设置成功, 请输入刚才设置的密码完成订单支付",Toast.LENGTH_LONG).show();
                    }

                    if(intent != null){
                        if(getIntent().getSerializableExtra("OrderBean") != null){
                            intent.putExtra("OrderBean",getIntent().getSerializableExtra("OrderBean"));
                        }
                        sendBroadcast(intent);
                    }
                    sendBroadcast(new Intent("CODECLOSE"));
                    sendBroadcast(new Intent("CLOSE"));
                }else{
                    Toast.makeText(SetStepActivity.this,setPhonePwdBean.getResultHint(),Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * On success it shows the server's resultValue as the message and broadcasts "CLOSE" to end
     * all step instances. On failure it shows resultHint.
     */
    class UpdatePayPwdCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                SetPhonePwdBean setPhonePwdBean = gson.fromJson(t,SetPhonePwdBean.class);
                if(setPhonePwdBean.isSuccessful()){
                    Toast.makeText(SetStepActivity.this,setPhonePwdBean.getResultValue(),Toast.LENGTH_LONG).show();
                    sendBroadcast(new Intent("CLOSE"));
                }else{
                    Toast.makeText(SetStepActivity.this,setPhonePwdBean.getResultHint(),Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties every entered digit and blanks all six slots.
     */
    public void clearnNumber() {
        mNumberStack.clear();
        refreshNumberViews(mNumberStack);
    }

    /**
     * Does nothing on an empty stack. It does not redraw; onItemClick redraws after calling it.
     */
    public void deleteNumber() {
        if(!mNumberStack.empty()) {
            if(mNumberStack.size() <= NUMBER_COUNT) {
                mNumberStack.pop();
            }
        }
    }

    /**
     * The first stack-size slots get the mask symbol, or the digit when masking is off, and the
     * rest are blanked. With 3 digits entered, the slots show "●●●" followed by three empty slots.
     */
    public void refreshNumberViews(Stack<Integer> mNumberStack) {
        int size = mNumberViewList.size();
        for(int i = 0; i < size; i++) {
            int numSize = mNumberStack.size();
            if( i < numSize) {
                if(mIsPassword) {
                    mNumberViewList.get(i).setText(PASSWORD_NUMBER_SYMBOL);
                }
                else {
                    mNumberViewList.get(i).setText(String.valueOf(mNumberStack.get(i)));
                }
            }
            else {
                mNumberViewList.get(i).setText("");
            }
        }
    }
    /**
     * Grid positions of the special keys that onItemClick checks before treating a press as a
     * digit.
     */
    private static final int NUMBER_BUTTON_ZERO = 10;
    private static final int NUMBER_BUTTON_CLEAR = 9;
    private static final int NUMBER_BUTTON_DELETE = 11;
    private Stack<Integer> mNumberStack;
    private List<TextView> mNumberViewList;

    private NumberAdapter mNumberAdapter;
    private ExpandGridView mNumbersGridView;
    /**
     * True masks digits with PASSWORD_NUMBER_SYMBOL. Nothing in this class changes it.
     */
    private boolean mIsPassword = true;
    private TextView mNumber1TextView;
    private TextView mNumber2TextView;
    private TextView mNumber3TextView;
    private TextView mNumber4TextView;
    private TextView mNumber5TextView;
    private TextView mNumber6TextView;
}

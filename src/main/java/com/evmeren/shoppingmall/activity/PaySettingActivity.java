/*
 * Shows the payment settings screen and keeps the switch icon in step with the no-password flag on
 * the server. On start it posts the user id and a device id to one endpoint, and
 * SwtichSettingCallBack stores the reply in pwdSwitchBean and draws the switch. Tapping a closed
 * switch opens VerCodeActivity. A "NO_PWD_SUC" broadcast then marks it open. Tapping an open
 * switch posts to a close endpoint, and CloseSwtichSettingCallBack marks it closed. The switch's
 * view tag ("open" or "close") carries the current state between these callbacks and onClick.
 */
package com.evmeren.shoppingmall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.PwdSwitchBean;

import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PaySettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lv_Back;
    private TextView tv_title;
    private ImageView switchIv;
    private View remPwdLayout;
    private View forPwdLayout;
    /**
     * Null until the first switch-state reply parses. Until then, the close callback and the
     * broadcast receiver leave the icon untouched.
     */
    private PwdSwitchBean pwdSwitchBean;
    /**
     * Created with the activity so that the same instance is registered in init and unregistered
     * in onDestroy.
     */
    private PaySettingReveiver paySettingReveiver = new PaySettingReveiver();
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paysetting);
        initView();
        // The request is asynchronous. The icon and its tag stay as the layout left them until
        // SwtichSettingCallBack runs.
        getSwtichSetting();
        // Listens only for the "NO_PWD_SUC" action. onReceive checks the action again before
        // acting.
        registerReceiver(paySettingReveiver,new IntentFilter("NO_PWD_SUC"));
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("支付设置");
        switchIv = (ImageView)findViewById(R.id.switch_iv);
        remPwdLayout = findViewById(R.id.rempwd_layout);
        forPwdLayout = findViewById(R.id.for_pwd_layout);
        remPwdLayout.setOnClickListener(this);
        forPwdLayout.setOnClickListener(this);
        switchIv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in init, so the receiver is not kept after the
        // activity is gone.
        unregisterReceiver(paySettingReveiver);
    }

    @Override
    public void onClick(View v) {
        if(v == lv_Back){
            finish();
        }else if(v==remPwdLayout){
            Intent intent = new Intent(this,SetStepActivity.class);
            intent.putExtra("PwdType","rem_pwd");
            intent.putExtra("StepCount","set_pwd_first");
            startActivity(intent);
        }else if(v==forPwdLayout){
            Intent intent = new Intent(this,VerCodeActivity.class);
            intent.putExtra("FromType","SETTING");
            intent.putExtra("FuncType",1);
            startActivity(intent);
        }else if(v==switchIv){
            // The tag is written by the callbacks and the receiver. "close" starts verification
            // with FuncType 2, and any other tag posts the close request directly.
            if(switchIv.getTag().equals("close")){
                Intent intent = new Intent(this,VerCodeActivity.class);
                intent.putExtra("FuncType",2);
                intent.putExtra("FromType","SETTING");
                startActivity(intent);
            }else{
                closeSwtichSetting();
            }
        }
    }

    private void getSwtichSetting(){
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); //获取设备唯一标识
        String phoneId = tm.getDeviceId();
        // The telephony id is replaced when it is null or contains eight zeros in a row.
        if(phoneId==null || phoneId.contains("00000000")){
            final String tmDevice, tmSerial, androidId;
            // String concatenation turns a null id into the text "null", so the hashCode calls
            // below cannot throw on missing values.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            // The high 64 bits are the ANDROID_ID hash, sign-extended. The low 64 bits put the
            // device-id hash in the upper half and OR in the SIM serial hash, so the same three
            // inputs always give the same UUID.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }
        JSONObject params = new JSONObject();
        params.put("userId",WorkID);
        params.put("phoneId",phoneId);
        // The base URL is the stored IP and PORT preferences joined as text, with built-in
        // defaults, followed by the endpoint path.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.GETPHONEPWDSWITCH)
                .postJson(params.toString())
                .execute(new SwtichSettingCallBack());
    }

    private void closeSwtichSetting(){
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); //获取设备唯一标识
        String phoneId = tm.getDeviceId();
        // Derives phoneId the same way as getSwtichSetting, so both requests send the same id for
        // the same device.
        if(phoneId==null || phoneId.contains("00000000")){
            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }
        JSONObject params = new JSONObject();
        params.put("userId",WorkID);
        params.put("phoneId",phoneId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.CLOSEPHONENOPWD)
                .postJson(params.toString())
                .execute(new CloseSwtichSettingCallBack());
    }

    class CloseSwtichSettingCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try{
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(t,BaseBean.class);
                // The icon changes only when the server reports success. Otherwise it stays
                // "open".
                if(baseBean.isSuccessful()){
                    if(pwdSwitchBean!=null){
                        pwdSwitchBean.setResultValue(false);
                        // After the assignment just above, this always takes the else branch and
                        // draws the closed icon with the "close" tag.
                        if(pwdSwitchBean.isResultValue()){
                            switchIv.setImageResource(R.drawable.switch_open);
                            switchIv.setTag("open");
                        }else{
                            switchIv.setImageResource(R.drawable.switch_close);
                            switchIv.setTag("close");
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    class SwtichSettingCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try{
                Gson gson = new Gson();
                // Replaces the shared bean on every reply. If the parse or isResultValue throws,
                // the catch only prints the error and the icon stays as it was.
                pwdSwitchBean = gson.fromJson(t,PwdSwitchBean.class);
                if(pwdSwitchBean.isResultValue()){
                    switchIv.setImageResource(R.drawable.switch_open);
                    switchIv.setTag("open");
                }else{
                    switchIv.setImageResource(R.drawable.switch_close);
                    switchIv.setTag("close");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

   class PaySettingReveiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("NO_PWD_SUC")){
                if(pwdSwitchBean!=null){
                    pwdSwitchBean.setResultValue(true);
                    // Since the value was just set to true, this always draws the open icon and
                    // sets the "open" tag.
                    if(pwdSwitchBean.isResultValue()){
                        switchIv.setImageResource(R.drawable.switch_open);
                        switchIv.setTag("open");
                    }else{
                        switchIv.setImageResource(R.drawable.switch_close);
                        switchIv.setTag("close");
                    }
                }
            }
        }
    }
}

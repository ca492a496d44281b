/*
 * Lets a user view and change four on/off step settings (IsStep, IsRank, IsRankDept, IsDisturb).
 * The settings are held in the stepSetting object and shown by switch images whose view tag
 * carries each switch's state. init may first redirect to StepCounter_MainActivity based on three
 * per-user preference flags, then builds the screen and loads settings: from local defaults when
 * no step-counter sensor was registered, otherwise from the server, which then also fetches and
 * caches a first-open date. Clicks flip switches and update stepSetting. The OK button saves,
 * either only to preferences or through the server first, then broadcasts STEP_SETTING_CHANGE and
 * opens the main screen or closes; a confirm dialog posts a CLEAR_RANKING request.
 */
package com.evmeren.step_counter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.BaseEntity;
import com.evmeren.step_counter.entity.OpenDateEntity;
import com.evmeren.step_counter.entity.StepSetting;
import com.evmeren.step_counter.entity.StepSettingEntity;
import com.evmeren.step_counter.entity.UserIdEntity;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Also serves as the click listener for every switch and button; onClick tells them apart by
 * comparing the clicked view against the stored view fields by identity.
 */
public class StepSettingActivity extends BaseStepActivity implements View.OnClickListener{
    private ImageView isOpenIv;
    private TextView isOpenTv;
    private View backView;
    private ImageView recordIv;
    private ImageView joinGroupIv;
    private ImageView jointUnitIv;
    private ImageView silenceIv;
    private TextView clearTv;
    /**
     * Starts non-null so clicks work before any load finishes; it is later replaced by default
     * values or by the server's result, which may be null, hence the null checks throughout
     * onClick.
     */
    private StepSetting stepSetting = new StepSetting();
    private TextView okTv;
    /**
     * Null when registerEventListener returns nothing, and that null selects the local-only path
     * in both getStepSetting and saveStepSetting instead of the server calls.
     */
    private Sensor sensor;

    public static final String TAG = "StepSettingActivity";
    @Override
    public void init(Bundle savedInstanceState) {
        // Each key carries WorkID as a suffix, so every user has separate flags; saveLocalSetting
        // writes these same three keys after a save.
        boolean isOpen = PreferenceUtil.getSharedPreference("step_isopen"+WorkID,false);
        boolean isJoin = PreferenceUtil.getSharedPreference("step_join"+WorkID,false);
        boolean isJoinUnit = PreferenceUtil.getSharedPreference("step_joinunit"+WorkID,false);
        // Either not_from_main or isFirst set to true stops the redirect below, so the caller can
        // force this screen to stay open.
        boolean ifNotFromMain = getIntent().getBooleanExtra("not_from_main",false);
        boolean isFirst = getIntent().getBooleanExtra("isFirst",false);
        // Only forwarded to StepCounter_MainActivity on the redirect; this screen does not read it
        // otherwise.
        StepSetting fromMainSetting = (StepSetting) getIntent().getSerializableExtra("fromMainSetting");
        // Redirects only when not_from_main is absent, the stored flag says the feature is on and
        // this is not a first visit; for example isOpen true with isJoin and isJoinUnit both false
        // starts the main screen with notopen=true.
        if(!ifNotFromMain) {
            if(isOpen && !isFirst) {
                if (!isJoin && !isJoinUnit) {
                    Intent intent = new Intent(this, StepCounter_MainActivity.class);
                    intent.putExtra("notopen", true);
                    intent.putExtra("fromMainSetting",fromMainSetting);
                    startActivity(intent);
                    // finish() does not leave init, so the layout, listeners and settings load
                    // below still run for this instance.
                    finish();
                } else {
                    Intent intent = new Intent(this, StepCounter_MainActivity.class);
                    intent.putExtra("fromMainSetting", fromMainSetting);
                    startActivity(intent);
                    finish();
                }
            }
        }
        setContentView(R.layout.activity_step_setting);
        isOpenIv = (ImageView) findViewById(R.id.used_iv);
        isOpenTv = (TextView) findViewById(R.id.used_tv);
        backView = findViewById(R.id.r_back);
        recordIv = (ImageView) findViewById(R.id.record_iv);
        joinGroupIv = (ImageView) findViewById(R.id.join_group_iv);
        jointUnitIv = (ImageView) findViewById(R.id.join_unit_iv);
        silenceIv = (ImageView) findViewById(R.id.slience_iv);
        clearTv = (TextView) findViewById(R.id.clear_tv);
        okTv = (TextView) findViewById(R.id.ok_tv);
        // The initial status label comes from the stored flag; getStepSetting overwrites it once
        // default or server settings are applied.
        if(isOpen){
            isOpenIv.setImageResource(R.drawable.jb_sz_yqy);
            isOpenTv.setText("已启用");
            isOpenTv.setTextColor(Color.parseColor("#10c175"));
        }else{
            isOpenIv.setImageResource(R.drawable.jb_sz_wqy);
            isOpenTv.setText("未启用");
            isOpenTv.setTextColor(Color.parseColor("#fa5537"));
        }
        listener();
        UserIdEntity userIdEntity = new UserIdEntity();
        userIdEntity.setUserId(WorkID);
        // Must run before getStepSetting, because the returned sensor decides whether settings
        // come from defaults or from the server.
        sensor = registerEventListener(this,0,Sensor.TYPE_STEP_COUNTER);
        getStepSetting(getJsonFormObject(userIdEntity));
    }

    private void listener() {
        backView.setOnClickListener(this);
        recordIv.setOnClickListener(this);
        joinGroupIv.setOnClickListener(this);
        jointUnitIv.setOnClickListener(this);
        silenceIv.setOnClickListener(this);
        clearTv.setOnClickListener(this);
        okTv.setOnClickListener(this);
    }

    /**
     * Left empty: this screen takes no action on this BaseStepActivity hook.
     */
    @Override
    protected void uploadFinish() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v==backView){
            finish();
        }else if(v==recordIv){
            if (stepSetting != null) {
                // setChecked flips the switch before the isChecked test below, so that test sees
                // the new state.
                stepSetting.setIsStep(setChecked((ImageView) v));
                // Turning recording on forces both switches below on and their values to "1";
                // turning it off forces both off with "0", and the status label and image follow
                // the recording switch either way.
                if (isChecked((ImageView) v)) {
                    joinGroupIv.setImageResource(R.drawable.ios7_switch_on);
                    joinGroupIv.setTag("checked");
                    jointUnitIv.setImageResource(R.drawable.ios7_switch_on);
                    jointUnitIv.setTag("checked");
                    stepSetting.setIsRank("1");
                    stepSetting.setIsRankDept("1");
                    isOpenIv.setImageResource(R.drawable.jb_sz_yqy);
                    isOpenTv.setText("已启用");
                    isOpenTv.setTextColor(Color.parseColor("#10c175"));
                } else {
                    joinGroupIv.setImageResource(R.drawable.ios7_switch_off);
                    joinGroupIv.setTag(null);
                    jointUnitIv.setImageResource(R.drawable.ios7_switch_off);
                    jointUnitIv.setTag(null);
                    stepSetting.setIsRank("0");
                    stepSetting.setIsRankDept("0");
                    isOpenIv.setImageResource(R.drawable.jb_sz_wqy);
                    isOpenTv.setText("未启用");
                    isOpenTv.setTextColor(Color.parseColor("#fa5537"));
                }
            }
        }else if(v==joinGroupIv){
            // Turning this switch on while jointUnit is off also switches jointUnit on and sets
            // IsRankDept inside setChecked.
            if(stepSetting != null)
                stepSetting.setIsRank(setChecked((ImageView) v));
        }else if(v==jointUnitIv){
            // jointUnit toggles only while joinGroup is off; while joinGroup is on a click here
            // does nothing, so through clicks alone a checked joinGroup always keeps jointUnit
            // checked.
            if(stepSetting != null && !isChecked(joinGroupIv))
                stepSetting.setIsRankDept(setChecked((ImageView) v));
        }else if(v==silenceIv){
            if(stepSetting != null)
                stepSetting.setIsDisturb(setChecked((ImageView) v));
        }else if(v==clearTv){
            showDialog();
        }else if(v==okTv){
            // Sends the in-memory stepSetting, which each click has already updated, rather than a
            // fresh read of the switches.
            if(stepSetting != null) {
                String json = getJsonFormObject(stepSetting);
                saveStepSetting(json);
            }
        }
    }
    private void showDialog(){
        // The no-op handler sits on setPositiveButton and the clear request on setNegativeButton,
        // each paired with its own label text, so keep handler and label together if this is
        // changed.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("清空此功能消息记录？")
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear request body holds only the current user's id.
                UserIdEntity userIdEntity = new UserIdEntity();
                userIdEntity.setUserId(WorkID);
                clearMsg(getJsonFormObject(userIdEntity));
            }
        }).show();
    }
    @Override
    public void onBackPressed() {
        // The broadcast goes out after the default back handling, so listeners are told of a
        // change even when nothing was saved.
        super.onBackPressed();
        Intent intent = new Intent("STEP_SETTING_CHANGE");
        sendBroadcast(intent);
    }

    private void saveLocalSetting() {
        // Reads the switch tags rather than stepSetting; init reads these keys on the next launch
        // to decide whether to redirect.
        boolean isOpen = isChecked(recordIv);
        boolean isJoin = isChecked(joinGroupIv);
        boolean isJoinUnit = isChecked(jointUnitIv);
        PreferenceUtil.setSharedPreference("step_isopen"+WorkID,isOpen);
        PreferenceUtil.setSharedPreference("step_join"+WorkID,isJoin);
        PreferenceUtil.setSharedPreference("step_joinunit"+WorkID,isJoinUnit);
    }

    private boolean isChecked(View v) {
        // A non-null tag is the only state a switch has; the image merely displays it.
        return v.getTag() != null;
    }

    private String setChecked(ImageView imageView) {
        // Flips the switch and returns its new value: off becomes on with tag "checked" and
        // returns "1", on becomes off with a null tag and returns "0".
        boolean isChecked = isChecked(imageView);
        imageView.setImageResource(isChecked ? R.drawable.ios7_switch_off : R.drawable.ios7_switch_on);
        String result = "1";
        imageView.setTag(isChecked ? null : "checked");
        // When joinGroup goes from off to on while jointUnit is off, jointUnit is flipped on too
        // and IsRankDept set to "1"; the nested call cannot recurse again because its view is not
        // joinGroupIv.
        if (imageView == joinGroupIv && !isChecked && !isChecked(jointUnitIv)) {
            stepSetting.setIsRankDept(setChecked(jointUnitIv));
        }
        if (isChecked) {
            result = "0";
        }
        return result;
    }

    private void setCheckedByValue(ImageView imageview,String value){
        // isOpen treats null, empty and "0" as off and any other string as on, so "1" and "2" both
        // draw the switch on with tag "checked".
        boolean isChecked = isOpen(value);
        imageview.setImageResource(isChecked ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);
        imageview.setTag(isChecked ? "checked" : null);
    }
    /**
     * 加载即刻参与排行、参与同部门排行信息
     */
    private void getStepSetting(String json){
        // With no sensor no request is made: every value defaults to "1" and the switches and
        // status label are drawn from those values.
        if(sensor == null){
            stepSetting = new StepSetting();
            stepSetting.setIsStep("1");
            stepSetting.setIsRankDept("1");
            stepSetting.setIsRank("1");
            stepSetting.setUserId(WorkID);
            stepSetting.setIsDisturb("1");
            // Drawing from the stored strings keeps each tag consistent with the value that OK
            // will send.
            setCheckedByValue(recordIv,stepSetting.getIsStep());
            setCheckedByValue(joinGroupIv,stepSetting.getIsRank());
            setCheckedByValue(silenceIv,stepSetting.getIsDisturb());
            setCheckedByValue(jointUnitIv,stepSetting.getIsRankDept());
            if(stepSetting.getIsStep().equals("0")){
                isOpenIv.setImageResource(R.drawable.jb_sz_wqy);
                isOpenTv.setText("未启用");
                isOpenTv.setTextColor(Color.parseColor("#fa5537"));
            }else{
                isOpenIv.setImageResource(R.drawable.jb_sz_yqy);
                isOpenTv.setText("已启用");
                isOpenTv.setTextColor(Color.parseColor("#10c175"));
            }
        }else {
            try{
                // The URL joins the stored IP and PORT preferences, with defaults, and the
                // GET_STEPSTTING path; the body is the userId JSON from init or from the
                // rejected-save path.
                OkHttpUtils
                        .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.GET_STEPSTTING)
                        .postJson(json)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                // Failures are only logged, so the screen keeps whatever switches
                                // it already showed.
                                super.onError(isFromCache, call, response, e);
                                Log.d(TAG,String.valueOf(e));
                            }

                            @Override
                            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                super.onResponse(isFromCache, t, request, response);
                                // Only a successful HTTP status is handled; any other status shows
                                // nothing to the user.
                                if (response.isSuccessful()) {
                                    Gson gson = new Gson();
                                    StepSettingEntity stepSettingEntity = null;
                                    try {
                                        // Malformed JSON and a null parse result both end with the
                                        // same toast and leave the current switches unchanged.
                                        stepSettingEntity = gson.fromJson(t, StepSettingEntity.class);
                                    } catch (Exception e) {
                                        Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                        return;
                                    }
                                    if (stepSettingEntity == null) {
                                        Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                        return;
                                    }
                                    if (stepSettingEntity.isSuccessful()) {
                                        // The server's object replaces the local one wholesale; if
                                        // it is null the switches keep their old look and later
                                        // clicks and OK are skipped by the null checks.
                                        stepSetting = stepSettingEntity.getResultValue();
                                        if (stepSetting != null) {
                                            if (stepSetting.getIsStep().equals("0")) {
                                                isOpenIv.setImageResource(R.drawable.jb_sz_wqy);
                                                isOpenTv.setText("未启用");
                                                isOpenTv.setTextColor(Color.parseColor("#fa5537"));
                                            } else {
                                                isOpenIv.setImageResource(R.drawable.jb_sz_yqy);
                                                isOpenTv.setText("已启用");
                                                isOpenTv.setTextColor(Color.parseColor("#10c175"));
                                            }
                                            setCheckedByValue(recordIv, stepSetting.getIsStep());
                                            setCheckedByValue(joinGroupIv, stepSetting.getIsRank());
                                            setCheckedByValue(silenceIv, stepSetting.getIsDisturb());
                                            setCheckedByValue(jointUnitIv, stepSetting.getIsRankDept());
                                        }
                                        // The first-open date is fetched only after a successful
                                        // settings load, even when the result value was null.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("userId", WorkID);
                                        getFirstDate(jsonObject.toJSONString());
                                    } else {
                                        // A rejected load shows the server's hint and skips the
                                        // first-open date fetch.
                                        Toast.makeText(StepSettingActivity.this, stepSettingEntity.getResultHint()).show();
                                    }
                                }
                            }
                        });
            }catch (Exception e){

            }

        }
    }

    private boolean isOpen(String objValue) {
        boolean result = false;
        if (!TextUtils.isEmpty(objValue)) {
           if(!objValue.equals("0")){
                result = true;
           }
        }
        return result;
    }

    /**
     * 修改配置
     */
    private void saveStepSetting(String json){
           // The local-only path runs the same notify, persist and route steps as a successful
           // server save, without any request.
           if(sensor == null){
               Intent intent = new Intent("STEP_SETTING_CHANGE");
               sendBroadcast(intent);
               saveLocalSetting();
               // With recording off the screen just closes; the main screen opens only when
               // recording is on.
               if(!isChecked(recordIv)){
                   finish();
               }else {
                   // These reads return the values saveLocalSetting has just written; for example
                   // recording on with both ranking switches off gives isOpen true and no join
                   // flags, so the main screen opens with notopen=true.
                   boolean isOpen = PreferenceUtil.getSharedPreference("step_isopen" + WorkID, false);
                   boolean isJoin = PreferenceUtil.getSharedPreference("step_join" + WorkID, false);
                   boolean isJoinUnit = PreferenceUtil.getSharedPreference("step_joinunit" + WorkID, false);
                   if (isOpen) {
                       if (!isJoin && !isJoinUnit) {
                           Intent intent1 = new Intent(this, StepCounter_MainActivity.class);
                           intent1.putExtra("notopen", true);
                           startActivity(intent1);
                           finish();
                       } else {
                           startActivity(new Intent(this, StepCounter_MainActivity.class));
                           finish();
                       }
                   }
                   // finish() runs here whether or not the main screen was started just above.
                   finish();
               }
           }else{
               try {
                   // Posts the serialized stepSetting to the MODIFY_STEPSTTING path on the same
                   // stored host and port.
                   OkHttpUtils
                           .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.MODIFY_STEPSTTING)
                           .postJson(json)
                           .execute(new StringCallback() {
                               @Override
                               public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                   super.onError(isFromCache, call, response, e);
                                   Log.d(TAG, String.valueOf(e));
                               }

                               @Override
                               public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                   super.onResponse(isFromCache, t, request, response);
                                   if (response.isSuccessful()) {
                                       Gson gson = new Gson();
                                       BaseEntity stepSettingEntity = null;
                                       try {
                                           stepSettingEntity = gson.fromJson(t, BaseEntity.class);
                                       } catch (Exception e) {
                                           Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                           return;
                                       }
                                       if (stepSettingEntity == null) {
                                           Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                           return;
                                       }
                                       // Only a confirmed save updates the preferences and
                                       // broadcasts, so the local flags are written only after the
                                       // server accepts the change.
                                       if (stepSettingEntity.isSuccessful()) {
                                           Intent intent = new Intent("STEP_SETTING_CHANGE");
                                           sendBroadcast(intent);
                                           saveLocalSetting();
                                           if(!isChecked(recordIv)){
                                               finish();
                                           }else {
                                               boolean isOpen = PreferenceUtil.getSharedPreference("step_isopen" + WorkID, false);
                                               boolean isJoin = PreferenceUtil.getSharedPreference("step_join" + WorkID, false);
                                               boolean isJoinUnit = PreferenceUtil.getSharedPreference("step_joinunit" + WorkID, false);
                                               if (isOpen) {
                                                   if (!isJoin && !isJoinUnit) {
                                                       Intent intent1 = new Intent(StepSettingActivity.this, StepCounter_MainActivity.class);
                                                       intent1.putExtra("notopen", true);
                                                       startActivity(intent1);
                                                       finish();
                                                   } else {
                                                       startActivity(new Intent(StepSettingActivity.this, StepCounter_MainActivity.class));
                                                       finish();
                                                   }
                                               }
                                               finish();
                                           }
                                           try {
                                               // A non-String result value makes the cast throw,
                                               // which is swallowed so no message toast appears.
                                               String msg = (String) stepSettingEntity.getResultValue();
                                               Toast.makeText(StepSettingActivity.this, msg).show();
                                           } catch (Exception e) {
                                           }
                                       } else {
                                           // On a rejected save the settings are reloaded from the
                                           // server, which resets the switches and stepSetting to
                                           // the stored values, then the hint is shown centered.
                                           UserIdEntity userIdEntity = new UserIdEntity();
                                           userIdEntity.setUserId(WorkID);
                                           getStepSetting(getJsonFormObject(userIdEntity));
                                           DialogUIUtils.showToastCenterLong(stepSettingEntity.getResultHint());
                                       }
                                   }
                               }
                           });
               }catch (Exception e){

               }

           }
    }

    private void clearMsg(String json){
        try {
            // Posts the current user's id to the CLEAR_RANKING path; the reply only drives toasts
            // and changes no local state.
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CLEAR_RANKING)
                    .postJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            Log.d(TAG, String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                BaseEntity stepSettingEntity = null;
                                try {
                                    stepSettingEntity = gson.fromJson(t, BaseEntity.class);
                                } catch (Exception e) {
                                    Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                    return;
                                }
                                if (stepSettingEntity == null) {
                                    Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                    return;
                                }
                                if (stepSettingEntity.isSuccessful()) {
                                    try {
                                        // A String result is shown as is; a failed cast is
                                        // swallowed and the value is handled by the check below.
                                        String msg = (String) stepSettingEntity.getResultValue();
                                        Toast.makeText(StepSettingActivity.this, msg).show();
                                    } catch (Exception e) {
                                    }

                                    // Shows a non-String result value through toString; a String
                                    // value is already shown by the guarded cast above.
                                    Object resultValue = stepSettingEntity.getResultValue();
                                    if (resultValue != null && !(resultValue instanceof String)) {
                                        Toast.makeText(StepSettingActivity.this, resultValue.toString()).show();
                                    }
                                } else {
                                    // A rejected clear shows the server's hint.
                                    Toast.makeText(StepSettingActivity.this, stepSettingEntity.getResultHint()).show();
                                }
                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * 激活功能时获取激活时间
     */
    private void getFirstDate(String json){
        try {
            // Posts the user's id to the GET_FIRSTOPENTIME path; the reply is cached in
            // preferences, not shown.
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_FIRSTOPENTIME)
                    .postJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            Log.d(TAG, String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                BaseEntity stepSettingEntity = null;
                                try {
                                    stepSettingEntity = gson.fromJson(t, BaseEntity.class);
                                } catch (Exception e) {
                                    Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                    return;
                                }
                                if (stepSettingEntity == null) {
                                    Toast.makeText(StepSettingActivity.this, "服务器返回数据异常").show();
                                    return;
                                }
                                if (stepSettingEntity.isSuccessful()) {
                                    try {
                                        // The result value is taken as the open date and saved
                                        // with WorkID as Gson JSON under "opendate" plus WorkID; a
                                        // non-String value throws on the cast and nothing is
                                        // stored.
                                        String msg = (String) stepSettingEntity.getResultValue();
                                        OpenDateEntity openDateEntity = new OpenDateEntity();
                                        openDateEntity.setOpenDate(msg);
                                        openDateEntity.setUserId(WorkID);
                                        PreferenceUtil.setSharedPreference("opendate" + WorkID, gson.toJson(openDateEntity));
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // A rejected request shows the server's hint and leaves any
                                    // earlier cached date as it was.
                                    Toast.makeText(StepSettingActivity.this, stepSettingEntity.getResultHint()).show();
                                }
                            }
                        }
                    });
        }catch (Exception e){

        }
    }
}

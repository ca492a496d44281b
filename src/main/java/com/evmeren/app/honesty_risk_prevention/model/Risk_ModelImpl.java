/*
 * Posts a JSON string to the message-notice endpoint at the IP and PORT preference address, and
 * reports through InitDataImpl's listener. A reply whose "successful" flag is true passes its raw
 * text to onLoadSuccess. Otherwise "resultHint" goes to onLoadFail. Parse errors and transport
 * errors both reach onLoadFail with the same fixed message.
 */
package com.evmeren.app.honesty_risk_prevention.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.modelImpl.InitDataImpl;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Risk_ModelImpl implements Risk_Model{
    @Override
    public void getMessageNotice(String jsonString, final InitDataImpl.RequestListener_String_Response requestListenerStringResponse) {
        OkHttpUtils.
                post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT","8081") +
                        HonestyRiskPrevention_Url.RISK_getMessageNotice)
                .tag("")
                .postJson(jsonString)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try{
                            // The HTTP status is not checked here. Any body that parses as JSON
                            // and has a "successful" key drives the result.
                            JSONObject responseJson = JSONObject.parseObject(t);
                            // A missing "successful" key makes unboxing throw, which lands in the
                            // catch below.
                            boolean successful= responseJson.getBoolean("successful");
                            if(successful){
                                requestListenerStringResponse.onLoadSuccess(t);
                            }else{
                                String resultHint = responseJson.getString("resultHint");
                                requestListenerStringResponse.onLoadFail(resultHint);
                                Log.e("getZoneList", resultHint);
                            }
                        }catch (Exception e){
                            // This message is identical to the one in onError, so the listener
                            // cannot tell a bad reply from a failed request.
                            requestListenerStringResponse.onLoadFail("物流运输消息请求异常");
                            Log.e("getZoneList", e.toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        requestListenerStringResponse.onLoadFail("物流运输消息请求异常");
                        // e can be null, hence the guarded log text.
                        Log.e("getZoneList", e==null?"e==null":e.toString());
                    }
                });
    }
}

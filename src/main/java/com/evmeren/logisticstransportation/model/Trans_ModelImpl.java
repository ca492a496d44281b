/*
 * Posts a JSON body to the message-notice endpoint and reports back through a string-response
 * listener. The listener gets the raw answer text only when its "successful" flag is true.
 * Otherwise it gets the server's resultHint or a fixed error text. Parsing of the notice list is
 * left to the caller.
 */
package com.evmeren.logisticstransportation.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.modelImpl.InitDataImpl;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logistics messages (newsType "11") from the app server's message notices.
 */
public class Trans_ModelImpl implements Trans_Model {

    /**
     * Appended to the stored IP and PORT preferences, so it must start with a slash.
     */
    private static final String GET_MESSAGE_NOTICE = "/jlxmsh/common/rest/commonController/getMessageNotice";

    @Override
    public void getMessageNotice(String jsonString, final InitDataImpl.RequestListener_String_Response requestListenerStringResponse) {
        // Host and port come from shared preferences with built-in defaults, so the target follows
        // whatever server was last saved. tag(this) attaches this instance to the request.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + GET_MESSAGE_NOTICE)
                .postJson(jsonString)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject responseJson = JSONObject.parseObject(t);
                            // A missing "successful" key makes getBoolean return null and unboxing
                            // throw; that lands in the catch below as a failure.
                            if (responseJson.getBoolean("successful")) {
                                requestListenerStringResponse.onLoadSuccess(t);
                            } else {
                                // The server's own hint is passed on as is and may be null if the
                                // answer has no resultHint.
                                requestListenerStringResponse.onLoadFail(responseJson.getString("resultHint"));
                            }
                        } catch (Exception e) {
                            // Any parse or read error, including non-JSON text, is reported with
                            // the same fixed message as a network error, and the details go only
                            // to the log.
                            requestListenerStringResponse.onLoadFail("物流运输消息请求异常");
                            Log.e("getMessageNotice", e.toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Network and HTTP errors give the listener the same fixed text, so
                        // callers cannot tell them apart from parse errors.
                        requestListenerStringResponse.onLoadFail("物流运输消息请求异常");
                    }
                });
    }
}

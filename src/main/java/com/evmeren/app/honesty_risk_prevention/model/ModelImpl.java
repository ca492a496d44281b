/*
 * Sends honesty-risk requests as JSON POST bodies and turns each reply into a single listener
 * call. The server address is built from the saved IP and PORT preferences plus a path from
 * HonestyRiskPrevention_Url. Both methods follow the same flow. An HTTP-success reply is parsed
 * with fastjson, and its "successful" flag picks either onLoadSuccess with the raw text or onError
 * with "resultHint". Parse failures and transport errors become fixed error messages.
 */
package com.evmeren.app.honesty_risk_prevention.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ModelImpl implements Honesty_Risk_Model {
    @Override
    public void post_Request(String jsonObj, final Honesty_Risk_Listeren.RequestListener requestListener) {
        // With no saved preferences, the URL is the IP default, then "8081", then the path. The IP
        // default already ends with ':', so PORT is appended with no separator, and a saved IP
        // must keep that trailing colon.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") +
                        HonestyRiskPrevention_Url.HRP_NEW_BASE_URL)
                .postJson(jsonObj)
                .tag("Honesty_Risk")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            if (response.isSuccessful()){
                                JSONObject obj = JSON.parseObject(t);
                                // getBoolean returns a boxed Boolean. If the reply has no
                                // "successful" key, unboxing throws a NullPointerException. The
                                // catch below turns that into the generic data error. A body that
                                // is not JSON fails at parseObject the same way.
                                boolean isSuccessful = obj.getBoolean("successful");
                                if (isSuccessful){
                                    // The raw response text t is passed on, not the parsed object,
                                    // so listeners parse the JSON again themselves.
                                    requestListener.onLoadSuccess(t);
                                } else {
                                    // If the server omits "resultHint", null is forwarded to
                                    // onError unchanged.
                                    String hint = obj.getString("resultHint");
                                    requestListener.onError(hint);
                                }
                            }
                        }catch (Exception e){
                            Log.e("廉洁风险-获取信息-Exception",e.toString());
                            requestListener.onError("服务器返回数据异常");
                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The exception is marked @Nullable, so the log message guards against
                        // null before calling toString.
                        Log.e("廉洁风险-获取信息",e==null?"e==null":e.toString());
                        requestListener.onError("请求失败");
                    }
                });
    }

    @Override
    public void getRiskDisposeList(String jsonObj, final Honesty_Risk_Listeren.RequestListener requestListener) {
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") +
                        HonestyRiskPrevention_Url.GET_RISK_DISPOSE_LIST)
                .postJson(jsonObj)
                .tag("Honesty_Risk")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            if (response.isSuccessful()){
                                JSONObject obj = JSON.parseObject(t);
                                boolean isSuccessful = obj.getBoolean("successful");
                                if (isSuccessful){
                                    requestListener.onLoadSuccess(t);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    requestListener.onError(hint);
                                }
                            }
                        }catch (Exception e){
                            Log.e("廉洁风险处理下拉列表-获取信息-Exception",e.toString());
                            requestListener.onError("服务器返回数据异常");
                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("廉洁风险处理下拉列表-获取信息",e==null?"e==null":e.toString());
                        requestListener.onError("请求失败");
                    }
                });
    }
}

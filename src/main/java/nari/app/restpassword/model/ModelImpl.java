/*
 * Sends a JSON body by POST through the base library's OkHttpUtils and turns the answer into one
 * listener call; the server address comes from saved preferences and the path from the caller.
 */
package nari.app.restpassword.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nari.app.restpassword.listener.ResetPassword_Listener;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * onLoadSuccess gets the raw text only when the body's successful flag is true, otherwise onError
 * gets the server's hint or a message.
 */
public class ModelImpl implements ResetPassword_Model {
    @Override
    public void post_Request(String jsonObj, final ResetPassword_Listener.RequestListener requestListener, String url) {
        // The address is IP + PORT + url with no separator added, so a stored IP must end with the
        // colon, as its default does; the defaults give the host, a colon, 8081 and then the path.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") + url)
                .postJson(jsonObj)
                .tag("ResetPassword")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            // A body that does not parse as an object, or one without a successful
                            // flag (getBoolean then yields null and unboxing it throws), drops
                            // into the catch below.
                            JSONObject obj = JSON.parseObject(t);
                            if (obj.getBoolean("successful")) {
                                // The listener receives the untouched text, not the parsed object.
                                requestListener.onLoadSuccess(t);
                            } else {
                                // If resultHint is absent, getString yields null and the listener
                                // gets null.
                                requestListener.onError(obj.getString("resultHint"));
                            }
                        } catch (Exception e) {
                            Log.e("重置密码-Exception", e.toString());
                            requestListener.onError("服务器返回数据异常");
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // e may be null when the failure comes without an exception, hence the
                        // guard before logging; the listener gets the same fixed message whatever
                        // the cause.
                        Log.e("重置密码", e == null ? "e==null" : e.toString());
                        requestListener.onError("请求失败");
                    }
                });
    }
}

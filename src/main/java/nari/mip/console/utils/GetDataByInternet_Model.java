/*
 * Sends a JSON body by POST and turns the reply into one of the two RequestListener callbacks. The
 * target is the stored IP preference, the stored port preference and the given path, joined with
 * no separator. A reply whose successful field reads "true" goes to onLoadSuccess as a JSON
 * string; otherwise its resultHint goes to onError, and a parse failure or transport error sends a
 * fixed failure text to onError.
 */
package nari.mip.console.utils;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GetDataByInternet_Model implements Information_Model {

    @Override
    public void Querydetail(String jsonObj, final Information_Listener.RequestListener requestListener, String url) {
        // Built-in defaults are used when nothing is saved; the default IP already ends with the
        // colon that comes before the port.
        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        OkHttpUtils.post(ip + port + url)
                .postJson(jsonObj).tag("Querydetail")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                        super.onResponse(isFromCache, body, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(body);
                                // A body with no successful field makes get return null, so
                                // toString throws and the catch below reports the fixed failure
                                // text.
                                if (obj.get("successful").toString().equals("true")) {
                                    Gson gson = new Gson();
                                    // Gson re-serializes the fastjson object, so the listener
                                    // receives a String rather than the parsed object.
                                    requestListener.onLoadSuccess(gson.toJson(obj));
                                } else {
                                    String hint = obj.getString("resultHint");
                                    requestListener.onError(hint);
                                }
                            }
                        } catch (Exception e){
                            Log.e("修改个人信息-获取信息-Exception",e.toString());
                            requestListener.onError("请求失败");
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("修改个人信息-获取信息",e==null ? "e==null" : e.toString());
                        requestListener.onError("请求失败");
                    }

                });

    }
}

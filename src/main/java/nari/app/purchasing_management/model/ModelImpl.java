/*
 * Sends purchasing-management requests as JSON POSTs and reports back through a RequestListener.
 * Both methods build the same address, post the caller's JSON unchanged, and read the reply's
 * "successful" flag. When that flag is true they call onLoadSuccess. When it is not, they pass the
 * reply's "resultHint" to onError. Parse or lookup failures become onError("请求异常"), and transport
 * failures become onError("请求失败").
 */
package nari.app.purchasing_management.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ModelImpl implements PurchasingManag_Model {
    /**
     * 流程审批接口方法【暂存、提交】
     */
    @Override
    public void SaveOrCommit(String json,final Purchasing_Listener.RequestListener requestListener) {
        // The address is the stored "IP" preference (the default already ends in a colon), then
        // the "PORT" preference, then the CTM forward path. Changing the IP format without keeping
        // the colon would break the address.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                PurchasingManagement_Url.PM_CTM_BASE_URL).postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            // On a non-2xx response neither listener method is called, so the
                            // caller gets no callback at all.
                            if (response.isSuccessful()) {
                                JSONObject mapJsonObj = JSON.parseObject(s);
                                // If "successful" is missing, get returns null and toString
                                // throws. The catch below turns this into onError("请求异常").
                                if(mapJsonObj.get("successful").toString().equals("true")){ //流程审批【调用接口成功】
                                    // The success payload is the raw response string, not the
                                    // parsed object.
                                    requestListener.onLoadSuccess(s);
                                }else{
                                    String errorMsg = mapJsonObj.getString("resultHint");
                                    requestListener.onError(errorMsg);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("采购管理-获取信息-Exception",e.toString());
                            requestListener.onError("请求异常");
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The exception may be null, so a placeholder string is logged instead of
                        // dereferencing it.
                        Log.e("采购管理-获取信息",e==null?"e==null":e.toString());
                        requestListener.onError("请求失败");
                    }
                });
    }

    @Override
    public void Querydetail(String json,final Purchasing_Listener.RequestListener requestListener) {
        // Same address as SaveOrCommit, but held in a variable so a tag can be attached before
        // executing.
        PostRequest request = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                PurchasingManagement_Url.PM_CTM_BASE_URL);

        // The request is tagged "Querydetail", so code that works with tags can find this call by
        // that name.
        request.postJson(json).tag("Querydetail").execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject mapJsonObj = JSON.parseObject(s);
                        if(mapJsonObj.get("successful").toString().equals("true")){ //查询详情【调用接口成功】
                            Gson gson = new Gson();
                            // Unlike SaveOrCommit, success hands over the parsed object serialized
                            // back to JSON by Gson, not the original body text.
                            requestListener.onLoadSuccess(gson.toJson(mapJsonObj));

                        }else{
                            String errorMsg = mapJsonObj.getString("resultHint");
                            requestListener.onError(errorMsg);
                        }
                    }
                } catch (Exception e) {
                    Log.e("采购管理-获取信息-Exception",e.toString());
                    requestListener.onError("请求异常");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("采购管理-获取信息",e==null?"e==null":e.toString());
                requestListener.onError("请求失败");
            }
        });
    }
}

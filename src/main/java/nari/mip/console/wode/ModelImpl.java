/*
 * Implements the model side of a listener-based request: post_Request sends the caller's JSON
 * string to the app version list endpoint and reports the outcome through the given
 * RequestListener. A reply with successful true passes the whole raw body to onLoadSuccess, a
 * false one passes resultHint to onError, and transport failures or unparsable replies reach
 * onError with fixed messages.
 */
package nari.mip.console.wode;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新功能
 */
public class ModelImpl implements NewGNJS_Model {
    @Override
    public void post_Request(String params,final NewGNJS_Listener.RequestListener requestListener) {
        // Host and port come from shared preferences; the tag NewGNJSList is the handle for
        // cancelling this request through OkHttpUtils.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+ "/jlxmsh/app/rest/tbdycode/appVersionList")
                .postJson(params)
                .tag("NewGNJSList")
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                        super.onResponse(isFromCache, body, request, response);
                        try{
                            // Only replies with a 2xx HTTP status are parsed; for any other status
                            // the listener is not called at all.
                            if(response.isSuccessful()){
                                JSONObject obj= JSON.parseObject(body);
                                // A missing successful field unboxes null and, like a null
                                // response or a non-JSON body, falls into the catch, which sends
                                // the generic error text.
                                boolean isSuccesssful=obj.getBoolean("successful");
                                if(isSuccesssful){
                                    requestListener.onLoadSuccess(body);
                                }else{
                                    String hint=obj.getString("resultHint");
                                    requestListener.onError(hint);
                                }
                            }
                        }catch(Exception e){
                            Log.e("新的功能介绍-获取信息-Exception",e.toString());
                            requestListener.onError("服务器返回数据异常");
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // e is nullable, so the log text is built with an explicit null check.
                        Log.e("新的功能介绍-获取信息",e==null?"e==null":e.toString());
                        requestListener.onError("请求失败");
                    }
                });

    }
}

/*
 * Posts a JSON string to the customer-service forwarding endpoint and reports the outcome through
 * a RequestListener. The base address comes from the stored IP and PORT preferences, each with a
 * built-in default, joined with the path from ClientService_Url. The reply's "successful" flag
 * decides the callback. When true, onLoadSuccess gets the raw body text. When false, onError gets
 * the server's hint. Parse exceptions and transport failures also end in onError, with fixed
 * messages.
 */
package nari.app.newclientservice.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.util.ClientService_Url;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ModelImpl implements ClientService_Model {
    @Override
    public void post_Request(String jsonObj, final ClientService_Listener.RequestListener requestListener) {
        // Plain concatenation assumes the stored IP ends with a colon, as the default does, so the
        // port follows it directly.
        String CustomerServer = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference("PORT","8081")+ ClientService_Url.customerService;
        OkHttpUtils.post(CustomerServer)
                .postJson(jsonObj)
                .tag("QueryList")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t,
                                           Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(t);
                                // getBoolean yields a Boolean, so an absent field, or a null
                                // object from an empty body, throws here and lands in the catch
                                // below.
                                boolean isSuccesssful= obj.getBoolean("successful");
                                if (isSuccesssful){
                                    //获取信息成功后，无论有没有数据返回，都成功
                                    requestListener.onLoadSuccess(t);
                                }else{
                                    // resultHint is passed on as-is and is null when the server
                                    // omits it.
                                    String hint=obj.getString("resultHint");
                                    requestListener.onError(hint);
                                }
                            }
                        }catch (Exception e){
                            Log.e("客户服务-获取信息-Exception", e.toString());
                            //获取服务器返回数据异常
                            requestListener.onError("服务器返回数据异常");
                        }
                    }
                    @Override
                    public void onError(boolean isFromCache,Call call,@Nullable Response response,
                                        @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A failure can arrive without an exception, so e is checked before
                        // logging.
                        Log.e("客户服务-获取信息", e == null ? "e==null" : e.toString());
                        //请求失败的回调
                        requestListener.onError("请求失败");
                    }
                });
    }
}

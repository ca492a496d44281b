/*
 * Sends the comment-list and new-comment requests to the server through OkHttpUtils and turns each
 * JSON reply into callbacks on a listener supplied by the caller. Both requests build their URL
 * from the stored IP and PORT preferences plus an HttpAPI path, tag the call with "YDJB", and post
 * a JSON body. Replies are parsed with fastjson, and the list payload is then mapped to beans with
 * Gson. Transport errors, server-side failures and parse errors all end in
 * getMessageListResponseFail, and only a parsed list reaches getMessageListResponseSucc.
 */
package com.evmeren.step_counter.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.step_counter.contract.StepContract;
import com.evmeren.step_counter.entity.HuoDongPingLun_MessageList_Bean;

import java.util.ArrayList;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StepModelImpl implements StepContract.Model {


    @Override
    public void getMessageList(int pageIndex, int pageSize, String activityId, final ResponseData requestListener) {
          JSONObject jsonObject=new JSONObject();
        jsonObject.put("pageIndex",pageIndex);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("activityId",activityId);

        // The URL is the IP preference, the PORT preference and the endpoint path joined with no
        // separator, so a stored IP must carry its own scheme and trailing colon, as the default
        // does.
        OkHttpUtils.
                post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.JB_POST_MessageList).
                tag("YDJB").
                postJson(jsonObject.toString()).
                execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The listener gets a fixed failure text rather than the exception, and
                        // the try keeps an exception thrown by the listener from leaving the
                        // network callback; it is only logged.
                        try{
                            Log.e("JB_MessageList_onError",String.valueOf(e));

                            requestListener.getMessageListResponseFail("请求失败");}
                        catch (Exception e1){
                            Log.e("JB_MessageList_onError_Exception",e1.toString());
                        }

                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try{
                           JSONObject responseJson=JSONObject.parseObject(t);
                            // A reply counts as successful only when its successful field is true;
                            // a body that is not JSON or has no successful field throws here and
                            // lands in the catch below.
                            if(responseJson.getBoolean("successful")) {
                               JSONArray resultValue=responseJson.getJSONArray("resultValue");
                                Gson gson = new Gson();
                                // resultValue is written back out as text so that Gson can map it
                                // to a typed ArrayList; the anonymous TypeToken keeps the element
                                // type available at runtime.
                                ArrayList<HuoDongPingLun_MessageList_Bean> messageList_Bean = gson.fromJson(resultValue.toString(), new TypeToken<ArrayList<HuoDongPingLun_MessageList_Bean>>() {
                                }.getType());

                                // If the listener's success method throws, the catch below then
                                // calls the failure method, so a listener can receive both
                                // callbacks for one reply.
                                requestListener.getMessageListResponseSucc(messageList_Bean);
                            } else {
                                String resultHint = responseJson.getString("resultHint");
                                requestListener.getMessageListResponseFail(resultHint);
                                Log.e("JB_MessageList_onResponseFail",resultHint );
                            }
                        }catch (Exception e){
                            requestListener.getMessageListResponseFail("请求失败");
                            Log.e("JB_MessageList_onResponse_catch",e.toString());

                        }

                    }
                });

    }

    @Override
    public void newActivityMessage(String ja, final ResponseData requestListener) {
        OkHttpUtils.
                post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.JB_POST_newActivityMessage).
                tag("YDJB").
                postJson(ja).
                execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                       Log.e("JB_POST_newActivityMessage",String.valueOf(e));
                        // Unlike in getMessageList, this listener call is not wrapped in a try, so
                        // an exception from it propagates out of the callback.
                        requestListener.getMessageListResponseFail("请求失败");
                    }
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try{
                            JSONObject responseJson=JSONObject.parseObject(t);
                            if(responseJson.getBoolean("successful")) {
                               String resultValue=responseJson.getString("resultValue");

                                requestListener.getMessageListResponseFail(resultValue);

                            } else {
                                String resultHint = responseJson.getString("resultHint");
                                requestListener.getMessageListResponseFail(resultHint);
                                Log.e("JB_POST_newActivityMessage",resultHint );
                            }
                        }catch (Exception e){
                            requestListener.getMessageListResponseFail("请求失败");
                            Log.e("JB_POST_newActivityMessage",e.toString() );

                        }

                    }
                });
    }


    /**
     * This is the failure-only callback; ResponseData adds the list success callback, and both
     * model methods require the combined type.
     */
    public interface ResponseFileData{
        void getMessageListResponseFail(String errMsg);
    }
    public interface ResponseData extends ResponseFileData {

        void getMessageListResponseSucc(ArrayList<HuoDongPingLun_MessageList_Bean> messageList_Bean);

    }


}

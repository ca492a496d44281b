/*
 * Sends the repair-module HTTP requests and turns each server reply into listener callbacks. Every
 * method builds its URL from the saved IP and PORT preferences plus an HttpAPI path, sends the
 * request through OkHttpUtils, and parses the reply with fastjson. A true successful flag means
 * resultValue holds the payload, which is mapped to beans with Gson; otherwise resultHint carries
 * the server's reason. No state is kept between calls, and results go back only through the
 * listener passed to each method.
 */
package com.evmeren.logistics_management.repair.modelImpl;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;
import com.evmeren.logistics_management.repair.bean.Repair_ZoneBean;
import com.evmeren.logistics_management.repair.model.IInitDataModel;

import java.util.ArrayList;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no fields, so one instance can serve any number of calls; each presenter creates its own,
 * which gives that presenter's requests their own tag.
 */
public class InitDataModelImpl implements IInitDataModel {


    @Override
    public void initYuanQvData(final RequestListener requestListener) {

        String url = PreferenceUtil.getSharedPreference( "IP" , "http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference( "PORT" , "8081")
                + HttpAPI.Repair_getZoneList ;

        OkHttpUtils.get( url)// 请求方式和请求url
                .tag( this)// 请求的 tag, 主要用于取消对应的请求
                .execute( new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e){
                        super.onError(isFromCache, call, response, e);
                        Log.e( "Repair_getZoneList"   , String.valueOf(e) );
                        requestListener.onLoadFail();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response){
                        super.onResponse(isFromCache, t, request, response);
                        // Any exception while parsing or mapping, such as a body that is not JSON
                        // or a missing resultValue array whose toString then throws, falls to the
                        // catch and is reported as a plain failure.
                        try {
                            JSONObject responseJson = JSONObject.parseObject(t);
                            // getBoolean returns a Boolean, so a reply without the successful key
                            // unboxes null here and also ends in the catch.
                            if (responseJson.getBoolean("successful")) {
                                JSONArray resultValue = responseJson.getJSONArray("resultValue");
                                // The array is turned back into text and reparsed by Gson; the
                                // anonymous TypeToken subclass keeps the
                                // ArrayList<Repair_ZoneBean> element type, which a plain class
                                // literal would lose to erasure.
                                Gson gson = new Gson();
                                //json转为实体类对象
                                ArrayList<Repair_ZoneBean> yuanQvData = gson.fromJson(resultValue.toString() , new TypeToken<ArrayList<Repair_ZoneBean>>(){}.getType() );
                                requestListener.onLoadSuccess(yuanQvData);
                            } else {
                                // The server's reason is only logged, since onLoadFail carries no
                                // text.
                                String resultHint = responseJson.getString("resultHint");
                                requestListener.onLoadFail();
                                Log.e( "Repair_getZoneList"   ,  resultHint );
                            }
                        }catch (Exception e){
                            requestListener.onLoadFail();
                            Log.e( "Repair_getZoneList"   ,  e.toString() );
                        }
                    }
                });
    }

    @Override
    public void initRevokeRepair(String bxId , final RequestListener_Repair_Form_Detail_Response requestListener) {
        // The server identifies the repair form by bxId alone, sent as the JSON body {"bxId":
        // ...}.
        JSONObject jsonObject = new JSONObject() ;
        jsonObject.put( "bxId" , bxId );

        String url = PreferenceUtil.getSharedPreference( "IP" , "http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference( "PORT" , "8081")
                + HttpAPI.Repair_revokeRepair;
        OkHttpUtils.post( url)// 请求方式和请求url
                .tag( this)// 请求的 tag, 主要用于取消对应的请求
                .postJson( jsonObject.toString())
                .execute( new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e){
                        super.onError(isFromCache, call, response, e);
                        // Failure text differs by cause: a transport error gives this fixed
                        // message, a rejection gives resultHint, which is null if the key is
                        // absent, and a parse error gives an empty string.
                        requestListener.onLoadFail("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response){
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject responseJson = JSONObject.parseObject(t);
                            if (responseJson.getBoolean("successful")) {
                                // A missing resultValue object makes the following toString throw,
                                // which the catch reports with an empty message.
                                JSONObject resultValue = responseJson.getJSONObject("resultValue");
                                Gson gson = new Gson();
                                //json转为实体类对象
                                Repair_Form_Detail_Response detail_response_been = gson.fromJson(resultValue.toString() , Repair_Form_Detail_Response.class );
                                requestListener.onLoadSuccess(detail_response_been);
                            } else {
                                String resultHint = responseJson.getString("resultHint");
                                requestListener.onLoadFail(resultHint);
                                Log.e( "Repair_revokeRepair"   ,  resultHint );
                            }
                        }catch (Exception e) {
                            requestListener.onLoadFail("");
                            Log.e( "Repair_revokeRepair"   ,  e.toString() );
                        }
                    }
                });
    }

    @Override
    public void initRepairDetail(String bxId, final RequestListener_Repair_Form_Detail_Response requestListener) {
        JSONObject jsonObject = new JSONObject() ;
        jsonObject.put( "bxId" , bxId );

        String url = PreferenceUtil.getSharedPreference( "IP" , "http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference( "PORT" , "8081")
                + HttpAPI.Repair_getRepairDetail;
        OkHttpUtils.post( url)// 请求方式和请求url
                .tag( this)// 请求的 tag, 主要用于取消对应的请求
                .postJson( jsonObject.toString())
                .execute( new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e){
                        super.onError(isFromCache, call, response, e);
                        requestListener.onLoadFail("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response){
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject responseJson = JSONObject.parseObject(t);
                            if (responseJson.getBoolean("successful")) {
                                JSONObject resultValue = responseJson.getJSONObject("resultValue");
                                Gson gson = new Gson();
                                //json转为实体类对象
                                Repair_Form_Detail_Response detail_response_been = gson.fromJson(resultValue.toString() , Repair_Form_Detail_Response.class );
                                requestListener.onLoadSuccess(detail_response_been);
                            } else {
                                String resultHint = responseJson.getString("resultHint");
                                requestListener.onLoadFail(resultHint);
                                Log.e( "Repair_getRepairDetail"   ,  resultHint );
                            }
                        }catch (Exception e) {
                            requestListener.onLoadFail("");
                            Log.e( "Repair_getRepairDetail"   ,  e.toString() );
                        }
                    }
                });
    }

    @Override
    public void initWxgSubmit(JSONObject jsonObject, final RequestListener_Repair_Form_Detail_Response requestListener) {
        String url = PreferenceUtil.getSharedPreference( "IP" , "http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference( "PORT" , "8081")
                + HttpAPI.Repair_wxg_Submit ;

        OkHttpUtils.post( url)// 请求方式和请求url
                .tag( this)// 请求的 tag, 主要用于取消对应的请求
                .postJson( jsonObject.toString())
                .execute( new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e){
                        super.onError(isFromCache, call, response, e);
                        Log.e( "Repair_wxg_Submit"  , String.valueOf(e) );
                        requestListener.onLoadFail("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response){
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject responseJson = JSONObject.parseObject(t);
                            if (responseJson.getBoolean("successful")) {
                                // Read as text whatever its JSON type, so an object or array
                                // arrives as its JSON string and a missing value as null.
                                String resultValue = responseJson.getString("resultValue");
                                // Because resultValue is declared String, this binds at compile
                                // time to the String overload, routing the result to the submit
                                // callback rather than the detail one, even when the value is
                                // null.
                                requestListener.onLoadSuccess(resultValue);
                            } else {
                                String resultHint = responseJson.getString("resultHint");
                                requestListener.onLoadFail(resultHint);
                                Log.e( "Repair_wxg_Submit"  , resultHint );
                            }
                        }catch (Exception e) {
                            requestListener.onLoadFail("");
                            Log.e( "Repair_wxg_Submit"  , e.toString() );
                        }
                    }
                });
    }


    /**
     * Split out so the submit result can be typed as String; the detail listener inherits it, so
     * one implementer receives detail beans, submit strings and failure text.
     */
    public interface RequestListener_Repair_WxgSubmit_Response {
        void onLoadSuccess(String successMsg);
    }

    public interface RequestListener_Repair_Form_Detail_Response extends RequestListener_Repair_WxgSubmit_Response {
        void onLoadSuccess(Repair_Form_Detail_Response systemMsg);

        /**
         * One failure callback serves the revoke, detail and submit requests alike.
         */
        void onLoadFail(String msg);
    }


    /**
     * Used only by the zone list request; its failure callback carries no reason.
     */
    public interface RequestListener {
        void onLoadSuccess(ArrayList<Repair_ZoneBean> yuanQvData);

        void onLoadFail();
    }
}

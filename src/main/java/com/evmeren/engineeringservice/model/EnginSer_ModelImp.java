/*
 * Implements each request of the engineering-service model by posting the caller's JSON to one
 * shared endpoint and turning the reply into a listener callback. Every method rebuilds the URL
 * from the stored IP and PORT preferences on each call, so a changed setting takes effect on the
 * next request. A reply is checked for its successful flag and then either parsed into a bean with
 * Gson or passed on raw. A false flag forwards the server's resultHint, a transport failure
 * reports 请求失败, and an exception while handling the body reports 请求异常.
 */
package com.evmeren.engineeringservice.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.bean.BaoGongDanList_Bean;
import com.evmeren.engineeringservice.bean.BaseSelectInfo_Bean;
import com.evmeren.engineeringservice.bean.Bgd_JBXX_Bean;
import com.evmeren.engineeringservice.bean.DkBean;
import com.evmeren.engineeringservice.bean.RwdInfoJobContentBean;
import com.evmeren.engineeringservice.bean.RwdInfoProjectBean;
import com.evmeren.engineeringservice.listener.Listener;

import java.util.List;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds no fields; each request captures its listener in its own anonymous callback, so calls
 * share nothing but the preferences they read.
 */
public class EnginSer_ModelImp implements EnginSer_Model{
    /*获取下拉框基础信息*/
    @Override
    public void getBaseInfo(String postJson, final Listener.BaseInfoListener baseInfoListener) {
        // The default IP value carries the scheme and ends with a colon, so appending PORT and
        // then the service path yields a complete URL. All six methods build this same URL, which
        // leaves the postJson body as the only thing that differs between requests.
        String url=PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.engineeringService;
        OkHttpUtils.post(url).tag(this)
                .postJson(postJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("工程服务-下拉框基础信息接口",e.toString());
                        // A transport-level failure maps to a fixed message, and the exception
                        // text goes only to the log.
                        baseInfoListener.onError("请求失败");
                    }
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response
                            response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            // When the HTTP status is not successful, neither listener method is
                            // called, so the caller receives no callback for that reply.
                            if(response.isSuccessful()){
                                JSONObject obj = JSON.parseObject(s);
                                // The flag is compared through its string form, so both a JSON
                                // boolean true and the string "true" count as success. A missing
                                // key makes get return null, and the toString call then throws,
                                // which the catch below reports as 请求异常.
                                if(obj.get("successful").toString().equals("true")){
                                    Gson gson = new Gson();
                                    // Gson parses the full body a second time into the bean type;
                                    // the fastjson pass above only read the flag.
                                    BaseSelectInfo_Bean baseSelectInfo_bean  = gson.fromJson(s,new TypeToken<BaseSelectInfo_Bean>(){}.getType());
                                    baseInfoListener.onLoadSuccess(baseSelectInfo_bean);
                                }else{
                                    // On a false flag the server's resultHint text is forwarded
                                    // unchanged; if the key is absent, getString gives null and
                                    // onError receives null.
                                    String hint = obj.getString("resultHint");
                                    baseInfoListener.onError(hint);
                                }
                            }
                        }catch (Exception e){
                            Log.e("工程服务-下拉框基础信息接口-Exception",e.toString());
                            baseInfoListener.onError("请求异常");
                        }
                    }

                });
    }

    /*创建报工单接口*/
    @Override
    public void initCjbgd(String postJson,  final Listener.BaseListener baseListener) {
        String url= PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.engineeringService;
        OkHttpUtils.post(url).tag(this)
                .postJson(postJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("工程服务-创建报工单", e.toString());
                        baseListener.onError("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            // As in getBaseInfo, a non-successful HTTP status ends without any
                            // callback.
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                if (obj.get("successful").toString().equals("true")) {
                                    // Unlike the bean-parsing requests, success hands back the raw
                                    // response string, leaving the caller to extract whatever the
                                    // creation returned.
                                    baseListener.onLoadSuccess(s);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    baseListener.onError(hint);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("工程服务-创建报工单-Exception", e.toString());
                            baseListener.onError("请求异常");
                        }
                    }
                });
    }

    /*获取报工单列表接口*/
    @Override
    public void getBgdList(String postJson,  final Listener.BaoGongDanListListener baoGongDanListListener) {
        String url= PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.engineeringService;
        OkHttpUtils.post(url).tag(this)
                .postJson(postJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("工程服务-报工单列表", e.toString());
                        baoGongDanListListener.onError("请求失败");
                    }
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if(response.isSuccessful()){
                                JSONObject obj = JSON.parseObject(s);
                                if(obj.get("successful").toString().equals("true")){
                                    Gson gson = new Gson();
                                    // This uses the same flag check as getBaseInfo but maps the
                                    // body onto the list bean, which the listener receives already
                                    // typed.
                                    BaoGongDanList_Bean baoGongDanList_Bean  = gson.fromJson(s,new TypeToken<BaoGongDanList_Bean>(){}.getType());
                                    baoGongDanListListener.onLoadSuccess(baoGongDanList_Bean);
                                }else{
                                    String hint = obj.getString("resultHint");
                                    baoGongDanListListener.onError(hint);
                                }
                            }
                        }catch (Exception e){
                            Log.e("工程服务-报工单列表-Exception",e.toString());
                            baoGongDanListListener.onError("请求异常");
                        }
                    }
                });
    }

    /*获取报工单详情接口*/
    @Override
    public void getBgdXQ(String postJson,final  int type, final Listener.RequestListener requestListener) {
        String url= PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.engineeringService;
        OkHttpUtils.post(url).tag(this)
                .postJson(postJson)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("工程服务-报工单列表", e.toString());
                        requestListener.onError("请求失败");
                    }
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if(response.isSuccessful()){
                                JSONObject obj = JSON.parseObject(s);
                                if(obj.get("successful").toString().equals("true")){
                                    Gson gson = new Gson();
                                    // The type argument chooses the target bean: 0 gives
                                    // Bgd_JBXX_Bean, 1 gives RwdInfoProjectBean and 2 gives
                                    // RwdInfoJobContentBean, each delivered as Object. For
                                    // example, a caller passing 1 must cast the result to
                                    // RwdInfoProjectBean.
                                    if(type==0){
                                        Bgd_JBXX_Bean bgdJbxxBean  = gson.fromJson(s,new TypeToken<Bgd_JBXX_Bean>(){}.getType());
                                        requestListener.onLoadSuccess(bgdJbxxBean);
                                    }else if(type==1){
                                        RwdInfoProjectBean rwdInfoProjectBean  = gson.fromJson(s,new TypeToken<RwdInfoProjectBean>(){}.getType());
                                        requestListener.onLoadSuccess(rwdInfoProjectBean);
                                    }else if(type==2){
                                        RwdInfoJobContentBean bgd_gznr_bean  = gson.fromJson(s,new TypeToken<RwdInfoJobContentBean>(){}.getType());
                                        requestListener.onLoadSuccess(bgd_gznr_bean);
                                    }

                                }else{
                                    String hint = obj.getString("resultHint");
                                    requestListener.onError(hint);
                                }
                            }
                        }catch (Exception e){
                            Log.e("工程服务-报工单列表-Exception",e.toString());
                            requestListener.onError("请求异常");
                        }
                    }
                });
    }
    /*获取打卡时长明细接口*/
    @Override
    public void getDkTimeList(String postJson,  final Listener.RequestListener requestListener) {
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.engineeringService;
        // Calling toString on a String returns the same string. A null postJson would throw here,
        // before any request is sent or any listener is called.
        OkHttpUtils.post(url).tag(this)
                .postJson(postJson.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // This error path only notifies the listener and writes no log line,
                        // unlike the first four requests.
                        requestListener.onError("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            // There is no HTTP status check and no fastjson pass here: Gson maps
                            // the body straight onto DkBean, and its isSuccessful accessor decides
                            // the branch.
                            Gson gson = new Gson();
                            // An empty body makes fromJson return null, so the isSuccessful call
                            // throws and the catch reports 请求异常.
                            DkBean dkBean = gson.fromJson(s, DkBean.class);
                            if (dkBean.isSuccessful()) {
                                List<DkBean.ResultValueBean> dkList = dkBean.getResultValue();
                                // Only the resultValue list is delivered, as a List of
                                // DkBean.ResultValueBean behind the Object parameter. It is null
                                // if that field is absent from the reply.
                                requestListener.onLoadSuccess(dkList);
                            } else {
                                requestListener.onError(dkBean.getResultHint());
                            }
                        } catch (Exception e) {
                            Log.e("工程服务-打卡时长明细-Exception", e.toString());
                            requestListener.onError("请求异常");
                        }
                    }
                });
    }

    /*可选择的单位考勤列表*/
    @Override
    public void getDanWeiKaoQin(String postJson,  final Listener.RequestListener requestListener) {
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.engineeringService;
        OkHttpUtils.post(url).tag(this)
                .postJson(postJson.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        requestListener.onError("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            // Like getDkTimeList, this skips the HTTP status check, and the body
                            // is parsed only to read the flag.
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            // getBoolean yields a boxed Boolean. When successful is absent, that
                            // null is unboxed here and throws, landing in the catch as 请求异常.
                            if (jsonObject.getBoolean("successful")) {
                                // Success delivers the raw body string as the Object, so callers
                                // cast it to String and parse the unit list themselves.
                                requestListener.onLoadSuccess(s);
                            } else {
                                requestListener.onError(jsonObject.getString("resultHint"));
                            }
                        } catch (Exception e) {
                            Log.e("工程服务-单位考勤列表-Exception", e.toString());
                            requestListener.onError("请求异常");
                        }
                    }
                });
    }
}

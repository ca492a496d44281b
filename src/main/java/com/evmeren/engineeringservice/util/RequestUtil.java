/*
 * Sends requests to the engineering service. Each method builds a JSON body, adds a "url" key
 * holding one of the EnginSer_Url paths, and POSTs it to one fixed gateway address. Apart from
 * that "url" value, every call goes to the same place. The gateway address is rebuilt on each call
 * from the stored IP and PORT preferences, so a changed setting applies to the next request.
 * Results arrive asynchronously through the caller's StringCallback. The class keeps no state of
 * its own.
 */
package com.evmeren.engineeringservice.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

/**
 * desc   : 请求工具类
 **/
public class RequestUtil {
    //获取登陆信息
    public void getLoginInfo(String userId, StringCallback callback, String tag){
        // If anything in the try block throws before execute, the exception is swallowed without a
        // log and the callback is never invoked, so callers get no response at all.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userId", userId);
            jsonObj.put("url", EnginSer_Url.getLoginInfo);
            Log.i("登录参数",jsonObj.toString());
            // The stored IP value, whose default ends in a colon, is joined directly to the port
            // value (default 8081) and then to HttpAPI.engineeringService. A stored IP without a
            // trailing colon therefore runs straight into the port digits. This is the only method
            // that sets a request tag.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService
            ).tag(tag)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }

    //获取任务单列表
    public void getTaskList(String paramStr, final StringCallback callback){
        try {
            // The caller's JSON text is used as the body. Malformed text throws here and is
            // swallowed. A "url" key supplied by the caller is overwritten by the put on the next
            // line.
            JSONObject jsonObj = JSON.parseObject(paramStr);
            jsonObj.put("url", EnginSer_Url.getRwdList);
            Log.i("获取任务单列表参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }
    //获取任务单基本信息
    public void getTaskListInfo(String rwd_id, final StringCallback callback){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", EnginSer_Url.getRwdInfo);
            // This body uses the key rwd_id, while rwdGb below sends rwdId, so each endpoint's key
            // spelling must be kept as it is.
            jsonObj.put("rwd_id",rwd_id);
            Log.i("获取任务单基本信息参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }


    //根据任务单号获取项目信息
    public void getRwdXmList(String rwd_id,int pageIndex,int pageSize,final StringCallback callback){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", EnginSer_Url.getRwdXmList);
            jsonObj.put("rwd_id",rwd_id);
            // Paging values are sent as strings, so pageIndex 1 and pageSize 10 become "1" and
            // "10" in the body.
            jsonObj.put("pageIndex",pageIndex+"");
            jsonObj.put("pageSize",pageSize+"");
            Log.i("获取任务单项目参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }

    //根据任务单号获取工作内容
    public void getRwdGznrList(String rwd_id,int pageIndex,int pageSize,final StringCallback callback){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", EnginSer_Url.getRwdGznrList);
            jsonObj.put("rwd_id",rwd_id);
            jsonObj.put("pageIndex",pageIndex+"");
            jsonObj.put("pageSize",pageSize+"");
            Log.i("获取任务单内容参数",jsonObj.toString());
            // Sends the same body shape as getRwdXmList; only the "url" path differs.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }

    //根据用户ID查询个人的待办信息
    public void getDlcList(String userId,int pageIndex,int pageSize,final StringCallback callback){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", EnginSer_Url.getDlcList);
            jsonObj.put("userId",userId);
            jsonObj.put("pageIndex",pageIndex+"");
            jsonObj.put("pageSize",pageSize+"");
            // Uses the same log label as getRwdGznrList and getYclList, so log lines alone do not
            // show which list was requested.
            Log.i("获取任务单内容参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }


    //根据用户ID查询个人的已处理信息
    public void getYclList(String userId,int pageIndex,int pageSize,final StringCallback callback){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", EnginSer_Url.getYclList);
            jsonObj.put("userId",userId);
            jsonObj.put("pageIndex",pageIndex+"");
            jsonObj.put("pageSize",pageSize+"");
            Log.i("获取任务单内容参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }


    //获取审批记录信息
    public void getSpjl(String businessId, final StringCallback callback){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", EnginSer_Url.getSpjl);
            // The record lookup is keyed by businessId only; nothing here limits it to task sheets
            // or report sheets.
            jsonObj.put("businessId",businessId);
            Log.i("获取审批记录参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }


    //任务单审批申请
    public void rwdSp(String param, final StringCallback callback){
        try {
            // Same pattern as getTaskList: the caller's JSON text is parsed, then "url" is added
            // or replaced.
            JSONObject jsonObj = JSON.parseObject(param);
            jsonObj.put("url", EnginSer_Url.rwdSp);
            Log.i("任务单审批",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }

    //任务单关闭
    public void rwdGb(String rwdId, final StringCallback callback){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", EnginSer_Url.rwdGb);
            // Only the id goes in the body; the closing itself is done by the server path rwdGb.
            jsonObj.put("rwdId",rwdId);
            Log.i("任务单关闭",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }

    //报告单审批申请
    public void bgdSp(String param, final StringCallback callback){
        try {
            // Parse failures are swallowed here just as in rwdSp, leaving the callback silent.
            JSONObject jsonObj = JSON.parseObject(param);
            jsonObj.put("url", EnginSer_Url.bgdSp);
            Log.i("报工单审批",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.engineeringService)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch (Exception e) {

        }
    }
}

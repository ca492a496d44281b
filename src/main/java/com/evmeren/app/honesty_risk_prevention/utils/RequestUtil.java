/*
 * Static helpers that each POST JSON to a path appended to the IP and PORT preference values,
 * handing the caller's StringCallback straight to OkHttpUtils. Each helper logs its parameters
 * first. Any exception while logging, building or sending is caught and ignored, so the callback
 * is not invoked in that case.
 */
package com.evmeren.app.honesty_risk_prevention.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

public class RequestUtil {
    public static void getRiskHomePage(JSONObject param,StringCallback callback){
        try {
            // A null param throws here. The catch ignores it and no request is sent.
            Log.i("获取廉洁风险防控首页接口-参数",param.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT","8081") +
                    HonestyRiskPrevention_Url.GET_HOME_PAGE)
                    .postJson(param.toString())
                    .execute(callback);
        }catch (Exception e){
        }
    }

    public static void getRiskPretentionLabel(JSONObject param,StringCallback callback){
        try {
            Log.i("获取廉洁风险防控首页接口-参数",param.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT","8081") +
                    HonestyRiskPrevention_Url.GET_RISK_PREVENTION_LABEL)
                    .postJson(param.toString())
                    .execute(callback);
        }catch (Exception e){
        }
    }

    /**
     * getHTML wraps the string as {"tableType": param}. It uses HttpAPI.REGU_HTML from the base
     * library instead of a path from HonestyRiskPrevention_Url.
     */
    public static void getHTML(String param, StringCallback callback) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("tableType",param);

            // A null param makes this toString call throw. The exception is silently caught, so
            // nothing is posted.
            Log.i("根据标签获取html内容-参数",param.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT","8081") +
                    HttpAPI.REGU_HTML)
                    .postJson(jsonObj.toString())
                    .execute(callback);
        } catch ( Exception e) {
        }
    }

    /**
     * getTwoDutyList and batchConfirmTask post to the same RISK_CONTROL_SERVICE path and differ
     * only in their log text. The operation performed therefore depends entirely on the JSON the
     * caller puts in param.
     */
    public static void getTwoDutyList(JSONObject param,StringCallback callback) {
        try {
            Log.i("获取廉洁风险两个责任接口-参数",param.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT","8081") +
                    HonestyRiskPrevention_Url.RISK_CONTROL_SERVICE)
                    .postJson(param.toString())
                    .execute(callback);
        } catch ( Exception e) {
        }
    }

    public static void batchConfirmTask(JSONObject param,StringCallback callback) {
        try {
            Log.i("批量确认完成任务接口-参数",param.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT","8081") +
                    HonestyRiskPrevention_Url.RISK_CONTROL_SERVICE)
                    .postJson(param.toString())
                    .execute(callback);
        } catch ( Exception e) {
        }
    }

    /**
     * HRP_NEW_BASE_URL is the same path as RISK_CONTROL_SERVICE and the one ModelImpl.post_Request
     * uses.
     */
    public static void getYwfkRiskLabel(JSONObject param,StringCallback callback) {
        try {
            Log.i("获取廉洁风险防控业务防控类接口-参数",param.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT","8081") +
                    HonestyRiskPrevention_Url.HRP_NEW_BASE_URL)
                    .postJson(param.toString())
                    .execute(callback);
        } catch ( Exception e) {
        }
    }

}

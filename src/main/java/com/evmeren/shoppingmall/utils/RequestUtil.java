/*
 * Sends the mall's backend requests: each method posts a JSON body to a URL built from the stored
 * "IP" and "PORT" preferences plus an HttpAPI path, and hands the reply to the caller's
 * StringCallback. The IP value is joined straight onto the port, so it must hold the scheme, host
 * and trailing colon, as its default does. The methods keep no state of their own; the shared
 * settings come from PreferenceUtil.
 */
package com.evmeren.shoppingmall.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

public class RequestUtil {
    /**
     * 获得京东商品分类
     */
    public static  void getJDCatalog(StringCallback stringCallback) {
        try {
            // The category query sends an empty JSON object as its body.
            JSONObject jsonObj = new JSONObject();
            Log.i("获得京东商品分类-参数",jsonObj.toString());
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.GET_JD_CATALOG)
                    .postJson(jsonObj.toString())
                    .execute(stringCallback);
        } catch (Exception e) {

        }
    }
    /**
     * 批量查询运费接口
     */
    public static  void batchGetFreight(String json,StringCallback stringCallback) {
        try {
            // The caller's string is parsed and serialized again before sending; a parse failure
            // ends the call before any request is built, and the empty catch drops it without
            // calling the callback.
            JSONObject jsonObj = JSON.parseObject(json);
            Log.i("批量查询运费接口-参数",jsonObj.toString());
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.BATCH_GET_FREIGHT)
                    .postJson(jsonObj.toString())
                    .execute(stringCallback);
        } catch (Exception e) {

        }
    }
    /**
     * 自提商品购买校验接口
     */
    public static  void checkPickUp(String json,StringCallback stringCallback) {
        try {
            JSONObject jsonObj = JSON.parseObject(json);
            Log.i("自提商品购买校验接口-参数",jsonObj.toString());
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.CHECK_PICK_UP)
                    .postJson(jsonObj.toString())
                    .execute(stringCallback);
        } catch (Exception e) {

        }
    }
    /**
     * 物流商品库存校验接口
     */
    public static  void checkStock(String json,StringCallback stringCallback) {
        try {
            JSONObject jsonObj = JSON.parseObject(json);
            Log.i("物流商品库存校验接口-参数",jsonObj.toString());
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.CHECK_STOCK)
                    .postJson(jsonObj.toString())
                    .execute(stringCallback);
        } catch (Exception e) {

        }
    }
    /**
     * 更新购物车接口
     */
    public static  void updateCart(String json,StringCallback stringCallback) {
        // Unlike the other methods, the body is sent exactly as given, without parsing, and there
        // is no try block, so exceptions from building or starting the request reach the caller.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.UPDATE_CHART)
                .postJson(json)
                .execute(stringCallback);
    }
}

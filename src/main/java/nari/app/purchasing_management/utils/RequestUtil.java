/*
 * Static helpers that post JSON to the approval and purchasing services and pass the reply to the
 * caller's StringCallback. Most of them write a service path into the body's "url" field and post
 * to the matching forward address, either BPM or CTM. getCountersignUser and
 * saveOrUpdateCountersignUser post straight to their own path instead. approvalSuggestion sends
 * the serialized bean with no "url" field added. Each method catches and discards every exception,
 * so a failure while building or sending the request gives no callback.
 */
package nari.app.purchasing_management.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import nari.app.purchasing_management.bean.SendBpmRequest_Bean;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

/**
 * 流程审批接口请求工具类
 */

public class RequestUtil {

    /**
     * 获得历史单据列表
     */
    public static void getHistoryBills(JSONObject keyWordsJsonObj,StringCallback callback){
        // An exception here, such as a null keyWordsJsonObj, is discarded, and the callback is
        // never invoked.
        try {
            // The caller's object is modified in place: any existing "url" key is overwritten.
            keyWordsJsonObj.put("url", PurchasingManagement_Url.HISTORY);
            Log.i("获得历史单据-参数",keyWordsJsonObj.toString());
            // The address is "IP" plus "PORT" preferences plus the BPM forward path. The default
            // IP already ends with a colon.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_BPM_BASE_URL).postJson(keyWordsJsonObj.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 获得可发起流程的单据类型列表
     */
    public static void getWfTypeList(StringCallback callback) {
        try {
            // A fresh object is used, so the body carries only the "url" key.
            JSONObject keyWordsJsonObj = new JSONObject();
            keyWordsJsonObj.put("url", PurchasingManagement_Url.WFTYPELIST);
            Log.i("获得流程业务类型-参数",keyWordsJsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_BPM_BASE_URL).postJson(keyWordsJsonObj.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 获得待审批--已完结列表
     */
    public static void getPendingList(JSONObject keyWordsJsonObj,StringCallback callback){
        try {
            keyWordsJsonObj.put("url", PurchasingManagement_Url.PENDING);
            Log.i("获得审批列表-参数",keyWordsJsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_BPM_BASE_URL).postJson(keyWordsJsonObj.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 获得处理中列表【已处理-未完结】
     */
    public static void geProcessingList(JSONObject keyWordsJsonObj,StringCallback callback){
        try {
            keyWordsJsonObj.put("url", PurchasingManagement_Url.ONPROCESS);
            Log.i("获得处理中列表-参数",keyWordsJsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_BPM_BASE_URL).postJson(keyWordsJsonObj.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 获得待处理列表
     */
    public static void geToProcessingList(JSONObject keyWordsJsonObj,StringCallback callback){
        try {
            keyWordsJsonObj.put("url", PurchasingManagement_Url.TOPROCESS);
            Log.i("获得待处理列表-参数",keyWordsJsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_BPM_BASE_URL).postJson(keyWordsJsonObj.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 查询待提报/已完结关联采购申请单列表
     */
    public static void queryGlcgList(JSONObject keyWordsJsonObj,StringCallback callback){
        try {
            // This list lives on the purchasing service, so it goes to the CTM forward path, not
            // the BPM one.
            keyWordsJsonObj.put("url", PurchasingManagement_Url.QUERYCLCGLIST);
            Log.i("获得关联审批单-待提报/已完结列表-参数",keyWordsJsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_CTM_BASE_URL).postJson(keyWordsJsonObj.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 流程审批
     */
    public static void approvalSuggestion(SendBpmRequest_Bean sendBpmRequest_bean, StringCallback callback){
        try {
            // The bean is serialized once for the log and again for the body. It is sent as is,
            // with no "url" field added.
            Gson gson = new Gson();
            Log.i("流程审批-参数",gson.toJson(sendBpmRequest_bean));
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_CTM_BASE_URL).postJson(gson.toJson(sendBpmRequest_bean)).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 查询表字段
     */
    public static void queryDictList(JSONObject keyWordsJsonObj,StringCallback callback) {
        try {
            keyWordsJsonObj.put("url", PurchasingManagement_Url.QUERYDICT);
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_CTM_BASE_URL).postJson(keyWordsJsonObj.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 保存和提交定标委员会关联审批单—生成合同会签意见
     */
    public static void saveRelativeOrder(JSONObject jsonObject,StringCallback callback) {
        try {
            // Serialized after the "url" field is added, so the body includes the target path.
            jsonObject.put("url", PurchasingManagement_Url.SAVEORSUBMIT);
            String jsonStr = jsonObject.toString();
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_CTM_BASE_URL).postJson(jsonStr).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 会签-查询推荐节点未指派人员、未完成人员
     */
    public static void getCountersignUser(JSONObject jsonObject,StringCallback callback) {
        try {
            // No "url" field is added. The caller's JSON is posted straight to the countersign
            // path after host and port.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.GETCOUNTERSIGNUSER).postJson(jsonObject.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 查询下一节点所有用户
     */
    public static void queryHqUser(JSONObject jsonObject,StringCallback callback) {
        try {
            // The "url" field goes into the caller's object, which is then posted to the CTM
            // forward path.
            jsonObject.put("url", PurchasingManagement_Url.QUERYHQUSER);
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.PM_CTM_BASE_URL).postJson(jsonObject.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

    /**
     * 保存推荐节点参与人员
     */
    public static void saveOrUpdateCountersignUser(JSONObject jsonObject,StringCallback callback) {
        try {
            // Posted straight to its own path after host and port, like getCountersignUser.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    PurchasingManagement_Url.SAVEORUPDATECOUNTERSIGNUSER).postJson(jsonObject.toString()).execute(callback);
        } catch (Exception e) {
        }
    }

}

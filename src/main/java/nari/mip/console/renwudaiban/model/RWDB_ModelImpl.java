/*
 * Fetches five kinds of task lists over HTTP and hands the parsed beans to a
 * RWDB_Contract.Response: notices, travel, attendance make-up, leave/trip and purchasing. Each
 * method builds its URL from the IP and PORT preferences plus an endpoint. Notices are sent as a
 * GET with a query parameter and the others as a JSON POST. The asynchronous callback parses the
 * body with Gson into the matching bean. A bean whose isSuccessful() is true goes to the
 * type-specific response method; otherwise its getResultHint() goes to FailResponse, as does a
 * fixed message on network errors or parse exceptions.
 */
package nari.mip.console.renwudaiban.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.renwudaiban.bean.CGGL_ListData;
import nari.mip.console.renwudaiban.bean.ChaiLvBean;
import nari.mip.console.renwudaiban.bean.KaoQinBuLuBean;
import nari.mip.console.renwudaiban.bean.QingJiaChuChaiBean;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;
import nari.mip.console.renwudaiban.contract.RWDB_Contract;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no fields, so one instance can serve several requests at once; the instance itself is passed
 * as the request tag.
 */
public class RWDB_ModelImpl implements RWDB_Contract.RWDB_Model {
    /**
     * 通知公告请求接口
     */
    @Override
    public void requestTZGGData(String jsonBody, String urlContent, final RWDB_Contract.Response responseCall) {
        //请求URL
        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        // urlContent becomes the last path segment (the presenters pass daibanQuery or
        // yibanQuery), and jsonBody is appended as-is as the params query value, with no encoding
        // done in this method.
        String url = ip + port + "/jlxmsh/bpm_extend/rest/wfoperate/" + urlContent + "?params=" + jsonBody;
        //发起请求
        OkHttpUtils
                .get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The exception may be null; String.valueOf turns that into the text
                        // "null" instead of throwing.
                        super.onError(isFromCache, call, response, e);
                        Log.e("待办查询-onError", String.valueOf(e));
                        // The caller gets a fixed message rather than the exception text.
                        responseCall.FailResponse("通知公告请求异常");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        // Only a 2xx status (OkHttp's isSuccessful covers 200 to 299) reaches
                        // parsing; for any other status this callback calls nothing on
                        // responseCall.
                        if (response.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                // TypeToken captures the bean type; for a plain non-generic class
                                // this is equivalent to passing the Class directly.
                                Type type = new TypeToken<TongZhiGongGaoBean>() {
                                }.getType();
                                // Gson returns null for an empty body, so the isSuccessful call
                                // below then throws and the catch reports a failure.
                                TongZhiGongGaoBean tongZhiGongGaoBean = gson.fromJson(s, type);
                                // The bean's own isSuccessful flag decides the outcome, separately
                                // from the HTTP status: a 200 reply whose flag is false sends
                                // getResultHint() to FailResponse.
                                if (tongZhiGongGaoBean.isSuccessful())
                                    responseCall.TZGGResponse(tongZhiGongGaoBean);
                                else responseCall.FailResponse(tongZhiGongGaoBean.getResultHint());
                            } catch (Exception e) {
                                // Catches both malformed JSON and the null-bean case, turning
                                // either into the same fixed failure message.
                                Log.e("待办查询-Exception", e.toString());
                                responseCall.FailResponse("通知公告请求异常");
                            }
                        }
                    }
                });
    }

    /**
     * 差旅请求接口
     */
    @Override
    public void requestChailvData(String jsonBody, String urlContent, final RWDB_Contract.Response responseCall) {
        //请求URL
        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        String url = ip + port + HttpAPI.APP_CHAILV_DaiBan + urlContent;
        String params = jsonBody;
        //发起请求
        OkHttpUtils
                .post(url)
                .tag(this)
                .postJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("差旅待办-onError", String.valueOf(e));
                        // This text mentions staff reimbursement rather than travel, and callers
                        // receive it verbatim.
                        responseCall.FailResponse("员工报销请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        // Here the try encloses the status check too, so an exception from the
                        // @Nullable response is also reported through FailResponse.
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ChaiLvBean>() {
                                }.getType();
                                // An empty body yields a null bean; the following isSuccessful
                                // call then throws into the catch below.
                                ChaiLvBean chaiLvBean = gson.fromJson(s, type);
                                if (chaiLvBean.isSuccessful())
                                    responseCall.ChaiLvResponse(chaiLvBean);
                                else responseCall.FailResponse(chaiLvBean.getResultHint());
                            }
                        } catch (Exception e) {
                            Log.e("差旅待办-Exception", e.toString());
                            responseCall.FailResponse("员工报销请求异常");
                        }
                    }
                });
    }

    /**
     * 考勤补录请求接口
     */
    @Override
    public void requestKQBLData(String jsonBody, String urlContent, final RWDB_Contract.Response responseCall) {
        //请求URL
        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        // Shares its endpoint base with requestQJCCData; only the urlContent suffix
        // (getBqDaibanList or getBqYibanList from the presenters) selects the attendance list.
        String url = ip + port + HttpAPI.APP__RWDB_BqAndQjDoOrToDoList + urlContent;
        String params = jsonBody;
        //发起请求
        OkHttpUtils
                .post(url)
                .tag(this)
                .postJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("考勤补录-onError", String.valueOf(e));
                        responseCall.FailResponse("考勤补录请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<KaoQinBuLuBean>() {
                                }.getType();
                                KaoQinBuLuBean kaoQinBuLuBean = gson.fromJson(s, type);
                                // A successful attendance payload is routed to KQBLResponse; a
                                // false flag forwards the server's result hint as the failure
                                // message.
                                if (kaoQinBuLuBean.isSuccessful())
                                    responseCall.KQBLResponse(kaoQinBuLuBean);
                                else responseCall.FailResponse(kaoQinBuLuBean.getResultHint());
                            }
                        } catch (Exception e) {
                            Log.e("考勤补录-Exception", e.toString());
                            responseCall.FailResponse("考勤补录请求异常");
                        }
                    }
                });
    }

    /**
     * 请假出差请求接口
     */
    @Override
    public void requestQJCCData(String jsonBody, String urlContent, final RWDB_Contract.Response responseCall) {
        //请求URL
        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        // Same base as the attendance request; the suffix getQjccjbDaibanList or
        // getQjccjbYibanList selects leave and business-trip records instead.
        String url = ip + port + HttpAPI.APP__RWDB_BqAndQjDoOrToDoList + urlContent;
        String params = jsonBody;
        //发起请求
        OkHttpUtils
                .post(url)
                .tag(this)
                .postJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("请假出差-onError", String.valueOf(e));
                        responseCall.FailResponse("请假出差请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<QingJiaChuChaiBean>() {
                                }.getType();
                                QingJiaChuChaiBean qingJiaChuChaiBean = gson.fromJson(s, type);
                                // Success goes to QJCCResponse, so the caller can tell this list
                                // apart from the attendance one even though both use the same base
                                // URL.
                                if (qingJiaChuChaiBean.isSuccessful())
                                    responseCall.QJCCResponse(qingJiaChuChaiBean);
                                else responseCall.FailResponse(qingJiaChuChaiBean.getResultHint());
                            }
                        } catch (Exception e) {
                            Log.e("请假出差-Exception", e.toString());
                            responseCall.FailResponse("请假出差请求异常");
                        }
                    }
                });
    }

    /**
     * 采购管理请求接口
     */
    @Override
    public void requestCGGLData(final String jsonBody, String urlContent, final RWDB_Contract.Response responseCall) {
        //请求URL
        String ip = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:");
        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
        // urlContent is ignored here: every purchasing request posts to HttpAPI.bpmService, so the
        // JSON body alone tells the server which list to return.
        String url = ip + port + HttpAPI.bpmService;
        String params = jsonBody;
        //发起请求
        OkHttpUtils
                .post(url)
                .tag(this)
                .postJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("采购管理-onError", String.valueOf(e));
                        responseCall.FailResponse("采购管理请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<CGGL_ListData>() {
                                }.getType();
                                CGGL_ListData cggl_listData = gson.fromJson(s, type);
                                // As with the other lists, a false isSuccessful flag turns the
                                // bean's result hint into a FailResponse call.
                                if (cggl_listData.isSuccessful())
                                    responseCall.CGGLResponse(cggl_listData);
                                else responseCall.FailResponse(cggl_listData.getResultHint());
                            }
                        } catch (Exception e) {
                            Log.e("采购管理-Exception", e.toString());
                            responseCall.FailResponse("采购管理请求异常");
                        }
                    }
                });
    }
}

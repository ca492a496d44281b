/*
 * Posts JSON request bodies to a server whose address is read from saved preferences, turns each
 * reply into a result bean with Gson, and reports through the LeaveOrBusinessContract.Response
 * passed in. All five methods share one path: build the URL, tag the request with this instance,
 * post the body, then in the StringCallback report a transport error as FailResponse("请求失败"), a
 * reply whose own success flag is false as FailResponse with its resultHint, a good bean through
 * the matching success callback, and any thrown exception as FailResponse("请求异常"). The class keeps
 * no state between calls.
 */
package com.example.app.business.model;

import android.support.annotation.Nullable;

import com.example.app.business.contract.LeaveOrBusinessContract;
import com.example.app.business.javabean.BaseBean;
import com.example.app.business.javabean.BillDetailBean;
import com.example.app.business.javabean.DataDictBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import nari.com.baselibrary.bean.WorkFlowInfoBean;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Instances hold nothing; each one is only used as the tag on the requests it sends.
 */
public class LeaveOrBusinessModelImpl implements LeaveOrBusinessContract.Model {

    /**
     * 单据详情
     * @param postBody 报文
     */
    @Override
    public void BillDetail(final String postBody, String type, final LeaveOrBusinessContract.Response responseCall) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_Bill_Detail + type).tag(this).postJson(postBody).execute(new StringCallback(){
            /*失败*/
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // String.valueOf is used because e may be null; it logs "null" instead of
                // throwing.
                Log.e("单据详情-onError", String.valueOf(e));
                responseCall.FailResponse("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // response is nullable; a null one throws here and is reported as "请求异常" by
                    // the catch below.
                    if(response.isSuccessful()){
                        Gson gson=new Gson();
                        // Malformed JSON throws and goes to the catch; an empty body makes Gson
                        // return null, which then fails on isSuccessful and is reported the same
                        // way.
                        BillDetailBean billDetailBean=gson.fromJson(s, new TypeToken<BillDetailBean>(){}.getType());
                        // isSuccessful is the server's own result flag inside the body, checked
                        // after the HTTP status; when it is false the server's resultHint becomes
                        // the failure message passed to the caller.
                        if (billDetailBean.isSuccessful()){
                            responseCall.BillDetailResponse(billDetailBean);
                        } else responseCall.FailResponse(billDetailBean.getResultHint());
                    }
                } catch (Exception e) {
                    Log.e("单据详情-Exception", e.toString());
                    // The success callback runs inside this try, so an exception thrown by the
                    // receiver while handling a good bean also ends here and is followed by this
                    // extra failure report.
                    responseCall.FailResponse("请求异常");
                }
            }
        });
    }

    /**
     * 流程详情信息
     * @param postBody 报文
     */
    @Override
    public void WorkFlowInfo(final String postBody, final LeaveOrBusinessContract.Response responseCall) {
        // Same flow as BillDetail, without a type suffix on the endpoint; a good reply goes to
        // WorkFlowInfoResponse.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.getWorkFlowInfo).tag(this).postJson(postBody).execute(new StringCallback(){
            /*失败*/
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("流程详情-onError", String.valueOf(e));
                responseCall.FailResponse("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // WorkFlowInfoBean comes from the base library and is parsed and checked the
                    // same way as the local beans.
                    if(response.isSuccessful()){
                        Gson gson=new Gson();
                        WorkFlowInfoBean workFlowInfoBean=gson.fromJson(s, new TypeToken<WorkFlowInfoBean>(){}.getType());
                        if (workFlowInfoBean.isSuccessful()){
                            responseCall.WorkFlowInfoResponse(workFlowInfoBean);
                        } else responseCall.FailResponse(workFlowInfoBean.getResultHint());
                    }
                } catch (Exception e) {
                    Log.e("流程详情-Exception", e.toString());
                    responseCall.FailResponse("请求异常");
                }
            }
        });
    }

    /**
     * 数据字典
     * @param postBody 报文
     */
    @Override
    public void DataDict(final String postBody, final LeaveOrBusinessContract.Response responseCall) {
        // Same flow against the Attend_TYPE endpoint; a good reply goes to DataDictResponse as a
        // DataDictBean.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Attend_TYPE).tag(this).postJson(postBody).execute(new StringCallback(){
            /*失败*/
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("数据字典-onError", String.valueOf(e));
                responseCall.FailResponse("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if(response.isSuccessful()){
                        Gson gson=new Gson();
                        DataDictBean dataDictBean=gson.fromJson(s, new TypeToken<DataDictBean>(){}.getType());
                        if (dataDictBean.isSuccessful()){
                            responseCall.DataDictResponse(dataDictBean);
                        } else responseCall.FailResponse(dataDictBean.getResultHint());
                    }
                } catch (Exception e) {
                    Log.e("数据字典-Exception", e.toString());
                    responseCall.FailResponse("请求异常");
                }
            }
        });
    }

    /**
     * 审批
     * @param postBody 报文
     */
    @Override
    public void AttendCheck(final String postBody, final LeaveOrBusinessContract.Response responseCall) {
        // Only the generic BaseBean envelope is parsed here; on success just its resultValue
        // string is passed on through SuccessResponse.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ATTEND_CHECK).tag(this).postJson(postBody).execute(new StringCallback(){
            /*失败*/
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("审批-onError", String.valueOf(e));
                responseCall.FailResponse("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if(response.isSuccessful()){
                        Gson gson=new Gson();
                        // Named billDetailBean, but it holds the BaseBean envelope of the check
                        // reply.
                        BaseBean billDetailBean=gson.fromJson(s, new TypeToken<BaseBean>(){}.getType());
                        if (billDetailBean.isSuccessful()){
                            responseCall.SuccessResponse(billDetailBean.getResultValue());
                        } else responseCall.FailResponse(billDetailBean.getResultHint());
                    }
                } catch (Exception e) {
                    Log.e("审批-Exception", e.toString());
                    responseCall.FailResponse("请求异常");
                }
            }
        });
    }

    /**
     * 审批(全部)
     * @param postBody 报文
     */
    @Override
    public void AttendCheckAll(final String postBody, final LeaveOrBusinessContract.Response responseCall) {
        // Differs from AttendCheck only in the endpoint; it reuses the 审批 log tags, so log lines
        // from the two cannot be told apart.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ATTEND_CHECK_ALL).tag(this).postJson(postBody).execute(new StringCallback(){
            /*失败*/
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("审批-onError", String.valueOf(e));
                responseCall.FailResponse("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if(response.isSuccessful()){
                        Gson gson=new Gson();
                        BaseBean billDetailBean=gson.fromJson(s, new TypeToken<BaseBean>(){}.getType());
                        if (billDetailBean.isSuccessful()){
                            // Both check requests report through SuccessResponse, so the receiver
                            // cannot tell from the callback which one finished.
                            responseCall.SuccessResponse(billDetailBean.getResultValue());
                        } else responseCall.FailResponse(billDetailBean.getResultHint());
                    }
                } catch (Exception e) {
                    Log.e("审批-Exception", e.toString());
                    responseCall.FailResponse("请求异常");
                }
            }
        });
    }

}

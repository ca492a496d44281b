/*
 * Sends one mixed CRM request and reports back through a BaseResponse. The mixed text is
 * URL-encoded into a jsonStr query parameter next to lybs=1 and posted to the stored host and
 * port. The answer is unmixed with EncryptUtil.backMix and parsed as Service_result. A returncode
 * of "1000" passes its message object to SuccessResponse; any other result, or an answer that
 * cannot be unmixed, goes to FailResponse.
 */
package com.evmeren.marketleads.model;

import android.support.annotation.Nullable;

import com.evmeren.marketleads.listener.LeadsListener;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.Service_result;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the mixed request to the CRM entrance as the list screens do (jsonStr=...&lybs=1) and
 * hands the answer's message to the screen when the returncode is "1000".
 */
public class Leads_ModelImpl implements Leads_Model {

    @Override
    public void Lead_Detail(String json, final LeadsListener.BaseResponse response) {
        try {
            // The mixed text goes into the query string, so it is URL-encoded. For example, a
            // space becomes "+" and "=" becomes "%3D", which keeps it from breaking the
            // jsonStr=...&lybs=1 pairs.
            String param = "jsonStr" + "=" + URLEncoder.encode(json, "UTF-8") + "&" + "lybs" + "=" + "1";
            // The request carries no body; all data travels in the URL.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + param).execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response r, @Nullable Exception e) {
                    super.onError(isFromCache, call, r, e);
                    // Network failures give a fixed text, apart from the text used when the answer
                    // cannot be read.
                    response.FailResponse("网络请求失败");
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response r) {
                    super.onResponse(isFromCache, t, request, r);
                    // A null result means the text could not be unmixed; it is reported instead of
                    // being passed to Gson.
                    String answer = EncryptUtil.backMix(t);
                    if (answer == null) {
                        response.FailResponse("数据解析失败");
                        return;
                    }
                    Service_result re1 = new Gson().fromJson(answer, Service_result.class);
                    // The message is passed on as the untyped object Gson produced; screens
                    // convert it to their own bean.
                    if ("1000".equals(re1.getReturncode())) {
                        response.SuccessResponse(re1.getMessage());
                    } else {
                        // A null message falls back to a fixed text; otherwise its toString is
                        // shown, which for a parsed object is its map form rather than plain text.
                        response.FailResponse(re1.getMessage() == null ? "请求失败" : re1.getMessage().toString());
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}

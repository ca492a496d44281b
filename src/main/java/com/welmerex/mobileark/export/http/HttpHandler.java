/*
 * Sends a request synchronously. It posts the body with the request's URL and headers through the
 * shared HTTPS client, then passes the raw reply to the response object's init. Exceptions from
 * the network call reach the caller, and in that case init is not called.
 */
package com.welmerex.mobileark.export.http;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

import nari.mip.core.rpc.ssl.SSLHttpClientManager;

/**
 * 把请求发往设备管理服务器，并用服务器的应答初始化应答对象。
 */
public class HttpHandler {

    private final Context context;

    public HttpHandler(Context p_context) {
        this.context = p_context;
    }

    public void sendMessage(BaseRequest p_request, BaseResponse p_response) throws Exception {
        HttpPost post = new HttpPost(p_request.getHttpReqUrl());
        // getHttpReqHead rebuilds its list on each call, so the headers carry the session id
        // current at send time.
        for (Header header : p_request.getHttpReqHead()) {
            post.addHeader(header);
        }
        // The body is encoded as UTF-8.
        post.setEntity(new StringEntity(p_request.getHttpReqBody(), "UTF-8"));
        HttpResponse response = SSLHttpClientManager.getSingleton().getHttpsClient().execute(post);
        p_response.init(response);
    }
}

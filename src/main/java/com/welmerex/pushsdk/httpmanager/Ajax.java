/*
 * Performs one blocking HTTP POST with Apache HttpClient and packs the result into a WebResponse:
 * the status code, the headers keyed in lower case, and the body decoded as UTF-8. Failures never
 * propagate out of doPost; they become a status code plus a short message in the body. cancel can
 * be called from another thread to abort the request in flight. After a cancel, the instance
 * reports cancelCode instead of a real status. Each doPost builds its own client and shuts it down
 * when done.
 */
package com.welmerex.pushsdk.httpmanager;

import com.welmerex.pushsdk.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;

public class Ajax {
    public static boolean isPollConnetted = false;
    /**
     * Once set by cancel it stays set, so every later doPost on this instance returns cancelCode
     * without sending anything.
     */
    private boolean canceled = false;
    private DefaultHttpClient httpClient = null;
    private HttpGet getMethod = null;
    private HttpPost postMethod = null;
    /**
     * Status reported for a canceled request. It is 1002 unless cancel passes another code, such
     * as 1000 for a timeout.
     */
    private int cancelCode = 1002;

    /**
     * 取消当前请求
     * 
     * @param cancelCode
     *            取消时返回的状态码
     * 
     */
    public void cancel(int cancelCode) {
        // Only the first call takes effect, and later calls keep the first code. Aborting the
        // pending request unblocks the thread waiting in execute, which then reaches the catch
        // block in doPost.
        if (!this.canceled) {
            this.cancelCode = cancelCode;
            this.canceled = true;
            try {
                if (this.getMethod != null)
                    this.getMethod.abort();
                if (this.postMethod != null)
                    this.postMethod.abort();
            } catch (Exception e) {
            }
            if (this.httpClient != null) {
                this.httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
                this.httpClient.getConnectionManager().shutdown();
            }
        }
    }

    public WebResponse doPost(String url, LinkedHashMap<String, String> headers, String body, boolean saveFile) {
        WebResponse webResponse = null;

        Log.debugMessagePush("Xpush---@@@@##### == URL===" + url);
        Log.debugMessagePush("Xpush---@@@@##### == body===" + body);

        HttpParams params = new BasicHttpParams();
        // Connecting may take up to 15 s. The read timeout is 2000 * 1000 = 2,000,000 ms, about 33
        // minutes, so a stalled server holds the calling thread that long.
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 2000 * 1000);
        this.postMethod = null;
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        this.postMethod = new HttpPost(url);

        if (body != null) {
            byte[] bodyBytes;
            ByteArrayInputStream bis = null;
            // try encode by UTF-8
            try {
                // Encoding explicitly keeps the length given to InputStreamEntity equal to the
                // bytes actually sent; the platform default charset is only a fallback.
                bodyBytes = body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bodyBytes = body.getBytes();
            }

            bis = new ByteArrayInputStream(bodyBytes);
            InputStreamEntity reqEntity = new InputStreamEntity(bis, bodyBytes.length);
            this.postMethod.setEntity(reqEntity);
        }

        // headers must not be null; each entry is added as a request header in insertion order.
        Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
        Map.Entry<String, String> entry = null;
        while (iter.hasNext()) {
            entry = iter.next();
            this.postMethod.addHeader(entry.getKey(), entry.getValue());
        }

        webResponse = new WebResponse();
        try {
            // Checked just before execute, so a cancel that arrived while the request was being
            // built skips the network call.
            if (this.canceled) {
                webResponse.statusCode = this.cancelCode;
                return webResponse;
            }

            // 发送请求，得到回应
            HttpResponse response = httpClient.execute(this.postMethod);
            webResponse.statusCode = response.getStatusLine().getStatusCode();
            webResponse.headers = new LinkedHashMap<String, String>();
            Header[] rspHeaders = response.getAllHeaders();
            for (int i = 0; i < rspHeaders.length; i++) {
                // Names are lower-cased so the "content-length" lookup ignores the server's
                // casing; a repeated header keeps only its last value.
                webResponse.headers.put(rspHeaders[i].getName().toLowerCase(), rspHeaders[i].getValue());
            }

            String contentLength = webResponse.headers.get("content-length");
            if (contentLength != null) {
                // A declared length of zero returns with no body. A non-numeric value throws
                // NumberFormatException, which the catch block turns into a failure response that
                // keeps the status already read.
                webResponse.bodyLength = Integer.parseInt(contentLength);
                if (webResponse.bodyLength == 0) {
                    return webResponse;
                }
            }

            InputStream is = response.getEntity().getContent();

            int receivedlength = 0;
            ByteArrayBuffer buf = new ByteArrayBuffer(1024);
            byte[] data = new byte[1024];
            // Reads in 1 KB chunks until read returns no bytes, then replaces bodyLength with the
            // actual byte count rather than the declared one.
            while (true) {
                int num = is.read(data, 0, data.length);
                if (num <= 0) {
                    break;
                }
                buf.append(data, 0, num);
                receivedlength += num;
            }
            is.close();

            webResponse.body = new String(buf.toByteArray(), "UTF-8");
            webResponse.bodyLength = buf.length();
            return webResponse;
        } catch (Exception e) {
            android.util.Log.e("Ajax",
                    new StringBuilder(String.valueOf(webResponse.statusCode)).append(" http post fail")
                            .append(e.getMessage()).toString(), e);
            // A status still below zero becomes 500. A real status already read, such as 200
            // before a read failure, is kept.
            if (webResponse.statusCode < 0) {
                webResponse.statusCode = 500;
            }
            // Cancellation overrides any status, so an aborted request reports 1002 or whatever
            // code was given to cancel.
            webResponse.statusCode = this.canceled ? this.cancelCode : webResponse.statusCode;

            switch (webResponse.statusCode) {
            case 404:
                webResponse.body = "链接地址不存在！";
                break;
            case 1002:
                webResponse.body = "请求已取消！";
                break;
            }

            // The exception type then sets the message. The narrower IOException subtypes are
            // tested before IOException itself, which all of them extend.
            if (e instanceof ConnectTimeoutException) {
                webResponse.body = "创建连接超时！";
            } else if (e instanceof SocketTimeoutException) {
                webResponse.body = "等待数据超时！";
            } else if (e instanceof SocketException) {
                webResponse.body = "创建连接失败！";
            } else if (e instanceof IOException) {
                webResponse.body = "数据读写失败！";
            } else {
                webResponse.body = e.getMessage();
            }
            return webResponse;
        } finally {
            // Runs on every path, including the early returns, so the connection manager is shut
            // down and postMethod is cleared.
            this.postMethod = null;
            httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            httpClient.getConnectionManager().shutdown();
        }
    }

}

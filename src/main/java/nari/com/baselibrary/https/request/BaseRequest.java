/*
 * Collects a request's URL, tag, parameters, files and per-request timeouts through chained
 * setters. execute then turns them into an OkHttp Request through the subclass's generateRequest
 * and enqueues it. The callback's parseNetworkResponse runs on OkHttp's thread, and results and
 * errors are posted to the OkHttpUtils delivery. Failures and parse results of a cancelled call
 * are dropped; an error thrown by generateRequest is reported before any call exists.
 */
package nari.com.baselibrary.https.request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.AbsCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request being built: url, tag, parameters and timeouts. execute runs it on OkHttp's threads
 * and hands the outcome to the callback on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;
    /**
     * Timeouts are in milliseconds; 0 or less keeps the shared client's setting.
     */
    protected long connectTimeOut;
    protected long readTimeOut;
    protected long writeTimeOut;
    /**
     * Keys keep insertion order, and a repeated key collects every value, so
     * params("a","1").params("a","2") yields both a=1 and a=2.
     */
    protected final Map<String, List<String>> urlParams = new LinkedHashMap<>();
    /**
     * One file per key; setting the same key again replaces the earlier file.
     */
    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    /**
     * Returning this cast to R keeps chained calls typed as the subclass, such as GetRequest.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        List<String> values = urlParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R connTimeOut(long connTimeOut) {
        this.connectTimeOut = connTimeOut;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    protected abstract Request generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        try {
            request = generateRequest();
        } catch (final Exception e) {
            utils.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(false, null, null, e);
                }
            });
            return;
        }
        OkHttpClient client = utils.getOkHttpClient();
        // A separate client is derived with newBuilder only when an override is set, which leaves
        // the shared client untouched for other requests.
        if (connectTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeOut > 0) builder.connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing.
                if (!call.isCanceled()) {
                    deliverError(utils, callback, call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // Non-2xx statuses are reported as an IOException whose message reads, for
                // instance, "HTTP 404 Not Found"; the body is closed without being read.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(utils, callback, call, response,
                            new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                try {
                    // The callback consumes the body here on OkHttp's thread. The response is
                    // closed afterwards, so onResponse receives a response whose body can no
                    // longer be read.
                    final T result = callback.parseNetworkResponse(response);
                    response.close();
                    // This check comes after parsing, so a cancel during a long download still
                    // suppresses onResponse.
                    if (call.isCanceled()) {
                        return;
                    }
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(false, result, request, response);
                        }
                    });
                } catch (Exception e) {
                    response.close();
                    if (!call.isCanceled()) {
                        deliverError(utils, callback, call, response, e);
                    }
                }
            }
        });
    }

    /**
     * Posts onError to the main-thread delivery; isFromCache is false because this path never
     * reads a cache.
     */
    private static void deliverError(OkHttpUtils utils, final AbsCallback<?> callback, final Call call,
                                     final Response response, final Exception e) {
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(false, call, response, e);
            }
        });
    }
}

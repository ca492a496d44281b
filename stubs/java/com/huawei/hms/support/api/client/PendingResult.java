package com.huawei.hms.support.api.client;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Huawei Mobile Services' pending result: hands its result to the callback on the
 * main thread.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}

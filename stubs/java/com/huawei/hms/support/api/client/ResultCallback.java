package com.huawei.hms.support.api.client;

/**
 * Stand-in for Huawei Mobile Services' result callback.
 */
public interface ResultCallback<R extends Result> {

    void onResult(R result);
}

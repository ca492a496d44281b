package com.welmerex.pushsdk.httpmanager;

import android.content.Context;

/**
 * HTTP 请求完成的回调：param 为 {@link WebResponse}。
 */
public interface Callback {

    void run(int resultCode, int extraCode, Object param, Context con);
}

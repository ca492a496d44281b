/*
 * Base of the push component's modules: each one is identified by getModuleId and receives its
 * events through handleEvent.
 */
package com.welmerex.pushsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 推送组件的模块：事件经主线程异步交给模块的 handleEvent。
 */
public abstract class Module {

    /**
     * A single handler bound to the main looper, shared by every module.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract int getModuleId();

    public abstract void handleEvent(int srcModule, int eventNo, Object event, Context realm);

    /**
     * 异步发送事件给本模块。
     */
    public void asend(final int srcModule, final int eventNo, final Object event) {
        // Posting queues the event even when the caller is already on the main thread, so
        // handleEvent runs later. Services.context is read when the event runs, not when it is
        // sent.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handleEvent(srcModule, eventNo, event, Services.context);
            }
        });
    }

    /**
     * 定时事件，param 为定时时带上的参数。
     */
    public static class TimerEvent {
        public Object param;
    }
}

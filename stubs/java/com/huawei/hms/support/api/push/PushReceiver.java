package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Huawei push's (HMS 2.x) receiver base. The push service that would call it does not
 * exist here; the start or a test plays that service by handing the app's receiver an intent
 * (onReceive, or a broadcast with one of the actions that its manifest entry declares):
 * <ul>
 * <li>{@link #ACTION_TOKEN}: extra "token" (String), other extras such as "belongId" -> onToken;</li>
 * <li>{@link #ACTION_MESSAGE}: extra "msg" (String or byte[]) -> onPushMsg;</li>
 * <li>{@link #ACTION_EVENT}: extra "event" (an {@link Event} name, NOTIFICATION_OPENED when absent),
 * other extras such as "pushNotifyId" and "pushMsg" -> onEvent;</li>
 * <li>{@link #ACTION_STATE}: extra "pushState" (boolean) -> onPushState.</li>
 * </ul>
 * The extras are handed on as the callback's Bundle.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_EVENT = "com.huawei.android.push.intent.CLICK";
    public static final String ACTION_STATE = "com.huawei.intent.action.PUSH_STATE";

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN,
        PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, extras.getString("token"), extras);
        } else if (ACTION_MESSAGE.equals(action)) {
            Object msg = extras.get("msg");
            byte[] bytes = msg instanceof byte[] ? (byte[]) msg
                    : String.valueOf(msg == null ? "" : msg).getBytes(StandardCharsets.UTF_8);
            onPushMsg(context, bytes, extras);
        } else if (ACTION_EVENT.equals(action)) {
            String name = extras.getString("event");
            onEvent(context, name == null ? Event.NOTIFICATION_OPENED : Event.valueOf(name), extras);
        } else if (ACTION_STATE.equals(action)) {
            onPushState(context, extras.getBoolean("pushState"));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}

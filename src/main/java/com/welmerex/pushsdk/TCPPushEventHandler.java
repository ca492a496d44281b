/*
 * Drives the push connection on the main looper through one shared instance. Message 1 starts a
 * connection unless a live one exists, and message 2 tears it down. Each connection runs on its
 * own thread. That thread turns each received message into a broadcast limited to this package,
 * and schedules the push service to start again when the connection ends or fails to open.
 * mContext must be set before message 1 arrives, since connect reads it.
 */
package com.welmerex.pushsdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.welmerex.pushsdk.utils.Log;

/**
 * 推送长连接的调度：消息 1 建立连接并接收推送（arg1 为 2 表示服务器设置已改变，先断开旧连接），消息 2 断开连接；
 * 收到的推送以广播（动作为包名加 ".push.message"，extra message 与 code）交给应用。
 */
public class TCPPushEventHandler extends Handler {

    public static final TCPPushEventHandler gInstance = new TCPPushEventHandler();

    /**
     * Set from outside and read at each message 1.
     */
    public Context mContext;
    /**
     * Written under this object's lock in release and connect.
     */
    private TCPPushConnection connection;

    private TCPPushEventHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg1 2 forces a new connection even when the old one is live, because release
                // clears it first.
                if (msg.arg1 == 2) {
                    release();
                }
                // Keeps a second reader thread from starting while one connection is live.
                if (connection == null || !connection.islive()) {
                    connect(mContext.getApplicationContext());
                }
                break;
            case 2:
                release();
                break;
            default:
                break;
        }
    }

    private synchronized void release() {
        if (connection != null) {
            connection.release();
            // Clearing the field lets the next message 1 build a fresh connection.
            connection = null;
        }
    }

    private void connect(final Context context) {
        // The thread works on the local conn, not the field, so a later release or replacement
        // does not redirect it.
        final TCPPushConnection conn = new TCPPushConnection(this);
        synchronized (this) {
            connection = conn;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failed connect schedules a retry after RETRY_LOGIN_INTERVAL and ends the
                // thread.
                if (!conn.buildConnection(context)) {
                    Log.debugMessagePush("TCPPush---建立连接失败");
                    setTimer(context, TCPPushConfig.RETRY_LOGIN_INTERVAL);
                    return;
                }
                String[] received;
                // The loop ends when the connection is no longer live or receiveMsg returns null.
                while (conn.islive() && (received = conn.receiveMsg()) != null) {
                    Intent intent = new Intent(context.getPackageName() + ".push.message");
                    // setPackage limits delivery to receivers in this app.
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("message", received[0]);
                    intent.putExtra("code", received[1]);
                    context.sendBroadcast(intent);
                }
                // After a normal end, the restart waits TIMER_INTERVAL instead.
                setTimer(context, TCPPushConfig.TIMER_INTERVAL);
            }
        }, "tcppush").start();
    }

    /**
     * 在 p_delay 毫秒后再次启动推送服务。
     */
    public void setTimer(Context p_context, int p_delay) {
        Intent intent = new Intent(p_context, TCPPushServiceBG.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so a
        // new timer replaces any pending one rather than adding another.
        PendingIntent pending = PendingIntent.getService(p_context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) p_context.getSystemService(Context.ALARM_SERVICE);
        // The elapsed-time clock with wakeup fires even while the device sleeps and ignores
        // wall-clock changes; e.g. p_delay 60000 starts the service about a minute later.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + p_delay, pending);
    }
}

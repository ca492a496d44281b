/*
 * On any broadcast it receives, starts TCPPushServiceBG with a net-change flag and passes on the
 * reconnect frequency extra.
 */
package com.welmerex.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化（动作为包名加 ".net.change"）时重新启动推送服务，并带上重连频率。
 */
public class EventBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, TCPPushServiceBG.class);
        service.putExtra("com.welmerex.tcppush.net.change", true);
        // getStringExtra returns null when the sender left the extra out, so the service then gets
        // a null frequency.
        service.putExtra(TCPPushConfig.PUSHCHANGEFREQUENCY, intent.getStringExtra(TCPPushConfig.PUSHCHANGEFREQUENCY));
        context.startService(service);
    }
}

/*
 * Handles broadcasts on this app's push-message action and treats non-empty message content as a
 * command. Each such message is rebroadcast within the app if it carries the notify marker, then
 * passed to MdmAgent.
 */
package com.welmerex.mobileark.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welmerex.pushsdk.utils.Log;

public class PushBroadcastReceiver extends BroadcastReceiver {
    
	@Override
    public void onReceive(Context context, Intent intent) {
        Log.debugMessagePush("xpush---======DemoBroadcastReceiver======> onReceive");
        
        // The action includes this app's package name, so other apps' push actions never match.
        if((context.getApplicationInfo().packageName + ".com.welmerex.sdk.push.message").equals(intent.getAction())) {
            String message = intent.getStringExtra("messagecontent");
            if(!TextUtils.isEmpty(message)){
                Log.debugMessagePush(message);
				pushMessageOut(context, message);
				MdmAgent.getInstance().exeCommand(message,context.getApplicationContext());
				
				
            }
        }
    }
    
    private void pushMessageOut(Context context, String message) {
        // Substring match, so the marker may appear anywhere in the message.
        if (message.indexOf("ark_notify") != -1) {
            Intent intent = new Intent();
            intent.setAction("com.welmerex.mobileark_push.message.out");
            // Limits delivery to receivers in this package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("pushmessage", message);
            context.sendBroadcast(intent);
        }
        
    }
}

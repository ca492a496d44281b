/*
 * Forwards push setup, start and stop calls to the PushManager singleton, always passing the
 * application context instead of the caller's context.
 */
package com.welmerex.mobileark.export;

import android.content.Context;
import android.os.Handler;

import com.welmerex.pushsdk.PushManager;

class PushAgent {

	public static PushAgent mPushAgent;
	/**
	 * Creates the shared instance on the first call and returns that same instance on later calls.
	 */
	public static PushAgent getInstance() {
		if (mPushAgent == null) {
			mPushAgent = new PushAgent();
		}
		return mPushAgent;
	} 
	
	public void initPush(Context mContext, String httpinfo, String tcpinfo, boolean userDefaultNotify){
		// The trailing true is a fixed argument added to the caller's three options.
		PushManager.getPushInstance().initPush(mContext.getApplicationContext(),
				httpinfo, tcpinfo, userDefaultNotify, true);
	}
	
	public void startPushService(Context mContext, Handler mCallbackhandler){
		PushManager.getPushInstance().startPushService(mContext.getApplicationContext(),
				mCallbackhandler);
	}
	
	public void stopPushService(Context mContext){
		PushManager.getPushInstance().stopPushService(mContext.getApplicationContext());
	}
	
}

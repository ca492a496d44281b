/*
 * Keeps a background push service running. On start it reads the push preferences and ends the
 * whole process when push is disabled. Otherwise it turns timer and network-change intents into
 * messages and timers on TCPPushEventHandler.gInstance. The field settype carries the mode chosen
 * from the server-config check and the changefrequency extra into that message, and isworktime
 * gates the message against the stored workday mask and start and end times. A handler runnable
 * posted in onCreate reposts itself on a 5-second or 3-minute delay until onDestroy removes it.
 */
package com.welmerex.pushsdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.welmerex.pushsdk.utils.Log;
import com.welmerex.pushsdk.utils.Utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Title: TCPPushServiceBG<br>
 * Description: 心跳包服务<br>
 */

public class TCPPushServiceBG extends Service {

	/**
	 * Partial wake lock created in onCreate, with the class name as its tag; onDestroy drops the
	 * reference.
	 */
	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Mode sent as arg1 of message 1. It is 1 when the server config is unchanged and the
	 * frequency is "ffast" or absent, and 2 otherwise. Being a field, it keeps its value from one
	 * start command to the next.
	 */
	private int settype = 1;
	private boolean hasWakeLock = false;
	private Handler handler = new Handler();
	/**
	 * Self-rescheduling tick that only reposts itself, and only while wakeLock is non-null. The
	 * delay is 3 minutes while the lock is flagged and held, and 5 seconds otherwise.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {

			if (wakeLock != null) {
				try {
					if (hasWakeLock && wakeLock.isHeld()) {
						handler.postDelayed(runnable, 3 * 60 * 1000);//三分钟
					} else {
						handler.postDelayed(runnable, 5 * 1000);
					}
				} catch (RuntimeException e) {
				} catch (Throwable th) {
					// A non-runtime Throwable falls back to the 3-minute delay (180000 ms) and is
					// logged.
					handler.postDelayed(runnable, 3 * 60 * 1000);
					Log.debugMessagePush("TCPPushBG---" + th.getMessage());
				}
			}
			
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		/** 初始化电源管理器 */
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		/** 获取唤醒锁 */
		this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TCPPushServiceBG.class.getName());
		this.hasWakeLock = true;
		// hasWakeLock is set before the first post so that later ticks can choose the 3-minute
		// delay once the lock is held.
		handler.postDelayed(runnable, 5 * 1000);
		
		Log.debugMessagePush("消息推送服务：TCPPushBG---Service onCreate");
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Removing the pending runnable ends the tick loop, which would otherwise keep
			// reposting itself.
			handler.removeCallbacks(runnable);
		}
		if (wakeLock != null) {
			if (hasWakeLock) {
				wakeLock.isHeld();
			}
			wakeLock = null;
		}
		Log.debugMessagePush("消息推送服务：TCPPushBG---Service onDestroy: 服务停止。");
	}

	/**
	 * Returns true only when the value splits on ':' into exactly two parts and the host part
	 * resolves to at least one address. For example, "host:8080" resolves "host". A bare "host",
	 * the empty default, or a value with more colons returns false without a lookup, and
	 * UnknownHostException also yields false.
	 */
	private boolean checkIPaddress(String connectUrl){
		
		final String conUrl = connectUrl;
		boolean rightip = false;
		try {
			String[] pushTcpUrl = conUrl.split(":");

			if (pushTcpUrl != null && pushTcpUrl.length == 2) {
				String ip = pushTcpUrl[0];
				
				InetAddress[] ipa = InetAddress.getAllByName(ip);
				if (ipa != null && ipa.length>=1 && ipa[0].getHostAddress()!=null) {
					rightip = true;
				}
			}
		} catch (UnknownHostException e) {
		}
		return rightip;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Push counts as enabled unless the stored "pnsenable" value is empty or exactly "false";
		// when nothing is stored the value is "true".
		String needtcp = (String)Utils.getPreference(getApplicationContext(), "pnsenable", "true");

		
		// The lookup runs on its own thread because getAllByName does network I/O, and
		// onStartCommand is delivered on the main thread.
		new Thread() {    
			public void run() {
				String  connectUrl = (String)Utils.getPreference(getApplicationContext(), "pushPnsTCPUrl", "");

				checkIPaddress(connectUrl);
			}
		}.start();  
		
		if (TextUtils.isEmpty(needtcp) || "false".equals(needtcp)) {// 不需要长连接，停止推送
			stopSelf();
			Log.debugMessagePush("TCPPushBG===stop push!needtcp=" + needtcp);
			android.os.Process.killProcess(android.os.Process.myPid());
			ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
			System.exit(0);
			int result = super.onStartCommand(intent, flags, startId);
			return result;
		}
		
		// A changed server config forces mode 2 before any intent extra is read.
		if (!checkServerConfigNoChanged(this)) {
			settype = 2;
		}
		
		if (intent != null) {
			boolean btimer = intent.getBooleanExtra("com.welmerex.timer", false);
			if (btimer) {
				String frequen = intent.getStringExtra("changefrequency");
				intent.removeExtra("changefrequency");
				if (frequen != null) {
					// Each '|'-separated entry overwrites settype, so only the last entry counts.
					// With an unchanged config, "slow|ffast" ends as 1 and "ffast|slow" ends as 2.
					String[] set = frequen.split("\\|");
					int j = 0;
					do {
						if("ffast".equals(set[j]) && checkServerConfigNoChanged(this)) { 
							settype = 1;
						} else {
							settype = 2;
						}
						j++;
					} while (set != null && set.length > 0 && j < set.length);
				} else {
					if(checkServerConfigNoChanged(this)) { 
						settype = 1;
					} else {
						settype = 2;
					}
				}
				// Outside the work window no connect message is sent; the timer is re-armed at
				// TIMER_INTERVAL so the check runs again later.
				if (!isworktime()) {
					TCPPushEventHandler.gInstance.setTimer(this,
							TCPPushConfig.TIMER_INTERVAL);
					Log.debugMessagePush("TCPPushBG===out of work time");
				} else {
					TCPPushEventHandler.gInstance.mContext = this;
					Message msg = Message.obtain();
					msg.what = 1;
					msg.arg1 = settype;
					TCPPushEventHandler.gInstance.sendMessage(msg);
				}
			}
			if (intent != null) {
				boolean isnetChanged = intent.getBooleanExtra(
						"com.welmerex.tcppush.net.change", false);
				// For a timer intent that also carries this flag, changefrequency was already
				// removed above, so the RESET_CONNECT branch is taken.
				if (isnetChanged) {
					Log.debugMessagePush("TCPPushBG---"
							+ "com.welmerex.tcppush.net.change");
					TCPPushEventHandler.gInstance.mContext = this;
					TCPPushEventHandler.gInstance.sendEmptyMessage(2);
					String frequen = intent.getStringExtra("changefrequency");
					if (TextUtils.isEmpty(frequen)) {
						TCPPushEventHandler.gInstance.setTimer(this,
								TCPPushConfig.RESET_CONNECT);
					} else {
						TCPPushEventHandler.gInstance.setTimer(this,
								TCPPushConfig.TIMER_INTERVALFAST);
					}
				}
				// The changed flag is cleared only after every check in this call has read it, so
				// all of them see the same value.
				if (!checkServerConfigNoChanged(this)) {
					Log.debugMessagePush("消息推送服务：TCPPushBG---Service onStartCommand: 服务器配置已改变。");
					setServerConfigNoChanged(this);
				}
			
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Maps the day of week to 0 for Monday through 6 for Sunday and reads that character of the
	 * seven-character "pushworkday" mask, where "1" marks a work day. It then compares the current
	 * minute of day against the inclusive start and end. At 09:30 with "08:00" to "18:00", 570 >=
	 * 480 and 570 <= 1080, so the result is true. A start later than the end, such as 22:00 to
	 * 06:00, never matches. A parse failure is logged and counts as inside the window.
	 */
	private boolean isworktime() {

		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		int todayh = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int todaym = Calendar.getInstance().get(Calendar.MINUTE);
		if( today == Calendar.SUNDAY ){
			today += 5;//星期日换算成6
		}else {
			today -= 2;//星期一换算成0
		}
		String workdayinfo = (String)Utils.getPreference(getApplicationContext(), "pushworkday", "1111111");
		String starttime = (String)Utils.getPreference(getApplicationContext(), "pushworkdaystarttime", "00:00");
		String endtime = (String)Utils.getPreference(getApplicationContext(), "pushworkdayendtime", "23:59");

		if (TextUtils.isEmpty(workdayinfo) || workdayinfo.length() != 7){
			return false;
		}
		String day = workdayinfo.substring(today, today + 1);
		boolean todaywork = "1".equalsIgnoreCase(day);
		if (!todaywork) {
			return false;
		}
		
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dayHourAndMinute = new SimpleDateFormat("HH:mm");
		boolean isbetween = true;
		try {
			cal.setTime(dayHourAndMinute.parse(starttime));
			isbetween = (todayh*60+todaym) >= (cal.get(Calendar.HOUR_OF_DAY)*60+cal.get(Calendar.MINUTE));
			if(isbetween) {
				cal.setTime(dayHourAndMinute.parse(endtime));
				isbetween = (todayh*60+todaym) <= (cal.get(Calendar.HOUR_OF_DAY)*60+cal.get(Calendar.MINUTE));
			}
		} catch (Exception e) {
			Log.e("isworktime()  "+e.getMessage());
		}
		return isbetween ;
	}

	/**
	 * Returns true when the "serverconfigchanged" preference is false or absent, since false is
	 * the default.
	 */
	private boolean checkServerConfigNoChanged(Context context) {
		boolean isChanged = (Boolean) Utils.getPreference(context,
				"serverconfigchanged", false);
		if (!isChanged) {
			return true;
		} else {
			return false;
		}
	}

	private void setServerConfigNoChanged(Context context) {
		Utils.savePreference(context, "serverconfigchanged", false);
	}
}

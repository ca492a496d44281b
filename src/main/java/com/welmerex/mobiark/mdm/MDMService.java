/*
 * A background service that holds a partial wake lock from creation until destruction. It
 * registers a repeating wake-up alarm that re-delivers a start intent to itself every collectfreq
 * ms and schedules a timer task 10 ms after creation. onStartCommand returns START_STICKY. The
 * alarm helpers all build the same PendingIntent, so any new schedule replaces the previous one
 * and cancelTask removes it.
 */
package com.welmerex.mobiark.mdm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import com.welmerex.mobiark.mdm.util.LogMDM;
import com.welmerex.mobiark.mdm.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * MDM Service类
 * 
 *
 */
public class MDMService extends Service {

	// 频率的单位 一分钟
	private static final int UNIT_FREQUENCE = 60 * 1000;

	
	// 手机状态和应用状态采集频率
	private long collectfreq = 5*60*1000;

	// 请求手机状态和应用状态上报Handler
	private Handler reqhandler = null;

	/**
	 * A Timer runs its tasks on its own background thread, not on the main thread.
	 */
	private Timer mdmTaskTimer = null;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// WakeLock为了后台服务定时器开启的时候不休眠
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if (pm != null) {
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MDMService.class.getName());
		}
		if (wakeLock != null) {
			// Acquired without a timeout, so the CPU stays awake until onDestroy releases the
			// lock.
			wakeLock.acquire(); // 不允许休眠CPU
		}
		// With the default of 5*60*1000 the first alarm fires 300000 ms from now and repeats at
		// that interval.
		setNewAlarmTask(collectfreq);
		LogMDM.debugMessage("MDMService.onCreate(): MDM 服务开始启动 ");
		initHandler();
		// 在本地线程上执行定时器
		if (mdmTaskTimer == null) {
			mdmTaskTimer = new Timer();
			mdmTaskTimer.schedule(new MDMTimerTask(), 10);

		} else {
			mdmTaskTimer.schedule(new MDMTimerTask(), 10);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after it has been killed.
		return  Service.START_STICKY;
	}

	/**
	 * 初始化 Handler 声明 reqhandler
	 * 
	 */
	private void initHandler() {
		reqhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;
			}
		};
	}


	/**
	 * 
	 * 设置下次启动
	 * 
	 * @param freq
	 */
	private void setNewAlarmTask(long freq) {
		AlarmManager am;
		PendingIntent pendingIntent;
		am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(MDMService.this, MDMService.class);
		// Request code 0 with the same explicit intent matches the PendingIntent used by
		// resetLocTask and cancelTask, and setting a repeating alarm for it replaces any existing
		// one.
		pendingIntent = PendingIntent.getService(MDMService.this, 0, intent, 0);
		// 设置间隔时间闹铃，闹铃类型设置为唤醒状态，锁屏状态下依然保持有效
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + freq, freq, pendingIntent);
	}
	

	/**
	 * 取消定时调度
	 */
	private void cancelTask() {

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, MDMService.class);
		PendingIntent sender = PendingIntent.getService(this, 0, intent, 0);
		am.cancel(sender);
		// The alarm is cancelled first, then the PendingIntent itself, so a later getService call
		// creates a fresh one.
		sender.cancel();
	}
	
	/**
	 * 根据指定的时间频率 调度定位器任务
	 * 
	 * @param timef
	 *            当前时间配置
	 * @param freq
	 *            上报频率
	 */
	private void resetLocTask(String timef ,long freq) {

		long offset = getTaskTimeOffSet(timef) ;
		//如果想设置的时间已经过去，则为了不错过下一次上报，直接延时一分钟上报
		if(offset < UNIT_FREQUENCE){
			offset = UNIT_FREQUENCE;
		}
			
		LogMDM.debugMessage("安排下次运行时间间隔毫秒:"+offset);		
		AlarmManager am;
		PendingIntent pendingIntent;
		am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(MDMService.this, MDMService.class);
		pendingIntent = PendingIntent.getService(MDMService.this, 0, intent, 0);
		// 设置间隔时间闹铃，闹铃类型设置为唤醒状态，锁屏状态下依然保持有效
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + offset,
				freq, pendingIntent);
	}

	
	/**
	 * 
	 * 求指定时间 距离当前时间的偏移毫秒
	 * @param timef
	 * @return
	 */
	private static long getTaskTimeOffSet(String timef){
		
		// The first four characters are read as HHmm; a shorter string throws
		// StringIndexOutOfBoundsException and non-digits throw NumberFormatException. Example:
		// "0830" gives 8*60+30 = 510 minutes after midnight.
		String am = timef.substring(0, 4);

		int startoff =  Integer.valueOf(am);
	    startoff =     startoff/100*60+startoff%100;
	    
	    String cm = Utils.getCurrentTime();
	    
	    int off =  Integer.valueOf(cm);
	    off = off/100*60+off%100;
	    
	    long offset ;
	    
	    // Example: configured 510 and current 1320 (22:00) gives 510 + (1440 - 1320) = 630
	    // minutes, or 37800000 ms. Equal times give a full 1440 minutes.
	    if(off-startoff<0){
			//如果配置的时间大于当前时间  时间差
	    	offset =  (startoff - off);	    	
	    }else{
	    	//如果配置的时间小于当前时间  当天剩余时间+到特定时间点
	    	offset = ( startoff + ( 24*60 - off)  )  ;
	    }
	    return offset*60*1000;
	}
	
	private class  MDMTimerTask extends TimerTask{

		public MDMTimerTask() {
		}

		@Override
		public void run() {	
		}	
	}



	PowerManager.WakeLock wakeLock = null;
	
	@Override
	public void onDestroy() {
		LogMDM.debugMessage("MDMService.onDestroy(): MDM 服务开始关闭 ");
		if (wakeLock != null) {
			// The lock is released only while held, because releasing a lock that is not held
			// throws.
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
			wakeLock = null;
		}
		super.onDestroy();
	}
	
}

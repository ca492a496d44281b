/*
 * Exposes one shared instance that configures the push SDK and switches it on or off. initPush
 * stores the HTTP register address and the host:port TCP address in static fields of Services and
 * also in preferences, so startPushService can fall back to the saved values when the static
 * fields are empty. startPushService checks both addresses, marks push as enabled, then starts a
 * background thread that passes the callback handler to WizardSubscribePage. The other methods
 * read and write string preferences: the enable flag, a weekday mask, a do-not-disturb window and
 * the log directory.
 */
package com.welmerex.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welmerex.pushsdk.httpmanager.WizardSubscribePage;
import com.welmerex.pushsdk.utils.Global;
import com.welmerex.pushsdk.utils.Log;
import com.welmerex.pushsdk.utils.Services;
import com.welmerex.pushsdk.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <pre>
 * 这个类是用来管理PUSH服务的，可以启动Push服务，停止Push服务及判定Push服务是否启动。
 * 示例： 
 * 	        //push服务的http地址
		    String serverPushIP = ...;
		
			//tcp 服务器地址,用端口分开
		    String serverPushTCP = ...;
		
		    final PushManager mPushManager = PushManager.getPushInstance();
		    mPushManager.initPush(context, serverPushIP, serverPushTCP, false, true);
		    
</pre>
 */
public class PushManager {

	public static final String PUSHMESSGE_TAG = "messagecontent";
	private static PushManager dmInstance;

	/**
	 * Creates the instance lazily without locking, so the first call should come from a single
	 * thread; every later call returns the same object.
	 */
	public static PushManager getPushInstance() {
		if (dmInstance == null) {
			dmInstance = new PushManager();
		}
		return dmInstance;
	}

	/**
	 * 
	 * 初始化push服务的 push http地址， tcp地址和通知方式
	 * 
	 * @param context
	 * @param registerHttpUrl
	 *            注册的http服务器配置
	 * @param connecTcptUrl
	 *            长连接的tcp服务器配置
	 * @param userdefaultnotify
	 *            是否使用默认的通知，true进行默认通知，false：自定义通知
	 * @param defaultstartpush
	 *            是否默认启用push
	 */
	public void initPush(Context context, String registerHttpUrl,
			String connecTcptUrl, boolean userdefaultnotify,
			boolean defaultstartpush) {
		// The context and event handling are set before anything below runs; the URLs set here
		// take precedence over saved preferences in startPushService.
		Services.context = context;
		Services.initEventHandle();
		Services.pushPNSUrl = registerHttpUrl;
		Services.pushPnsTCPUrl = connecTcptUrl;
		// Booleans are saved as the strings "true" and "false" because isPushEnabled compares the
		// stored text with "false".
		Utils.savePreference(context, TCPPushConfig.PNSENABLE,
				defaultstartpush ? "true" : "false");
		Log.debugMessagePush("initPush===needtcp=" + defaultstartpush);
		Utils.savePreference(context, TCPPushConfig.PUSHPNSTCPURL,
				Services.pushPnsTCPUrl);
		Utils.savePreference(context, TCPPushConfig.PUSHPNSURL,
				Services.pushPNSUrl);
		Utils.savePreference(context, TCPPushConfig.USERDEFAULTNOTIFY,
				userdefaultnotify ? "true" : "false");

		Global.getGlobal().init(context);

	}

	/**
	 * 设置通知的方式，使用用户定义还是使用系统定义
	 * 
	 * @param context
	 * @param isUserDefaultNotify
	 *            true使用系统默认定义，false为使用用户自定义
	 */
	public void setUserDefaultNotify(Context context,
			boolean isUserDefaultNotify) {

		Utils.savePreference(context, TCPPushConfig.USERDEFAULTNOTIFY,
				isUserDefaultNotify ? "true" : "false");
	}

	/**
	 * 启动push服务的方法
	 * 
	 * @param context
	 *            程序的application对象
	 * @param callbackhandler
	 *            回调的handler
	 */
	public void startPushService(final Context context,
			final Handler callbackhandler) {

		// The static values are used when they are set. An empty value is replaced by its saved
		// preference, and if that is also empty the handler gets what=1 with a message and nothing
		// starts.
		String registerUrl = Services.pushPNSUrl;
		String connectUrl = Services.pushPnsTCPUrl;

		if (TextUtils.isEmpty(registerUrl)) {
			registerUrl = (String) Utils.getPreference(context,
					TCPPushConfig.PUSHPNSURL, "");

			Message msg = new Message();
			if (TextUtils.isEmpty(registerUrl)) {
				msg.what = 1;
				msg.obj = "HTTP服务器配置不能为空!";
				Log.d("registerUrl 服务器配置不能为空!");
				if (callbackhandler != null)
					callbackhandler.sendMessage(msg);
				return;
			}
			Services.pushPNSUrl = registerUrl;

		}
		if (TextUtils.isEmpty(connectUrl)) {
			connectUrl = (String) Utils.getPreference(context,
					TCPPushConfig.PUSHPNSTCPURL, "");
			if (TextUtils.isEmpty(connectUrl)) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = "TCP服务器配置不能为空!";
				Log.debugMessagePush("connectUrl 服务器配置不能为空!");
				if (callbackhandler != null)
					callbackhandler.sendMessage(msg);
				return;
			}
			Services.pushPnsTCPUrl = connectUrl;

		}
		{
			// The TCP address must split into exactly two parts on ':'. For example, "host:8002"
			// gives ["host","8002"] and passes, while "host" or "a:b:c" fails with what=1; the
			// port text itself is not checked here.
			String[] pushTcpUrl = connectUrl.split(":");
			if (pushTcpUrl == null || pushTcpUrl.length != 2) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = "TCP服务器配置格式不正确!";
				Log.debugMessagePush("connectUrl 服务器配置格式不正确!");
				if (callbackhandler != null)
					callbackhandler.sendMessage(msg);
				return;

			}
			// The enabled flag is saved before the thread starts, so isPushEnabled reports true
			// even if subscribing fails later.
			Utils.savePreference(context, TCPPushConfig.PNSENABLE, "true");

			Log.debugMessagePush("startPushService ===save  needtcp=true");
			// Network work runs off the caller's thread. An unavailable network is only logged,
			// isStartPush still runs, and it reports through callbackhandler.
			new Thread() {
				@Override
				public void run() {
					WizardSubscribePage obainChannels = new WizardSubscribePage(
							context);
					if (!Utils.isNetworkAvailable(context
							.getApplicationContext())) {
						Log.debugMessagePush("============> NetworkAvailable==false");
					}

					obainChannels.isStartPush(callbackhandler);

				}
			}.start();
		}
	}

	/**
	 * Always prefixes the SD card path, unlike getDefaultLogPath, which skips the prefix when Tag
	 * already starts with it.
	 */
	public String pathOfLog() {
		return Utils.getmSdCardPath() + "/" + TCPPushConfig.Tag;
	}

	/**
	 * 停止push服务
	 * 
	 * @param context
	 * @return 返回是否设置成功 true为设置成功
	 */
	public boolean stopPushService(Context context) {

		// Only clears the enabled flag and returns the result of savePreference; no connection is
		// touched here.
		Log.debugMessagePush("stopPushService===needtcp=false");
		return Utils.savePreference(context, TCPPushConfig.PNSENABLE, "false");

	}

	/**
	 * 从本地获取PNS是否已经启用
	 * 
	 * @param context
	 * @return true为已经启用， false为未开启；未设置时返回默认值true
	 */
	public boolean isPushEnabled(Context context) {

		// 未设置时默认视为已启用
		String needtcp = (String) Utils.getPreference(context,
				TCPPushConfig.PNSENABLE, "true");
		Log.debugMessagePush("TCPPush===needtcp=" + needtcp);

		// Any value other than empty or exactly "false" counts as enabled; for example, "FALSE"
		// returns true because equals is case-sensitive.
		if (TextUtils.isEmpty(needtcp) || "false".equals(needtcp)) {
			return false;
		} else {
			return true;
		}

	}

	public static String getVersion() {
		return "1.1.0";
	}

	/**
	 * Accepts only a 7-character mask made of '0' and '1'. For example, "1111100" is saved and
	 * returns true, while "11111" or "11111x0" returns false and stores nothing.
	 */
	public boolean setWorkDay(Context context, String workdayinfo) {
		boolean isSuccess = false;
		Log.debugMessagePush("set workdayinfo = " + workdayinfo);
		if (!TextUtils.isEmpty(workdayinfo) && workdayinfo.length() == 7) {
			for (int i = 0; i < 7; i++) {
				if (i < 7) {
					String day = workdayinfo.substring(i, i + 1);
					if (!"1".equalsIgnoreCase(day) && !"0".equalsIgnoreCase(day)) {
						return isSuccess;
					}
				}
			}
			Utils.savePreference(context, TCPPushConfig.PUSHWORKDAY,
					workdayinfo);
			isSuccess = true;
		}

		return isSuccess;
	}

	public String getWorkDay(Context context) {

		// Every day counts as a workday when no mask has been saved.
		String workday = (String) Utils.getPreference(context,
				TCPPushConfig.PUSHWORKDAY, "1111111");

		return workday;

	}

	// 设置免打扰(10:00--10:30)
	public boolean setDisturbMode(Context context, int startHour,
			int startMinute, int endHour, int endMinute) {

		boolean isSuccess = false;

		Log.debugMessagePush("setNoDisturbMode = " + startHour + ":"
				+ startMinute + "--" + endHour + ":" + endMinute);

		// Every field must be in range, and the end must not come before the start in minutes of
		// the day. For example, 22:00 to 06:00 gives 1320 > 360 and is rejected, so the window
		// cannot cross midnight.
		if (startHour > -1
				&& startHour <= 23
				&& endHour > -1
				&& endHour <= 23
				&& startMinute > -1
				&& startMinute <= 59
				&& endMinute > -1
				&& endMinute <= 59
				&& ((endHour * 60 + endMinute) >= (startHour * 60 + startMinute))

		) {

			// Hour and minute are joined with ':' through Utils.pad; the getters read the text
			// back with the HH:mm pattern.
			String starttime = Utils.pad(startHour) + ":"
					+ Utils.pad(startMinute);
			String endtime = Utils.pad(endHour) + ":" + Utils.pad(endMinute);

			Utils.savePreference(context, TCPPushConfig.PUSHWORKDAYSTARTTIME,
					starttime);
			Utils.savePreference(context, TCPPushConfig.PUSHWORKDAYENDTIME,
					endtime);
			isSuccess = true;

		}

		return isSuccess;
	}

	/**
	 * Each getter re-parses the saved text and returns one field. An unset start reads as 00:00
	 * and an unset end as 23:59; a parse failure returns 0.
	 */
	public int getDisturbModestartHour(Context context) {
		String starttime = (String) Utils.getPreference(
				context.getApplicationContext(),
				TCPPushConfig.PUSHWORKDAYSTARTTIME, "00:00");
		int hour = 0;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(
				"HH:mm");
		try {
			cal.setTime(format
					.parse(starttime));
			hour = cal.get(Calendar.HOUR_OF_DAY);
			return hour;
		} catch (Exception e) {
			Log.e("getDisturbModestartHour()  " + e.getMessage());
		}

		return 0;
	}

	public int getDisturbModestartMinute(Context context) {
		String starttime = (String) Utils.getPreference(
				context.getApplicationContext(),
				TCPPushConfig.PUSHWORKDAYSTARTTIME, "00:00");
		int minute = 0;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(
				"HH:mm");
		try {
			cal.setTime(format
					.parse(starttime));
			minute = cal.get(Calendar.MINUTE);
			return minute;
		} catch (Exception e) {
			Log.e("getDisturbModestartMinute()  " + e.getMessage());
		}

		return 0;
	}

	/**
	 * Returns the end minute, which is 59 when no window has been saved.
	 */
	public int getDisturbModeendMinute(Context context) {
		String endtime = (String) Utils.getPreference(
				context.getApplicationContext(),
				TCPPushConfig.PUSHWORKDAYENDTIME, "23:59");
		int min = 0;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(
				"HH:mm");
		try {
			cal.setTime(format.parse(endtime));

			min = cal.get(Calendar.MINUTE);

			return min;

		} catch (Exception e) {
			Log.e("getDisturbModeendHour()  " + e.getMessage());
		}

		return 0;
	}

	public int getDisturbModeendHour(Context context) {
		String endtime = (String) Utils.getPreference(
				context.getApplicationContext(),
				TCPPushConfig.PUSHWORKDAYENDTIME, "23:59");
		int hour = 0;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(
				"HH:mm");
		try {
			cal.setTime(format.parse(endtime));

			hour = cal.get(Calendar.HOUR_OF_DAY);

			return hour;

		} catch (Exception e) {
			Log.e("getDisturbModeendHour()  " + e.getMessage());
		}

		return 0;
	}

	/**
	 * An empty path is ignored. Otherwise the path is saved and Tag becomes the path plus the last
	 * name of the current Tag, adding a separator only when one is missing; for example, "/logs"
	 * with Tag "PushSDK" gives "/logs/PushSDK".
	 */
	public void setDefaultLogPath(Context context, String path) {

		if (TextUtils.isEmpty(path)) {
			return;
		} else {
			Utils.savePreference(context.getApplicationContext(),
					TCPPushConfig.PUSHDEFAULTLOGPATH, path);
			if (path.endsWith(System.getProperty("file.separator"))) {
				TCPPushConfig.Tag = path
						+ new File(TCPPushConfig.Tag).getName();
			} else {
				TCPPushConfig.Tag = path
						+ System.getProperty("file.separator")
						+ new File(TCPPushConfig.Tag).getName();
			}
		}
	}

	/**
	 * Tag holds a full path after setDefaultLogPath and a bare name before it, so the SD card
	 * prefix is added only in the second case.
	 */
	public String getDefaultLogPath() {
		if (TCPPushConfig.Tag.startsWith(Utils.getmSdCardPath())) {
			return TCPPushConfig.Tag;
		} else {
			return Utils.getmSdCardPath() + "/" + TCPPushConfig.Tag;
		}

	}

}

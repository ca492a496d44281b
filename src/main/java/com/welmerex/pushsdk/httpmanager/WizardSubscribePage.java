/*
 * Registers the device with the push server and subscribes or unsubscribes sub-apps, each by
 * POSTing an XML event to a path under the static Services.pushPNSUrl, with common headers. That
 * URL is shared by all three requests and, when empty, is loaded from stored preferences first.
 * Device registration reports back through the caller's Handler (what 0 for success, 1 for
 * failure) and, on success, broadcasts a change to EventBroadcastReceiver. Sub-app calls report
 * only through broadcast intents carrying Base64 extras. isStartPush is the entry point that
 * starts registration over TCP.
 */
package com.welmerex.pushsdk.httpmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.welmerex.pushsdk.EventBroadcastReceiver;
import com.welmerex.pushsdk.event.RepRegpushServerEvt;
import com.welmerex.pushsdk.event.RepSubAppRegisterEvt;
import com.welmerex.pushsdk.event.RepSubAppUnRegisterEvt;
import com.welmerex.pushsdk.event.RspRegPushEvt;
import com.welmerex.pushsdk.utils.Common;
import com.welmerex.pushsdk.utils.Global;
import com.welmerex.pushsdk.utils.KAesUtil;
import com.welmerex.pushsdk.utils.Log;
import com.welmerex.pushsdk.utils.Services;
import com.welmerex.pushsdk.utils.Utils;

import java.util.LinkedHashMap;

/**
 * 启动推送服务：向推送服务器提交推送方式、手机号码和终端IMEI号进行注册，
 * 并处理子应用的订阅与取消订阅。
 */
public class WizardSubscribePage {

	public static final String tag = "WizardSubscribePage---";

	/**
	 * Set to false when a device-registration reply arrives, whatever its outcome.
	 */
	public boolean isRegistering ;
	public boolean isUnRegistereing ;
	public int pushtype; // 推送方式
	
	/**
	 * Used for preferences, header setup and the intents built for EventBroadcastReceiver; the
	 * sub-app callbacks send their broadcasts through the context handed to the callback instead.
	 */
	private Context context ;
	public WizardSubscribePage(Context con) {
		context = con ;
	 
	}

	/**
	 * Starts push by registering over TCP. The stored pushBCSUrl entry is removed first from the
	 * preferences file named after the package, and commit() writes synchronously, so the removal
	 * is saved before the request goes out. Results arrive later on callbackhandler, which may be
	 * null.
	 */
	public void isStartPush(final Handler callbackhandler) { // 启动推送
		
		SharedPreferences settings = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
        editor.remove("pushBCSUrl");
        editor.commit();
 	  	
		 
		Log.debugMessagePush("xpush---TCPPUSH===toPushServerRegister==TCP==");
		toPushServerRegister("TCP", false,callbackhandler);
		
	}
 
	
	/**
	 * 该方法向推送服务器发送注册信息
	 *  一、从本地配置获取推送服务器地址
	 *  二、初始化Http Header
	 *  三、提交到服务器
	 */
	protected void toPushServerRegister(final String polltype,
			final boolean isRegisterShowProgress,final Handler callbackhandler){
		// Global supplies phoneModel_ and imei_ below, so it is initialised on first use.
		if (!Global.is_ready_) {
			Global.getGlobal().init(context);
		}
		
		// 一、推送服务器地址;
		if(Services.pushPNSUrl ==null || Services.pushPNSUrl.length()<=0)
		   Services.pushPNSUrl =   (String) Utils.getPreference(context, "pushPNSUrl", "");
		// String.valueOf writes a null URL as the text "null", and an empty one leaves just
		// "/services/register".
		String url = new StringBuilder(String.valueOf(Services.pushPNSUrl)).append(
				"/services/register").toString();

		 Log.debugMessagePush("xpush---"+"toPushServerRegister Services.pushPNSUrl===="+url) ;

		
		LinkedHashMap<String, String> Headerlst = new LinkedHashMap<String, String>();

		// 二、钩入头;
		Common.setCommonHeader(Headerlst, context);

		// 三、post 数据;
		RepRegpushServerEvt reqevt = new RepRegpushServerEvt();

		reqevt.pushtype = polltype;
		// The phone number stays empty on real devices; only when the phone model contains "sdk",
		// compared in lower case, is a fixed number sent instead.
		String msisDn = "";
		if (msisDn == null || msisDn.length() == 0) {
			if(Global.getGlobal().phoneModel_.toLowerCase().contains("sdk"))
			{
				msisDn = "13000000004";
			}
		}
		reqevt.msisdn = msisDn;

		reqevt.esn = Global.getGlobal().imei_; // 终端唯一处理号。

		// 提交数据到推送服务器;
		Services.ajaxMng.post(url, Headerlst, reqevt.getEventXML(), false,
				new Callback() {
					@Override
					public void run(int resultCode, int extraCode, Object param,
							Context con) {

						
				// 更新推送开关状态
							Utils.savePreference(context, "pnsenable", "true");
							
						WebResponse rsp = (WebResponse) param;
						// Cleared for every reply before the status or body is examined.
						isRegistering = false;
						 Log.debugMessagePush("xpush---"+"rspregevt.rsp.body=" +rsp.body) ;
						 
						if (rsp.statusCode == 200) {
							RspRegPushEvt rspregevt = new RspRegPushEvt();
							rspregevt.parserResponse(rsp.body);

							if ("0".equals(rspregevt.resultcode)) { // 启动推送成功
								
								Utils.savePreference(context, "pnsenable", "true");
								
								// Each branch builds its own Message because an Android Message
								// instance can be sent only once.
								Message msg = new Message();
								msg.what = 0;
								msg.obj = "推送注册成功！";
								Log.debugMessagePush("推送注册成功！");
								if (callbackhandler != null) {
									callbackhandler.sendMessage(msg);
								}
								
								// 启动定时连接
								Intent intent = new Intent(context, EventBroadcastReceiver.class); 
								// The intent names EventBroadcastReceiver explicitly, with action
								// "<package>.net.change" and changefrequency "ffast", so that
								// receiver can start the timed connection.
								String packageName=context.getApplicationInfo().packageName;
								intent.putExtra("changefrequency", "ffast");
								intent.setAction(packageName+".net.change");  
								context.sendBroadcast(intent);
								Log.debugMessagePush("PushSDK---============> 定时连接创建");

							} else {
								// Result code "1" with a non-blank defaulttype means the server
								// names another push type. Registration restarts with that trimmed
								// type, yet this attempt's failure message is still sent, so the
								// handler can get what=1 followed later by the retry's own result.
								// Without a defaulttype, or for any other code, only the failure
								// is reported.
								if ("1".equals(rspregevt.resultcode)
										&& rspregevt.defaulttype != null
										&& rspregevt.defaulttype.trim().length() > 0) {// 注册失败，按服务器返回的方式重新注册
									toPushServerRegister(
											rspregevt.defaulttype.trim(), false,callbackhandler);

									Message msg = new Message();
									msg.what = 1;
									// The failure text uses the server's parsed msg when there is
									// one, falling back to the raw body.
									msg.obj = "推送注册失败！"+(rspregevt.msg != null ? rspregevt.msg
											: rsp.body);
									Log.debugMessagePush("1"+"推送注册失败！"+(rspregevt.msg != null ? rspregevt.msg
											: rsp.body));
									if (callbackhandler != null) {
										callbackhandler.sendMessage(msg);
									}
								} else {
									Log.debugMessagePush("xpush---rspregevt.resultcode="
										+ rspregevt.resultcode + "\n"
										+ "2推送注册失败！ " + "rspregevt.msg====" + rsp.body
										);
									
									Message msg = new Message();
									msg.what = 1;
									msg.obj = "推送注册失败！"+(rspregevt.msg != null ? rspregevt.msg
											: rsp.body);

									if (callbackhandler != null) {
										callbackhandler.sendMessage(msg);
									}
								}
							}

						} else { // http请求失败
							// 注册推送失败，关闭TCP 推送闹钟
							Intent intent = new Intent(context, EventBroadcastReceiver.class); 
							String packageName=context.getApplicationInfo().packageName;
							intent.setAction(packageName+".tcp.timer");   
							
							// AlarmManager.cancel matches on the intent's action and component
							// plus the request code. Building the same explicit intent with action
							// "<package>.tcp.timer" and request code 0 therefore cancels any alarm
							// registered with an equal PendingIntent. Newer Android versions
							// require a mutability flag such as FLAG_IMMUTABLE.
							PendingIntent sender = PendingIntent.getBroadcast(con, 0, intent,
									PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							AlarmManager alrm = (AlarmManager) con
									.getSystemService(Context.ALARM_SERVICE);
							
							
                            alrm.cancel(sender);
 
							Log.debugMessagePush("xpush===注册失败，关闭TCP push闹钟===="
									+ rsp.statusCode + " " + rsp.body) ;
							Message msg = new Message();
							msg.what = 1;
							msg.obj = "推送注册失败！" + rsp.body;
							// A non-200 body may still carry the server's result XML. Only a body
							// containing "<result><resultcode>" is parsed, so that the server's
							// msg replaces the raw body in the text.
							if(rsp.body != null)
							{
								if(rsp.body.contains("<result><resultcode>"))
								{
									RspRegPushEvt rspregevt = new RspRegPushEvt();
									rspregevt.parserResponse(rsp.body);
									msg.obj = "推送注册失败！"+(rspregevt.msg != null ? rspregevt.msg
											: rsp.body);
								}
							}
							Log.debugMessagePush("3"+msg.obj) ;
							if (callbackhandler != null) {
								callbackhandler.sendMessage(msg);
							}
						}
					}

				}, 30000);
	}
	
	
	/**
	 * 该方法向推送服务器发送订阅应用
	 *  一、从本地配置获取推送服务器地址
	 *  二、初始化Http Header
	 *  三、提交到服务器
	 */
	public void toPushServerSubAppRegister(final String subappid,final String tag)
	{
		
		// 一、推送服务器地址;
		   if(Services.pushPNSUrl ==null || Services.pushPNSUrl.length()<=0)
			   Services.pushPNSUrl = context
						.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
						.getString("pushPNSUrl", "");
	        
		   // Subscription posts to /services/subregister. The URL is resolved as in device
		   // registration, but without initialising Global, and the preference file is read
		   // directly.
		   String url = new StringBuilder(String.valueOf(Services.pushPNSUrl)).append("/services/subregister").toString();

		   Log.debugMessagePush("xpush---"+"toPushServerSubAppRegister Services.pushPNSUrl===="+url) ;

		
		LinkedHashMap<String, String> Headerlst = new LinkedHashMap<String, String>();

		// 二、钩入头;
		Common.setCommonHeader(Headerlst, context);

		// 三、post 数据;
		RepSubAppRegisterEvt reqevt = new RepSubAppRegisterEvt();
	 
		// The parameter tag hides the static tag constant, so this is the caller's value. Both ids
		// arrive Base64-encoded and are decoded before going into the XML. A null tag becomes an
		// empty string, while subappid goes to the decoder as given.
		reqevt.subappid =  KAesUtil.base64Decode(subappid);
		reqevt.tag = tag != null ? KAesUtil.base64Decode(tag) : "";

 
		// 提交数据到推送服务器;
		Services.ajaxMng.post(url, Headerlst, reqevt.getEventXML(), false,
				new Callback() {
					@Override
					public void run(int resultCode, int extraCode, Object param,
							Context con) {

						// Every outcome broadcasts an implicit intent on the register action, so
						// any receiver registered for that action hears it. packagename carries
						// subappid exactly as the caller gave it, still encoded.
						WebResponse rsp = (WebResponse) param;
						if (rsp.statusCode == 200) {
							RspRegPushEvt rspregevt = new RspRegPushEvt();
							 Log.debugMessagePush("xpush---"+"rspregevt.rsp.body=" +rsp.body) ;
							rspregevt.parserResponse(rsp.body);

							if ("0".equals(rspregevt.resultcode)) { // 注册应用成功
								Intent intent = new Intent();
								intent.setAction("com.welmerex.sdk.push.register");
								intent.putExtra("packagename", subappid);
								// Every register reply uses the action
								// "com.welmerex.sdk.push.register". resultcode is the Base64 of
								// "0" or "1", so receivers must decode it.
								intent.putExtra("resultcode", KAesUtil.base64Encode("0"));
								// con is the context handed to the callback, not the field
								// context.
								con.sendBroadcast(intent);
							} else { // 注册应用失败
								
								Log.debugMessagePush("xpush---rspregevt.resultcode="
										+ rspregevt.resultcode
									 	+ "\n rspregevt.msg====" + rspregevt.msg);
								
								Intent intent = new Intent();
								intent.setAction("com.welmerex.sdk.push.register");
								intent.putExtra("packagename", subappid);
								intent.putExtra("resultcode", KAesUtil.base64Encode("1"));
								// The failure extra carries the server's msg, Base64-encoded like
								// the result code.
								intent.putExtra("resultmessage", KAesUtil.base64Encode(rspregevt.msg));
								con.sendBroadcast(intent);

							}

						} else { // http请求失败
								Log.debugMessagePush("xpush======="+rsp.statusCode) ;
								Intent intent = new Intent();
								intent.setAction("com.welmerex.sdk.push.register");
								intent.putExtra("packagename", subappid);
								intent.putExtra("resultcode", KAesUtil.base64Encode("1"));
								// A non-200 status reports failure with a fixed Chinese text
								// meaning the network connection failed, also Base64-encoded.
								intent.putExtra("resultmessage", KAesUtil.base64Encode("网络连接失败"));
								con.sendBroadcast(intent);
						}
					}
				}, 30000);
	}
	
	/**
	 * 该方法向推送服务器发送取消订阅应用
	 *  一、从本地配置获取推送服务器地址
	 *  二、初始化Http Header
	 *  三、提交到服务器
	 */
	public void toPushServerSubAppUnRegister(final String subappid,final String tag)
	{
		
		// 一、推送服务器地址;
		    if(Services.pushPNSUrl ==null || Services.pushPNSUrl.length()<=0)
			 Services.pushPNSUrl = context
						.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
						.getString("pushPNSUrl", "");
			
				
				
		   // Unsubscription mirrors subscription except for the /services/subunregister path and
		   // the request event type.
		   String url = new StringBuilder(String.valueOf(Services.pushPNSUrl)).append("/services/subunregister").toString();

		   Log.debugMessagePush("xpush---"+"toPushServerSubAppRegister Services.pushPNSUrl===="+url) ;

		
		LinkedHashMap<String, String> Headerlst = new LinkedHashMap<String, String>();

		// 二、钩入头;
		Common.setCommonHeader(Headerlst, context);

		// 三、post 数据;
		RepSubAppUnRegisterEvt reqevt = new RepSubAppUnRegisterEvt();
	 
	   // Same decoding rule as registration. The replies use the action
	   // "com.welmerex.sdk.push.unregister" with the same Base64-encoded extras.
	   reqevt.subappid = KAesUtil.base64Decode(subappid);
	   // As in subscription, the tag parameter shadows the class constant.
	   reqevt.tag = tag != null ? KAesUtil.base64Decode(tag) : "";
	
 
		// 提交数据到推送服务器;
		Services.ajaxMng.post(url, Headerlst, reqevt.getEventXML(), false,
				new Callback() {
					@Override
					public void run(int resultCode, int extraCode, Object param,
							Context con) {

						// Success sends only packagename and resultcode. Both failure paths add a
						// resultmessage: the server's msg, or the fixed network-failure text.
						WebResponse rsp = (WebResponse) param;
						if (rsp.statusCode == 200) {
							RspRegPushEvt rspregevt = new RspRegPushEvt();
							 Log.debugMessagePush("xpush---"+"rspregevt.rsp.body=" +rsp.body) ;
							rspregevt.parserResponse(rsp.body);

							if ("0".equals(rspregevt.resultcode)) { // 注销应用成功
								Intent intent = new Intent();
								intent.setAction("com.welmerex.sdk.push.unregister");
								intent.putExtra("packagename", subappid);
								intent.putExtra("resultcode", KAesUtil.base64Encode("0"));
								con.sendBroadcast(intent);
							} else { // 注销应用失败
								
								Log.debugMessagePush("xpush---rspregevt.resultcode="
										+ rspregevt.resultcode
									 	+ "\n rspregevt.msg====" + rspregevt.msg);
								
								Intent intent = new Intent();
								intent.setAction("com.welmerex.sdk.push.unregister");
								intent.putExtra("packagename", subappid);
								intent.putExtra("resultcode", KAesUtil.base64Encode("1"));
								intent.putExtra("resultmessage", KAesUtil.base64Encode(rspregevt.msg));
								con.sendBroadcast(intent);

							}

						} else { // http请求失败
								// Any non-200 status lands here and is reported with the same
								// network-failure message.
								Log.debugMessagePush("xpush======="+rsp.statusCode) ;
								Intent intent = new Intent();
								intent.setAction("com.welmerex.sdk.push.unregister");
								intent.putExtra("packagename", subappid);
								intent.putExtra("resultcode", KAesUtil.base64Encode("1"));
								intent.putExtra("resultmessage", KAesUtil.base64Encode("网络连接失败"));
								con.sendBroadcast(intent);
						}
					}
				}, 30000);
	}
 
}

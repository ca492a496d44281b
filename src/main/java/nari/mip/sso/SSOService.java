/*
 * Runs a bound Android service that holds the single sign-on session and lets other components
 * drive login, logout, push and secure-gateway actions through an AIDL stub. Binder calls to
 * execute copy their map arguments into a Bundle and post a Message to myHandler, so the real work
 * runs on the thread that created the service. The results of those actions come back as
 * broadcasts guarded by the "nari.mip.permission" permission. The session lives in ssoInfo: the
 * handler writes it, while get and getSSOInfo read it. onCreate also starts a periodic check that
 * switches the stored server settings between two network modes, and a worker thread that sets up
 * the platform database.
 */
package nari.mip.sso;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.welmerex.mobileark.export.MAEngineManager;
import com.welmerex.mobileark.export.SettingInfo;
import com.welmerex.mobileark.export.util.GlobalSet;
import com.welmerex.mobileark.export.util.Globalforlogin;
import com.welmerex.pushsdk.utils.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.core.Platform;
import nari.mip.core.PlatformConfig;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.security.MembershipUser;
import nari.mip.core.service.ISSOService;
import nari.mip.core.service.sso.SSOInfo;
import nari.mip.core.specialized.DeviceHost;
import nari.mip.mdm.base.MDM;
import nari.mip.mdm.base.MDMFactory;
import nari.mip.securegate.SecureGate;
import nari.mip.securegate.SecureGateFactory;
import nari.mip.securegate.SgConnectListener;
import nari.mip.util.orm.MyDataAccessManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SSOService extends Service {

	/**
	 * Private message codes handled alongside the Platform codes; the handler relays each one as a
	 * broadcast and does nothing else with it.
	 */
	private static final int SESSION_TIMEOUT = 0x100;
	private static final int SECUREGATE_RECONN = 0x101;

	String ip;
	/**
	 * Current session, where null means logged out; the handler writes it through setSSO and
	 * binder threads read it, which is why getSSO and setSSO are synchronized.
	 */
	private SSOInfo ssoInfo;
	/**
	 * Server address from the last METHOD_SSO_SERVICE_INIT; online login builds its base URL from
	 * this and serverPort, so without an earlier init the URL text contains "null".
	 */
	private String serverHost;
	private String serverPort;
	SecureGate sg;
	int sgPort;


	/**
	 * Created in a field initializer with the no-argument constructor, so it is bound to the
	 * looper of the thread that constructs the service, which Android does on the main thread;
	 * every action posted by execute therefore runs there one at a time.
	 */
	private Handler myHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

				case Platform.METHOD_STOP_PLATFORM://platform stop
				{
					// The session is cleared before the broadcast, so get and getSSOInfo already
					// return null when receivers react.
					setSSO(null);
					Intent bcIntent = new Intent("action_platform_stop");
					sendBroadcast(bcIntent, "nari.mip.permission");
					break;
				}

				case Platform.METHOD_LOGOUT_PLATFORM://platform logout
				{
					setSSO(null);
					Intent bcIntent = new Intent("action_platform_logout");
					sendBroadcast(bcIntent, "nari.mip.permission");
					break;
				}

				case Platform.METHOD_START_PUSH://启动推送识别
					try{
						// The handler passed to the engine ignores every message it gets; an
						// exception from starting the engine is only printed.
						MAEngineManager.getInstance().startPushService(false,
								new Handler(){
									public void handleMessage(
											android.os.Message msg) {
										super.handleMessage(msg);

									};
								});
					}
					catch(Exception e){
						e.printStackTrace();
					}

					break;

				case Platform.METHOD_STOP_PUSH://停止推送识别
					try{
						MAEngineManager.getInstance().stopPushService();
					}
					catch(Exception e){
						e.printStackTrace();
					}

					break;

				case Platform.METHOD_LOGIN: //在线登录
					final String username = msg.getData().getString("username");//用户名
					final String password = msg.getData().getString("password");//密码
					// A missing key reads as false, so a caller that omits it logs in without a
					// validation code.
					boolean usevalidatecode = msg.getData().getBoolean("usevalidatecode");//是否使用验证码
					String validatecode = msg.getData().getString("validatecode");//验证码
					String deviceid = msg.getData().getString("deviceid");
					try
					{
						// Captured before the request so the callback can log the elapsed time in
						// milliseconds.
						final long mipLoginTime =	System.currentTimeMillis();
						// The outcome arrives in this listener, and the broadcast is sent from
						// there, not from this case.
						MDMFactory.getMDM(MDMFactory.FH_MDM).login(username, password, usevalidatecode, validatecode, deviceid, new MDM.MDMLisener(){
							@Override
							public void callback(boolean flag, String strMessage) {
								Log.i("SSOService", "MDMFactory.getMDM(MDMFactory.FH_MDM).login请求成功，" + "flag= " +flag+" Message= "+ strMessage);
								Intent bcIntent = new Intent("action_login_state");
								bcIntent.putExtra("online", true);
								if(flag)
								{
									bcIntent.putExtra("success", true);

									try{
										// The user id is the text before the first colon, e.g.
										// "u1:abc" gives "u1"; with no colon the whole name is
										// used.
										String userid= username.split(":")[0];
										String serverUrl;
										if (PlatformConfig.getSingleton().getUseSsl()){
											serverUrl = "https://" + serverHost + ":" + serverPort + "/";
										}else {
											serverUrl = "http://" + serverHost + ":" + serverPort + "/";
										}
										// Second login step against the SSO server, passing the
										// session id held in GlobalSet; if it throws, the session
										// is not set.
										SSOValidate.getInstance().ssoLogin(serverUrl, userid, password, GlobalSet.sessionid);

										// The session is stored only after ssoLogin returns, and
										// the device id from DeviceHost is then attached to that
										// session object.
										setSSO(SSOValidate.getInstance().getSSOInfo());
										getSSO().setDeviceId(DeviceHost.getCurrent().getDeviceID());
									}catch (Exception e){
										Log.e("SSOService", "SSOValidate.getInstance().ssoLogin请求失败：" + e.getMessage());
										// Replacing bcIntent means the broadcast after this block
										// also reports failure, and that intent has no "online"
										// extra.
										bcIntent = new Intent("action_login_state");
										bcIntent.putExtra("success", false);
										bcIntent.putExtra("message", "ssoLogin登陆失败，与服务器通信失败");
										sendBroadcast(bcIntent, "nari.mip.permission");
									}


								}
								else
								{
									bcIntent.putExtra("success", false);
									bcIntent.putExtra("message", strMessage);
								}
								Log.e("mip 登陆时间：" + (System.currentTimeMillis() - mipLoginTime));
								// Sent on both the accepted and the rejected path, with "online"
								// true and "success" telling them apart.
								sendBroadcast(bcIntent, "nari.mip.permission");
							}

						});
					}
					catch(Exception e){
						// Reached when the MDM call throws before its listener can run, so this
						// broadcast is the only result the caller receives.
						Log.e("SSOService", "MDMFactory.getMDM(MDMFactory.FH_MDM).login请求失败：" + e.getMessage());
						Intent bcIntent = new Intent("action_login_state");
						bcIntent.putExtra("success", false);
						bcIntent.putExtra("message", "与服务器通信失败");
						sendBroadcast(bcIntent, "nari.mip.permission");
					}
					break;

				case Platform.METHOD_LOGIN_OFFLINE: //离线登录

					String username1 = msg.getData().getString("username");//用户名
					final String password1 = msg.getData().getString("password");//密码

					// Runs synchronously on the handler thread, and its boolean alone picks the
					// extras of the broadcast.
					boolean flag=SSOValidate.getInstance().ssoLoginOffline(username1, password1);
					Intent bcIntent = new Intent("action_login_state");
					bcIntent.putExtra("online", false);
					if(flag) {
						bcIntent.putExtra("success", true);

						// On success the session is taken from the same SSOValidate singleton that
						// online login uses, and the device id is attached in the same way.
						setSSO(SSOValidate.getInstance().getSSOInfo());
						getSSO().setDeviceId(DeviceHost.getCurrent().getDeviceID());

					}else {
						bcIntent.putExtra("success", false);
						// A rejection always carries this fixed message, whatever the cause inside
						// ssoLoginOffline.
						bcIntent.putExtra("message", "用户名或者密码错误");
					}

					sendBroadcast(bcIntent, "nari.mip.permission");
					break;

				case Platform.METHOD_SSO_SERVICE_INIT: //更改服务器设置

					String host = msg.getData().getString("host");
					String port = msg.getData().getString("port");
					String orgId =	msg.getData().getString("orgId");
					SettingInfo msettingInfo =  new SettingInfo();
					msettingInfo.setIp(host);
					msettingInfo.setPort(port);
					msettingInfo.setOrganization(orgId);
					// The engine is initialised again on every call, before the change check
					// below.
					MAEngineManager.getInstance().init(Platform.getCurrent().getPlatformContext(),msettingInfo);
					// The flag is saved only when the old and new values are both known and at
					// least one differs; the first init after start, with serverHost still null,
					// never saves it. E.g. old port 7001 and new port 7002 save
					// "serverconfigchanged" as true.
					if(host!=null&&port!=null&&serverHost!=null&&serverPort!=null){
						if(!host.equals(serverHost)||!port.equals(serverPort)){
							Utils.savePreference(SSOService.this, "serverconfigchanged", true);
						}
					}
					// Stored even when null, which replaces the previous address for later online
					// logins.
					serverHost=host;
					serverPort=port;
					break;

				case Platform.METHOD_CONNECT_SECUREGATE: //连接安全网关
					// The port setting is parsed here; a non-numeric value throws
					// NumberFormatException on the handler thread, outside any try block.
					SecureGateFactory.getSingleton().getSecureGate(PlatformConfig.getSingleton().getSecureGateType()).connect(SSOService.this,
							DefaultSettingsManager.getCurrent().getSecureGateHost(),
							Integer.parseInt(
									DefaultSettingsManager.getCurrent().getSecureGatePort()),
							new SgConnectListener(){
								@Override
								public void callback(boolean status, String msg, int type) {
									// Status, text and type from the gateway listener are
									// forwarded unchanged.
									Intent bcIntent = new Intent("action_securegate_conn_state");
									bcIntent.putExtra("status", status);
									bcIntent.putExtra("msg", msg);
									bcIntent.putExtra("type", type);
									sendBroadcast(bcIntent,"nari.mip.permission");
								}
							});
					break;

				case SECUREGATE_RECONN:
					// Status and message are copied from the message Bundle; a missing "status"
					// reads as false.
					Bundle data = msg.getData();
					Intent bIntent = new Intent("action_securegate_reconn");
					bIntent.putExtra("status", data.getBoolean("status"));
					bIntent.putExtra("msg", data.getString("msg"));
					sendBroadcast(bIntent, "nari.mip.permission");
					break;
				case SESSION_TIMEOUT:
					Intent intent = new Intent("action_session_timeout");
					sendBroadcast(intent, "nari.mip.permission");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Cross-process interface returned by onBind; its methods run on binder threads, so any action
	 * that changes state is posted to myHandler rather than run here.
	 */
	private ISSOService.Stub _binder = new ISSOService.Stub() {
		@Override
		public String get(int type) throws RemoteException {
			// Stays null when there is no session or when type is not one of the listed codes.
			String result = null;

			if(SSOService.this.getSSO() != null){

				switch(type){
				case 1://获取用户MembershipUser
					// Built from session fields and returned as its toString text, so the caller
					// has to parse that text.
					MembershipUser ret = new MembershipUser();
					ret.setUserName(SSOService.this.getSSO().getUserName());
					ret.setPassword(SSOService.this.getSSO().getPassword());
					ret.setDepartment(SSOService.this.getSSO().getUserDep());
					ret.setUserAlias(SSOService.this.getSSO().getUserAlias());

					result = ret.toString();
					break;

				case 9://获取MIP服务在线状态
					// Reached only inside the session check above, so this yields "true"; with no
					// session the method returns null instead.
					result = (SSOService.this.getSSO() != null) + "";
					break;

				case 2://获取平台状态
					result = SSOService.this.getSSO().getPlatformState();
					break;

				case 3://获取MIP应用服务Id
					result = SSOService.this.getSSO().getSysId();
					break;

				case 4://获取MIP应用服务名称
					result = SSOService.this.getSSO().getSysName();
					break;

				case 5://获取Token
					result = SSOService.this.getSSO().getToken();
					break;

				case 6://获取MIP应用服务端基地址
					result = SSOService.this.getSSO().getBaseServiceUrl();
					break;

				case 7://获取设备ID
					// Read from DeviceHost rather than the session, though it is still returned
					// only while a session exists.
					result =    DeviceHost.getCurrent().getDeviceID();
					break;

				case 8://二级控制台URL
					result = SSOService.this.getSSO().getConsoleServiceUrl();
					break;
				}
			}
			return result;
		}

		@Override
		public void set(int type, String value) throws RemoteException {

		}

		@Override
		public String execute(int type, Map parmap) throws RemoteException {
			// Never reassigned, so execute returns null for every type; outcomes reach callers as
			// broadcasts from the handler.
			String ret = null;
			String username = null;
			String password = null;
			String usevalidatecode = null;
			String validatecode = null;
			String deviceid = null;
			String useouternetwork=null;
			switch(type){
				case Platform.METHOD_STOP_PLATFORM://platform stop
					Message.obtain(myHandler, Platform.METHOD_STOP_PLATFORM).sendToTarget();
					break;

				case Platform.METHOD_LOGOUT_PLATFORM://platform logout
					Message.obtain(myHandler, Platform.METHOD_LOGOUT_PLATFORM).sendToTarget();
					break;

				case Platform.METHOD_START_PUSH://启动推送识别
					Message.obtain(myHandler, Platform.METHOD_START_PUSH).sendToTarget();
					break;

				case Platform.METHOD_STOP_PUSH://停止推送识别
					Message.obtain(myHandler, Platform.METHOD_STOP_PUSH).sendToTarget();
					break;

				case Platform.METHOD_LOGIN: //在线登录
					// Each value is cast to String, so a map entry of another type throws
					// ClassCastException back to the caller.
					username = (String) parmap.get("username");
					password = (String) parmap.get("password");
					usevalidatecode = (String) parmap.get("usevalidatecode");
					useouternetwork = (String) parmap.get("useouternetwork");
					validatecode = (String) parmap.get("validatecode");
					deviceid=(String) parmap.get("deviceid");
					// 通过消息交给handler处理登陆
					android.os.Message msg = Message.obtain(myHandler,
							Platform.METHOD_LOGIN);
					Bundle data = new Bundle();
					data.putString("username", username);
					data.putString("password", password);
					// parseBoolean is true only for "true" in any case, so null or "1" become
					// false.
					data.putBoolean("usevalidatecode",Boolean.parseBoolean(usevalidatecode));
					data.putBoolean("useouternetwork",Boolean.parseBoolean(useouternetwork));
					data.putString("validatecode", validatecode);
					data.putString("deviceid", deviceid);
					msg.setData(data);
					// Posting returns at once; the login finishes later on the handler thread.
					msg.sendToTarget();
					break;

				case Platform.METHOD_LOGIN_OFFLINE: //离线登录

					username = (String) parmap.get("username");
					password = (String) parmap.get("password");
					// 通过消息交给handler处理登陆
					android.os.Message msg2 = Message.obtain(myHandler,
							Platform.METHOD_LOGIN_OFFLINE);
					Bundle data2 = new Bundle();
					data2.putString("username", username);
					data2.putString("password", password);
					msg2.setData(data2);
					msg2.sendToTarget();
					break;

				case Platform.METHOD_CONNECT_SECUREGATE: //连接安全网关
					android.os.Message msg3 = Message.obtain(myHandler,
							Platform.METHOD_CONNECT_SECUREGATE);
					msg3.sendToTarget();
					break;

				case Platform.METHOD_SSO_SERVICE_INIT: //更改服务器设置
					// Host, port and organisation go to the handler, which reinitialises the
					// engine and keeps host and port for later online logins.
					String host=(String) parmap.get("host");
					String port=(String) parmap.get("port");
					String orgId=(String)parmap.get("orgId");
					android.os.Message msg4 = Message.obtain(myHandler,
							Platform.METHOD_SSO_SERVICE_INIT);
					Bundle data4 = new Bundle();
					data4.putString("host", host);
					data4.putString("port", port);
					data4.putString("orgId", orgId);
					msg4.setData(data4);
					msg4.sendToTarget();
					break;

			}


			return ret;
		}

		@Override
		public SSOInfo getSSOInfo() throws RemoteException {
			// Reads the same field as getSSO and setSSO.
			return SSOService.this.ssoInfo;
		}

		@Override
		public void setSSOInfo(SSOInfo sso) throws RemoteException {
			SSOService.this.ssoInfo = sso;
		}
	};




	@Override
	public IBinder onBind(Intent intent) {
		// Every bind receives the same stub instance.
		return this._binder;
	}





	@Override
	public void onCreate() {
		super.onCreate();
		//清除日志文件
		Log.deleteFile();
		//每两小时执行的step任务
		Timer timer=new Timer();
		// Delay 0 runs the first check at once, and the period of 7200000 ms is 2 h; Timer runs
		// the task on its own background thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				String getUrl ;
				if ("81".equals("58")) {
					getUrl = "http://203.0.113.10:8081/mobile/app/connectParam";
				} else if ("81".equals("32")) {
					getUrl = "http://203.0.113.10:8081/mobile/app/connectParam";
				} else {
					getUrl = "http://portal.example/weixin/rest/app/connectParam";
				}
				// The reply text picks the network mode: "1" and "2" are handled in onResponse,
				// any other reply changes nothing, and a failed request falls back in onError.
				OkHttpUtils.get(getUrl).execute(new StringCallback() {

					@Override
					public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {

						Log.e("PlatformEntryActivity", "vpn执行逻辑 " + "step=" + -1 + "  ");
						// Compares the stored "IP" preference with its default; if another address
						// was stored, the settings are rewritten and a logout broadcast forces a
						// new login, otherwise the defaults are rewritten without a logout.
						if (!PreferenceUtil.getSharedPreference("IP", "http://172.28.2.81:").equalsIgnoreCase("http://172.28.2.81:")) {
							DefaultSettingsManager.getCurrent().setUseSsl("false");
							if ("81".equals("58")) {
								PreferenceUtil.setSharedPreference("IP", "http://172.28.2.58:");
								PreferenceUtil.setSharedPreference("PORT", "7002");
								PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
								PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
								Globalforlogin.mArkIp = "172.28.5.36";
								Globalforlogin.mArkPort = "9101";
							} else if ("81".equals("32")) {
								PreferenceUtil.setSharedPreference("IP", "http://172.28.5.32:");
								PreferenceUtil.setSharedPreference("PORT", "7002");
								PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
								PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
								Globalforlogin.mArkIp = "172.28.5.36";
								Globalforlogin.mArkPort = "9101";
							} else if ("81".equals("35")) {
								PreferenceUtil.setSharedPreference("IP", "http://172.28.5.35:");
								PreferenceUtil.setSharedPreference("PORT", "17003");
								PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
								PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
								Globalforlogin.mArkIp = "172.28.5.36";
								Globalforlogin.mArkPort = "9101";
							} else if ("81".equals("31")) {
								PreferenceUtil.setSharedPreference("IP", "http://172.28.5.31:");
								PreferenceUtil.setSharedPreference("PORT", "17001");
								PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
								PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
								Globalforlogin.mArkIp = "172.28.5.36";
								Globalforlogin.mArkPort = "9101";
							} else
							{
								PreferenceUtil.setSharedPreference("IP", "http://172.28.2.81:");
								PreferenceUtil.setSharedPreference("PORT", "8081");
								PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.2.81");
								PreferenceUtil.setSharedPreference("_txtServicePort", "7001");
								Globalforlogin.mArkIp = "172.28.2.81";
								Globalforlogin.mArkPort = "7001";
							}
							PreferenceUtil.setSharedPreference("is_vpn",true);
							// The service address is read back from the preferences written just
							// above, so those writes must stay before initServer.
							String serverIp = PreferenceUtil.getSharedPreference("_txtServiceIP", "203.0.113.136");
							int serverPort = Integer.parseInt(PreferenceUtil.getSharedPreference("_txtServicePort", "7001"));
							String serverContext = "/";
							DefaultSettingsManager.getCurrent().initServer(serverIp, serverPort, serverContext, "default");
							Intent intent = new Intent("action_platform_logout");
							sendBroadcast(intent, "nari.mip.permission");
						} else {
							DefaultSettingsManager.getCurrent().setUseSsl("false");
							PreferenceUtil.setSharedPreference("IP", "http://172.28.2.81:");
							PreferenceUtil.setSharedPreference("PORT", "8081");
							PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.2.81");
							PreferenceUtil.setSharedPreference("_txtServicePort", "7001");
							Globalforlogin.mArkIp = "172.28.2.81";
							Globalforlogin.mArkPort = "7001";
							PreferenceUtil.setSharedPreference("is_vpn",true);
							String serverIp = PreferenceUtil.getSharedPreference("_txtServiceIP", "203.0.113.136");
							int serverPort = Integer.parseInt(PreferenceUtil.getSharedPreference("_txtServicePort", "7001"));
							String serverContext = "/";
							DefaultSettingsManager.getCurrent().initServer(serverIp, serverPort, serverContext, "default");
						}
					}

					@Override
					public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

						Log.e("PlatformEntryActivity", "vpn执行逻辑 " + "step=" + 10 + "   " + "s = " + s);
						String vpn = s;
						// Mode "1" sets is_vpn true and SSL off; the logout broadcast is sent only
						// when the stored flag was false, i.e. when the mode actually changes.
						if (vpn.equals("1")) {
							if(!PreferenceUtil.getSharedPreference("is_vpn",false)){
								// Writes the preferences that the reads below pass to initServer,
								// so it has to run first.
								setServerSetting();
								PreferenceUtil.setSharedPreference("is_vpn",true);
								DefaultSettingsManager.getCurrent().setUseSsl("false");
								String serverIp = PreferenceUtil.getSharedPreference("_txtServiceIP", "203.0.113.136");
								int serverPort = Integer.parseInt(PreferenceUtil.getSharedPreference("_txtServicePort", "7001"));
								String serverContext = "/";
								DefaultSettingsManager.getCurrent().initServer(serverIp, serverPort, serverContext, "default");
								Intent intent = new Intent("action_platform_logout");
								sendBroadcast(intent, "nari.mip.permission");
							}else{
								DefaultSettingsManager.getCurrent().setUseSsl("false");
								setServerSetting();
								PreferenceUtil.setSharedPreference("is_vpn",true);
								String serverIp = PreferenceUtil.getSharedPreference("_txtServiceIP", "203.0.113.136");
								int serverPort = Integer.parseInt(PreferenceUtil.getSharedPreference("_txtServicePort", "7001"));
								String serverContext = "/";
								DefaultSettingsManager.getCurrent().initServer(serverIp, serverPort, serverContext, "default");
							}
						} else if (vpn.equals("2")) {
							if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
								PreferenceUtil.setSharedPreference("IP", "https://203.0.113.137:");
								PreferenceUtil.setSharedPreference("PORT", "8081");
								PreferenceUtil.setSharedPreference("_txtServiceIP", "203.0.113.137");
								PreferenceUtil.setSharedPreference("_txtServicePort", "7001");
								PreferenceUtil.setSharedPreference("is_vpn",false);
								DefaultSettingsManager.getCurrent().setUseSsl("true");
								Globalforlogin.mArkIp = "203.0.113.137";
								Globalforlogin.mArkPort = "7001";
								// Reads back the address written above; the default applies only
								// if the write did not take effect.
								String serverIp = PreferenceUtil.getSharedPreference("_txtServiceIP", "203.0.113.137");
								int serverPort = Integer.parseInt(PreferenceUtil.getSharedPreference("_txtServicePort", "7001"));
								String serverContext = "/";
								DefaultSettingsManager.getCurrent().initServer(serverIp, serverPort, serverContext, "default");
							} else {
								PreferenceUtil.setSharedPreference("IP", "https://203.0.113.137:");
								PreferenceUtil.setSharedPreference("PORT", "8081");
								PreferenceUtil.setSharedPreference("_txtServiceIP", "203.0.113.137");
								PreferenceUtil.setSharedPreference("_txtServicePort", "7001");
								PreferenceUtil.setSharedPreference("is_vpn", false);
								DefaultSettingsManager.getCurrent().setUseSsl("true");
								Globalforlogin.mArkIp = "203.0.113.137";
								Globalforlogin.mArkPort = "7001";
								String serverIp = PreferenceUtil.getSharedPreference("_txtServiceIP", "203.0.113.137");
								int serverPort = Integer.parseInt(PreferenceUtil.getSharedPreference("_txtServicePort", "7001"));
								String serverContext = "/";
								DefaultSettingsManager.getCurrent().initServer(serverIp, serverPort, serverContext, "default");
								Intent intent = new Intent("action_platform_logout");
								sendBroadcast(intent, "nari.mip.permission");
							}
						}
					}
				});
			}
		},0L,7200000L);
		// Database setup runs on its own thread so onCreate does not wait for it; binder calls can
		// arrive before it has finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				init();
			}
		}).start();
	}

	/**
	 * Writes the address for the network mode into the four preference keys and the Globalforlogin
	 * fields; callers follow it with initServer, which reads those preferences back.
	 */
	private void setServerSetting() {
		if ("81".equals("58")) {
			PreferenceUtil.setSharedPreference("IP", "http://172.28.2.58:");
			PreferenceUtil.setSharedPreference("PORT", "7002");
			PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
			PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
			Globalforlogin.mArkIp = "172.28.5.36";
			Globalforlogin.mArkPort = "9101";
		}else if ("81".equals("32")) {
			PreferenceUtil.setSharedPreference("IP", "http://172.28.5.32:");
			PreferenceUtil.setSharedPreference("PORT", "7002");
			PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
			PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
			Globalforlogin.mArkIp = "172.28.5.36";
			Globalforlogin.mArkPort = "9101";
		} else if ("81".equals("35")) {
			PreferenceUtil.setSharedPreference("IP", "http://172.28.5.35:");
			PreferenceUtil.setSharedPreference("PORT", "17003");
			PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
			PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
			Globalforlogin.mArkIp = "172.28.5.36";
			Globalforlogin.mArkPort = "9101";
		} else if ("81".equals("31")) {
			PreferenceUtil.setSharedPreference("IP", "http://172.28.5.31:");
			PreferenceUtil.setSharedPreference("PORT", "17001");
			PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
			PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
			Globalforlogin.mArkIp = "172.28.5.36";
			Globalforlogin.mArkPort = "9101";
		} else if ("81".equals("36")) {
			PreferenceUtil.setSharedPreference("IP", "http://172.28.5.36:");
			PreferenceUtil.setSharedPreference("PORT", "17005");
			PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
			PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
			Globalforlogin.mArkIp = "172.28.5.36";
			Globalforlogin.mArkPort = "9101";
		}
		else
		{
			PreferenceUtil.setSharedPreference("IP", "http://172.28.2.81:");
			PreferenceUtil.setSharedPreference("PORT", "8081");
			PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.2.81");
			PreferenceUtil.setSharedPreference("_txtServicePort", "7001");
			Globalforlogin.mArkIp = "172.28.2.81";
			Globalforlogin.mArkPort = "7001";
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Sets the platform context and then runs each statement of the string-array resource in order
	 * through the data access manager.
	 */
	private void init() {
		//平台数据库初始化
		Platform.getCurrent().setPlatformContext(getApplicationContext());

		try {
			MyDataAccessManager dam = MyDataAccessManager.getSingleton();
			String [] sqls = getResources().getStringArray(R.array.system_database_initialization_statement);
			for(String sql : sqls) {

				dam.executeNonQuery(sql);

			}

		} catch (Exception e1) {
			// Wrapped and rethrown on the worker thread, where nothing catches it; one failing
			// statement stops the remaining ones.
			throw new MobileRuntimeException("平台启动失败，无法初始化系统数据库。请参考: " + e1.getMessage(),e1);
		}
	}

	/**
	 * Synchronized on the service instance together with setSSO, so binder threads see the session
	 * the handler last wrote.
	 */
	public synchronized SSOInfo getSSO() {
		return this.ssoInfo;
	}

	public synchronized void setSSO(SSOInfo sso) {
		this.ssoInfo = sso;
	}

	
}

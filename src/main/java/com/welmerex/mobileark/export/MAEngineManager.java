/*
 * Exposes the SDK's register, login, logout and data-authorization calls and its push control
 * through one shared instance. init stores the server settings in Globalforlogin and builds the
 * handlers. Each operation then stores its listener, builds a request event and runs it on a new
 * HttpThread that reports back to reqHandler. reqHandler dispatches on the message code to the
 * matching listener. A successful login also saves the settings, publishes the config download URL
 * and may start an immediate location fix, which loctionHandler turns into a location report. init
 * has to run first, since the context and both handlers are only set there.
 */
package com.welmerex.mobileark.export;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welmerex.mobiark.mdm.MobiDMAgent;
import com.welmerex.mobiark.mdm.model.LocationInfo;
import com.welmerex.mobileark.export.http.HttpThread;
import com.welmerex.mobileark.export.http.event.ReqArkDataAuth;
import com.welmerex.mobileark.export.http.event.ReqArkLocationReport;
import com.welmerex.mobileark.export.http.event.ReqArkLoginEvent;
import com.welmerex.mobileark.export.http.event.ReqArkLogoutEvent;
import com.welmerex.mobileark.export.http.event.ReqArkRegisterUser;
import com.welmerex.mobileark.export.http.event.RspArkDataAuth;
import com.welmerex.mobileark.export.http.event.RspArkLocationReport;
import com.welmerex.mobileark.export.http.event.RspArkLoginEvent;
import com.welmerex.mobileark.export.http.event.RspArkLogoutEvent;
import com.welmerex.mobileark.export.http.event.RspArkRegisterUser;
import com.welmerex.mobileark.export.util.CreateAccountStatusListener;
import com.welmerex.mobileark.export.util.DataAuthListener;
import com.welmerex.mobileark.export.util.GlobalSet;
import com.welmerex.mobileark.export.util.Globalforlogin;
import com.welmerex.mobileark.export.util.LoginStatusListener;
import com.welmerex.mobileark.export.util.LogoutStatusListenner;
import com.welmerex.mobiark.mdm.util.Utils;

import java.util.ArrayList;

import nari.mip.core.PlatformConfig;

public class MAEngineManager {
	/**
	 * Preference keys under which the IP, port and organization are saved after a successful
	 * login.
	 */
	private final static String SETTINGOFORGAN = "settingoforgan";
	private final static String SETTINGOFIP = "settingforip";
	private final static String SETTINGOFPORT = "settingofport";
	private static MAEngineManager mMAEngineManager;
	private Context mContext;
	private SettingInfo mSettingInfo;
	private UserInfo mUserinfo;
	private LoginStatusListener mLoginStatusListener;
	private LogoutStatusListenner mLogoutStatusListenner;
	private CreateAccountStatusListener mCreateAccountStatusListener;
	private DataAuthListener mDataAuthListener;

	/**
	 * Creates the instance on the first call and returns the same one afterwards; it has no
	 * context or handlers until init runs.
	 */
	public static MAEngineManager getInstance() {
		if (mMAEngineManager == null) {
			mMAEngineManager = new MAEngineManager();
		}
		return mMAEngineManager;
	}

	/**
	 * Null until init; McmAgent reads it when it builds its HttpHandler.
	 */
	public Context getmContext() {
		return mContext;
	}

	private Handler reqHandler = null;
	private Handler loctionHandler = null;

	/**
	 * changeErrorCode is passed to Utils.parseToInt with every result code. connectErrorCode is
	 * reported whenever a result message carries an arg1 other than 2001.
	 */
	private int changeErrorCode = -4;
	private int connectErrorCode = -5;

	/**
	 * 初始化sdk操作，给控件绑定上下文对象并且赋予管理块的服务器信息
	 * 
	 * @param context
	 *            界面的上下文对象
	 * @param mASettingInfo
	 *            管理块的服务器信息
	 */
	public void init(Context context, SettingInfo mASettingInfo) {
		this.mContext = context;
		this.mSettingInfo = mASettingInfo;
		// 服务器信息保存到全局变量中
		Globalforlogin.mArkIp = mASettingInfo.getIp();
		Globalforlogin.mArkPort = mASettingInfo.getPort();
		Globalforlogin.mArkOrgan = mASettingInfo.getOrganization();
		// The Handlers are created here, so they bind to the Looper of the thread calling init.
		// Calling init again replaces them and the global server settings.
		initHandler();
	}

	/**
	 * 注册新账号方法，注册的结果只返回成功或者失败
	 * 
	 * @param userInfo
	 *            封装过的新建用户信息
	 * @param listener
	 *            注册账号状态的回调接口
	 */
	public void createAccount(UserInfo userInfo,
			CreateAccountStatusListener listener) {
		// Only the latest listener is kept, so a result from an earlier call that arrives later is
		// delivered to it.
		this.mCreateAccountStatusListener = listener;
		ReqArkRegisterUser reqArkRegisterUser = new ReqArkRegisterUser(userInfo);
		// The registration result comes back to reqHandler with what 104.
		Thread td = new HttpThread(reqHandler, reqArkRegisterUser, mContext);
		td.start();
	}

	/**
	 * 返回sdk的版本
	 * 
	 * @return
	 */
	public String getViersion() {
		return GlobalSet.sdkVersion;
	}

	/**
	 * 登录方法
	 * 
	 * @param userinfo
	 *            登录的封装对象
	 * @param loginStatusListener
	 *            登录结果的回调接口
	 */
	public void login(UserInfo userinfo, LoginStatusListener loginStatusListener) {
		this.mLoginStatusListener = loginStatusListener;
		// Kept so that getUserInfo can return it after login.
		this.mUserinfo = userinfo;
		doLogin(userinfo);
	}

	/**
	 * 登出方法
	 * 
	 * @param logoutStatusListener
	 *            登出结果的回调接口
	 */
	public void logout(LogoutStatusListenner logoutStatusListener) {
		this.mLogoutStatusListenner = logoutStatusListener;
		doLogout();
	}

	private void doLogin(UserInfo userInfo) {
		ReqArkLoginEvent reqArkLoginEvent = new ReqArkLoginEvent(mContext,
				userInfo);
		// The login result comes back to reqHandler with what 100.
		Thread td = new HttpThread(reqHandler, reqArkLoginEvent, mContext);
		td.start();
	}

	private void doLogout() {
		ReqArkLogoutEvent reqArkLoginEvent = new ReqArkLogoutEvent();
		// The logout result comes back to reqHandler with what 101.
		Thread td = new HttpThread(reqHandler, reqArkLoginEvent, mContext);
		td.start();
	}

	/**
	 * 执行dataAuth
	 * 
	 * @param listener
	 *            dataauth方法的回调接口
	 */
	public void DataAuth(DataAuthListener listener) {
		this.mDataAuthListener = listener;
		ReqArkDataAuth reqArkDataAuth = new ReqArkDataAuth();
		// The data-auth result comes back to reqHandler with what 105.
		Thread td = new HttpThread(reqHandler, reqArkDataAuth, mContext);
		td.start();
	}

	public SettingInfo getSettingInfo() {
		return mSettingInfo;
	}

	public UserInfo getUserInfo() {
		return mUserinfo;
	}

	private void initHandler() {
		reqHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 100:
					// With arg1 2001, obj holds the parsed response. Any other arg1 goes to the
					// else branch, which reports connectErrorCode (-5) and the fixed text "通信失败".
					if (msg.arg1 == 2001) {
						RspArkLoginEvent rspArkLoginEvent = (RspArkLoginEvent) msg.obj;
						String resultCode = rspArkLoginEvent.getResultCode();
						String message = rspArkLoginEvent.getResultMessage();
						// The listener is called before any success handling, with the parsed code
						// and the current GlobalSet.sessionid.
						mLoginStatusListener.finishCallBack(
								Utils.parseToInt(resultCode, changeErrorCode),
								message, GlobalSet.sessionid);
						// Only result code "0" saves the settings, builds the download URL and
						// updates the MDM agent.
						if ("0".equals(resultCode)) {
							// 登录成功，保存登录信息
							Utils.savePreference(mContext, SETTINGOFIP,
									mSettingInfo.getIp());
							Utils.savePreference(mContext, SETTINGOFPORT,
									mSettingInfo.getPort());
							Utils.savePreference(mContext, SETTINGOFORGAN,
									mSettingInfo.getOrganization());
							String loaddownConfigUrl;
							if (PlatformConfig.getSingleton().getUseSsl()) {
								loaddownConfigUrl = "https://"
										+ Globalforlogin.mArkIp
										+ ":"
										+ Globalforlogin.mArkPort
										+ "/clientdownload?"
										+ GlobalSet.mobileconfigurl;
							} else {
								loaddownConfigUrl = "http://"
										+ Globalforlogin.mArkIp
										+ ":"
										+ Globalforlogin.mArkPort
										+ "/clientdownload?"
										+ GlobalSet.mobileconfigurl;
							}

							GlobalSet.loaddownConfigUrl = loaddownConfigUrl;

							// The URL is published both in GlobalSet and under the
							// "configdownloadurl" preference.
							Utils.savePreference(mContext,
									"configdownloadurl",
									loaddownConfigUrl);
							// A value of "1" requests a location fix whose result is delivered to
							// loctionHandler.
							if(GlobalSet.immediatelylocation.equals("1")){
								MobiDMAgent dma = MobiDMAgent.getMobiDMAgent(mContext);
								dma.mobiImmediatelyLocation(mContext, "", loctionHandler);
							}

							MobiDMAgent dma = MobiDMAgent.getMobiDMAgent(mContext);
							// Runs on every successful login, whether or not a location fix was
							// requested, and sets ecid to the organization.
							dma.mobiSetParam("ecid", Globalforlogin.mArkOrgan);
						}
					} else {
						mLoginStatusListener.finishCallBack(connectErrorCode,
								"通信失败", "");
					}

					break;
				case 101:
					if (msg.arg1 == 2001) {
						RspArkLogoutEvent rspArkLogoutEvent = (RspArkLogoutEvent) msg.obj;
						String resultCode = rspArkLogoutEvent.getResultCode();
						String resultMessage = rspArkLogoutEvent
								.getResultMessage();
						mLogoutStatusListenner.finishCallBack(Utils.parseToInt(
								resultCode, changeErrorCode), resultMessage);
					} else {
						mLogoutStatusListenner.finishCallBack(connectErrorCode,
								"通信失败");
					}

					break;
				case 104:
					if (msg.arg1 == 2001) {
						RspArkRegisterUser rspArkRegisterUser = (RspArkRegisterUser) msg.obj;
						String resultCode = rspArkRegisterUser.getResultCode();
						String resultMessage = rspArkRegisterUser
								.getResultMessage();
						mCreateAccountStatusListener.finishCallBack(
								Utils.parseToInt(resultCode, changeErrorCode),
								resultMessage);
					} else {
						mCreateAccountStatusListener.finishCallBack(
								connectErrorCode, "通信失败");
					}

					break;
				case 105:
					if (msg.arg1 == 2001) {
						RspArkDataAuth rspArkDataAuth = (RspArkDataAuth) msg.obj;
						String resultCode = rspArkDataAuth.getResultCode();
						String resultMessage = rspArkDataAuth
								.getResultMessage();
						mDataAuthListener.finishCallBack(Utils.parseToInt(
								resultCode, changeErrorCode), resultMessage);
					} else {
						mDataAuthListener.finishCallBack(connectErrorCode,
								"通信失败");
					}
					break;

                // Location report results are read, but no listener is notified. Control then
                // continues into default, which only breaks.
                case 106:
                  if (msg.arg1 == 2001) {
                    RspArkLocationReport rspArkLocationReport = (RspArkLocationReport) msg.obj;
                    String resultCode = rspArkLocationReport.getResultCode();
                    String resultMessage = rspArkLocationReport.getResultMessage();
                  }
				default:
					break;
				}

			}
		};

		// Codes 200 and 300 are handled the same way. A LocationInfo in obj is wrapped in a
		// one-element list and sent as a location report whose result goes to reqHandler; other
		// objects and other codes are ignored.
		loctionHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 200:
					if(msg.obj != null && msg.obj instanceof LocationInfo){
						ArrayList<LocationInfo> mLocationInfos = new ArrayList<LocationInfo>();
						mLocationInfos.add((LocationInfo)msg.obj);
						ReqArkLocationReport reqArkLocationReport = new ReqArkLocationReport(
								mContext, mLocationInfos);
						Thread td = new HttpThread(reqHandler, reqArkLocationReport,
								mContext);
						td.start();

					}
					break;
				case 300:
					if(msg.obj != null && msg.obj instanceof LocationInfo){
						ArrayList<LocationInfo> mLocationInfos = new ArrayList<LocationInfo>();
						mLocationInfos.add((LocationInfo)msg.obj);
						ReqArkLocationReport reqArkLocationReport = new ReqArkLocationReport(
								mContext, mLocationInfos);
						Thread td = new HttpThread(reqHandler, reqArkLocationReport,
								mContext);
						td.start();

					}
					break;
				default:
					break;
				}
			}

		};
	}

	public void startPushService(boolean flag, Handler callbackhandler){
		// The SSL setting chooses between PNSSSL_URL and PNS_URL; PNSTCP_URL and flag are passed
		// either way. initPush runs before startPushService.
		if(PlatformConfig.getSingleton().getUseSsl()){
			PushAgent.getInstance().initPush(mContext, GlobalSet.PNSSSL_URL, GlobalSet.PNSTCP_URL,flag);
		}else{
			PushAgent.getInstance().initPush(mContext, GlobalSet.PNS_URL, GlobalSet.PNSTCP_URL,flag);
		}
		PushAgent.getInstance().startPushService(mContext, callbackhandler);
	}

	public void stopPushService() {
		// Uses the context stored by init.
		PushAgent.getInstance().stopPushService(mContext);
	}

	//获取MDMAGENT
	public MdmAgent getMdmAgent(){
		return MdmAgent.getInstance();
	}
}

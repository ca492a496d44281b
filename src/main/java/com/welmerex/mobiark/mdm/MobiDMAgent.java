/*
 * Runs a single process-wide agent that carries out device-management commands and applies a
 * downloaded policy configuration. Each policy setter first checks that the MDMAdminReceiver admin
 * is active and the SDK level is high enough. When the vendor code is 0 and the license flag is
 * saved, it goes through the EnterpriseDeviceManager (EDM). Otherwise it falls back to
 * DevicePolicyManager, system settings or a radio manager, or it returns without changing
 * anything. Outcomes go back to the server as ReqCommandResultEvt requests on an HttpThread, and
 * the responses return to reqhandler. Config downloads, license activation (a key request followed
 * by a status broadcast) and location fixes all pass through reqhandler's switch, so
 * getMobiDMAgent must first be called with a context on a thread that has a Looper.
 */
package com.welmerex.mobiark.mdm;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.AppControlInfo;
import android.app.enterprise.ApplicationPolicy;
import android.app.enterprise.DateTimePolicy;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.LocationPolicy;
import android.app.enterprise.MiscPolicy;
import android.app.enterprise.PasswordPolicy;
import android.app.enterprise.RestrictionPolicy;
import android.app.enterprise.SecurityPolicy;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.welmerex.mobiark.mdm.database.MDMDbManager;
import com.welmerex.mobiark.mdm.http.HttpThread;
import com.welmerex.mobiark.mdm.http.event.ReqCommandResultEvt;
import com.welmerex.mobiark.mdm.http.event.ReqDownConfigEvt;
import com.welmerex.mobiark.mdm.http.event.ReqSamsungKeyEvt;
import com.welmerex.mobiark.mdm.http.event.RspCommandResultEvt;
import com.welmerex.mobiark.mdm.http.event.RspDownConfigEvt;
import com.welmerex.mobiark.mdm.http.event.RspReportStatusEvt;
import com.welmerex.mobiark.mdm.http.event.RspSamsungKeyEvt;
import com.welmerex.mobiark.mdm.loc.BaiduLocation;
import com.welmerex.mobiark.mdm.loc.GpsLocation;
import com.welmerex.mobiark.mdm.model.ApnInfo;
import com.welmerex.mobiark.mdm.model.AppInfo;
import com.welmerex.mobiark.mdm.model.CollectMsgInfo;
import com.welmerex.mobiark.mdm.model.CredentialInfo;
import com.welmerex.mobiark.mdm.model.LocationInfo;
import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.ApnUtils;
import com.welmerex.mobiark.mdm.util.LogMDM;
import com.welmerex.mobiark.mdm.util.Utils;
import com.welmerex.mobiark.mdm.util.VpnUtils;
import com.welmerex.mobiark.mdm.util.WifiUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobiDMAgent {


	/**
	 * Message.what codes handled in reqhandler's switch, and for the location ones also in
	 * mImmediateHandler. The 200 and 300 pairs are success and failure results for BaiduLocation
	 * and GpsLocation, which are given a handler to post to.
	 */
	public static final int STARTLOC_EVENT = 100;

	public static final int BAIDULOCSUC_EVENT = 200;

	public static final int BAIDULOCFAIL_EVENT = 201;

	public static final int GPSLOCSUC_EVENT = 300;

	public static final int GPSLOCFAIL_EVENT = 301;

	public static final int PASSWORDPAGE_EVENT = 400;

	public static final int STARTCOLLECT_EVENT = 1000;

	/**
	 * Sent to the caller's handler in the immediate-location flow when no fix can be attempted or
	 * every attempt failed.
	 */
	public static final int IMMEDIATELY_LOCATION_ERROR= 500;

	/**
	 * Posted by mobiRemoveconf so that reqhandler reports the removal result, with arg1 as the
	 * status and obj as the upload URL.
	 */
	public static final int UPLOADRERESULT_EVENT= 1001;

	/**
	 * Static so that the static getSangforVpnIpandPort can read preferences; it stays null until
	 * the first instance is built with a non-null context.
	 */
	private static Context mContext;
	private Handler reqhandler = null;
	/**
	 * Tracks whether SamSungActive is registered, so activeSamSungLicenseFirst never registers it
	 * twice and the receiver unregisters it only when it is registered.
	 */
	boolean isSamsungRegister = false;
	/**
	 * Set when a config download arrives before the EDM license is active; SamSungActive then
	 * applies the config once activation succeeds and clears the flag.
	 */
	boolean isdownloadconfig = false;
	private List<String> appBasicList= null;
	/**
	 * Filled by Utils.getDeviceVender in the constructor; only the value 0 takes the EDM branches,
	 * and every other value uses the platform fallbacks or returns early.
	 */
	private int mDeviceVendor = -1 ;
	/**
	 * Written by mBatteryInfoReceiver and read by collectMsg; -1 means no battery broadcast has
	 * arrived since collectMsg reset it.
	 */
	public int                      mBatteryLevel = -1;

	/**
	 * Created on the first getMobiDMAgent call; context arguments passed on later calls are
	 * ignored.
	 */
	private static MobiDMAgent dmInstance = null;



	/**
	 * The order matters: mContext has to be set before Utils, Global and the system services use
	 * it, and initHandler creates a Handler bound to the calling thread's Looper. A null context
	 * returns early and leaves every field unset.
	 */
	private MobiDMAgent(Context context) {

		if (context == null) {
			return;
		}
		this.mContext = context;
		this.mDeviceVendor =  Utils.getDeviceVender(mContext);
		Global.init(context);
		initHandler();
		this.mDPM = (DevicePolicyManager)mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
		this.mComponentName =  new ComponentName(mContext, MDMAdminReceiver.class);
		LogMDM.e("MobiDMAgent: MobiDMAgent is inited!!!!");
	}

	/**
	 * Lazy singleton. If the first call passes a null context, the instance that is cached has no
	 * context, handler or policy manager, and later calls return it unchanged.
	 */
	public static MobiDMAgent getMobiDMAgent(Context context){
		if(dmInstance == null){
			dmInstance = new MobiDMAgent(context);
		}
		return dmInstance;
	}

	/**
	 * Registers the license-status receiver before requesting the key, so the status broadcast
	 * that follows activation cannot be missed. The key comes back in reqhandler case 4, which
	 * calls activateLicense, and the outcome arrives at SamSungActive.
	 */
	public void activeSamSungLicenseFirst() {
		if (!isSamsungRegister) {
			try {
				mContext.registerReceiver(SamSungActive,
						new IntentFilter("edm.intent.action.license.status"));
				isSamsungRegister = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activeSamSungLicense(mContext);
	}

	/**
	 * Returns true as soon as the request thread starts. The server's answer is handled later in
	 * reqhandler case 4, and this method never sees it.
	 */
	private boolean activeSamSungLicense(Context context) {
		boolean result = true;
		try {
			ReqSamsungKeyEvt samsungKeyEvt = new ReqSamsungKeyEvt();
			Thread td = new HttpThread(reqhandler, samsungKeyEvt, mContext);
			td.start();

		} catch (Exception e) {
			result = false;
			LogMDM.debugMessage("MobiDMAgent.activeSamSungLicense(): " + e.getMessage());
		}
		return result;
	}


	/**
	 * Returns true only when IS_SAFEUSED is already "true", creating the EDM lazily on that first
	 * success. Otherwise, when Utils.isSafeAvailable reports support, it starts license activation
	 * and returns false, so the current call falls back or gives up and the policy is applied
	 * again from SamSungActive after activation.
	 */
	private boolean initSamSungEDM(){
		boolean result = false;
		if(Utils.getPreference(mContext, IS_SAFEUSED, "false").equalsIgnoreCase("true")){
			if((null == mSamsungEDM)){
				mSamsungEDM = new EnterpriseDeviceManager(mContext);
			}
			result = true;
		}else{
			if(Utils.isSafeAvailable(mContext)){
				activeSamSungLicenseFirst();
			}
		}
		return result;
	}

	/**
	 * Both are set in the constructor; every isAdminActive check in this class tests this one
	 * MDMAdminReceiver component.
	 */
	private DevicePolicyManager     mDPM;
	private ComponentName           mComponentName;

	/**
	 * Opens the system screen that asks the user to activate the admin. FLAG_ACTIVITY_NEW_TASK is
	 * needed because the activity is started from the application context rather than from an
	 * Activity.
	 */
	public void mobiEnableAdmin(){
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,mComponentName);

		mContext.getApplicationContext().startActivity(intent);
	}

	/**
	 * "0" maps to false and any other string maps to true. This method sets the guard pattern that
	 * most setters below repeat: an inactive admin or SDK 10 and below returns false, a non-zero
	 * vendor returns true without changing anything, and an unavailable EDM returns false.
	 */
	public boolean setAdminRemovableEnabled(String res){
		boolean bRes = res.equals("0")?false:true;
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		try{
			mSamsungEDM.setAdminRemovable(bRes);
		}
		catch(SecurityException e){
			LogMDM.e("setAdminRemovableEnabled: Samsung "+e.getMessage());
			return false;
		}
		return false;
	}

	/**
	 * Unlike the other setters, only "1" maps to true here. It passes installation mode 1 for "1"
	 * and 0 for anything else to setApplicationInstallationMode and returns that call's result.
	 */
	public boolean allAppDisableInstall(String res){
		boolean bRes = res.equals("1");
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
		try{
			if(bRes){
				return appPolicy.setApplicationInstallationMode(1);
			}
			else{
				return appPolicy.setApplicationInstallationMode(0);
			}
		}
		catch(SecurityException e){
			LogMDM.debugMessage("disableInstall(): Samsung  " + e.getMessage());
			return false;
		}
	}

	/**
	 * Returns null when a guard fails or the EDM throws SecurityException, so callers must handle
	 * null as well as an empty array.
	 */
	public String[] getInstalledApplicationsList(){
		String[] ss = null;
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return ss;
		}
		if(mDeviceVendor != 0){
			return ss;
		}
		if(!initSamSungEDM()){
			return ss;
		}
		ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
		try{
			ss=appPolicy.getInstalledApplicationsIDList();
		}
		catch(SecurityException e){
			LogMDM.debugMessage("getInstalledApplicationsList(): Samsung  "+e.getMessage());
		}
		return ss;
	}


	/**
	 * Walks the required list in order and stops at the first package the EDM reports as missing.
	 * For that package it broadcasts an action made of this app's package name plus a fixed
	 * suffix, with {"appid": name} stored as the "param" extra. For [a, b, c] with b and c
	 * missing, only b is requested. The next one is reached when mdmInstallApplication runs
	 * toMdmappbasic after an install.
	 */
	public void mdmMustAppInstall(List<String> appBasicList){
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return;
		}
		if(mDeviceVendor != 0){
			return;
		}
		if(!initSamSungEDM()){
			return;
		}
		ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
		if(appBasicList.size() <= 0||appBasicList == null){
			return;
		}
		for (int i = 0; i < appBasicList.size(); i++) {
			if (!appPolicy.isApplicationInstalled(appBasicList.get(i))) {
				Bundle data = new Bundle();
				JSONObject obj = new JSONObject();
				try {
					obj.put("appid", appBasicList.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				data.putString("param", obj.toString());
				Intent intentapkInstall = new Intent();
				intentapkInstall.setAction(mContext
						.getApplicationInfo().packageName
						+ ".com.fh.xpush.tonotification.appinstall");
				intentapkInstall.putExtras(data);
				mContext.sendBroadcast(intentapkInstall);
				return;
			}
		}
	}



	/**
	 * Rebuilds the required list from the comma-separated CONFIG_APPBASIC preference that
	 * setHardWareByConfig saves; for example "a,b" becomes [a, b]. An empty preference does
	 * nothing.
	 */
	public void toMdmappbasic(){

		String appbasic = Utils.getPreference(mContext, CONFIG_APPBASIC, "");
		if(appbasic != null && appbasic.length() > 0){

			String[] arrayStr = appbasic.split(",");
			appBasicList = Arrays.asList(arrayStr);
			mdmMustAppInstall(appBasicList);
		}
	}




	/**
	 * The sound resource is found by name at run time. Playback starts in the load-complete
	 * listener because SoundPool.load is asynchronous. play uses loop count 2, so the clip plays
	 * three times. Result "0" is reported as soon as loading is queued, and "1" is reported if any
	 * step throws.
	 */
	public void ringAlarm(final String commandid){

		try {
			final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
			final int hit = soundPool.load(mContext, Utils.getResourcesIdentifier(mContext, "R.raw.xiangling"), 0);
			this.setMaxVolumn(mContext);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					soundPool.play(hit, 1, 1, 1, 2, 1);
				}
			});
			ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
					commandid, "0", null, null);
			new HttpThread(reqhandler, commandReq, mContext).start();
		} catch (Exception e) {
			e.printStackTrace();
			ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
					commandid, "1", null, null);
			new HttpThread(reqhandler, commandReq, mContext).start();
		}
	}



	/**
	 * Sets the system and music streams to a fixed index of 15 and switches the ringer to normal,
	 * so a silent or vibrate mode does not mute the alarm. current exists only for the log line.
	 */
	private void setMaxVolumn(Context context){
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int max = 15;
		int current = max;
		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, max, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);


		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

		Log.d("MUSIC", "max : "+ max + " current : " + current);

	}

	/**
	 * When the admin is inactive, it opens the activation screen and reports failure "1". Every
	 * active branch calls lockNow and reports "0". The vendor-0 branch still calls initSamSungEDM,
	 * which may start license activation as a side effect.
	 */
	public void mobiLock(String commandid){
		if(!(mDPM.isAdminActive(mComponentName))){

			LogMDM.debugMessage("锁屏未激活");
			mobiEnableAdmin();
			ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
					commandid, "1", null, null);
			new HttpThread(reqhandler, commandReq, mContext).start();

		}
		else{
			LogMDM.debugMessage("锁屏");
			if(mDeviceVendor == 0){
				if(initSamSungEDM()){
					mDPM.lockNow();
				}
				else{
					mDPM.lockNow();
				}
			}
			else{
				mDPM.lockNow();
			}

			ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
					commandid, "0", null, null);
			new HttpThread(reqhandler, commandReq, mContext).start();
		}

	}

	/**
	 * Quality and minimum length are set to 0 first, so resetPassword accepts any string, and
	 * "passwordstate" is cleared. mobiLock then locks the device and reports the command result.
	 * If the config still requires a password, the configured policy is reapplied and the entry
	 * page is opened. Global.config_ must be non-null here.
	 */
	public boolean lockScreenWithpswd(String commandid,String password) {
		boolean finished=false;
		if (mDPM.isAdminActive(mComponentName) && Build.VERSION.SDK_INT > 10) {
			if (!finished) {
				mDPM.setPasswordQuality(mComponentName, 0);
				mDPM.setPasswordMinimumLength(mComponentName, 0);
				setScreenLockTime("0");
				Utils.removePreference(mContext.getApplicationContext(),
						"passwordstate");
				mDPM.resetPassword(password, 0);
				mobiLock(commandid);
				finished = true;
			}
			if (Global.config_.pwdStatus.equals("passwordneed")) {

				setPassWordLength(Global.config_.length);
				setPassWordAttempts(Global.config_.attempts);
				setPassWordComplexity(Global.config_.complexity);
				setPassWordHistory(Global.config_.history);
				setPassWordValidity(Global.config_.validity);
				setScreenLockTime(Global.config_.locktime);
				openEnterPassWordPage(mContext);
			}
		}

		return finished;
	}


	/**
	 * Returns true once the worker thread starts, and also when the EDM is unavailable. The thread
	 * adds every listed package to the whitelist, then uninstalls each installed package that
	 * matches none of them, ignoring case. For a whitelist [com.a] with com.a and com.b installed,
	 * only com.b is removed. Its package name serves as the commandid, so one result report is
	 * sent per removal.
	 */
	public boolean setAppPackageNameToWhiteList(final List<String> appWriteList){
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return true;
		}

		Runnable whiteapp =new Runnable(){
			public void run(){
				try{
					ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
					if(appWriteList.size() <= 0||appWriteList == null){
						return;
					}
					int appWriteListNum = appWriteList.size();
					for(int i = 0; i < appWriteListNum; i++){
						String packageName = appWriteList.get(i);
						appPolicy.addAppPackageNameToWhiteList(packageName);
					}

					String[] appInstalled = appPolicy.getInstalledApplicationsIDList();
					if(appInstalled == null || appInstalled.length == 0){
						return;
					}
					int appNumLength = appInstalled.length;
					for(int i =0; i < appNumLength; i++){
						boolean isWriteApp = false;
						for(int j = 0; j < appWriteListNum; j++){
							if(appInstalled[i].equalsIgnoreCase(appWriteList.get(j))){
						        isWriteApp = true;
							}
						}
						if(!isWriteApp){
							mdmUnInstallApplication(appInstalled[i],appInstalled[i],false);
						}
					}

				}
				catch(SecurityException e){
					LogMDM.e("setAppPackageNameToWhiteList: Samsung "+e.getMessage());
				}
			}
		};
		Thread thread = new Thread(whiteapp);
		thread.start();
		return true;
	}

	/**
	 * On a worker thread, each package is added to the blacklist and, if it is installed, removed
	 * right away through mdmUnInstallApplication, with its name used as the commandid.
	 */
	public boolean setAppPackageNameToBlackList(final List<String> blackListAppname){
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return true;
		}

		Runnable balckapp =new Runnable(){
			public void run(){
				ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
				try{
					if(blackListAppname.size() <= 0||blackListAppname == null){
						return;
					}
					for(int i=0;i < blackListAppname.size();i++){
						String packageName = blackListAppname.get(i);
						appPolicy.addAppPackageNameToBlackList(packageName);
						if(appPolicy.isApplicationInstalled(blackListAppname.get(i))){
							mdmUnInstallApplication(blackListAppname.get(i),blackListAppname.get(i),false);
						}
					}

				}
				catch(SecurityException e){
					LogMDM.e("setAppPackageNameToBlackList: Samsung "+e.getMessage());
				}
			}
		};
		Thread thread = new Thread(balckapp);
		thread.start();
		return true;

	}

	/**
	 * Only "1", in any case, enables. isExecuted stays false when the vendor is not 0, when the
	 * EDM is unavailable or when the EDM throws. In those cases the fallback writes
	 * TEXT_SHOW_PASSWORD as 1 or 0, and an exception from that write leaves result false.
	 */
	public boolean setPasswordVisibilityEnabled(String res){
		boolean  result = false;
		final boolean isEnable = "1".equalsIgnoreCase(res);
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		boolean isExecuted = false;
		if(mDeviceVendor == 0&& initSamSungEDM()){
			PasswordPolicy passwordPolicy = mSamsungEDM.getPasswordPolicy();
			try{
				result = passwordPolicy.setPasswordVisibilityEnabled(isEnable);
				isExecuted = true;
			}
			catch(SecurityException e){
				isExecuted = false;
				LogMDM.e("setPasswordVisibilityEnabled: Samsung "+e.getMessage());
			}
		}

		if (!isExecuted) {
			try {
				result  = Settings.System.putInt(
						mContext.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD, isEnable ? 1
								: 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	/**
	 * Uses the shared guard pattern, then returns the RestrictionPolicy result; a
	 * SecurityException returns false.
	 */
	public boolean setClipboardEnabled(String res){
		boolean bRes = res.equals("0")?false:true;
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try{
			return restrictionPolicy.setClipboardEnabled(bRes);
		}
		catch(SecurityException e){
			LogMDM.e("setClipboardEnabled: Samsung "+e.getMessage());
			return false;
		}
	}


	/**
	 * The EDM enable and disable calls give no result, so true is returned once either call
	 * completes without SecurityException.
	 */
	public boolean setAndroidBrowserEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			 bRes =true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		ApplicationPolicy applicationPolicy = mSamsungEDM.getApplicationPolicy();
		try{
			if(bRes){
				applicationPolicy.enableAndroidBrowser();
				return true;
			}else{
				applicationPolicy.disableAndroidBrowser();
				return true;
			}

		}
		catch(SecurityException e){
			LogMDM.e("setAndroidBrowserEnabled: Samsung "+e.getMessage());
			return false;

		}
	}

	/**
	 * Same as the browser toggle: true once the enable or disable call completes, false on
	 * SecurityException.
	 */
	public boolean setVoiceDialerEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		ApplicationPolicy applicationPolicy = mSamsungEDM.getApplicationPolicy();
		try{
			if(bRes){
				applicationPolicy.enableVoiceDialer();
				return true;
			}else{
				applicationPolicy.disableVoiceDialer();
				return true;
			}

		}
		catch(SecurityException e){
			LogMDM.e("setVoiceDialerEnabled: Samsung "+e.getMessage());
			return false;

		}

	}

	/**
	 * Returns the value from allowSettingsChanges; the extra log line runs only when that call
	 * does not throw.
	 */
	public boolean setallowSettingsChangesEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try{
			boolean allowSettingsChanges = restrictionPolicy.allowSettingsChanges(bRes);
			LogMDM.e("setallowSettingsChangesEnabled: SamsungMDMaaaa ");
			return allowSettingsChanges;
		}
		catch(SecurityException e){
			LogMDM.e("setallowSettingsChangesEnabled: Samsung "+e.getMessage());
		    return false;
		}
	}

	/**
	 * Shared guard pattern; "0" turns the SD card off through setSdCardState.
	 */
	public boolean setSdCardStateEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try{
			return restrictionPolicy.setSdCardState(bRes);

		}
		catch(SecurityException e){
			LogMDM.e("setLocationProviderStateEnabled: Samsung "+e.getMessage());
			return false;
		}
	}

	/**
	 * Shared guard pattern; "0" turns the microphone off through setMicrophoneState.
	 */
	public boolean setMicrophoneStateEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try{
			return restrictionPolicy.setMicrophoneState(bRes);
		}
		catch(SecurityException e){
			LogMDM.e("setLocationProviderStateEnabled: Samsung "+e.getMessage());
			return false;
		}

	}

	/**
	 * Only "1" enables. The EDM path sets the "gps" provider's state. The fallback acts only when
	 * disabling, by broadcasting GPS_ENABLED_CHANGE with enabled=false; the broadcast returns
	 * nothing, so result stays false on that path.
	 */
	public boolean setLocationProviderStateEnabled(String res){
		boolean result = false;
		final boolean isEnableGPS = "1".equals(res);
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}

		boolean isExecuted = false;

		if(mDeviceVendor == 0&& initSamSungEDM()){
			LocationPolicy locationPolicy = mSamsungEDM.getLocationPolicy();
			String gpsProvider = "gps";
			try{
				result = locationPolicy.setLocationProviderState(gpsProvider,isEnableGPS);
				isExecuted = true;
			}
			catch(SecurityException e){
				isExecuted = false;
				LogMDM.e("setLocationProviderStateEnabled: Samsung "+e.getMessage());
			}
		}

		if(!isExecuted){
			if(!isEnableGPS){
				try {
					  Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
					  intent.putExtra("enabled", isEnableGPS);
					  mContext.sendBroadcast(intent);
				}
				catch (Exception e) {
					 e.printStackTrace();
				}
			}

		}
		return result;
	}

	/**
	 * Shared guard pattern; the value goes to allowSDCardWrite.
	 */
	public boolean setSDCardWriteEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try {
			return restrictionPolicy.allowSDCardWrite(bRes);
		} catch (SecurityException e) {
			LogMDM.e("setSDCardWriteEnabled: Samsung "+e.getMessage());
			return false;
		}
	}

	/**
	 * Only "1" enables. The fallback writes both AUTO_TIME and AUTO_TIME_ZONE, but the returned
	 * result comes only from the AUTO_TIME write.
	 */
	public boolean setAutomaticTimeEnabled(String res){
		Log.d(TAG, "setAutomaticTimeEnabled 同步网络时间:" + res);
		boolean result = false;
		final boolean isEnable = "1".equals(res);
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		boolean isExecuted = false;
		if(mDeviceVendor == 0&& initSamSungEDM()){
			try{
				DateTimePolicy  mDateTimePolicy = mSamsungEDM.getDateTimePolicy();
				result = mDateTimePolicy.setAutomaticTime(isEnable);
				isExecuted = true;
			}
			catch(SecurityException e){
				isExecuted = false;
				LogMDM.e("setAutomaticTimeEnabled: Samsung "+e.getMessage());
			}
		}

		if (!isExecuted) {
			try {
				result =  Settings.System.putInt(
						mContext.getContentResolver(), Settings.System.AUTO_TIME, isEnable ? 1
								: 0);
				Settings.System.putInt(
						mContext.getContentResolver(), Settings.System.AUTO_TIME_ZONE, isEnable ? 1
								: 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Shared guard pattern; the value goes to allowFactoryReset.
	 */
	public boolean setFactoryResetEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try {
			return restrictionPolicy.allowFactoryReset(bRes);
		} catch (SecurityException e) {
			LogMDM.e("setFactoryResetEnabled: Samsung "+e.getMessage());
			return false;
		}
	}

	/**
	 * Shared guard pattern; the value goes to allowOTAUpgrade.
	 */
	public boolean setOTAUpgradeEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
			}
		else{
			bRes = true;
			}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
				return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try {
			return restrictionPolicy.allowOTAUpgrade(bRes);
		}
		catch (SecurityException e) {
			LogMDM.e("setOTAUpgradeEnabled: Samsung "+e.getMessage());
			return false;
			}
		}

	/**
	 * Shared guard pattern; the value goes to setScreenCapture.
	 */
	public boolean setScreenCaptureEnabled(String res){
		boolean bRes;
		if (res.equals("0")) {
			bRes = false;
			} else {
			bRes = true;
			}

		if (!(mDPM.isAdminActive(mComponentName))
				|| Build.VERSION.SDK_INT <= 10) {
			return false;
			}
		if (mDeviceVendor != 0) {
			return true;
			}
		if (!initSamSungEDM()) {
			return false;
			}
		RestrictionPolicy restrictionPolicy = mSamsungEDM
				.getRestrictionPolicy();
		try {
			return restrictionPolicy.setScreenCapture(bRes);

		} catch (SecurityException e) {
			LogMDM.e("setScreenCaptureEnabled: Samsung " + e.getMessage());
			return false;
			}
		}

	/**
	 * On a non-zero vendor, or when the EDM is unavailable, only a request to turn Wi-Fi off is
	 * enforced through WifiManager, and an enable request leaves the radio as it is. Both of those
	 * paths return true.
	 */
	public boolean setWifiStateEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			if(!bRes){
				WifiManager mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
				mWifiManager.setWifiEnabled(bRes);
			}
			return true;
		}
		if(!initSamSungEDM()){
			if(!bRes){
				WifiManager mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
				mWifiManager.setWifiEnabled(bRes);
			}
			return true;
		}
		MiscPolicy  miscPolicy = mSamsungEDM.getMiscPolicy();
		try {
			return miscPolicy.setWiFiState(bRes);
		} catch (SecurityException e) {
			LogMDM.e("setClipboardEnabled: Samsung "+e.getMessage());
			return false;
		}
	}




	/**
	 * Read by mBluetoothActive; setBluetoothEnabled updates it before either path, so the receiver
	 * always checks the most recent request.
	 */
	private boolean isBlueToothAllowed = true;
	/**
	 * Keeps mBluetoothActive from being registered more than once.
	 */
	private boolean isBlueToothRegited = false;
	/**
	 * The argument is ignored. It returns the default adapter, which is null on a device without
	 * Bluetooth.
	 */
	private final static BluetoothAdapter getBluetoothAdapter(Context me) {


		final BluetoothAdapter adpter = BluetoothAdapter.getDefaultAdapter();
		return adpter;
	}

	/**
	 * Enforces a Bluetooth ban on fallback devices: whenever the state becomes turning-on or on
	 * while isBlueToothAllowed is false, the adapter is disabled again.
	 */
	private BroadcastReceiver mBluetoothActive = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			 if (BluetoothAdapter.ACTION_STATE_CHANGED
                    .equalsIgnoreCase(intent.getAction())) {
				int current = ((Integer) intent.getExtras().get(
                        BluetoothAdapter.EXTRA_STATE));
				if (!isBlueToothAllowed
                        && (BluetoothAdapter.STATE_TURNING_ON == current || BluetoothAdapter.STATE_ON == current)) {
					final BluetoothAdapter adpter = getBluetoothAdapter(mContext);
					if (adpter != null) {
						adpter.disable();
					}
					}
				}
			}

	};

	/**
	 * Only "1", in any case, allows Bluetooth. If the EDM call does not run or throws, the state
	 * receiver is registered once and the adapter is disabled right away when Bluetooth is
	 * disallowed. When allowing, the fallback leaves result false and does not turn the radio on.
	 */
	public boolean setBluetoothEnabled(String res) {
		boolean result = false;
		final boolean isBlueToothAllowed1 = "1".equalsIgnoreCase(res);
		if (!(mDPM.isAdminActive(mComponentName))
				|| Build.VERSION.SDK_INT <= 10) {
			return false;
		}
		isBlueToothAllowed = isBlueToothAllowed1;


		boolean isExecuted = false;
		if (mDeviceVendor == 0 && initSamSungEDM()) {
			RestrictionPolicy restrictionPolicy = mSamsungEDM
					.getRestrictionPolicy();
			try {
				result = restrictionPolicy.allowBluetooth(isBlueToothAllowed1);
				isExecuted = true;
			} catch (SecurityException e) {
				isExecuted = false;
				LogMDM.e("setBluetoothEnabled: Samsung " + e.getMessage());
			}
		}

		if (!isExecuted) {
			final BluetoothAdapter adpter = getBluetoothAdapter(mContext);
			try {
				if(!isBlueToothRegited){
				 isBlueToothRegited = true;
				mContext.registerReceiver(mBluetoothActive, new IntentFilter(
						BluetoothAdapter.ACTION_STATE_CHANGED));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (adpter != null && !isBlueToothAllowed1) {
				result = adpter.disable();
			}

		}
		return result;
	}



	/**
	 * Stores IS_SAVEAPPDATE as "true" or "false" only when the whole guard passes.
	 * mdmUnInstallApplication reads it to decide whether app data is kept on uninstall.
	 */
	public void setSaveAppDate(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return;
		}
		if(mDeviceVendor != 0){
			return;
		}
		if(!initSamSungEDM()){
			return;
		}
		if(bRes){
			Utils.savePreference(mContext, IS_SAVEAPPDATE, "true");

		}
		else{
			Utils.savePreference(mContext, IS_SAVEAPPDATE, "false");
		}
	}


	/**
	 * Shared guard pattern; the value goes to setMockLocation.
	 */
	public boolean setMockLocationEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true ;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}

		try{
			RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
			return restrictionPolicy.setMockLocation(bRes);

		}
		catch(SecurityException e){
			LogMDM.e("setMockLocationEnabled: Samsung "+e.getMessage());
			return false;
		}
	}




	/**
	 * Shared guard pattern; the value goes to setUsbDebuggingEnabled.
	 */
	public boolean setDebuggingEnabled(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
		try{
			return restrictionPolicy.setUsbDebuggingEnabled(bRes);

		}
		catch(SecurityException e){
			LogMDM.e("setDebuggingDisabled: Samsung "+e.getMessage());
			return false;

		}
	}

	/**
	 * Shared guard pattern; the value goes to setUsbMediaPlayerAvailability.
	 */
	public boolean setUsbMediaPlayerEnabled(String res) {
		boolean bRes;
		if (res.equals("0")) {
			bRes = false;
		} else {
			bRes = true;
		}
		if (!(mDPM.isAdminActive(mComponentName))
				|| Build.VERSION.SDK_INT <= 10) {
			return false;
		}
		if (mDeviceVendor != 0) {
			return true;
		}
		if (!initSamSungEDM()) {
			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM
				.getRestrictionPolicy();
		try {
			return restrictionPolicy.setUsbMediaPlayerAvailability(bRes);

		} catch (SecurityException e) {
			LogMDM.e("setUsbMediaPlayerEnabled: Samsung " + e.getMessage());
			return false;

		}
	}

	/**
	 * Shared guard pattern; the value goes to setEnableNFC.
	 */
	public boolean setNFCEnabled(String res) {
		boolean bRes;
		if (res.equals("0")) {
			bRes = false;

		} else {
			bRes = true;
		}
		if (!(mDPM.isAdminActive(mComponentName))
				|| Build.VERSION.SDK_INT <= 10) {
			return false;

		}
		if (mDeviceVendor != 0) {
			return true;
		}
		if (!initSamSungEDM()) {

			return false;
		}
		RestrictionPolicy restrictionPolicy = mSamsungEDM
				.getRestrictionPolicy();

		try {
			return restrictionPolicy.setEnableNFC(bRes);

		} catch (SecurityException e) {
			LogMDM.e("MobiDMAgent.setNFCEnabled: Samsung " + e.getMessage());
			return false;
		}
	}

	/**
	 * The encoding is inverted: 0 means the EDM reports NFC enabled, and 1 covers both disabled
	 * and any case where the EDM path is unavailable or throws.
	 */
	public int getNFCEnabled() {
		boolean res = false;
		if (mDPM.isAdminActive(mComponentName)
				&& Build.VERSION.SDK_INT > 10
				&& mDeviceVendor == 0
				&& initSamSungEDM()) {
			try {
				RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
				res = restrictionPolicy.isNFCEnabled();
			} catch (Exception e) {
				LogMDM.debugMessage("MobiDMAgent.getCameraDisabled(): Samsung getNFCDisabled failed! "
						+ e.getMessage());
			}
		}
		return (res == true ? 0 : 1);
	}

	/**
	 * When the admin is inactive, it opens activation and reports "1". With the EDM it calls
	 * wipeDevice with 1 and then with 2, and sends a "0" report only when the first call returns
	 * false. The platform path calls wipeData(0) and sends no report.
	 */
	public void mobiClean(String commandid){
		if(!(mDPM.isAdminActive(mComponentName))){
			LogMDM.debugMessage("清除数据未激活");
			mobiEnableAdmin();
			ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
					commandid, "1", null, null);
			new HttpThread(reqhandler, commandReq, mContext).start();

		}
		else{
			LogMDM.debugMessage("清除数据");
			if(mDeviceVendor == 0){
				if(initSamSungEDM()){
					try {
						SecurityPolicy  securityPolicy = mSamsungEDM.getSecurityPolicy();
						if (!securityPolicy.wipeDevice(1)) {

							ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
									commandid, "0", null, null);
							new HttpThread(reqhandler, commandReq, mContext).start();
					    }
						securityPolicy.wipeDevice(2);
					}
					catch(Exception e) {
						LogMDM.debugMessage("MobiDMAgent.mobiClean(): Samsung " + e.getMessage());


					}
				}
				else{
					mDPM.wipeData(0);
				}
			}
			else{
				mDPM.wipeData(0);

			}
		}
	}

	/**
	 * The EDM encryption calls run only when isActivePasswordSufficient is true; otherwise it
	 * returns false. Non-zero vendors and an unavailable EDM return true without changes.
	 */
	public boolean setStorageEncrypt(String res){
		boolean bRes;
		if(res.equals("0")){
			bRes = false;
		}
		else{
			bRes = true;
		}
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return false;
		}
		if(mDeviceVendor != 0){
			return true;
		}
		if(!initSamSungEDM()){
			return true;
		}
		DevicePolicyManager dpm = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
		SecurityPolicy  securityPolicy = mSamsungEDM.getSecurityPolicy();
		try{
			if(!dpm.isActivePasswordSufficient()){
				return false;
			}
			securityPolicy.setRequireStorageCardEncryption(mComponentName, bRes);
			securityPolicy.setExternalStorageEncryption(bRes);
			return false;
		}
		catch(SecurityException e){
			LogMDM.e("MobiDMAgent.setStorageEncrypt: Samsung "+e.getMessage());
			return false;
		}


	}

	/**
	 * Returns 1 when storage-card encryption is required and 0 otherwise, including when the guard
	 * fails or the EDM throws. Non-zero vendors and an unavailable EDM read the platform flag.
	 */
	public int getStorageEncryption(){
		boolean res = false;
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return 0;
		}
		if(mDeviceVendor == 0){
			if(initSamSungEDM()){
				try{
					SecurityPolicy  securityPolicy = mSamsungEDM.getSecurityPolicy();
					res =securityPolicy.getRequireStorageCardEncryption(mComponentName);
				}
				catch(Exception e){
					LogMDM.e("MobiDMAgent.getStorageEncryption(): Samsung "+e.getMessage());
				}
			}
			else{
				res = mDPM.getStorageEncryption(mComponentName);
			}

		}
		else{
			res = mDPM.getStorageEncryption(mComponentName);
		}
		return (res == true ? 1 : 0);
	}

	/**
	 * Returns true only on SDK 12 and above when the platform reports ENCRYPTION_STATUS_ACTIVE.
	 */
	private boolean isEncrypted(Context context) {
		boolean z = false;
		if (Build.VERSION.SDK_INT > 11) {
			DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
			int status = dpm.getStorageEncryptionStatus();
			if (DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE == status) {
				z = true;
			}
		}
		return z;
	}



	/**
	 * There is no admin or SDK guard here. Non-zero vendors on SDK 12 and above ask the platform
	 * to encrypt when "1" arrives and status is inactive, and to decrypt for any other value while
	 * status is activating or active; an unsupported status is only logged. The EDM path also
	 * needs a sufficient active password.
	 */
	public void setDataEncryption(String res) {
		boolean bRes;
		if (res.equals("0")) {
			bRes = false;
		} else {
			bRes = true;
		}
		if (mDeviceVendor != 0) {
			if (Build.VERSION.SDK_INT > 11) {
				if (("1").equals(res)
						&& mDPM.getStorageEncryptionStatus() == DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE) {
					mDPM.setStorageEncryption(mComponentName, true);
					return;
				}
				if (!("1").equals(res)
						&& (mDPM.getStorageEncryptionStatus() == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING
						|| mDPM.getStorageEncryptionStatus() == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE)) {
					mDPM.setStorageEncryption(mComponentName, false);
					return;
				}
				if (mDPM.getStorageEncryptionStatus() == DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED) {
					LogMDM.e("MobiDMAgent.setDataEncryption(): 不支持！");
					return;
				}
			}
			return;
		}
		if (!initSamSungEDM()) {
			return;
		}
		DevicePolicyManager dpm = (DevicePolicyManager) mContext
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		SecurityPolicy securityPolicy = mSamsungEDM.getSecurityPolicy();
		try {
			if (!dpm.isActivePasswordSufficient()) {
				return ;
			}
			securityPolicy.setRequireDeviceEncryption(mComponentName, bRes);
			securityPolicy.setInternalStorageEncryption(bRes);
		} catch (Exception e) {
			LogMDM.e("MobiDMAgent.setStorageEncrypt: Samsung " + e.getMessage());
		}

	}


	/**
	 * Returns 0; collectMsg reports this value as dataencrypt.
	 */
	public int getDataEncryption(){

		return 0;

	}






	private final static String TAG = "MobiDMAgent";

	/**
	 * The meaning is inverted: "0" disables the camera and any other value enables it, so
	 * setCameraState gets true for enable. The guard needs SDK 14 or above. If the EDM throws
	 * SecurityException, control falls to the final return of false without trying the platform
	 * call.
	 */
	public boolean setCameraDisabled(String res){
		Log.d(TAG, "setCameraDisabled 开启/禁用相机" + res);
		final boolean disable = "0".equalsIgnoreCase(res);
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 13){
			return false;
		}
		if(mDeviceVendor == 0){
			if(initSamSungEDM()){
				boolean implResult = false;
				if (disable) {
					implResult = false;
				} else {
					implResult = true;
				}
				try{
					RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
					return restrictionPolicy.setCameraState(implResult);
				}
				catch(SecurityException e){
					LogMDM.e("MobiDMAgent.getCameraDisabled(): Samsung "+e.getMessage());
				}
			}
			else{
				try{
					mDPM.setCameraDisabled(mComponentName, disable);
					return true;
				}
				catch(Exception e){

				}
			}
		}
		else{
			try{
				mDPM.setCameraDisabled(mComponentName, disable);
				return true;
			}
			catch(Exception e){

			}
		}
		return false;

	}


	/**
	 * Returns 1 when the camera is disabled. It returns 0 when the guard fails or the EDM throws,
	 * and when the camera is enabled.
	 */
	public int getCameraDisabled(){
		boolean res = false;
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 13){
			return 0;
		}
		if(mDeviceVendor == 0){
			if(initSamSungEDM()){
				try{
					boolean b = false;
					RestrictionPolicy restrictionPolicy = mSamsungEDM.getRestrictionPolicy();
					res = !restrictionPolicy.isCameraEnabled(b);
				}
				catch(Exception e){
					LogMDM.debugMessage("MobiDMAgent.getCameraDisabled(): Samsung getCameraDisabled failed! "
							+ e.getMessage());

				}
			}
			else{

				res = mDPM.getCameraDisabled(mComponentName);

			}
		}
		else{
			res = mDPM.getCameraDisabled(mComponentName);
		}
		return (res == true ? 1 : 0);
	}

	/**
	 * Flag 1 is DevicePolicyManager.RESET_PASSWORD_REQUIRE_ENTRY. "passwordstate" is saved as "1",
	 * which getScreenPasswdState and the password-page handler read. Only an exception or an
	 * inactive admin counts as failure.
	 */
	public boolean setScreenPasswd(String passWord){
		boolean finished = true;
		if(mDPM.isAdminActive(mComponentName)){
			try{
				mDPM.resetPassword(passWord, 1);
				Utils.savePreference(mContext.getApplicationContext(), "passwordstate", "1");

			}
			catch(Exception e){
				LogMDM.e("The password does not accord with the rule, whose reason is "+e.getMessage());
				finished = false;
			}
		}
		else{
			finished = false;
		}
		return finished;
	}

	/**
	 * Reads "passwordstate"; a missing or non-numeric value gives 0, and setScreenPasswd stores 1.
	 */
	public int getScreenPasswdState() {
		int nRes = 0;

		nRes = Utils.parseToInt(Utils.getPreference(
				mContext.getApplicationContext(), "passwordstate", "0"), 0);
		return nRes;

	}


	/**
	 * Quality is lowered to unspecified with a minimum length of 1, so isActivePasswordSufficient
	 * reports whether any password exists; for example, no password gives 0. configPassword then
	 * reapplies the configured policy. Any exception, including a null Global.config_, is caught,
	 * and nRes keeps its last value.
	 */
	public int getScreenPasswdStateAll(){
		int nRes = 0;
		try {
			mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
			mDPM.setPasswordMinimumLength(mComponentName, 1);
			boolean staus = false;
			try {
				staus = mDPM.isActivePasswordSufficient();
				Log.e(TAG, "密码设置状态"+staus);
			} catch (Exception e) {
				LogMDM.e("判断手机当前是否有密码出错 ");
			}
			if(staus==true){
				nRes = 1;
			}else{
				nRes = 0;
			}
			configPassword();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nRes;
	}
	/**
	 * A non-numeric length falls back to 4.
	 */
	public boolean setPassWordLength(String length){
		if(!(mDPM.isAdminActive(mComponentName))){
			return false;
		}
		int nLength = Utils.parseToInt(length, 4);
		mDPM.setPasswordMinimumLength(mComponentName, nLength);
		return true;
	}

	/**
	 * Maps 1 to numeric, 2 to alphanumeric and 3 to complex; on SDK 10 and below, 3 changes
	 * nothing but still returns true. Any other value, including non-numeric text parsed as -1,
	 * returns false.
	 */
	public boolean setPassWordComplexity(String state){
		if(!(mDPM.isAdminActive(mComponentName))){
			return false;
		}
		int nState = Utils.parseToInt(state,-1);
		switch(nState){
		      case 1:
		    	   mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC);
		    	   break;
		      case 2:
		    	   mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC);
		    	   break;
              case 3:
                  if(Build.VERSION.SDK_INT > 10)
               	   mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_COMPLEX);
                  break;
              default:
            	   return false;
		}
		return true;
	}
	/**
	 * Accepts 4 to 16 inclusive: "10" wipes the device after ten failed attempts, while "3" or
	 * non-numeric text returns false without changing the policy.
	 */
	public boolean  setPassWordAttempts(String num){
		if(!(mDPM.isAdminActive(mComponentName))){
			return false;
		}
		int nNum = Utils.parseToInt(num, 0);
		if(nNum >= 4 && nNum <= 16){
			try{
		          mDPM.setMaximumFailedPasswordsForWipe(mComponentName, nNum);
		          return true;
			}
		    catch(SecurityException e){
		    	LogMDM.e("setMaximumFailedPasswordsForWipe error because of "+e.getMessage());
		    	return false;
			}
	        catch(Exception e){
	        	LogMDM.e("setMaximumFailedPasswordsForWipe error because of "+e.getMessage());
	        	return false;
	        }
		}
		else{
			return false;
		}
	}

	/**
	 * Maps codes 0 to 5 to 0, 7, 14, 30, 60 and 90 days, then converts to milliseconds. Code 3
	 * gives 30 × 86,400,000 = 2,592,000,000 ms. The 24L keeps the product in long, because 90 days
	 * (7,776,000,000 ms) exceeds the int range. A timeout of 0 means no expiration.
	 */
	public boolean setPassWordValidity(String period) {
		if (!(mDPM.isAdminActive(mComponentName))
				|| Build.VERSION.SDK_INT < 11) {
			return false;
		}
		int state = Utils.parseToInt(period, 0);
		long lPeriod = 0;
		switch (state) {
		case 0:
			lPeriod = 0;
			break;
		case 1:
			lPeriod = 7;
			break;
		case 2:
			lPeriod = 14;
			break;
		case 3:
			lPeriod = 30;
			break;
		case 4:
			lPeriod = 60;
			break;
		case 5:
			lPeriod = 90;
			break;
		default:
			return false;
		}
		lPeriod *= 24L * 3600 * 1000;
		try {
			mDPM.setPasswordExpirationTimeout(mComponentName, lPeriod);
			return true;
		} catch (SecurityException e) {
			LogMDM.e("SetPasswordExpirationTimeout error because of "
					+ e.getMessage());
			return false;
		} catch (Exception e) {
			LogMDM.e("SetPasswordExpirationTimeout error because of "
					+ e.getMessage());
			return false;

		}
	}

	/**
	 * Non-numeric text becomes 0. Any exception from the platform call is logged with the quality
	 * requirement text and returns false.
	 */
	public boolean setPassWordHistory(String history) {
		if (!(mDPM.isAdminActive(mComponentName))
				|| Build.VERSION.SDK_INT < 11) {
			return false;
		}
		int nHistory = Utils.parseToInt(history, 0);
		try {
			mDPM.setPasswordHistoryLength(mComponentName, nHistory);
			return true;
		} catch (Exception e) {
			LogMDM.e("Use the method with the quality must be either PASSWORD_QUALITY_NUMERIC, PASSWORD_QUALITY_ALPHABETIC, or PASSWORD_QUALITY_ALPHANUMERIC");
			return false;

		}
	}


	/**
	 * Clears the cached policy values first, so the next configPassword treats the config as new.
	 * An empty commandid suppresses the report. Every active branch drops quality and length to 0
	 * and resets the password to "", which removes it. The vendor-0 branches also reset the lock
	 * timeout.
	 */
	public boolean cleanPassWord(String commandid) {
		boolean finished = false;
		cleanPassWordConfig();
		if (!mDPM.isAdminActive(mComponentName)) {
			if (commandid.length() > 0) {
				ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
						commandid, "1", null, null);
				new HttpThread(reqhandler, commandReq, mContext).start();
			}
		} else {
			if (mDeviceVendor == 0) {
				if (initSamSungEDM()) {
					try {
						mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
						mDPM.setPasswordMinimumLength(mComponentName, 0);
						setScreenLockTime("0");
						mDPM.resetPassword("", 0);
						Utils.removePreference(mContext.getApplicationContext(), "passwordstate");
						if (commandid.length() > 0) {
							ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
									commandid, "0", null, null);
							new HttpThread(reqhandler, commandReq, mContext)
									.start();
						}
						finished = true;
					} catch (Exception e) {
						LogMDM.e("CleanPassWord is error because of "
								+ e.getMessage());
						if (commandid.length() > 0) {
							ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
									commandid, "1", null, null);
							new HttpThread(reqhandler, commandReq, mContext)
									.start();
						}
					}
				} else {
					try {
						mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
						mDPM.setPasswordMinimumLength(mComponentName, 0);
						setScreenLockTime("0");
						mDPM.resetPassword("", 0);
						Utils.removePreference(mContext.getApplicationContext(), "passwordstate");
						if (commandid.length() > 0) {
							ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
									commandid, "0", null, null);
							new HttpThread(reqhandler, commandReq, mContext)
									.start();
						}
						finished = true;
					} catch (Exception e) {
						LogMDM.e("CleanPassWord is error because of "
								+ e.getMessage());
						if (commandid.length() > 0) {
							ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
									commandid, "1", null, null);
							new HttpThread(reqhandler, commandReq, mContext)
									.start();
						}
					}
				}
			} else {
				try {
					mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
					mDPM.setPasswordMinimumLength(mComponentName, 0);
					mDPM.resetPassword("", 0);
					Utils.removePreference(mContext.getApplicationContext(), "passwordstate");
					if (commandid.length() > 0) {
						ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
								commandid, "0", null, null);
						new HttpThread(reqhandler, commandReq, mContext)
								.start();
					}
					finished = true;
				} catch (Exception e) {
					LogMDM.e("CleanPassWord is error because of "
							+ e.getMessage());
					if (commandid.length() > 0) {
						ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
								commandid, "1", null, null);
						new HttpThread(reqhandler, commandReq, mContext)
								.start();
					}
				}
			}
		}
		return finished;
	}


	/**
	 * With the EDM the package is installed silently, and toMdmappbasic then requests the next
	 * missing required app. Other vendors get the system installer through an ACTION_VIEW on the
	 * APK file, so result stays false and "1" is reported. A missing APK file returns without any
	 * report.
	 */
	public void mdmInstallApplication(String commandid,String apkFilePath,boolean installOnSDCard){
		if(!(mDPM.isAdminActive(mComponentName))){
			if (commandid.length() > 0) {
				ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
						commandid, "1", null, null);
				new HttpThread(reqhandler, commandReq, mContext)
						.start();
			}
		}else{
			boolean result = false;
			String why = "";
			if(mDeviceVendor == 0){
				if(initSamSungEDM()){
					try{
						ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
						result = appPolicy.installApplication(apkFilePath, installOnSDCard);
						toMdmappbasic();
					}
					catch(Exception e){
						result = false;
						why = e.getMessage();
						LogMDM.e("MobiDMAgent.mdmInstallApplication(): "+why);

					}
				}
			}
			else{
				File apk = new File(apkFilePath);
				if (!apk.exists()) {
					return;
				}
				try{
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setAction(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(apk),
							"application/vnd.android.package-archive");
					mContext.startActivity(i);
				}
				catch(Exception e){
					LogMDM.e("安装文件结果发送出现问题 "+why);
				}
			}
			try{
			    Log.d("MobiDMAgent.mdmInstallApplication(): result == " , ""+result);
		    	ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
		    			commandid, result?"0":"1", null, null);
		    	new HttpThread(reqhandler, commandReq, mContext).start();
			}
			catch(Exception e){

			}
		}
	}


	/**
	 * Whether app data is kept comes from the IS_SAVEAPPDATE preference. Non-zero vendors and an
	 * unavailable EDM report "1". An inactive admin reports "1" only when commandid is non-empty.
	 */
	public void mdmUnInstallApplication(String commandid, String packageName, boolean keepDataAndCache){
		if(!(mDPM.isAdminActive(mComponentName))){
			if (commandid.length() > 0) {
				ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
						commandid, "1", null, null);
				new HttpThread(reqhandler, commandReq, mContext)
						.start();
			}
			}
		else{
			boolean result = false;
			if(mDeviceVendor == 0){

				if(initSamSungEDM()){
                   try{
                	   boolean iskeep = Utils.getPreference(mContext, IS_SAVEAPPDATE, "false").equalsIgnoreCase("true");
                	   ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
                       result = appPolicy.uninstallApplication(packageName, iskeep);
                   }
                   catch(Exception e){
                	   LogMDM.e("MobiDMAgent.mdmUnInstallApplication(): SamSung "+e.getMessage());
                   }

				}
			}
		    ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
		    	commandid, result?"0":"1", null, null);
		    new HttpThread(reqhandler, commandReq, mContext).start();
		    Log.d("MobiDMAgent.mdmUnInstallApplication(): result == " , ""+result);
		}
	}



	/**
	 * Converts seconds to milliseconds, so "30" becomes 30,000 ms; non-numeric text gives 0, which
	 * lifts the lock-time limit. Returns true whenever the admin is active, even if the platform
	 * call throws.
	 */
	public boolean setScreenLockTime(String seconds){
		if(!(mDPM.isAdminActive(mComponentName))){
			return false;
		}
		else{
			long time = Utils.parseToLong(seconds, 0);
			try{
				mDPM.setMaximumTimeToLock(mComponentName,Math.min(time, time)* 1000);
			}
			catch(Exception e){
				LogMDM.e("MobiDMAgent.setScreenLockTime(): ERROR ==  " + e.getMessage());
			}
			return true;
		}
	}

	/**
	 * Walks every AppControlInfo returned for the whitelists and blacklists and removes each
	 * entry, so no earlier configuration is left when setHardWareByConfig adds new lists.
	 */
	public void cleanAppWhiteAndAppBlack(){
		if(!(mDPM.isAdminActive(mComponentName))|| Build.VERSION.SDK_INT <= 10){
			return;
		}
		if(mDeviceVendor != 0){
			return;
		}
		if(!initSamSungEDM()){
			return;
		}
		ApplicationPolicy appPolicy = mSamsungEDM.getApplicationPolicy();
		try{
			List<AppControlInfo> appWhiteList =  appPolicy.getAppPackageNamesAllWhiteLists();
			List<AppControlInfo> appBlackList = appPolicy.getAppPackageNamesAllBlackLists();
			if(appWhiteList != null && !appWhiteList.isEmpty()){
				int n = appWhiteList.size();
				for (int i = 0; i < n; i++) {
					List<String> list = appWhiteList.get(i).entries;
					if (list != null) {
						for (String item : list) {
							appPolicy.removeAppPackageNameFromWhiteList(item);

							}
						}
				}
			}

			if (appBlackList != null && !appBlackList.isEmpty()) {
				int n = appBlackList.size();
				for (int i = 0; i < n; i++) {
					List<String> list = appBlackList.get(i).entries;
					if (list != null) {
						for (String item : list) {
							appPolicy.removeAppPackageNameFromBlackList(item);
							}
						}
				}
			}
		}
		catch(SecurityException e){
			LogMDM.e("cleanAppWhiteAndAppBlack(): Samsung " + e.getMessage());


		}

	}

	/**
	 * Returns -1 when the admin is inactive or the platform call throws. The admin argument is
	 * used only for the lookup, and activity is checked on mComponentName.
	 */
	public long getMaximumTimeToLock(ComponentName admin) {
		long time = -1;
		if(mDPM.isAdminActive(mComponentName)){
			try{
				 time = mDPM.getMaximumTimeToLock(admin);
			}
			catch(Exception e){
				 LogMDM.e("MobiDMAgent.getMaximumTimeToLock(): ERROR ==  " + e.getMessage());
			}
		}
		return time;
	}




	/**
	 * SharedPreferences keys used through Utils.getPreference and Utils.savePreference.
	 */
	public static final String IS_FIRSTLOGIN = "is_firstlogin";

	public static final String IS_SAFEUSED = "is_safeused";

	private static final String IS_SAVEAPPDATE = "is_saveappDate";
	public static final String CONFIG_APPBASIC = "config_appbasic";

	public static final String MDMOUTNETFROMARK = "mdm_outnet_formark";

	/**
	 * Applies Global.config_, which must be non-null. The certification folder is deleted first,
	 * then the password policy is applied. Three groups follow, each controlled by a status flag:
	 * "1" applies the configured values, and anything else applies the permissive "1" defaults
	 * (the camera is enabled by "1"). Credentials, Wi-Fi, VPN and APN entries are installed last.
	 * The encryption pair runs on its own thread and may finish after this method returns.
	 */
	public boolean setHardWareByConfig(){
		File filerootpath = new File(Global.getFilecertificationPath());
		Utils.delete(filerootpath);
		LogMDM.e("删除证书文件完成");

        configPassword();
		if(Global.config_.astrictStatus.equals("1")){
            setCameraDisabled(Global.config_.camera);
            setUsbMediaPlayerEnabled(Global.config_.usbplayer);
            setAutomaticTimeEnabled(Global.config_.networktime);
            setMicrophoneStateEnabled(Global.config_.microphone);
            setNFCEnabled(Global.config_.nfc);
            setLocationProviderStateEnabled(Global.config_.gpslocation);
            setMockLocationEnabled(Global.config_.mocklocation);
            setWifiStateEnabled(Global.config_.wifiastrict);
            setBluetoothEnabled(Global.config_.bluetooth);
		}else{
			setCameraDisabled("1");
			setUsbMediaPlayerEnabled("1");
			setAutomaticTimeEnabled("1");
			setMicrophoneStateEnabled("1");
			setNFCEnabled("1");
			setLocationProviderStateEnabled("1");
			setMockLocationEnabled("1");
			setWifiStateEnabled("1");
			setBluetoothEnabled("1");
		}
		if(Global.config_.securityStatus.equals("1")){
            setFactoryResetEnabled(Global.config_.factoryreset);
            setOTAUpgradeEnabled(Global.config_.otareport);
            setClipboardEnabled(Global.config_.clipboard);
            setDebuggingEnabled(Global.config_.usbdebug);
            setScreenCaptureEnabled(Global.config_.screencapture);
            setPasswordVisibilityEnabled(Global.config_.visiblepassword);
            setSdCardStateEnabled(Global.config_.usesd);
            setSDCardWriteEnabled(Global.config_.sdwrite);
            setSaveAppDate(Global.config_.automaticrestore);
            new Thread(new Runnable() {
				@Override
				public void run() {
					setDataEncryption(Global.config_.dataencrypt);
					setStorageEncrypt(Global.config_.sdencrypt);
				}
			}).start();

		}else{
			setFactoryResetEnabled("1");
			setOTAUpgradeEnabled("1");
			setClipboardEnabled("1");
			setDebuggingEnabled("1");
			setScreenCaptureEnabled("1");
			setPasswordVisibilityEnabled("1");
			setSdCardStateEnabled("1");
			setSDCardWriteEnabled("1");
			setSaveAppDate("1");
			new Thread(new Runnable() {
				@Override
				public void run() {
					setDataEncryption("0");
					setStorageEncrypt("0");
				}
			}).start();
		}
		if(Global.config_.appStatus.equals("1")){
			cleanAppWhiteAndAppBlack();
            if (Global.config_.appwhite!= null && Global.config_.appwhite.length() > 0) {

            	// Entries are used exactly as split, so spaces around commas stay part of the
            	// package names.
            	String[] arrayStr = Global.config_.appwhite.split(",");
				final List<String> appWriteList = Arrays.asList(arrayStr);
				setAppPackageNameToWhiteList(appWriteList);
				// When both lists are present, the blacklist's allAppDisableInstall("1") runs
				// after this call and sets the final mode.
				allAppDisableInstall("0");

			}
            if (Global.config_.appblack !=null &&Global.config_.appblack.length() > 0) {
            	String[] arrayStr = Global.config_.appblack.split(",");
				final List<String> appBlackList = Arrays.asList(arrayStr);
				setAppPackageNameToBlackList(appBlackList);
				allAppDisableInstall("1");

			}
            if (Global.config_.appbasic != null && Global.config_.appbasic.length() > 0) {
				String[] arrayStr = Global.config_.appbasic.split(",");
				appBasicList = Arrays.asList(arrayStr);
				// The list is saved so that toMdmappbasic can resume required installs after each
				// mdmInstallApplication.
				Utils.savePreference(mContext, CONFIG_APPBASIC,
						Global.config_.appbasic);
				mdmMustAppInstall(appBasicList);
			}else{
				Utils.savePreference(mContext, CONFIG_APPBASIC,
						"");
			}
		}else{
			cleanAppWhiteAndAppBlack();
			allAppDisableInstall("1");
			Utils.savePreference(mContext, CONFIG_APPBASIC,
					"");
		}
        
        
      	HashMap<String, CredentialInfo> credentialMap = Global.config_.credentialMap;
      	if(credentialMap !=null && !credentialMap.isEmpty()){
      		WifiUtils.addCredential(mContext, credentialMap);
      	}
      	if(Global.config_.wifiMap != null){
      		WifiUtils.addWifiinfo(mContext,Global.config_.wifiMap);
      	}
      	if(Global.config_.vpnMap != null){
          	VpnUtils.addVpninfo(mContext,Global.config_.vpnMap);
      	}
        
        HashMap<String, ApnInfo> apnMap = Global.config_.apnMap;
        if(apnMap != null && !apnMap.isEmpty()){
        	ApnUtils.addApninfo(mContext,Global.config_.apnMap);
        }
      	return true;
	}








	/**
	 * Deactivates the device admin only when IsRemove is true and both policy fields exist.
	 */
	public boolean reLoadHandWareByConfig(boolean IsRemove){
		if(mDPM != null && mComponentName != null && IsRemove){
			mDPM.removeActiveAdmin(mComponentName);
		}
		return true;
	}




	/**
	 * Resets every restriction to the same permissive defaults as setHardWareByConfig's "not
	 * enforced" branches and clears the app lists and the required-app preference. It leaves the
	 * password policy unchanged. Returns false only if one of these calls throws.
	 */
	public boolean cleanMdmConfigLimit(){
		boolean  finished= true;
		try {
		setCameraDisabled("1");
		setUsbMediaPlayerEnabled("1");
		setAutomaticTimeEnabled("1");
		setMicrophoneStateEnabled("1");
		setNFCEnabled("1");
		setLocationProviderStateEnabled("1");
		setMockLocationEnabled("1");
		setWifiStateEnabled("1");
		setBluetoothEnabled("1");

		setFactoryResetEnabled("1");
		setOTAUpgradeEnabled("1");
		setClipboardEnabled("1");
		setDebuggingEnabled("1");
		setScreenCaptureEnabled("1");
		setPasswordVisibilityEnabled("1");
		setSdCardStateEnabled("1");
		setSDCardWriteEnabled("1");
		setSaveAppDate("1");
		new Thread(new Runnable() {
			@Override
			public void run() {
				setDataEncryption("0");
				setStorageEncrypt("0");
			}
		}).start();
		cleanAppWhiteAndAppBlack();
		allAppDisableInstall("1");
		Utils.savePreference(mContext, CONFIG_APPBASIC,
				"");
		}catch (Exception e) {
			finished = false;
			e.printStackTrace();
		}
		return finished;
	}






	/**
	 * Posts PASSWORDPAGE_EVENT to reqhandler with a 100 ms delay from a short-lived thread, so the
	 * activity is launched on the handler's thread only after the checks in that case pass.
	 */
	public void openEnterPassWordPage(final Context context){
		if(Global.config_ != null && mDPM.isAdminActive(mComponentName)){
			new Thread(new Runnable() {
				@Override
			public void run() {
				Looper.prepare();
				Message mes = new Message();
				mes.what = PASSWORDPAGE_EVENT;
				mes.obj = context;
				reqhandler.sendMessageDelayed(mes, 100);
			}
		}).start();
		}
	}


	/**
	 * Returns 0 when the password is too short (the minimum defaults to 4), the complexity level
	 * 1, 2 or 3 when that rule fails, and -1 when it passes. With length "6" and complexity "2",
	 * "abc123" gives -1, while "abc12!" gives 2 because level 2 rejects special characters.
	 */
	public int judgePassWordRule(String passWord){
		int passWordSetLength = Utils.parseToInt(Global.config_.length, 4);
		int errorCode = -1;
		if(passWord.length() < passWordSetLength){
			return 0;
		}
		else{
			if(Global.config_.complexity.equals("1")){
				if(!(Utils.isAllDigit(passWord))){
					return 1;
				}
			}else if(Global.config_.complexity.equals("2")){
				if(!(Utils.isHaveDigit(passWord)&&Utils.isHaveLetter(passWord))||Utils.isHaveSpeCharacters(passWord)){
					return 2;
				}
			}else if(Global.config_.complexity.equals("3")){
				if(!(Utils.isHaveDigit(passWord)&&Utils.isHaveLetter(passWord)&&Utils.isHaveSpeCharacters(passWord))){
					return 3;
				}
			}
		}
		return errorCode;
	}

	/**
	 * Tries the network-based BaiduLocation when a network is available, otherwise GPS if that
	 * provider is on, and otherwise reports "1" at once. Results arrive as BAIDULOC* or GPSLOC*
	 * codes on reqhandler, which reports them.
	 */
	public void mobiLocation( final String commandid , final Context me){

		if(commandid == null||me == null){
			return;
		}
		if(Utils.isNetworkAvailable(me)){
			Log.d("MobiDMAgent.mobiLocation(): ", "启动百度定位获取位置信息");
			BaiduLocation baiduLocation = new BaiduLocation( commandid, me, reqhandler);
			baiduLocation.StartPosition();
		}
		else {
			LocationManager lm = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
			if(lm.isProviderEnabled("gps")){
				Log.d("MobiDMAgent.mobiLocation(): ", "启动GPS定位获取位置信息");
				GpsLocation gpsloc = new GpsLocation(commandid, me, reqhandler);
				gpsloc.startPosition();
			}
			else{
				Log.e("MobiDMAgent.mobiLocation(): ", "无法获得位置信息");
				ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
						commandid, "1", null, null);
				new HttpThread(reqhandler, commandReq, mContext).start();
			}
		}
	}


	/**
	 * Makes the same provider choice, but results go to mImmediateHandler, which forwards them to
	 * the caller's handler. Only one caller handler is held, so a second call redirects results
	 * from any fix that is still pending.
	 */
	public void mobiImmediatelyLocation(Context context,String commandid,Handler hander){
		if(hander == null||commandid == null ||context == null){
			return ;
		}
		mImmHandler = hander;

		if(Utils.isNetworkAvailable(context)){
			BaiduLocation baiduLocation = new BaiduLocation( commandid, context, mImmediateHandler);
			baiduLocation.StartPosition();
		}
		else{

			LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			if(lm.isProviderEnabled("gps")){
				GpsLocation gpsloc = new GpsLocation(commandid, context, mImmediateHandler);
				gpsloc.startPosition();
			}
			else{
				hander.sendEmptyMessage(IMMEDIATELY_LOCATION_ERROR);
			}
		}

	}

	/**
	 * Collection runs on a worker thread because collectMsg may sleep up to 5 s waiting for the
	 * battery level. The result is then passed to reqhandler as STARTCOLLECT_EVENT, which reports
	 * "0" with the data.
	 */
	public void mobiReport(final String commandid) {
		LogMDM.debugMessage("采集信息获取");
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Message mes = new Message();
				mes.what = STARTCOLLECT_EVENT;
				CollectMsgInfo collectInfo = collectMsg(mContext);
			    LogMDM.debugMessage("collectInfo:" + collectInfo.toString());
				Bundle bun = new Bundle();
				bun.putString("commandid", commandid);
				mes.setData(bun);
				mes.obj = collectInfo;
				reqhandler.sendMessage(mes);
			}
		}.start();

	}

	/**
	 * Resets mBatteryLevel to -1 before registering for the sticky ACTION_BATTERY_CHANGED
	 * broadcast, so a stale reading cannot be reported. If no broadcast has arrived by the end of
	 * collection, it sleeps once for 5 s, and the level stays -1 if still nothing came. Only apps
	 * without FLAG_SYSTEM are listed.
	 */
	private CollectMsgInfo collectMsg(Context context) {
		try {
			mBatteryLevel = -1;
			context.registerReceiver(mBatteryInfoReceiver, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));
		} catch (Exception e) {
			LogMDM.debugMessage("MobiDMAgent.collectMsg(): " + e.getMessage());
		}

		CollectMsgInfo info = new CollectMsgInfo();
		if (Utils.isGpsOpen(mContext)) {
			info.gpsstatus = 1;
		} else {
			info.gpsstatus = 0;
		}
		if (Utils.isNetworkConnect(mContext)) {
			info.networkstatus = 1;
		} else {
			info.networkstatus = 0;
		}
		if (Utils.isWifiConnect(mContext)) {
			info.wifistatus = 1;
		} else {
			info.wifistatus = 0;
		}
		if (Utils.isBluetoothOpen(mContext)) {
			info.bluetoothstatus = 1;
		} else {
			info.bluetoothstatus = 0;
		}
		info.availablememory = Utils.getRamMemory(context);
		info.availablecapacity = Utils.getRomMemroy();

		info.availablesd = Utils.getSDCardMemory();
		info.camerastatus = getCameraDisabled();
		info.screenpasswd = getScreenPasswdStateAll();
		info.dataencrypt = getDataEncryption();
		info.sdencrypt = getStorageEncryption();
		info.isroot = Utils.isRoot(context) == true ? 1 : 0;
		info.cellinfo = Utils.getCellid(context);
		info.imsi = Utils.getImsi(context);
		info.apninfo = Utils.getAPN(context);
		info.wifiinfo = Utils.getBSSID(context);
		info.dataroaming = Utils.dataroaming(context);

		info.phonemac = "";
		info.wifimac = Utils.getWifiMac(context);
		info.bluetoothmac = Utils.getBluetoothMac(context);
		info.UDID = Utils.getUDID(context);
		info.serialnumber = Utils.getSerialnumber(context);
		info.cellulartechnology = Utils.getCellulartechnology(context);
		info.phonenumber = Utils.getPhonenumber(context);
		info.mobileoperator = Utils.getMobileoperator(context);
		info.osversioninfo = Utils.getOSversion();
		info.appinfo = new ArrayList<AppInfo>();
		if (Global.config_ != null && Global.config_.configlist != null) {
			info.configlist = Global.config_.configlist;
		}
		if (Global.config_ != null && Global.config_.configtime != null) {
			info.configtime = Global.config_.configtime;
		}
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			// Updated system apps keep FLAG_SYSTEM, so they are also left out of the list.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

				AppInfo tmpInfo = new AppInfo();
				tmpInfo.appid = packageInfo.packageName;
				tmpInfo.appname = packageInfo.applicationInfo.loadLabel(
						context.getPackageManager()).toString();
				tmpInfo.appname = appnameFilter(tmpInfo.appname);
				tmpInfo.appversion = packageInfo.versionName;
				info.appinfo.add(tmpInfo);
			}
		}
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		info.collecttime = sf.format(Calendar.getInstance().getTime());

		// onReceive runs on the main thread, so this wait only helps when collectMsg is running on
		// another thread, as it does from mobiReport.
		if (-1 == mBatteryLevel) {
			try {
				Thread.sleep(5000);
			} catch (Exception e) {
				LogMDM.debugMessage("MobiDMAgent.collectMsg(): " + e.getMessage());
			}
		}
		info.batterylevel = mBatteryLevel;

		LogMDM.d("MobiDMAgent.collectMsg() 最终获取的电量 mBatteryLevel == "
				+ info.batterylevel);
		try {
			context.unregisterReceiver(mBatteryInfoReceiver);
		} catch (Exception e) {
			LogMDM.debugMessage("MobiDMAgent.collectMsg(): " + e.getMessage());
		}

		return info;
	}

	/**
	 * String.trim does not remove U+00A0, so the name is trimmed, non-breaking spaces are turned
	 * into plain spaces, and it is trimmed again: "Mail" followed by U+00A0 becomes "Mail".
	 */
	public String appnameFilter(String originalAppname) {
		return originalAppname.trim().replace('\u00a0', ' ').trim();
	}

	public void mobiReloadconf(String commandid, String downurl) {
		mobileReloadConfig(commandid, downurl, null);
	}
	public void mobiReloadconf(String commandid, String downurl,CallBackListener callback) {
		mobileReloadConfig(commandid, downurl, callback);
	}



	/**
	 * doAction runs from reqhandler case 1 after a successful download when the device admin is
	 * not active.
	 */
	public interface CallBackListener {
		public void doAction();
	}

	private CallBackListener configLoadCallbackListener;

	/**
	 * The callback is stored in a single field, so a second reload started before the first
	 * response arrives replaces the first callback. The download response is handled in reqhandler
	 * case 1.
	 */
	private void mobileReloadConfig(String commandid, String downurl,CallBackListener callback) {
		LogMDM.debugMessage("配置文件获取,带回调");
		if ("configInstall".equals(commandid) && Global.config_ != null) {
			reLoadHandWareByConfig(false);
		}
		if (Global.config_ != null) {
			reLoadHandWareByConfig(false);

		}
		ReqDownConfigEvt downconfiReq = new ReqDownConfigEvt(commandid, downurl);
		configLoadCallbackListener = callback;
		Thread td = new HttpThread(reqhandler, downconfiReq, mContext);
		td.start();
	}

	/**
	 * Deletes the config file, where an absent file counts as success, and deactivates the admin.
	 * It then posts UPLOADRERESULT_EVENT with arg1 0 or 1. The message is sent only if
	 * Global.config_ existed, and the config is cleared after its URL is read.
	 */
	public void mobiRemoveconf(final String commandid) {
		LogMDM.debugMessage("配置文件移除");
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				String configpath = Global.getFileRootPath() + Global.configname;
				File file = new File(configpath);
				boolean issuccess = true;
				if (file.exists()) {
					issuccess = file.delete();
				}
				reLoadHandWareByConfig(true);

				Message mes = new Message();
				mes.what = UPLOADRERESULT_EVENT;
				mes.arg1 = issuccess ? 0 : 1;
				if (Global.config_ != null) {
					String postUrl = Global.config_.mdmurl;
					// When backurl_ is an https base and mdmurl is longer than 8 characters, the
					// part of mdmurl from the first "/" at index 8 or later is appended to
					// backurl_, which replaces mdmurl's scheme and host.
					if( Global.backurl_ != null
							&& postUrl != null
							&& Global.backurl_
									.startsWith("https://")
							&& postUrl.length() > 8){
						postUrl = Global.backurl_
								+ postUrl.substring(postUrl
										.indexOf("/", 8));
					}
					mes.obj = postUrl;
					Global.config_ = null;


					Bundle bun = new Bundle();
					bun.putString("commandid", commandid);
					mes.setData(bun);
					reqhandler.sendMessage(mes);
				} else {
					LogMDM.debugMessage("Global.config_ is  null");
				}
			}
		}.start();
	}

	/**
	 * Every key is saved to preferences; "ecid" and "url" also update Global.ecid_ and
	 * Global.backurl_ right away, for the current process.
	 */
	public void mobiSetParam(String key, String value) {
		if (key.equals("ecid")) {
			LogMDM.i("机构编号设置" + value);
			Global.ecid_ = value;
			Utils.savePreference(mContext, key, value);
		} else if (key.equals("url")) {
			LogMDM.i("上报地址设置" + value);
			Global.backurl_ = value;
			Utils.savePreference(mContext, key, value);
		} else {
			Utils.savePreference(mContext, key, value);
		}

	}

	public boolean mobiFileExist() {
		String configpath = Global.getFileRootPath() + Global.configname;
		File file = new File(configpath);
		return file.exists();
	}


	public void mobiUploadResult(String commandid, String result) {
		LogMDM.debugMessage("主动上报结果");
		ReqCommandResultEvt commandReq = new ReqCommandResultEvt(
				commandid, result, null, null);
		new HttpThread(reqhandler, commandReq, mContext).start();
	}


	/**
	 * Uses its own policy manager and component built from the given context, so it works without
	 * the instance fields.
	 */
	public boolean isDeviceManaged(Context context){


		DevicePolicyManager  mDPM =  (DevicePolicyManager)context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName mComponentName =  new ComponentName(context, MDMAdminReceiver.class);
		if(mDPM.isAdminActive(mComponentName)){
			return true;
		}
		return false;
	}


	/**
	 * The caller's handler for the immediate-location flow, replaced by each call to
	 * mobiImmediatelyLocation.
	 */
	private Handler mImmHandler;

	/**
	 * Codes 1 to 4 are HttpThread responses, where arg1 2001 means success. The other codes come
	 * from location classes and from this class's own threads. The handler is bound to the Looper
	 * of the thread that built the agent.
	 */
	private void initHandler() {
		reqhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ReqCommandResultEvt commandReq;
				switch (msg.what) {
				case 1:
					RspDownConfigEvt downEvt = (RspDownConfigEvt) msg.obj;

					if (msg.arg1 == 2001 && downEvt.getTaskInfo() != null) {

						// If EDM support exists but the license flag is not yet saved, the config
						// is not applied here. isdownloadconfig is set and activation starts, and
						// SamSungActive applies the config after activation succeeds.
						if (Utils.isSafeAvailable(mContext)) {


							if(Utils.getPreference(mContext, IS_SAFEUSED, "false").equalsIgnoreCase("true") ){
								try{
									setHardWareByConfig();
								}
								catch(Exception e){
									e.printStackTrace();
								}

							}else{
								isdownloadconfig = true;
								activeSamSungLicenseFirst();
							}
						}
						else{
							try{
								setHardWareByConfig();
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}

					if (downEvt.commandId != null) {
						if (msg.arg1 == 2001
								&& downEvt.getTaskInfo() != null) {
							LogMDM.debugMessage("配置文件下载成功");
							// "0" is reported only when the device admin is active. The callback
							// runs when it is not, which gives the caller a chance to prompt for
							// activation.
							String reback = "0";
							if(!isDeviceManaged(mContext)){
								reback = "1";
							}
							commandReq = new ReqCommandResultEvt(
									downEvt.commandId, reback, null, null);
							new HttpThread(reqhandler, commandReq, mContext)
									.start();
							if(!isDeviceManaged(mContext)){
								if(configLoadCallbackListener !=null){
									configLoadCallbackListener.doAction();
								}
							}

						} else {
							LogMDM.debugMessage("配置文件下载失败");
							commandReq = new ReqCommandResultEvt(
									downEvt.commandId, "1", null, null);
							new HttpThread(reqhandler, commandReq, mContext)
									.start();

						}
					}
					break;
				case 2:
					// On success the reported status rows are deleted from the database. On
					// failure only the first element of each list is stored for a later retry.
					RspReportStatusEvt reportEvt = (RspReportStatusEvt) msg.obj;
					if (msg.arg1 == 2001) {
						LogMDM.debugMessage("告警信息上报成功,返回:" + reportEvt.toString());
						if (reportEvt.handsetStatus != null
								&& reportEvt.appStatus != null) {
							MDMDbManager.getInstance(mContext)
									.deleteHandsetStatusList(
											reportEvt.handsetStatus);
							MDMDbManager.getInstance(mContext)
									.deleteAppStatusList(reportEvt.appStatus);
							MDMDbManager.getInstance(mContext).closeDataBase();
						}
					} else {
						LogMDM.debugMessage("告警信息上报失败");
						if (reportEvt.handsetStatus != null
								&& reportEvt.handsetStatus.size() > 0) {
							MDMDbManager.getInstance(mContext)
									.insertHandsetStatusItem(
											reportEvt.handsetStatus.get(0));
							MDMDbManager.getInstance(mContext).closeDataBase();
						}
						if (reportEvt.appStatus != null
								&& reportEvt.appStatus.size() > 0) {
							MDMDbManager.getInstance(mContext)
									.insertAppStatusItem(
											reportEvt.appStatus.get(0));
							MDMDbManager.getInstance(mContext).closeDataBase();
						}
					}
					break;
				case 3:
					RspCommandResultEvt commandEvt = (RspCommandResultEvt) msg.obj;
					if (msg.arg1 == 2001) {
						LogMDM.debugMessage("操作结果上报成功,返回:" + commandEvt.toString());
					} else {
						LogMDM.debugMessage("操作结果上报失败 ");
					}
					break;
				case 4:
					// Activates the license with the key from the server; the outcome arrives as a
					// broadcast to SamSungActive.
					RspSamsungKeyEvt rspSamsungKeyEvt=(RspSamsungKeyEvt) msg.obj;
					if (msg.arg1 == 2001) {
						if(rspSamsungKeyEvt.getSamsungKey()!=null){
							String samsungSafeKey = rspSamsungKeyEvt.getSamsungKey();
							EnterpriseLicenseManager mLicenseMgr;
							mLicenseMgr = EnterpriseLicenseManager.getInstance(mContext);
							mLicenseMgr.activateLicense(samsungSafeKey);
						}
					}
					break;

				// Makes the same network-first, then GPS, then failure choice as mobiLocation,
				// using the commandid from the message data.
				case STARTLOC_EVENT:
					if (Utils.isNetworkAvailable(mContext)) {
						BaiduLocation baiduLocation = new BaiduLocation(msg.getData()
								.getString("commandid"), mContext, reqhandler);
						baiduLocation.StartPosition();

					} else {
						LocationManager lm = (LocationManager) mContext
								.getSystemService(Context.LOCATION_SERVICE);
						if (lm.isProviderEnabled("gps")) {
							GpsLocation gpsloc = new GpsLocation(msg.getData()
									.getString("commandid"), mContext,
									reqhandler);
							gpsloc.startPosition();

						} else {
							LogMDM.debugMessage("无法定位");
							ReqCommandResultEvt commandReq2 = new ReqCommandResultEvt(
									msg.getData().getString("commandid"), "1",
									null, null);
							new HttpThread(reqhandler, commandReq2, mContext)
									.start();
						}
					}
					break;
				case BAIDULOCSUC_EVENT:
					LogMDM.debugMessage("百度定位成功");
					commandReq = new ReqCommandResultEvt(
							msg.getData().getString("commandid"), "0",
							(LocationInfo) msg.obj, null);
					new HttpThread(reqhandler, commandReq, mContext).start();
					break;
				// A failed network fix falls back to GPS when that provider is on; otherwise it
				// reports "1".
				case BAIDULOCFAIL_EVENT:
					LocationManager lm = (LocationManager) mContext
							.getSystemService(Context.LOCATION_SERVICE);
					if (lm.isProviderEnabled("gps")) {
						GpsLocation gpsloc = new GpsLocation(msg.getData()
								.getString("commandid"), mContext, reqhandler);
						gpsloc.startPosition();
					} else {
						LogMDM.debugMessage("百度定位失败");
						commandReq = new ReqCommandResultEvt(
								msg.getData().getString("commandid"), "1", null,
								null);
						new HttpThread(reqhandler, commandReq, mContext).start();
					}
					break;
				case GPSLOCSUC_EVENT:
					LogMDM.debugMessage("gps定位成功");
					commandReq = new ReqCommandResultEvt(
							msg.getData().getString("commandid"), "0",
							(LocationInfo) msg.obj, null);
					new HttpThread(reqhandler, commandReq, mContext).start();
					break;
				case GPSLOCFAIL_EVENT:
					LogMDM.debugMessage("gps定位失败");
					ReqCommandResultEvt command = new ReqCommandResultEvt(
							msg.getData().getString("commandid"), "1", null,
							null);
					new HttpThread(reqhandler, command, mContext).start();
					break;

				// Shows the entry activity only when the config has been read, a password is
				// required and none has been set through setScreenPasswd. Layout and view IDs are
				// resolved by name and passed as extras. FLAG_ACTIVITY_NEW_TASK is added because
				// starting an activity from a non-Activity context requires it.
				case PASSWORDPAGE_EVENT:
					LogMDM.d("PASSWORDPAGE");
					if (Global.config_ != null) {
						Context context = (Context) msg.obj;
						if (Global.config_.isConfigReaded
								&& Global.config_.pwdStatus
										.equals("passwordneed")
								&& getScreenPasswdState() == 0) {
							Intent it = new Intent(context, PassWordEnterActivity.class);
							if (!(context instanceof Activity)) {
								it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}

							it.putExtra("layoutid", Utils.getResourcesIdentifier(context, "R.layout.password_enter_alert"));
							it.putExtra("passwordeditid", Utils.getResourcesIdentifier(context, "R.id.password_edit"));
							it.putExtra("passwordeditid2", Utils.getResourcesIdentifier(context, "R.id.password_edit2"));
							it.putExtra("passwordbtid", Utils.getResourcesIdentifier(context, "R.id.password_ok"));
							it.putExtra("passworddesid", Utils.getResourcesIdentifier(context, "R.id.password_des"));
							context.startActivity(it);
						}
					}
					break;
				case STARTCOLLECT_EVENT:
					commandReq = new ReqCommandResultEvt(msg.getData()
							.getString("commandid"), "0", null,
							(CollectMsgInfo) msg.obj);
					new HttpThread(reqhandler, commandReq, mContext).start();
					break;
				// Uses the three-argument request form, carrying the status from arg1 and the
				// upload URL built in mobiRemoveconf.
				case UPLOADRERESULT_EVENT:
					commandReq = new ReqCommandResultEvt(msg.getData()
							.getString("commandid"), String.valueOf(msg.arg1),
							String.valueOf(msg.obj));
					new HttpThread(reqhandler, commandReq, mContext).start();
					break;

				}
			}
		};
	}

	public Handler getHandler() {
		return reqhandler;
	}



	/**
	 * Returns false when all six cached values equal the config's values. Otherwise it saves the
	 * new values and clears "passwordstate", so the entry page is shown again. The cached defaults
	 * are "0", so a first run with any non-"0" value counts as new.
	 */
	private boolean isNewPassWord() {
		boolean isNew = true;
		if (Utils.getPreference(mContext, "isNewPassWord_length", "0").equals(
				Global.config_.length)
				&& Utils.getPreference(mContext, "isNewPassWord_attempts", "0").equals(
						Global.config_.attempts)
				&& Utils.getPreference(mContext, "isNewPassWord_complexity", "0").equals(
						Global.config_.complexity)
				&& Utils.getPreference(mContext, "isNewPassWord_history", "0").equals(
						Global.config_.history)
				&& Utils.getPreference(mContext, "isNewPassWord_validity", "0").equals(
						Global.config_.validity)
				&& Utils.getPreference(mContext, "isNewPassWord_locktime", "0").equals(
						Global.config_.locktime)) {
			isNew = false;
		} else {
			Utils.savePreference(mContext, "isNewPassWord_length",
					Global.config_.length);
			Utils.savePreference(mContext, "isNewPassWord_attempts",
					Global.config_.attempts);
			Utils.savePreference(mContext, "isNewPassWord_complexity",
					Global.config_.complexity);
			Utils.savePreference(mContext, "isNewPassWord_history",
					Global.config_.history);
			Utils.savePreference(mContext, "isNewPassWord_validity",
					Global.config_.validity);
			Utils.savePreference(mContext, "isNewPassWord_locktime",
					Global.config_.locktime);
			Utils.removePreference(mContext.getApplicationContext(),
					"passwordstate");
		}
		return isNew;
	}


	/**
	 * Writes "0" to all six cache keys, so the next isNewPassWord check treats any config with a
	 * non-"0" value as new.
	 */
	private void cleanPassWordConfig() {
		Utils.savePreference(mContext, "isNewPassWord_length", "0");
		Utils.savePreference(mContext, "isNewPassWord_attempts", "0");
		Utils.savePreference(mContext, "isNewPassWord_complexity", "0");
		Utils.savePreference(mContext, "isNewPassWord_history", "0");
		Utils.savePreference(mContext, "isNewPassWord_validity", "0");
		Utils.savePreference(mContext, "isNewPassWord_locktime", "0");
	}


	/**
	 * Global.config_ must be non-null. When a password is required and the policy changed, the
	 * policy is applied and the user is prompted. When no password is required and one was set
	 * through this agent, quality, length and lock time are relaxed and the cache is cleared, but
	 * the existing password is left in place.
	 */
	public void configPassword() {
		if (Global.config_.pwdStatus.equals("passwordneed")) {
			if (isNewPassWord()) {
				setPassWordLength(Global.config_.length);
				setPassWordAttempts(Global.config_.attempts);
				setPassWordComplexity(Global.config_.complexity);
				setPassWordHistory(Global.config_.history);
				setPassWordValidity(Global.config_.validity);
				setScreenLockTime(Global.config_.locktime);
				openEnterPassWordPage(mContext);
			}
		} else {
			if (getScreenPasswdState() == 1) {
				mDPM.setPasswordQuality(mComponentName, DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
				mDPM.setPasswordMinimumLength(mComponentName, 0);
				setScreenLockTime("0");
				cleanPassWordConfig();
			}
		}
	}


	/**
	 * Created lazily by initSamSungEDM once the license flag is saved.
	 */
	private  EnterpriseDeviceManager mSamsungEDM;
	/**
	 * Error code 0 saves IS_SAFEUSED. It then applies the config if this is the first login or a
	 * download was deferred, and marks the first login as done. Any other code shows a toast. The
	 * receiver unregisters itself after handling any status.
	 */
	private BroadcastReceiver SamSungActive = new BroadcastReceiver(){

		public void onReceive(Context context,Intent intent){
			if ("edm.intent.action.license.status".equalsIgnoreCase(intent
					.getAction())) {
			    mActiveStatus = (Integer) intent.getExtras().get(
						"edm.intent.extra.license.errorcode");
				Log.e("MobiDMAgent", " status == " + mActiveStatus);
				if(mActiveStatus ==  0){
					Utils.savePreference(mContext, IS_SAFEUSED, "true" );
					if(Utils.getPreference(mContext, IS_FIRSTLOGIN, "true").equalsIgnoreCase("true") || isdownloadconfig){
						setHardWareByConfig();
						isdownloadconfig = false;
						Utils.savePreference(mContext, IS_FIRSTLOGIN, "false");
					}
				}
				else{
					Toast.makeText(mContext, "请选择确认，否则三星safe功能无法使用",Toast.LENGTH_LONG).show();
				}
				try{
					if(isSamsungRegister){
						mContext.unregisterReceiver(SamSungActive);
						isSamsungRegister = false;
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * Overwritten with the error code from each license-status broadcast.
	 */
	private int  mActiveStatus = 102;


	 /**
	  * Bound to the Looper of the thread that constructs the agent. Successes are copied with
	  * copyFrom (what, args, obj and data) and forwarded. A failed network fix falls back to GPS,
	  * and every other failure becomes IMMEDIATELY_LOCATION_ERROR.
	  */
	 private Handler mImmediateHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				switch(msg.what){
				case BAIDULOCSUC_EVENT:
					Log.e("MobiDMAgent.handleMessage(): ", "百度定位成功");
					if(mImmHandler != null){
					Message mes = new Message();
					mes.copyFrom(msg);
					mImmHandler.sendMessage(mes);
					}
					break;

				case BAIDULOCFAIL_EVENT:
					Log.e("MobiDMAgent.handleMessage(): ", "百度定位失败");
					LocationManager lm = (LocationManager) mContext
							.getSystemService(Context.LOCATION_SERVICE);
					if (lm.isProviderEnabled("gps")) {

						Log.e("MobiDMAgent.handleMessage(): ", "开始GPS定位");
					    GpsLocation gpsloc = new GpsLocation(msg.getData()
								.getString("commandid"), mContext, mImmediateHandler);
						gpsloc.startPosition();
					} else {
						if(mImmHandler != null){
						mImmHandler.sendEmptyMessage(IMMEDIATELY_LOCATION_ERROR);
						}
					}
					break;
				case  GPSLOCSUC_EVENT:
					Log.e("MobiDMAgent.handleMessage(): ", "GPS定位成功");
					if(mImmHandler != null){
					Message mes = new Message();
					mes.copyFrom(msg);
					mImmHandler.sendMessage(mes);
					}
					break;
				case  GPSLOCFAIL_EVENT:
					Log.e("MobiDMAgent.handleMessage(): ", "GPS定位失败");
					if(mImmHandler != null){
					mImmHandler.sendEmptyMessage(IMMEDIATELY_LOCATION_ERROR);
					}
					break;
				}
			}

	 };



	 /**
	  * Computes a percentage, for example level 45 on scale 50 gives 90. A missing scale defaults
	  * to 100 and a missing level to 0.
	  */
	 private BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				String action = intent.getAction();
				if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
					int level = intent.getIntExtra("level", 0);
					int scale = intent.getIntExtra("scale", 100);
					mBatteryLevel = level * 100 / scale;
				}
			}
		};


    /**
     * Writes straight into Global, so it affects every later use of the project name.
     */
    public static void setMdmProjectName(String projectName){
    	Global.projectName = projectName;
    }

    public String getMdmLogFilePath(){
    	return Global.getMdmLogFilePath();
    }


    /**
     * Stored only in Global for this process, so the value is not kept across restarts.
     */
    public void setSangforVpnstopMdmNet(boolean isoutNet){
     Global.isNeedOutNet = isoutNet;
    }


    public void SetSangforVpnIpandPort(String ipAndPort){
    	if(ipAndPort!= null){
    		Global.outnetIPandPort = "https://"+ipAndPort;
        	Utils.savePreference(mContext, MDMOUTNETFROMARK, Global.outnetIPandPort);
    	}

    }

    /**
     * Reads through the static mContext, so an instance must have been constructed first.
     */
    public static String getSangforVpnIpandPort(){
    	return Utils.getPreference(mContext, MDMOUTNETFROMARK, "");
    }


}

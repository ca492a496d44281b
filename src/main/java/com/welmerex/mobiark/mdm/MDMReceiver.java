/*
 * Turns system broadcasts into alarm reports for the server. For GPS, Bluetooth and the install or
 * removal of a monitored package, it builds a one-item HandsetStatus or AppStatus list, wraps it
 * in a ReqReportStatusEvt and sends it on a new HttpThread that carries the agent's handler. A
 * connectivity change also sends the statuses stored in MDMDbManager, with a live network or Wi-Fi
 * record placed at the front, and this is throttled by the "connect-time" preference. A Wi-Fi
 * state change turns Wi-Fi off again when the restriction policy requires it. Global.config_ is
 * initialised on any broadcast that arrives while it is still null.
 */
package com.welmerex.mobiark.mdm;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.welmerex.mobiark.mdm.database.MDMDbManager;
import com.welmerex.mobiark.mdm.http.HttpThread;
import com.welmerex.mobiark.mdm.http.event.ReqReportStatusEvt;
import com.welmerex.mobiark.mdm.model.AppStatus;
import com.welmerex.mobiark.mdm.model.HandsetStatus;
import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.LogMDM;
import com.welmerex.mobiark.mdm.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MDMReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	if (Global.config_ == null) {
        		Global.init(context.getApplicationContext());
        	}
            String s = intent.getAction();
            // A null or blank action is ignored before any logging or dispatch.
            if (s == null || s.trim().length() <= 0) {
            	return;
            }
            LogMDM.i("MDMReceiver.onReceive(): receive intent action == " + s);
            // Each hardware branch reports only when the matching policy field equals "0" and the
            // hardware is currently on, so switching it off sends nothing.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equalsIgnoreCase(s)) {
            	// GPS广播监听事件 
            	if (Global.config_ != null && "0".equals(Global.config_.gps) && Utils.isGpsOpen(context)) {
            		LogMDM.debugMessage("告警信息上报(GPS)");
            		HandsetStatus handsetstatus = new HandsetStatus();
            		handsetstatus.hardware = "gps";
            		handsetstatus.status = "1";
            		// A new formatter is built for each report; the timestamp has date, time and
            		// milliseconds, with a colon before the milliseconds.
            		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            		handsetstatus.time = sf.format(System.currentTimeMillis());
            		ArrayList<HandsetStatus> handsetList = new ArrayList<HandsetStatus>(1);
            		handsetList.add(handsetstatus);
            		// A null app list means the request carries hardware status only.
            		ReqReportStatusEvt reportStatusReq = new ReqReportStatusEvt(handsetList, null);
            		// 发送HTTP请求
        			new HttpThread(MobiDMAgent.getMobiDMAgent(context.getApplicationContext()).getHandler(), reportStatusReq, context).start();
            	}
            } 
            else if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(s)) {
            	// 监听网络状态广播事件
            	if (Global.config_ != null && Utils.isNetworkAvailable(context)) {
            		// The default of 0 lets the first connectivity event after install through.
            		long lasttime = Utils.getPreferenceLong(context,"connect-time", 0);
            		long currenttime = System.currentTimeMillis();
            		// Example: events at t, t+3000 and t+7000 ms. The second is skipped but moves
            		// the stamp to t+3000, so the third is also skipped (4000 < 5000). A burst of
            		// events keeps pushing the window forward, and only an event 5 s or more after
            		// the previous one reports.
            		if(currenttime - lasttime < 5*1000){
            			LogMDM.debugMessage("正在上报,取消本次上报");
            			Utils.savePreferenceLong(context, "connect-time", currenttime);
            		}
            		else{
            			Utils.savePreferenceLong(context, "connect-time", currenttime);
            			// Both stored lists are read and the database is closed before the network
            			// request is built.
            			ArrayList<HandsetStatus> dbHandsetList = MDMDbManager.getInstance(context).queryAllHandsetStatus();
            			ArrayList<AppStatus> dbAppList = MDMDbManager.getInstance(context).queryAllAppStatus();
            			//用完数据库
                		MDMDbManager.getInstance(context).closeDataBase();
                		// 判断当前网络状态以及是否接入互联网，wifi或者2G3G网络
                		if ("0".equals(Global.config_.network) && Utils.isNetworkConnect(context)) {
                			LogMDM.debugMessage("告警信息上报(Network)");
                			HandsetStatus handsetstatus = new HandsetStatus();
                			handsetstatus.hardware = "network";
                			handsetstatus.status = "1";
                			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                			handsetstatus.time = sf.format(System.currentTimeMillis());
                			// 将network的状态信息也一并上报给服务器
                			//HandsetStatus 放到接头，按顺序上报
                			dbHandsetList.add(0, handsetstatus);
                		} else if ("0".equals(Global.config_.wifi) && Utils.isWifiConnect(context)) {
                			LogMDM.debugMessage("告警信息上报(Wifi)");
                			HandsetStatus handsetstatus = new HandsetStatus();
                			handsetstatus.hardware = "wifi";
                			handsetstatus.status = "1";
                			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                			handsetstatus.time = sf.format(System.currentTimeMillis());
                			// 将wifi的状态信息也一并上报给服务器
                			dbHandsetList.add(0, handsetstatus);
                		}
                		
                		// Nothing is sent when there are no stored records and no live record was
                		// added.
                		if(dbHandsetList.size() + dbAppList.size() > 0){
                			// 构造网络上报MDM请求
                			ReqReportStatusEvt reportStatusReq = new ReqReportStatusEvt(dbHandsetList, dbAppList);
                			// 发送HTTP请求
                			new HttpThread(MobiDMAgent.getMobiDMAgent(context.getApplicationContext()).getHandler(), reportStatusReq, context).start();
                		}
            		}
            	}
            } 
            else if (BluetoothAdapter.ACTION_STATE_CHANGED.equalsIgnoreCase(s)) {
            	if (Global.config_ != null && "0".equals(Global.config_.bluetooth) && Utils.isBluetoothOpen(context)) {
            		LogMDM.debugMessage("告警信息上报(Bluetooth)");
            		HandsetStatus handsetstatus = new HandsetStatus();
            		handsetstatus.hardware = "bluetooth";
            		handsetstatus.status = "1";
            		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            		handsetstatus.time = sf.format(System.currentTimeMillis());
            		ArrayList<HandsetStatus> handsetList = new ArrayList<HandsetStatus>(1);
            		handsetList.add(handsetstatus);
            		ReqReportStatusEvt reportStatusReq = new ReqReportStatusEvt(handsetList, null);
            		// 发送HTTP请求
        			new HttpThread(MobiDMAgent.getMobiDMAgent(context.getApplicationContext()).getHandler(), reportStatusReq, context).start();
            	}
            } 
            else if (Intent.ACTION_PACKAGE_ADDED.equalsIgnoreCase(s)) {
            	// The data string has the form "package:<name>", and the prefix is stripped so the
            	// name can match the keys of appMaps.
            	String packageName = intent.getDataString();
                if (packageName.startsWith("package:")) {
                    packageName = packageName.substring("package:".length());
                }
                // Only packages that are keys in appMaps are reported; other installs are ignored.
                if (Global.config_ != null && Global.config_.appMaps != null && Global.config_.appMaps.containsKey(packageName)) {
                	LogMDM.debugMessage("告警信息上报(监控应用被安装)");
                	AppStatus appalarm = new AppStatus();
                	appalarm.appid = packageName;
                	// Operator "1" marks an install; the removal branch below uses "2".
                	appalarm.operator = "1";
                	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                	appalarm.time = sf.format(System.currentTimeMillis());
                	ArrayList<AppStatus> alarmList = new ArrayList<AppStatus>(1);
            		alarmList.add(appalarm);
            		ReqReportStatusEvt reportStatusReq = new ReqReportStatusEvt(null, alarmList);
            		// 发送HTTP请求
        			new HttpThread(MobiDMAgent.getMobiDMAgent(context.getApplicationContext()).getHandler(), reportStatusReq, context).start();
                }
            }
            else if (Intent.ACTION_PACKAGE_REMOVED.equalsIgnoreCase(s)) {
            	String packageName = intent.getDataString();
                if (packageName.startsWith("package:")) {
                    packageName = packageName.substring("package:".length());
                }
                if (Global.config_ != null && Global.config_.appMaps != null && Global.config_.appMaps.containsKey(packageName)) {
                	LogMDM.debugMessage("告警信息上报(监控应用被卸载)");
                	AppStatus appalarm = new AppStatus();
                	appalarm.appid = packageName;
                	appalarm.operator = "2";
                	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                	appalarm.time = sf.format(System.currentTimeMillis());
                	ArrayList<AppStatus> alarmList = new ArrayList<AppStatus>(1);
            		alarmList.add(appalarm);
            		ReqReportStatusEvt reportStatusReq = new ReqReportStatusEvt(null, alarmList);
            		// 发送HTTP请求
        			new HttpThread(MobiDMAgent.getMobiDMAgent(context.getApplicationContext()).getHandler(), reportStatusReq, context).start();
                }
            } else if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())){
            	
            	// Falls back to 0 when the extra is missing, which matches neither of the states
            	// that trigger disabling.
            	int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);  
            	Log.e("wifi状态改变监听","wifiState"+wifiState);
            	// 2: Wi-Fi enabling, 3: Wi-Fi is enabled
            	if (( wifiState == 2 || wifiState == 3 )&& (Global.config_!= null) && (Global.config_.wifiastrict != null) && Global.config_.wifiastrict.equalsIgnoreCase("0")) {
            		WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            		
            		// Turning Wi-Fi off raises further state broadcasts with other values, so this
            		// branch does not trigger itself again.
            		mWifiManager.setWifiEnabled(false);
            		Toast.makeText(context, "限制策略禁止使用wifi", Toast.LENGTH_LONG).show();
            	}
            } else {
            	// Any other action, including ones registered but not handled above, is only
            	// logged.
            	LogMDM.debugMessage("MDMReceiver.onReceive(): 没有处理的事件 ==  " + s);
            }
        }
        
}

/*
 * Holds a device-management policy read from a local XML file. loadSetting builds a fresh instance
 * and opens the file named by Global.configname under Global.getFileRootPath(). It copies the text
 * of each known element into public fields grouped by section (general, password, astrict,
 * security, app). Repeated wifi, credential, vpn and apn elements become four HashMaps keyed by
 * ssid, credential uuid or name, and configid children become a String array. A filled instance is
 * returned only when the stream parses, otherwise null. Global.loadConfig calls it and caches the
 * result in Global.config_.
 */
package com.welmerex.mobiark.mdm.model;

import android.content.Context;

import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.XmlNode;
import com.welmerex.mobiark.mdm.util.XmlNodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

public class ConfigInfo {
	/**
	 * loadSetting stores this marker in pwdStatus when the file has a password section; without
	 * that section pwdStatus keeps the empty string.
	 */
	public static final String PASSWORDNEED = "passwordneed";
	public static final String PASSWORDSTATE= "passwordstate";
	/**
	 * Set to true only by loadSetting, just before it returns a parsed instance, so a ConfigInfo
	 * built any other way reads false.
	 */
	public boolean isConfigReaded = false;
	public String mdmurl;//服务器地址
	
	//一般信息
	public String configname;//配置包名
	public String description;//说明
	public String deleteflag;//删除标示,0:可删除,1:不可删除
	public String deletepasswd;//卸载密码
	
	//密码
	public String pwdStatus = "";
	/**
	 * These password fields start as empty strings and keep them when the password section is
	 * absent; fields declared without an initializer stay null in the same case.
	 */
	public String length = "";//密码长度
	public String complexity = "";//密码复杂度
	public String attempts = "";//失败尝试次数
	public String validity = "";//密码有效期
	public String history = "";//密码历史
	public String locktime = "";//自设置锁屏时间
	
	//限制

	public String astrictStatus = "";
	
	public String camera = "";
	public String bluetooth;
	public String wifiastrict;
	public String usbplayer;
	public String networktime;
	public String microphone;
	public String nfc;
	public String gps;
	public String mocklocation;
	public String network;
	public String gallery;
	public String setting;
	public String voicedialer;
	public String wifi;
	
	
	//安全
	public String securityStatus = "";
	public String dataencrypt = "";//手机数据加密
	public String sdencrypt = "";//SD加密
	public String screencapture;//屏幕截图
	public String usesd;//使用SD
	public String sdwrite;//写入SD
	public String clipboard;//剪切板
	public String visiblepassword;//显示密码
	public String usbdebug;//USB调试
	public String factoryreset;//恢复出厂设置
	public String otareport;//OTA升级
	public String automaticrestore;//自动还原
	
	public String email;
	public String browser;
	/**
	 * Keeps the empty string when there is no app section; otherwise it is copied from the
	 * section's status attribute, not from a child element.
	 */
	public String appStatus = "";
	public String appwhite;//白名单
	public String appblack;//黑名单
	public String appbasic;//基本应用
	public String nativeappStatus;//原生应用限制
	public HashMap<String, String> appMaps;

	
	public HashMap<String, ApnInfo> apnMap;
	
	public HashMap<String, VpnInfo> vpnMap;
	
	public HashMap<String, CredentialInfo> credentialMap;
	
	public HashMap<String, WifiInfo> wifiMap;
	
	/**
	 * Filled only when a configlist element exists, otherwise null, so callers must check before
	 * iterating.
	 */
	public String[] configlist;
	/**
	 * Read together with configlist and only when that element exists, although its text comes
	 * from a configtime child of the root.
	 */
	public String   configtime;
	public String gpslocation;
	
	/**
	 * Returns null when the file is missing or XmlNode.loadInputStream reports failure; otherwise
	 * it returns a new instance each call.
	 */
	public static ConfigInfo loadSetting(Context context) {

		ConfigInfo config = new ConfigInfo();
		// Example: with root /sdcard/MobileArk/MdmSDK/ and configname "config", the path is
		// /sdcard/MobileArk/MdmSDK/config. The call also caches the root in Global the first time
		// it runs.
		String path = Global.getFileRootPath() + Global.configname;
		try {
			// A missing file throws FileNotFoundException here; the catch below swallows it, so
			// the method falls through to return null.
			InputStream inStream = new FileInputStream(new File(path));
			XmlNode xmlnode = new XmlNode();
			if (xmlnode.loadInputStream(inStream)) {
				
				// mdmurl is a direct child of the root, outside every section.
				config.mdmurl = xmlnode.selectSingleNodeText("mdmurl");
				
				// Each optional section is looked up once; when a section is absent, its fields
				// keep their declared defaults.
				XmlNode generalNode = xmlnode.selectSingleNode("general");
				if(generalNode != null){
					config.configname = generalNode.selectSingleNodeText("configname");
					config.description = generalNode.selectSingleNodeText("description");
					config.deleteflag = generalNode.selectSingleNodeText("deleteflag");
					config.deletepasswd = generalNode.selectSingleNodeText("deletepasswd");
				}

				XmlNode passwordNode = xmlnode.selectSingleNode("password");
				if(passwordNode != null){
					// The password element only has to be present to mark a password as required,
					// whatever its children contain.
					config.pwdStatus = PASSWORDNEED;
					config.length = passwordNode.selectSingleNodeText("length");//密码长度
					config.complexity = passwordNode.selectSingleNodeText("complexity");//密码复杂度
					config.attempts = passwordNode.selectSingleNodeText("attempts");//失败尝试次数
					config.validity = passwordNode.selectSingleNodeText("validity");//密码有效期
					config.history = passwordNode.selectSingleNodeText("history");//密码历史
					config.locktime = passwordNode.selectSingleNodeText("locktime");//自设置锁屏时间
				}

				XmlNode astrictNode = xmlnode.selectSingleNode("astrict");
				if(astrictNode != null){
					// The section-level status comes from an attribute of the element, while the
					// per-item settings are the texts of child elements.
					config.astrictStatus = astrictNode.getAttribute("status");
					config.camera = astrictNode.selectSingleNodeText("camera");//手机摄像头
					config.bluetooth = astrictNode.selectSingleNodeText("bluetooth");//蓝牙
					config.wifiastrict = astrictNode.selectSingleNodeText("wifiastrict");//WIFI
					config.usbplayer = astrictNode.selectSingleNodeText("usbplayer");//USB数据线连接播放器
					config.networktime = astrictNode.selectSingleNodeText("networktime");//网络时间
					config.microphone = astrictNode.selectSingleNodeText("microphone");//麦克风
					config.nfc = astrictNode.selectSingleNodeText("nfc");//NFC
					config.gpslocation = astrictNode.selectSingleNodeText("gpslocation");//GPS定位
					config.mocklocation = astrictNode.selectSingleNodeText("mocklocation");//开发者选项：模拟位置
				}

				XmlNode securityNode = xmlnode.selectSingleNode("security");
				if(securityNode != null){
					config.securityStatus = securityNode.getAttribute("status");
					config.dataencrypt = securityNode.selectSingleNodeText("dataencrypt");//手机数据加密 状态
					config.sdencrypt = securityNode.selectSingleNodeText("sdencrypt");//SD加密 状态
					config.screencapture = securityNode.selectSingleNodeText("screencapture");//屏幕截图
					config.usesd = securityNode.selectSingleNodeText("usesd");//使用SD
					config.sdwrite = securityNode.selectSingleNodeText("sdwrite");//写入SD
					config.clipboard = securityNode.selectSingleNodeText("clipboard");//剪切板
					config.visiblepassword = securityNode.selectSingleNodeText("visiblepassword");//显示密码
					config.usbdebug = securityNode.selectSingleNodeText("usbdebug");//USB调试
					config.factoryreset = securityNode.selectSingleNodeText("factoryreset");//恢复出厂设置
					config.otareport = securityNode.selectSingleNodeText("otareport");//OTA升级
					config.automaticrestore = securityNode.selectSingleNodeText("automaticrestore");//自动还原
				}

				XmlNode appNode = xmlnode.selectSingleNode("app");
				if(appNode != null){
					config.appStatus = appNode.getAttribute("status");
					config.appwhite = appNode.selectSingleNodeText("appwhite");//白名单
					config.appblack = appNode.selectSingleNodeText("appblack");//黑名单
					config.appbasic = appNode.selectSingleNodeText("appbasic");//基本应用
				}

				XmlNodeList wifinodelist = xmlnode.selectChildNodes("wifi");
				// Once the file parses, all four maps are created before their loops run, so they
				// are empty rather than null when the file lists no such entries.
				config.wifiMap = new HashMap<String, WifiInfo>();
				for(int i=0;i<wifinodelist.count();i++) {
					XmlNode wifinode = wifinodelist.get(i);
					WifiInfo wifiinfo = new WifiInfo();
					wifiinfo.ssid = wifinode.selectSingleNodeText("ssid");//SSID
					wifiinfo.autojoin= wifinode.selectSingleNodeText("autojoin");//自动加入
					wifiinfo.hideflag = wifinode.selectSingleNodeText("hideflag");//隐藏WIFI
					wifiinfo.astricttype = wifinode.selectSingleNodeText("astricttype");//严格限制
					wifiinfo.wifikey = wifinode.selectSingleNodeText("wifikey");//加密方式及密码
					
					wifiinfo.eapauth = wifinode.selectSingleNodeText("eapauth");//EAP认证
					wifiinfo.secondauth = wifinode.selectSingleNodeText("secondauth");//第二阶段认证
					wifiinfo.cacredential= wifinode.selectSingleNodeText("cacredential");//CA证书
					wifiinfo.cacredentialname= wifinode.selectSingleNodeText("cacredentialname");//CA证书名
					wifiinfo.usercredential = wifinode.selectSingleNodeText("usercredential");//用户证书
					wifiinfo.usercredentialname = wifinode.selectSingleNodeText("usercredentialname");//用户证书名
					wifiinfo.authentication = wifinode.selectSingleNodeText("authentication");//用户身份
					wifiinfo.anonymousauthentication = wifinode.selectSingleNodeText("anonymousauthentication");//匿名身份
					// HashMap.put replaces an earlier entry with the same ssid, so when two wifi
					// elements share an ssid only the last one read survives.
					config.wifiMap.put(wifiinfo.ssid, wifiinfo);
				}
				//证书信息
				XmlNodeList credentiallist = xmlnode.selectChildNodes("credential");
				config.credentialMap = new HashMap<String, CredentialInfo>();
				for(int i=0;i<credentiallist.count();i++){
					XmlNode credentialnode = credentiallist.get(i);
					CredentialInfo credentialinfo = new CredentialInfo();
					credentialinfo.credentialuuid = credentialnode.selectSingleNodeText("credentialuuid");//证书uuid
					credentialinfo.credentialtype = credentialnode.selectSingleNodeText("credentialtype");//证书类型
					credentialinfo.credentialcontent = credentialnode.selectSingleNodeText("credentialcontent");//证书内容
					credentialinfo.credentialpwd = credentialnode.selectSingleNodeText("credentialpwd");//证书密码
					credentialinfo.credentialalias = credentialnode.selectSingleNodeText("credentialalias");//证书别名
				    // Keyed by credentialuuid; a repeated uuid keeps only the last credential
				    // read.
				    config.credentialMap.put(credentialinfo.credentialuuid, credentialinfo);
				}
				//Vpn信息
				XmlNodeList vpnnodelist = xmlnode.selectChildNodes("vpn");
				config.vpnMap = new HashMap<String, VpnInfo>();
				for(int i=0;i<vpnnodelist.count();i++){
					XmlNode vpnnode = vpnnodelist.get(i);
					VpnInfo vpninfo = new VpnInfo();
					vpninfo.name = vpnnode.selectSingleNodeText("name");//VPN名字
					vpninfo.conntype= vpnnode.selectSingleNodeText("conntype");//连接类型
					vpninfo.serveraddr = vpnnode.selectSingleNodeText("serveraddr");//服务器地址
					vpninfo.account = vpnnode.selectSingleNodeText("account");//帐号
					vpninfo.sharepwd = vpnnode.selectSingleNodeText("sharepwd");//共享密钥
					vpninfo.isencrypt = vpnnode.selectSingleNodeText("isencrypt");//保存VPN帐号密码
					// Keyed by VPN name; duplicates keep the last element in document order.
					config.vpnMap.put(vpninfo.name, vpninfo);
				}
				//APN信息
				XmlNodeList apnnodelist = xmlnode.selectChildNodes("apn");
				config.apnMap = new HashMap<String, ApnInfo>();
				for(int i=0;i<apnnodelist.count();i++){
					XmlNode apnnode = apnnodelist.get(i);
					ApnInfo apninfo = new ApnInfo();
					apninfo.name = apnnode.selectSingleNodeText("name");//APN名称
					apninfo.account = apnnode.selectSingleNodeText("account");//APN帐号
					apninfo.pwd = apnnode.selectSingleNodeText("pwd");//APN密码
					apninfo.proxyip = apnnode.selectSingleNodeText("proxyip");//代理地址
					apninfo.proxyport = apnnode.selectSingleNodeText("proxyport");//代理端口
					// Keyed by APN name; as with the other maps, a repeated name overwrites the
					// earlier entry.
					config.apnMap.put(apninfo.name, apninfo);
				}
				XmlNode confignode =  xmlnode.selectSingleNode("configlist"); 
				if(confignode != null){
					XmlNodeList confignodelist = confignode.selectChildNodes("configid"); 
					// The array length equals the number of configid children; for example, three
					// configid elements fill configlist[0] to configlist[2] in document order.
					config.configlist = new String[confignodelist.count()];
					for(int i=0;i<confignodelist.count();i++){
						config.configlist[i] = confignodelist.get(i).getText();
					}
					// Read from the root rather than from confignode, but only inside this branch,
					// so without configlist configtime stays null.
					config.configtime = xmlnode.selectSingleNodeText("configtime"); 
				}
				
				// Marked only after every section has been copied, so a true flag means the whole
				// parse ran.
				config.isConfigReaded = true;
				return config;
			}
		} catch (FileNotFoundException e) {
		}
		// Reached when the file is missing or the stream does not parse.
		return null;
	}
}

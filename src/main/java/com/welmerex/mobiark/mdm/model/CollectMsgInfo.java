/*
 * Plain data holder for a snapshot of device state, such as identifiers, radio and security
 * switches, free memory and storage, network details and installed apps. Every field is public and
 * mutable, with no validation, so whoever fills it decides what each value holds. toString joins
 * only a subset of the fields into one line for logging.
 */
package com.welmerex.mobiark.mdm.model;

import java.util.ArrayList;

public class CollectMsgInfo {
	/**
	 * The only field with an initializer: it starts as the empty string, so toString prints
	 * nothing after "imsi:" instead of "null". The other String fields start as null and the int
	 * fields start as 0.
	 */
	public String imsi = "";

	public String UDID;
	public String bluetoothmac;
	public String phonemac;
	public String wifimac;
	public String phonenumber;// 手机号
	public String serialnumber;// 序列号
	
	public int batterylevel;// 电量

	public int gpsstatus;

	public int networkstatus;

	public int wifistatus;

	public int bluetoothstatus;

	public int isroot;

	public String availablememory;// 可用内存,单位：M

	public String availablecapacity;// 可用物理存储空间,单位：M

	public String availablesd;// 可用SD卡空间,单位：M

	public int camerastatus;

	public int screenpasswd;// 屏锁密码是否设置

	public int dataencrypt;// 用户数据存储空间加密(手机根分区加密)
	
	public int sdencrypt;//SD卡数据存储空间加密
	
	public String cellulartechnology;//手机 网络类型
	
	public String mobileoperator;//运营商:中国移动、中国联通、中国电信
	
	public String dataroaming;//数据漫游情况

	public String cellinfo; // 基站信息

	public String apninfo; // APN信息

	public String wifiinfo;// WIFI信息
	
	public String[] configlist;
	
	public String collecttime;// 数据采集时间
	
	public String configtime;//配置策略更新时间 
	
	public String osversioninfo;//OS版本信息
	
	public ArrayList<AppInfo> appinfo;  // app信息

	@Override
	public String toString() {
		return "gpsstatus:" + gpsstatus + "  networkstatus:" + networkstatus
				+ "  wifistatus:" + wifistatus + "  bluetoothstatus:"
				+ bluetoothstatus + "  availablememory:" + availablememory
				+ "  availablecapacity:" + availablecapacity + "  availablesd:"
				+ availablesd + "  camerastatus:" + camerastatus
				+ "  screenpasswd:" + screenpasswd + "  dataencrypt:"
				+ dataencrypt + "  batterylevel:" + batterylevel + "  cellinfo:"
				+ cellinfo + "  apninfo:" + apninfo + "  wifiinfo:" + wifiinfo
				+  "  collecttime:" + collecttime +"  imsi:" + imsi+"  osversion:" + osversioninfo;
	}

}

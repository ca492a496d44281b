/*
 * Holds the push SDK's shared static settings: mutable timing and port values, the log path Tag
 * that PushManager rewrites, and the preference key names PushManager uses to save and load its
 * configuration.
 */
package com.welmerex.pushsdk;

public class TCPPushConfig {
	public static boolean DEBUG = true;
	
	public static int TIMER_INTERVAL = 10000;
	public static int TIMER_INTERVALFAST = 1000;
	/**
	 * The port TCPPushConnection falls back to when no two-part host:port pair is available.
	 */
	public static int PORT = 8002;
	public static int RECEIVE_TIMEOUT = 10;
	public static int RESET_CONNECT=5000;
	public static int CONNECT_TIMEOUT =10000;
	/**
	 * Not final, because setDefaultLogPath replaces it with a full directory path.
	 */
	public static String Tag="PushSDK";
	public static final String PUSHPNSURL = "pushPNSUrl";
	public static final String PUSHPNSTCPURL = "pushPnsTCPUrl";
	
	public static final String PUSHCHANGEFREQUENCY = "changefrequency";
	public static final String PUSHDEFAULTESN = "defaultesn";
	public static final String   USERDEFAULTNOTIFY = "userdefaultnotify";
	public static final String  PUSHWORKDAY = "pushworkday";
	public static final String PUSHWORKDAYSTARTTIME = "pushworkdaystarttime";
	public static final String PUSHWORKDAYENDTIME = "pushworkdayendtime";
	public static final String PNSENABLE = "pnsenable";
	public static final String PUSHDEFAULTLOGPATH = "defaultlogpath";
	
	public static  int RETRY_LOGIN_INTERVAL = 120000;//120s

}

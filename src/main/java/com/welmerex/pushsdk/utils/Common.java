/*
 * Static helpers for the push client: common request headers built from the Global device profile,
 * text taken from DOM elements, a server result document parsed into a ResultMsg, and the client
 * ID and push server host and port derived from telephony data, the static Services.pushPNSUrl and
 * stored preferences. setCommonHeader reads Global fields that are only filled after Global.init
 * has run.
 */
package com.welmerex.pushsdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.welmerex.pushsdk.event.ResultMsg;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Common {
	public static final String tag = "Common";
	/**
	 * The map is a LinkedHashMap, so headers keep the order imsi, esn, maxdocid, Content-Type,
	 * applicationid, ostype. Before Global.init, imsi_ is unset and imsi is put as null.
	 */
	public static void setCommonHeader(LinkedHashMap<String, String> headers, Context context){
		String imsi = Global.getGlobal().imsi_;
		// On a device whose model name contains "sdk", an empty IMSI is replaced by a fixed value.
		// Elsewhere an empty or null IMSI is sent as it is.
		if((imsi == null || imsi.length() == 0)){
			if(Global.getGlobal() != null && Global.getGlobal().phoneModel_ != null
					&& Global.getGlobal().phoneModel_.toLowerCase().contains("sdk")){
				imsi = "100000000000004";
			}
		}
		headers.put("imsi", imsi);
		String esn = Global.getGlobal().imei_;
		// An empty esn is left out rather than sent.
		if(esn != null && esn.length() > 0){
			headers.put("esn", esn);
		}
		String packageName = context.getPackageName();
		Log.d("PackageName = " + packageName);
		
		headers.put("maxdocid", "0");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		headers.put("applicationid", packageName);
		headers.put("ostype", "android");
	}
	
	/**
	 * Only direct TEXT_NODE children are joined, so <a>x<b>y</b>z</a> gives "xz". Text inside
	 * child elements or CDATA is skipped.
	 */
	public static String getXmlNodeText(Element node) {
		NodeList nodeList = node.getChildNodes();
		int nodeListLength = nodeList.getLength();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nodeListLength; i++) {
			if (nodeList.item(i).getNodeType() == Node.TEXT_NODE) {
				sb.append(nodeList.item(i).getNodeValue());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Matches descendants at any depth and joins the text of every match, so two <msg> elements
	 * holding "a" and "b" give "ab".
	 */
	public static String getChildElementText(Element parent, String eleName, String defaultVal) {
		NodeList ele = parent.getElementsByTagName(eleName);
		if (ele == null || ele.getLength() == 0)
			return defaultVal;
		int nodeListLength = ele.getLength();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nodeListLength; i++) {
			if (ele.item(i).getNodeType() == Node.ELEMENT_NODE) {
				sb.append(getXmlNodeText((Element) ele.item(i)));
			} else {
				sb.append(defaultVal);
			}
		}
		defaultVal = sb.toString();
		return defaultVal;
	}
	
	/**
	 * Returns null if the XML does not parse, or if resultcode or msg is missing or empty, or if
	 * resultcode is not an integer. <r><resultcode>0</resultcode><msg>ok</msg></r> gives
	 * resultCode 0 and msg "ok".
	 */
	public static ResultMsg parseResultMsg(String xml) {
        ResultMsg result = new ResultMsg();
        Element root;
        String resultCode;
        try {
            xml = xml.trim();
            InputStream inputstream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations where the parser supports it
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
            }
            dbf.setIgnoringElementContentWhitespace(true);
            DocumentBuilder docBuilder = dbf.newDocumentBuilder();
            Document doc = docBuilder.parse(inputstream);
            root = doc.getDocumentElement();
            // This value is set so the second catch has something to log if the lookup itself
            // fails.
            resultCode = "1";
        } catch (Exception e) {
            android.util.Log.e("xml", "Parse xml fail:" + xml);
            return null;
        }
        try {
            resultCode = root.getElementsByTagName("resultcode").item(0).getFirstChild().getNodeValue();
            result.msg = root.getElementsByTagName("msg").item(0).getFirstChild().getNodeValue();
            result.resultCode = Integer.parseInt(resultCode);
        } catch (Exception e) {
            android.util.Log.e("xml", "Parse resultcode fail:" + resultCode);
            result = null;
        }
        return result;
    }

	/**
	 * Builds six pipe-separated fields: device ID, IMSI, an empty phone number, the package name
	 * and two fixed values, for example "id|imsi||pkg|wifi|cmcc". With no device ID, the first 15
	 * characters of Utils.md5 of the MAC address are used.
	 */
	public static String getTCPPushclientID(Context context){

		TelephonyManager tmManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei_ = tmManager.getDeviceId();
		if(imei_ == null || imei_.length() == 0){
			String mac = Common.getDeviceMac(context);
			imei_ = Utils.md5(mac).substring(0,15);
		}
		if (imei_ == null)
			imei_ = "";
		String phoneNum_ = "";

		String imsi_ = tmManager.getSubscriberId();
		if (imsi_ == null)
			imsi_ = "";
		String packname = context.getPackageName();
		Log.d("PackageName = " + packname);
		
		String pushclientId = imei_ + "|"+ imsi_ + "|" + phoneNum_ + "|" + packname + "|" + "wifi" + "|" + "cmcc";
		
		return pushclientId;
	}

	public static String getTCPPushPNSHost(Context context){
		if(Services.pushPNSUrl == null || Services.pushPNSUrl.length() <= 0){
			Services.pushPNSUrl = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("pushPNSUrl", "");
		}
		String pnsHost = "";
		if(Services.pushPNSUrl != null && Services.pushPNSUrl.length() > 0){
			int startPos = Services.pushPNSUrl.indexOf("//");
			String str = Services.pushPNSUrl.substring(startPos + 2);
			
			int endPos = str.indexOf(":");
			if (endPos < 0)
				endPos = str.indexOf("/");
			if (endPos < 0)
				endPos = str.length();
			pnsHost = str.substring(0, endPos);
		}
		return pnsHost;
	}
	
	/**
	 * Returns null when nothing is stored. Otherwise "host:9000" gives {"host", "9000"}, and the
	 * array length is not checked.
	 */
	public static String[] getTcpHostPort(Context context){
		String hostPost = (String)Utils.getPreference(context, "pushPnsTCPUrl", "");
		String [] ss = null;
		if(null != hostPost && !"".equals(hostPost)){
			try{
				 ss = hostPost.split(":");
			}catch(Exception e){
			}
		}
		return ss;
	}
	
    /**
     * getDeviceMac
     * @param context
     * @return deviceMac_
     */
    public static String getDeviceMac(Context context) {

    	// Stays null for a null context. It is an empty string when the device reports no MAC.
    	String deviceMac_ = null;

    	if (context != null) {

    		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    		WifiInfo info = wifi.getConnectionInfo();

    		deviceMac_ = info.getMacAddress();

    		if(null == deviceMac_){
    			deviceMac_ = "";
    		}
    	}

    	return deviceMac_;
    }
}

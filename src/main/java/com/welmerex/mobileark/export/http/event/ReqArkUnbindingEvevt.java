/*
 * Builds the unbinding request: a POST URL for the /clientaccess path on the host and port stored
 * in Globalforlogin, and a JSON body holding only the stored version.
 */
package com.welmerex.mobileark.export.http.event;

import com.welmerex.mobileark.export.util.Globalforlogin;

import nari.mip.core.PlatformConfig;

import org.json.JSONObject;

// 解绑
public class ReqArkUnbindingEvevt extends MDMEvent{

	public ReqArkUnbindingEvevt() {
		super(103);
	}

	@Override
	public String getPostUrl() {
		String PostUrl;
		if (PlatformConfig.getSingleton().getUseSsl()) {
			PostUrl = "https://"+Globalforlogin.mArkIp+":"+Globalforlogin.mArkPort+"/clientaccess";
		}else{
			PostUrl = "http://"+Globalforlogin.mArkIp+":"+Globalforlogin.mArkPort+"/clientaccess";
		}
		return PostUrl;
	}

	@Override
	public String getEventXML() {
		StringBuffer body = new StringBuffer();
		JSONObject json = new JSONObject();
		try {
			json.put("version", Globalforlogin.getInstance().empVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		body.append(json.toString());
		return body.toString();
	}
}

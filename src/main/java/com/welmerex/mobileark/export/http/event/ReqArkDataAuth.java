/*
 * Builds the data-authorization request, command type 105, posted to the clientaccess endpoint of
 * the configured server. The body is a JSON object with the protocol version, the organisation id
 * and the current user's name, password and client id taken from MAEngineManager.
 */
package com.welmerex.mobileark.export.http.event;

import com.welmerex.mobileark.export.MAEngineManager;
import com.welmerex.mobileark.export.util.Globalforlogin;

import nari.mip.core.PlatformConfig;

import org.json.JSONObject;

public class ReqArkDataAuth extends MDMEvent {

	public ReqArkDataAuth(){
		super(105);
	}
	
	@Override
	public String getPostUrl() {
		String LoginPostUrl="http://";
		
		if(PlatformConfig.getSingleton().getUseSsl())
		    LoginPostUrl="https://";
		
		LoginPostUrl+=Globalforlogin.mArkIp+":"+Globalforlogin.mArkPort+"/clientaccess";
		return LoginPostUrl;
	}

	@Override
	public String getEventXML() {
		StringBuffer body = new StringBuffer();
		JSONObject json = new JSONObject();
		try {
		    json.put("version", Globalforlogin.getInstance().empVersion);
			json.put("ecid", Globalforlogin.mArkOrgan);
			json.put("username", MAEngineManager.getInstance().getUserInfo().getUserName());
			json.put("password", MAEngineManager.getInstance().getUserInfo().getPassword());
			json.put("appid", MAEngineManager.getInstance().getUserInfo().getClientId());
		} catch (Exception e) {
			// If any put throws, the keys added before it are still sent.
			e.printStackTrace();
		}
		body.append(json.toString());
		return body.toString();
	}
}

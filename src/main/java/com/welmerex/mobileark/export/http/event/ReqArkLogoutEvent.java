/*
 * Builds the logout request, command type 101, posted to the clientaccess URL. Its JSON body holds
 * only the protocol version, since the session is identified by the cookie HttpManager adds to
 * every non-login call.
 */
package com.welmerex.mobileark.export.http.event;

import com.welmerex.mobileark.export.util.Globalforlogin;

import nari.mip.core.PlatformConfig;

import org.json.JSONObject;

public class ReqArkLogoutEvent extends MDMEvent{
	
	public ReqArkLogoutEvent(){
		super(101);		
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
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		
		body.append(json.toString());
		return body.toString();
	}
}

/*
 * Builds the user-registration request, command type 104, posted to the clientaccess URL. The JSON
 * body holds the version and the login name, password, display name, phone, email and description
 * from the UserInfo passed in, plus the organisation id.
 */
package com.welmerex.mobileark.export.http.event;

import com.welmerex.mobileark.export.UserInfo;
import com.welmerex.mobileark.export.util.Globalforlogin;

import nari.mip.core.PlatformConfig;

import org.json.JSONObject;

public class ReqArkRegisterUser extends MDMEvent{
	private UserInfo muserInfo = null;
	
	public ReqArkRegisterUser(UserInfo userInfo){		
		super(104);
		muserInfo = userInfo;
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
			json.put("loginname", muserInfo.getUserName());
			json.put("password", muserInfo.getPassword());
			json.put("username", muserInfo.getName());
			json.put("phonenumber", muserInfo.getMobile());
			json.put("email", muserInfo.getMail());
			json.put("description",  muserInfo.getMemo());			
			// Unlike login, ecid is put as is here; with JSONObject, a null organisation id
			// removes the key rather than sending an empty string.
			json.put("ecid",Globalforlogin.mArkOrgan);			
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		
		body.append(json.toString());
		return body.toString();
	}
}

/*
 * Builds the login request, command type 100, which HttpManager posts to the clientaccess URL
 * without the session cookie that later commands send. The JSON body combines the credentials,
 * validate code and device id from the given UserInfo with device facts read through
 * Globalforlogin: ESN, IMSI, OS version and model, screen size, network, MAC, root state and DPI.
 */
package com.welmerex.mobileark.export.http.event;

import android.content.Context;
import android.os.Build;

import com.welmerex.mobiark.mdm.util.Utils;
import com.welmerex.mobileark.export.UserInfo;
import com.welmerex.mobileark.export.util.Globalforlogin;

import nari.mip.core.PlatformConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqArkLoginEvent extends MDMEvent{
	private UserInfo mUserInfo = null;
	private float deviceGprsFlow ;
	private Context context ;
	public ReqArkLoginEvent(Context context,UserInfo userInfo){
		
		super(100);
		this.context = context ;
		mUserInfo = userInfo;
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
			json.put("loginname", mUserInfo.getUserName());
			json.put("password", mUserInfo.getPassword());
			json.put("validatecode", mUserInfo.getValidateCode());
			json.put("usevalidatecode",mUserInfo.getUseValidateCode());
			
			json.put("deviceid", mUserInfo.getDeviceId());
			// A null or empty organisation id is sent as an empty string, so the ecid key is
			// present in either case.
			if(Globalforlogin.mArkOrgan == null || Globalforlogin.mArkOrgan.length()<=0)
			{
				json.put("ecid","");
			}else{
				json.put("ecid",Globalforlogin.mArkOrgan);
			}
			String esn = Globalforlogin.getInstance().getESN(context) ;
			json.put("esn",esn);
			json.put("imsi",Globalforlogin.getInstance().getimsi(context) );
			json.put("ostype","android");
			// The pad check is sent as the string "1" or "0".
			if(Globalforlogin.isPad(context))
			json.put("ispad","1");
			else
			json.put("ispad","0");
			json.put("osversion",Globalforlogin.getInstance().getosVersion());
            json.put("hsetname",Build.MANUFACTURER);
			json.put("hsetmodel",Globalforlogin.getInstance().getphoneModel());
			// getDisplayInfo is called right before its screenAllWidth_ and screenAllHeight_
			// fields are read into the resolution string, formatted as width*height, for example
			// 1080*1920.
			Globalforlogin.getInstance().getDisplayInfo(context);
			json.put("resolution",Globalforlogin.getInstance().screenAllWidth_+"*"+Globalforlogin.getInstance().screenAllHeight_);
			json.put("serverip",Globalforlogin.mArkIp);
			json.put("network",Globalforlogin.getInstance().getCurrentNetwork(context));
			json.put("wifimac",Globalforlogin.getInstance().getDeviceMac(context));
			json.put("clientid",mUserInfo.getClientId());
			json.put("clientversion","2.7.0");
			// Root state is sent as the string "1" or "0", not as a boolean.
			String isroot="0";
			if(Globalforlogin.isSystemRoot())
					isroot="1";
			json.put("isroot",isroot);
			json.put("devicetoken","");
			json.put("dpi", Globalforlogin.getInstance().getDeviceDPI());
			json.put("appgprsflow", "0.0");
			json.put("devicegprsflow", deviceGprsFlow);
			if (Utils.isSafeAvailable(context)) {
				json.put("certowner", "samsung");
			}
		} catch (JSONException e) {

			// Only JSONException is caught here; keys put before the failure are still sent.
			e.printStackTrace();
		}
		
		body.append(json.toString());
		return body.toString();
	}

	public float getDeviceGprsFlow() {
		return deviceGprsFlow;
	}

}

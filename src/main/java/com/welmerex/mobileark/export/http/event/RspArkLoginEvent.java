/*
 * Parses the login response JSON and copies its session id, policy values and push-service
 * addresses into static GlobalSet fields for other code to read. When the platform routes traffic
 * through a secure gate, the push addresses are first rewritten to the gate's local endpoints. The
 * parsed code and message stay on the instance, so callers query them after parserResponse has
 * run.
 */
package com.welmerex.mobileark.export.http.event;

import android.util.Log;

import com.welmerex.mobileark.export.util.GlobalSet;

import nari.mip.core.PlatformConfig;
import nari.mip.securegate.SecureGate;
import nari.mip.securegate.SecureGateFactory;

import org.json.JSONObject;

public class RspArkLoginEvent extends RspMDMEvent {
	
	public RspArkLoginEvent() {
		super(200);
	}
	private String content;
	private String resultcode = "";
	private String resultmessage;
	@Override
	public boolean parserResponse(JSONObject json){
		boolean result = false;
		// A missing key throws and the method returns false. Fields assigned before the failing
		// key keep their new values, so GlobalSet can be left partly updated.
		try {
			content = json.toString();
			Log.e("denglurizhi", content);
			resultcode = json.getString("resultcode");
			detail = json.getString("resultmessage");
			resultmessage = json.getString("resultmessage");
			GlobalSet.sessionid = json.getString("sessionid");		
			
			JSONObject policies = json.getJSONObject("policies");
			GlobalSet.immediatelylocation = policies.getString("immediatelylocation");
			GlobalSet.mobileconfigurl = policies.getString("mobileconfigurl");
			if(!PlatformConfig.getSingleton().getUseSecureGate()){
				GlobalSet.PNS_URL = json.getString("pnsurl");
				GlobalSet.PNSSSL_URL = json.getString("pnssslurl");
				GlobalSet.PNSTCP_URL = json.getString("pnstcpurl");

			}else{
				SecureGate sg = SecureGateFactory.getSingleton().getSecureGate(PlatformConfig.getSingleton().getSecureGateType());
				GlobalSet.PNS_URL =  sg.getLocalUrl(json.getString("pnsurl"));
				GlobalSet.PNSSSL_URL =  sg.getLocalUrl(json.getString("pnssslurl"));
				GlobalSet.PNSTCP_URL =  this.getLocalTcpUrl(json.getString("pnstcpurl"));
			}
			result = true;
		} catch (Exception e) {
			return false;
		}	
		return result;
	}
	
	@Override
	public String toString() {
		return content==null? "": content;
	}

	@Override
	public String getResultCode() {
		return resultcode;
	}
	
	public String getResultMessage(){
		return resultmessage;
	}
	
	/**
	 * Expects host:port, for example a host and port 5222. The port is mapped to the gate's local
	 * port and the result is returned as localIp:localPort. If splitting, number parsing or the
	 * gate fails, the input string is returned unchanged.
	 */
	private String getLocalTcpUrl(String tcpUrl){
		String retUrl = tcpUrl;
		try {
			String[] strs = tcpUrl.split(":");
			String host = strs[0];
			String port = strs[1];
			SecureGate sg = SecureGateFactory.getSingleton().getSecureGate(PlatformConfig.getSingleton().getSecureGateType());
			int localPort = sg.getLocalPort(host, Integer.parseInt(port));
			String localHost = sg.getLocalIp();
			retUrl = new StringBuilder(String.valueOf(localHost)).append(":").append(localPort).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retUrl;
	}

}

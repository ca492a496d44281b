/*
 * Wraps the console service calls for session logout, password change and validation codes, each
 * building a fresh RestClient from the current console service URL. Calls that need a session post
 * a JSON body to /clientaccess, send the membership token as a sessionid cookie and pick the
 * action through the cmd header. getValidateCodeStr and resetValidateCode share the static codeIp,
 * so the code must be fetched before it is prefixed for sending back.
 */
package nari.mip.sso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.util.aes.EncryptUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RemoteMethod {

	//验证码响应中'#'之前的部分，回传验证码时需拼接在前面
	private static String codeIp = null;
	
	/**
	 * Returns false without any request for a null or empty token; any exception, including a bad
	 * URL or failed request, also yields false.
	 */
	public static boolean logout(String token, String deviceId){
		if(token == null || "".equals(token)){
			return false;
		}
		boolean success = false;
		try{
			IRestClient restClient = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			restClient.addHeader("cmd", "LOGOUT");
			restClient.addHeader("cookie", "sessionid=" + token);
			JSONObject json = new JSONObject();
			json.put("version", "2.7.0");
			json.put("deviceId", deviceId);
			RestResult result = restClient.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			success = result.isSuccessful();
		}catch(Exception e){
			success = false;
		}
		return success;
	}
	
	/**
	 * Same LOGOUT call as above, but the token comes from the current membership and no deviceId
	 * is sent.
	 */
	public static boolean logout(){
		boolean success = false;
		try{
			if(Platform.getCurrent().getMembership().getToken() == null||"".equals(Platform.getCurrent().getMembership().getToken())){
				return false;
			}
			IRestClient restClient = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			restClient.addHeader("cmd", "LOGOUT");
			restClient.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
			JSONObject json = new JSONObject();
			json.put("version", "2.7.0");
			RestResult result = restClient.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			success = result.isSuccessful();
		}catch(Exception e){
		}
		return success;
	}
	
	/**
	 * Unlike logout, no token check is made first; exceptions are printed and leave the result
	 * false.
	 */
	public static boolean modifyPassword(String passwd,String newPassword){
		boolean successful = false;
		try{
			IRestClient restClient = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			restClient.addHeader("cmd", "MODIFYPASSWD");
			restClient.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
			JSONObject json = new JSONObject();
			json.put("passwd", passwd);
			json.put("newpasswd",newPassword);
			json.put("version", "2.7.0");
			RestResult result = restClient.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			successful = result.isSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}
		return successful;
	}

	/**
	 * Example: after a fetch set codeIp to "k", code "1234" becomes "k#1234"; with codeIp null the
	 * code is returned as given.
	 */
	public static String resetValidateCode(String code){
		if(codeIp!=null){
			code = codeIp+"#"+code;
		}
		return code;
	}
	
	/**
	 * The decrypted text is split on '#'. "k#1234" stores "k" in codeIp and returns "1234", while
	 * text without '#' clears codeIp and is returned whole. Parts after a second '#' are dropped.
	 * An unsuccessful result leaves codeIp unchanged and returns null; an exception returns
	 * whatever code held at that point.
	 */
	public static String getValidateCodeStr(){
		String code = null;
		try {
			IRestClient restClient = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("deviceId", Platform.getCurrent().getDevice().getDeviceID()));
			RestResult result = restClient.post("/rest/mobile/validatecode",params);
			if (result.isSuccessful()) {
				code = result.getText();
				code = EncryptUtil.decrypt(code);
				String codeStr[] = code.split("#");
				if(codeStr.length>1){
					codeIp = codeStr[0];
					code = codeStr[1];
				}else{
					codeIp = null;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return code;

	}

	/**
	 * 获取验证码
	 * 
	 */
	public static Bitmap getValidateCode() {
		Bitmap bmp = null;
		InputStream is = null;
		try {
			IRestClient restClient = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			JSONObject json = new JSONObject();
			RestResult result = restClient.postForObject("/access/adminBasic/validatecode.htm", json, RestResult.class, new ArrayList<NameValuePair>());
			if (result.isSuccessful()) {
				is = result.getInputStream();
				bmp = BitmapFactory.decodeStream(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{
				if(is != null){
					is.close();
				}
			}catch(Exception e){
				Log.e("InputStream", e.getMessage());
			}
		}
		return bmp;
	}
}

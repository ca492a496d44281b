/*
 * Static helpers that call the console service over REST to change the password, log out, report
 * installed and opened apps, and fetch validate codes. Each method builds a fresh client from the
 * console service URL in the current settings. Most set a "cmd" header and a "sessionid" cookie,
 * post a JSON body carrying version "2.7.0" to "/clientaccess", and return isSuccessful(), falling
 * back to false or null when anything throws. getValidateCodeStr stores a prefix in codeIp that
 * resetValidateCode later prepends, so the fetch must run before the reset for the prefix to
 * apply.
 */
package nari.mip.console.remote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import nari.mip.console.login.ApplicationItem;
import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.util.aes.EncryptUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RemoteMethod {
	

	/**
	 * Sends the old and new password with the current membership token as the session cookie. Any
	 * exception is printed and leaves the result false.
	 */
	public static boolean modifyPassword(String passwd,String newPassword) {
		boolean result = false;

		try {
			IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			client.addHeader("cmd", "MODIFYPASSWD");
			client.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
			JSONObject json = new JSONObject();
			json.put("passwd", passwd);
			json.put("newpasswd", newPassword);
			json.put("version", "2.7.0");
			RestResult restResult = client.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			result = restResult.isSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Shared between getValidateCodeStr, which writes it, and resetValidateCode, which reads it;
	 * it keeps its last value across calls.
	 */
	private static String codeIp = null;
/**
 * Example: with codeIp "p" and code "1234" this returns "p#1234"; with codeIp null the code comes
 * back unchanged.
 */
public static String resetValidateCode(String code){
	if(codeIp != null){
		
		return codeIp+"#" + code;
	}else{
		return code;
	}
	
}
	public static String getValidateCodeStr(){
		String code = null;
		try {
			IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("deviceId", Platform.getCurrent().getDevice().getDeviceID()));
			RestResult result = client.post("/rest/mobile/validatecode", pairs);
			// On an unsuccessful result the returned code stays null and codeIp keeps whatever an
			// earlier call stored.
			if(result.isSuccessful()) {
				code = result.getText();
				code = EncryptUtil.decrypt(code);
				// The decrypted text is split on '#'. For "p#5678", codeIp becomes "p" and "5678"
				// is returned. Text with no '#' clears codeIp and is returned whole. Segments
				// after the second are ignored.
				String[] codeStr = code.split("#");
				if(codeStr.length > 1){
					codeIp = codeStr[0];
					code = codeStr[1];
				}else{
					codeIp = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return code;		
	}
	
	/**
	 * Posts an empty JSON body and decodes the response stream into a Bitmap, returning null when
	 * the request or decoding fails.
	 */
	public static Bitmap getValidateCode(){
		Bitmap bmp = null;
		InputStream is = null;
		try {
		
			IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			JSONObject json = new JSONObject();
		    RestResult result = client.postForObject("/access/adminBasic/validatecode.htm", json, RestResult.class, new ArrayList<NameValuePair>());
			if(result.isSuccessful()) {
				is = result.getInputStream();
			    bmp = BitmapFactory.decodeStream(is); 
			}else {
				int reDownFlag = 0;
			    if (reDownFlag == 0) {
					return bmp;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			// Runs in the finally block, so the stream is closed even when decoding throws; a
			// failure while closing is only printed.
			if(is != null){
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		return bmp;
	}
	
	/**
	 * Uses the given token rather than the membership token. A null or empty token returns false
	 * without sending a request, and exceptions are swallowed silently.
	 */
	public static boolean logout(String token) {
		boolean result = false;

		try {
			if(token == null || "".equals(token)){
				return false;
			}
			IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			client.addHeader("cmd", "LOGOUT");
			client.addHeader("cookie", "sessionid=" + token);
			JSONObject json = new JSONObject();
			json.put("version", "2.7.0");
			RestResult restResult = client.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			result = restResult.isSuccessful();
		} catch (Exception e) {
		}
		return result;
	}
	public static boolean logout() {
		boolean result = false;

		try {
			// Same check as the token overload, but it reads the current membership token. That
			// token is read again for the cookie below.
			if(Platform.getCurrent().getMembership().getToken() == null || "".equals(Platform.getCurrent().getMembership().getToken())){
				return false;
			}
			IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			client.addHeader("cmd", "LOGOUT");
			client.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
			JSONObject json = new JSONObject();
			json.put("version", "2.7.0");
			RestResult restResult = client.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			result = restResult.isSuccessful();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static boolean notifyServerAppInstalled(List<ApplicationItem> apps){
		boolean result = false;

		try {
			IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			client.addHeader("cmd", "GETAPPUPDATELIST");
			client.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
			JSONObject json = new JSONObject();
			json.put("version", "2.7.0");
			// Builds the application list as JSON text by hand. Ids, versions and names go between
			// quotes without escaping. Two apps give "[{...},{...}]".
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			for (int i = 0; i < apps.size(); i++) {
				ApplicationItem app = apps.get(i);
				sb.append("{");
				sb.append("\"applicationId\":");
				sb.append("\"" + app.getAppID() + "\"");
				sb.append(",");
				sb.append("\"applicationVersion\":");
				sb.append("\"" + app.getVersionName() + "\"");
				sb.append(",");
				sb.append("\"applicationName\":");
				sb.append("\"" + app.getAppName() + "\"");
				sb.append("}");
				// Adds a comma after every item except the last, which gets the closing bracket
				// instead.
				if (i != apps.size() - 1) {
					sb.append(",");
				} else {
					sb.append("]");
				}
			}
			// With an empty list the loop adds nothing, so this bracket completes "[]".
			if (apps.size() == 0) {
				sb.append("]");
			}
			// The array is stored as a string value, so it is sent as quoted text inside the body,
			// not as a nested JSON array.
			json.put("applications", sb.toString());
			RestResult resultBean = client.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			result = resultBean.isSuccessful();
		} catch (Exception e) {
		}
		return result;	
	}
	
	/**
	 * 通知后台,app已经打开
	 * @param app
	 * @return
	 */
	public static boolean notifyServerAppOpened(ApplicationItem app){
		boolean result = false;
		try {
			IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
			client.addHeader("cmd", "CHECKAPPINFO");
			client.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
			JSONObject json = new JSONObject();
			json.put("version", "2.7.0");
			// Sends only the app id and version name; the app name is not included here.
			json.put("appid",app.getAppID());
			json.put("appversion",app.getVersionName());
			RestResult resultBean = client.postForObject("/clientaccess", json, RestResult.class, new ArrayList<NameValuePair>());
			result = resultBean.isSuccessful();
		}catch (Exception e) {
		}

		return result;
	}
}

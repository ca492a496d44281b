/*
 * Keeps one process-wide SSOInfo that records the logged-in user. It fills it either by an offline
 * check against the local MS_USER table or by an online call to the userInfo service. A successful
 * online call also stores server-side service addresses in DefaultSettingsManager and records a
 * pending app update in MS_APP. Every online login then writes the user's credentials into
 * MS_USER, which later offline logins are checked against.
 */
package nari.mip.sso;

import android.util.Log;

import com.welmerex.mobileark.export.MAEngineManager;

import java.net.URISyntaxException;

import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.core.Platform;
import nari.mip.core.app.AppBase;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.core.service.sso.SSOInfo;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.aes.EncryptUtil;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.model.DataTable;

import org.json.JSONObject;

public class SSOValidate {
	private SSOInfo ssoInfo = new SSOInfo();
	
	/**
	 * 私有构造方法
	 */
	private SSOValidate(){
	}
	
	/**
	 * 单例持有类
	 */
	private static class Holder{
		public static final SSOValidate instance = new SSOValidate();
	}
	
	/**
	 * The holder class is initialised on the first call, so the singleton is created lazily and
	 * once, with the JVM's class initialisation guarding concurrent first calls.
	 */
	public static SSOValidate getInstance(){
		return Holder.instance;
	}

	/**
	 * 获取SSO登录信息实体
	 * @return SSOInfo
	 */
	public SSOInfo getSSOInfo(){
		return ssoInfo;
	}
	
	/**
	 * 本地用户验证(离线登录验证)
	 * @param p_userName 用户帐号
	 * @param p_password	用户密码
	 */
	public boolean ssoLoginOffline(String p_userName,String p_password){
		boolean isValid = false;
		DataAccessManager dam = null;
		// Clearing the online flag and token first means even a failed check leaves no session
		// token from an earlier login.
		ssoInfo.setOnlineLogined("false");
		ssoInfo.setToken("");
		try{	
			dam = DataAccessManager.getDefault();
			// The password is compared as passed, matching the value ssoLogin stores; any matching
			// row makes the login valid, and the first row supplies alias and department.
			DataTable table = dam.executeQuery("SELECT USER_NAME,USER_ALIAS,USER_DEP FROM MS_USER WHERE USER_NAME=? AND USER_PWD=?",
					p_userName, p_password);
			if(table.getRows().size() != 0){
				isValid = true;
			}else{
				isValid = false;
			}
			
			if(isValid){
				String userAlias = "";
				String userDep = "";
				ssoInfo.setUserName(p_userName);
				ssoInfo.setPassword(p_password);
				Object userAliasObj = table.getRows().get(0).getValue("USER_ALIAS");
				Object userDepObj = table.getRows().get(0).getValue("USER_DEP");
				if(userAliasObj != null){
					userAlias = userAliasObj.toString();
				}
				if(userDepObj != null){
					userDep = userDepObj.toString();
				}
				// Alias and department are stored encrypted; empty or null values stay empty
				// rather than being decrypted.
				if(!"".equals(userAlias)){
					userAlias = EncryptUtil.decrypt(userAlias);
				}
				if(!"".equals(userDep)){
					userDep = EncryptUtil.decrypt(userDep);
				}
				ssoInfo.setUserAlias(userAlias);
				ssoInfo.setUserDep(userDep);
			}	
		}catch(Exception e){
			
		}finally{
			if(dam != null){
				dam.dispose();
			}
		}		
		return isValid;
	}
	
	/**
	 * SSO用户登陆验证(联网登录验证)
	 * @param url 服务地址
	 * @param p_userName 用户帐号
	 * @param p_password	用户密码
	 * @param token		用户会话标识
	 */
	public void ssoLogin(String url, String p_userName, String p_password, String token){
		
		IRestClient restClient = null;
		try {
			restClient = RestClient.createDefault(url);
		} catch (URISyntaxException e1) {
			Log.e("ssoLogin", "SSOLOGIN 失败==========错误："+e1.getMessage());
		}
		// These fields are set before the request, so they remain set even when the userInfo call
		// fails.
		ssoInfo.setOnlineLogined("true");
		ssoInfo.setUserName(p_userName);
		ssoInfo.setPassword(p_password);
		ssoInfo.setConsoleServiceUrl(url);
		
		// Stays "1.0.0" if the package lookup throws.
		String versionName = "1.0.0";
		try {
			versionName = MAEngineManager.getInstance().getmContext().getPackageManager().getPackageInfo(Platform.getCurrent().getEnvironment().getPlatformAppID(), 0).versionName;
		} catch (Exception e) {
		}
		String clientId = Platform.getCurrent().getEnvironment().getPlatformAppID();
		
		// The session token and client identity travel as headers on a GET of rest/mobile/userInfo
		// relative to url.
		restClient.addHeader("SessionId", token);
		restClient.addHeader("clientId", clientId);
		restClient.addHeader("versionName", versionName);
		
		RestResult result = restClient.get("rest/mobile/userInfo");
		boolean isValid = result.isSuccessful();
		
		// Fallbacks for the local cache when the request fails: the alias becomes the user name
		// and the department stays empty.
		String userAlias = p_userName;
		String userDep = "";
		
		ssoInfo.setToken(token);
		DataAccessManager dam = null;
		if(isValid){
			try{
				JSONObject jsonObject = result.getJSONObject();
				userAlias = jsonObject.getString("useralias");
				userDep = jsonObject.getString("userdep");
				ssoInfo.setUserAlias(userAlias);
				ssoInfo.setUserDep(userDep);
				 dam = DataAccessManager.getDefault();
				JSONObject platform = jsonObject.optJSONObject("platform");
				DataTable dt = dam.executeQuery("SELECT * FROM MS_APP WHERE APP_ID=?", Platform.getCurrent().getEnvironment().getPlatformAppID());
				// Only a platform object with a non-empty id touches MS_APP. The app's existing
				// row is deleted, and a new one is inserted in state STATE_TO_BE_UPDATE only when
				// needUpdate is true, so needUpdate false just clears the record.
				if(platform!=null&&StringUtil.notNullOrEmpty(platform.optString("id"))){
					boolean needUpdate = platform.optBoolean("needUpdate",false);
					String clientDescription = platform.optString("clientDescription");
					String forceUpdate = platform.optString("forceUpdate");
					PreferenceUtil.setSharedPreference("clientDescription", clientDescription);
					PreferenceUtil.setSharedPreference("forceUpdate", forceUpdate);
					if (dt != null && dt.getRows().size() > 0) {
						dam.executeNonQuery("DELETE FROM MS_APP WHERE APP_ID = ?", clientId);
					}
					if (needUpdate) {
						int appState = AppBase.STATE_TO_BE_UPDATE;
						dam.executeNonQuery("INSERT INTO MS_APP (ID, APP_ID, VERSION_CODE, VERSION_NAME,APP_STATE) VALUES (?, ?, ?, ?, ?)",
								platform.optString("id"),
								Platform.getCurrent().getEnvironment().getPlatformAppID(),
								platform.optInt("versionCode", -1),
								platform.optString("versionName"),
								appState);
					}	
				}
				
				// Each address is written both to ssoInfo and to the shared
				// DefaultSettingsManager; the optString defaults below apply when the response
				// omits a key.
				String baseUrl = jsonObject.optString("mobile_service_url");
				ssoInfo.setBaseServiceUrl(baseUrl);
				DefaultSettingsManager.getCurrent().setBaseServiceUrl(baseUrl);
				
				String msgServiceHost =jsonObject.optString("msg_service_ip","192.168.191.1");
				ssoInfo.setMsgServerHost(msgServiceHost);
				DefaultSettingsManager.getCurrent().setMsgServiceHost(msgServiceHost);
				
				String msgServicePort =jsonObject.optString("msg_push_port","5666");
				ssoInfo.setMsgServerPort(msgServicePort);
				DefaultSettingsManager.getCurrent().setMsgServicePort(msgServicePort);
				
				String workflowHost = jsonObject.optString("workflow_server_host","192.168.42.18");
				ssoInfo.setWorkflowHost(workflowHost);
				DefaultSettingsManager.getCurrent().setWorkflowServerHost(workflowHost);
				
				String workflowPort = jsonObject.optString("workflow_server_port","5667");
				ssoInfo.setWorkflowPort(workflowPort);
				DefaultSettingsManager.getCurrent().setWorkflowServerPort(workflowPort);
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(dam != null){
					dam.dispose();//释放资源
				}
			}
		}
		
		// This block runs whatever the server replied. It inserts the user if absent, or else
		// updates password, alias and department, encrypting alias and department, so a later
		// ssoLoginOffline with the same password succeeds. Errors here are swallowed.
		dam = null;
		try{
			 dam = DataAccessManager.getDefault();//获取应用程序的 DataAccessManager 实例
			DataTable dt = dam.executeQuery("SELECT USER_NAME,USER_PWD FROM MS_USER WHERE USER_NAME=?", p_userName);
			if(dt == null || dt.getRows().size() == 0){				
				dam.executeNonQuery("INSERT INTO MS_USER(USER_NAME,USER_PWD,USER_ALIAS,USER_DEP) VALUES(?,?,?,?)", 
						p_userName , p_password , EncryptUtil.encrypt(userAlias) , EncryptUtil.encrypt(userDep));
			}else{			
				dam.executeNonQuery("UPDATE MS_USER SET USER_PWD=?,USER_ALIAS=?,USER_DEP=? WHERE USER_NAME=?", 
						p_password , EncryptUtil.encrypt(userAlias) , EncryptUtil.encrypt(userDep), p_userName);
			} 
		}catch(Exception e){
			
		}finally{
			if(dam != null){
				dam.dispose();//释放资源
			}
		}
	}
}

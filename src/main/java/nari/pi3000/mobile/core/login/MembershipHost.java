/*
 * Singleton holding the logged-in user: validateUser checks the credentials online against the
 * base service and, on success, keeps a MembershipUser and the token the server returned, while
 * logout clears both. isAuthenticated depends only on whether a user is held, not on the token.
 */
package nari.pi3000.mobile.core.login;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import nari.pi3000.mobile.core.Platform;
import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.rpc.IRestClient;
import nari.pi3000.mobile.core.rpc.RestClient;
import nari.pi3000.mobile.core.rpc.RestResult;
import nari.pi3000.mobile.core.security.IMembership;
import nari.pi3000.mobile.core.security.MembershipUser;
import nari.mip.core.util.EncryptionUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 移动平台成员身份容器
 */
public class MembershipHost implements IMembership {
	/**
	 * Set only by a successful online login and cleared by logout or any failed attempt.
	 */
	private MembershipUser _currentUser = null;
	private String _token = null;

	/**
	 * 创建默认实例。
	 */
	private MembershipHost() {
		super();
	}

	/**
	 * 获取当前实例
	 */
	public static MembershipHost getInstance() {
		return MembershipHostHolder.instance;
	}

	@Override
	public MembershipUser getCurrentUser() {
		return _currentUser;
	}

	@Override
	public String getSystemID() {
		return null;
	}

	@Override
	public String getToken() {
		return _token;
	}

	@Override
	public boolean isAuthenticated() {
		return _currentUser != null;
	}

	/**
	 * 注销当前用户
	 */
	public void logout() {
		_currentUser = null;
		_token = null;
	}

	/**
	 * 验证指定的用户信息
	 * 
	 * @param p_userName
	 *            用户登录名
	 * @param p_password
	 *            登录密码
	 * @return 一个布尔值 true 则表示指定的用户信息合法，否则为 false
	 */
	public boolean validateUser(String p_userName, String p_password) {
		boolean result = false;
		try {
			// Without a valid service status no request is made and false is returned, leaving any
			// earlier login as it was. The name is trimmed first; a null name or any failure
			// inside is rethrown as MobileRuntimeException.
			if (Platform.getCurrent().getDevice().getServiceStatus().isValid())
				result = _validateOnline(p_userName.trim(), p_password);
		} catch (Exception ex) {
			throw new MobileRuntimeException("验证用户失败，" + ex.getMessage(), ex);
		}

		return result;
	}

	/**
	 * 在线验证指定的用户信息
	 * 
	 * @param p_userName
	 *            用户登录名
	 * @param p_password
	 *            登录密码
	 * @return 一个布尔值 true 则表示指定的用户信息合法，否则为 false
	 * @throws URISyntaxException
	 */
	private boolean _validateOnline(String p_userName, String p_password) throws URISyntaxException {
		// Posts userName, the encrypted password and deviceID as name-value pairs to user/login,
		// relative to the base service URL.
		IRestClient rc = RestClient.createDefault(Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl().toString());
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		nvp.add(new BasicNameValuePair("userName", p_userName));
		nvp.add(new BasicNameValuePair("password", EncryptionUtil.piEncrypt(p_password)));
		nvp.add(new BasicNameValuePair("deviceID", Platform.getCurrent().getDevice().getDeviceID()));

		RestResult rr = rc.post("user/login", nvp);
		boolean result = rr.isSuccessful();
		// The user is stored before the token is read; if reading the JSON throws, result turns
		// false and logout below clears the user again. A reply without a token field leaves the
		// token null.
		if (result) {
			_currentUser = new MembershipUser();
			_currentUser.setUserName(p_userName);
			try {
				if (result)
					_token = rr.getJSONObject().optString("token", null);
			} catch (Exception ex) {
				result = false;
			}
		}
		// Any failed attempt logs out, so a rejected login also ends a previous session.
		if (!result)
			logout();

		return result;
	}

	/**
	 * 为实现组件装载机Initialization-on-demand Holder idiom提供持有者类
	 */
	private static class MembershipHostHolder {
		/**
		 * Created on the first getInstance call, when this holder class is initialized.
		 */
		public static final MembershipHost instance = new MembershipHost();
	}

}

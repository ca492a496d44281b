package nari.pi3000.mobile.core.security;

import nari.pi3000.mobile.core.SimpleObject;

import org.json.JSONException;

/**
 * 用户实例
 *
 */
public class MembershipUser extends SimpleObject {
	/**
	 * Fixed so serialized instances stay readable; changing it breaks reading previously stored
	 * users.
	 */
	private static final long serialVersionUID = -5357579150726781274L;
	
	/**
	 * 初始化一个 <code>MembershipUser</code> 实例。
	 */
	public MembershipUser() {
		super();
	}
	
	/**
	 * 初始化一个 <code>MembershipUser</code> 实例。
	 * 
	 * @param p_jsonString
	 *            一个 json 字符串。
	 * @throws JSONException
	 *             json 转换异常。
	 */
	public MembershipUser(String p_jsonString) throws JSONException {
		// Throws JSONException when the string is not valid JSON.
		super(p_jsonString);
	}
	
	/**
	 * 设置用户的名称。
	 * 
	 * @param p_value
	 *            用户的名称。
	 */
	public void setUserName(String p_value) {
		this.set("userName", p_value);
	}
	
	/**
	 * 获取用户的名称。
	 * 
	 * @return 返回用户的名称。
	 */
	public String getUserName() {
		// Null is passed as the fallback for an absent name.
		return this.optString("userName",null);
	}
	

	public void setPassword(String p_value) {
		this.set("password", p_value);
	}

	public void setDepartment(String p_value) {
		this.set("department", p_value);
	}

	public void setUserAlias(String p_value) {
		this.set("userAlias", p_value);
	}
}

package nari.pi3000.mobile.core.security;

/**
 * 用户成员提供者接口。
 *
 */
public interface IMembership {

	/**
	 * 获取当前登录用户。
	 *
	 * @return 返回当前用户的实例。
	 */
	MembershipUser getCurrentUser();

	/**
	 * 获取当前系统 ID
	 *
	 * @return 返回当前系统 ID。
	 */
	String getSystemID();

	/**
	 * 获取当前用户的令牌
	 *
	 * @return 返回当前用户的令牌。
	 */
	String getToken();

	/**
	 * 判断是否已认证成功。
	 *
	 * @return 认证已认证成功返回 true，否者返回 false。
	 */
	boolean isAuthenticated();

}

/*
 * Implements the membership interface by reading the current user, system ID and token from the
 * platform's bridge service on each call, keeping no state of its own. A failure while reading
 * gives null, and authentication depends only on whether a user object could be built.
 */
package nari.pi3000.mobile.core.security;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.service.BridgeServiceProperties;

/**
 * 表示一个用户成员提供者。
 *
 */
class MembershipClient implements IMembership {

	/**
	 * 初始化一个 <code>MembershipClient</code> 实例。
	 */
	private MembershipClient() {
	}

	/**
	 * 获取 <code>MembershipClient</code> 实例。
	 *
	 * @return 返回 <code>MembershipClient</code> 实例。
	 */
	public static MembershipClient getInstance() {
		return Holder.instance;
	}

	@Override
	public MembershipUser getCurrentUser() {
		MembershipUser user = null;
		try {
			String userName = Platform.getCurrent().getBridgeService().get(BridgeServiceProperties.CURRENT_USER);
			// The bridge value goes to the JSON-parsing constructor, so a parse failure also ends
			// in the catch and gives null.
			user = userName != null ? new MembershipUser(userName) : null;
		} catch (Exception e) {

		}
		return user;
	}

	@Override
	public String getSystemID() {
		String systemID = null;
		try {
			systemID = Platform.getCurrent().getBridgeService().get(BridgeServiceProperties.SYSTEM_ID);
		} catch (Exception e) {

		}
		return systemID;
	}

	@Override
	public String getToken() {
		String token = null;
		try {
			token = Platform.getCurrent().getBridgeService().get(BridgeServiceProperties.TOKEN);
		} catch (Exception e) {

		}
		return token;
	}

	@Override
	public boolean isAuthenticated() {
		return this.getCurrentUser() != null;
	}

	/**
	 * 表示一个内部持有者。
	 *
	 */
	private static class Holder {
		public static final MembershipClient instance = new MembershipClient();
	}
}

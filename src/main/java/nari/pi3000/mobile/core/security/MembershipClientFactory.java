package nari.pi3000.mobile.core.security;

/**
 * 表示一个客户机用户成员提供者工厂。
 *
 */
public final class MembershipClientFactory {
	/**
	 * 获取 <code>IMembership</code> 实例。
	 *
	 * @return 返回 {@link IMembership} 实例。
	 */
	public static IMembership getInstance() {
		// MembershipClient is package-private, so callers reach its shared instance only through
		// this interface.
		return MembershipClient.getInstance();
	}
}

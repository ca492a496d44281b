/*
 * Exposes one shared IMembership whose answers come from the platform's SSO service on every call.
 * It asks the service for entries 1, 3 and 5 as user name, system ID and token. Nothing is cached,
 * so a change in the service shows up at once.
 */
package nari.mip.core.security;

import nari.mip.core.Platform;
import nari.mip.core.service.ISSOService;
import nari.pi3000.mobile.core.security.IMembership;
import nari.pi3000.mobile.core.security.MembershipUser;

/**
 * 用户成员提供者工厂：当前用户、令牌与系统 ID 都从已绑定的 SSO 服务读取。
 */
public final class MembershipClientFactory {

    /**
     * Any exception while reaching or calling the service, such as a failed remote call, becomes a
     * null result instead of propagating. isAuthenticated then reports false.
     */
    private static final IMembership INSTANCE = new IMembership() {
        @Override
        public MembershipUser getCurrentUser() {
            try {
                String user = service().get(1);
                return user != null ? new MembershipUser(user) : null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getSystemID() {
            try {
                return service().get(3);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getToken() {
            try {
                return service().get(5);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public boolean isAuthenticated() {
            return getCurrentUser() != null;
        }
    };

    private MembershipClientFactory() {
    }

    public static IMembership getInstance() {
        return INSTANCE;
    }

    private static ISSOService service() {
        return Platform.getCurrent().getSSOService();
    }
}

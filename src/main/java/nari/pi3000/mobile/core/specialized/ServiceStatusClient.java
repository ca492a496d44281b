/*
 * Single status checker whose base URL is read from the platform bridge service on each call. As a
 * result, the inherited availability check targets whatever address the bridge holds at that
 * moment.
 */
package nari.pi3000.mobile.core.specialized;

import java.net.URI;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.service.BridgeServiceProperties;

/**
 * 表示一个客户机服务状态检查类。
 *
 */
class ServiceStatusClient extends ServiceStatusAbstract {

    /**
     * 私有构造方法。
     */
    private ServiceStatusClient() {
    }

    /**
     * 获取 <code>ServiceStatusClient</code> 实例。
     *
     * @return 返回当前 <code>ServiceStatusClient</code> 实例。
     */
    public static IServiceStatus getCurrent() {
        return Holder.instance;
    }

    /**
     * 获取当前服务所在基本Url。
     *
     * @return 当前服务所在基本 Url。
     */
    @Override
    public URI getBaseServiceUrl() {
        URI baseServiceUri = null;
        try {
            // A null bridge value makes the URI constructor throw, and a malformed one throws
            // URISyntaxException; both are swallowed and null is returned.
            baseServiceUri = new URI(Platform.getCurrent().getBridgeService().get(BridgeServiceProperties.BASE_SERVICE_URL));
        } catch (Exception e) {

        }
        return baseServiceUri;
    }

    /**
     * 表示一个内部持有者。
     *
     */
    private static class Holder {
        public static final ServiceStatusClient instance = new ServiceStatusClient();
    }
}

/*
 * Checks availability by sending a GET for "state" relative to the subclass's base URL and
 * reporting whether the response succeeded.
 */
package nari.pi3000.mobile.core.specialized;

import nari.pi3000.mobile.core.rpc.IRestClient;
import nari.pi3000.mobile.core.rpc.RestClient;

/**
 * 表示一个服务状态检查抽象类。
 *
 */
public abstract class ServiceStatusAbstract implements IServiceStatus {

    /**
     * 通过基础服务 Url 获取状态判断服务是否可用。
     *
     * @return 服务可用时返回 true，否则返回 false。
     */
    @Override
    public boolean isValid() {
        boolean valid = false;
        // A null base URL, a timeout or any request error is caught and leaves valid false.
        try {
            IRestClient restClient = RestClient.createDefault(this.getBaseServiceUrl().toString());
            restClient.setTimeout(1500);
            valid = restClient.get("state").isSuccessful();
        } catch (Exception ignored) {
        }
        return valid;
    }
}
